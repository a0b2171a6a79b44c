/*
 * Shows stored search terms, one string per row of adapter_search_record, with the row's text view
 * kept in a ViewHolder set as the tag.
 */
package com.melverio.jx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melverio.jx.R;

import java.util.ArrayList;

/**
 * 检索记录的list adapter
 */
public class SearchRecordAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Search terms to show; the list is read directly and must be non-null.
	 */
	private ArrayList<String> makeList;
	private LayoutInflater inflater;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param goodsList
	 */
	public SearchRecordAdapter(Context context, ArrayList<String> goodsList) {
		this.context = context;
		makeList = goodsList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		// Calls size directly, so a null list throws here.
		return makeList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the string stored at it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null root the inflated row has no parent to resolve its root layout
			// attributes against.
			convertView = inflater.inflate(R.layout.adapter_search_record, null);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.record_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final String makeVO = makeList.get(position);
		// An empty term skips setText, so a recycled row keeps the text it showed before.
		if (!TextUtils.isEmpty(makeVO))
			holder.tvTitle.setText(makeVO);

		return convertView;
	}

	public class ViewHolder {
		public TextView tvTitle;
	}
}
