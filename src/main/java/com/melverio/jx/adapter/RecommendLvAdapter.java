/*
 * Lists recommended search results, one row of adapter_search_recommend per SearchItemModel,
 * showing its title and release date. getView inflates a row only when no recycled view is given,
 * keeps the two text views in a NormalHolder set as the row's tag, then writes both texts. An
 * empty or null title or date is written as an empty string, so a reused row never shows the
 * previous item's values.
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
import com.melverio.jx.model.SearchItemModel;

import java.util.List;

/**
 * 推荐列表adapter
 */
public class RecommendLvAdapter extends BaseAdapter {
	
	public static final int VALUE_ONE = 1;
	public static final int VALUE_TWO = 2;
	public static final int VALUE_THREE = 3;
	
	private Context context;
	private List<SearchItemModel> newsList;
	private LayoutInflater mLayoutInflater;

	/**
	 * 构造函数
	 */
	public RecommendLvAdapter(Context context, List<SearchItemModel> newsList) {
		this.context = context;
		this.newsList = newsList;

		if (mLayoutInflater == null) {
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return newsList == null ? 0 : newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item is read before the view is resolved; the position comes from the list view and
		// lies below getCount.
		final SearchItemModel newsInfoVO = newsList.get(position);
		NormalHolder viewHolder;
		if (convertView == null) {
			viewHolder = new NormalHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.adapter_search_recommend, parent, false);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.search_article_tv);
			viewHolder.day = (TextView) convertView
					.findViewById(R.id.search_article_date_tv);
			// The holder rides on the view's tag so the cast below finds it when this view comes
			// back as convertView.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NormalHolder) convertView.getTag();
		}

		// Both branches write the text view, because a recycled row still holds the last item's
		// text.
		if (!TextUtils.isEmpty(newsInfoVO.getTitle()))
			viewHolder.title.setText(newsInfoVO.getTitle());
		else
			viewHolder.title.setText("");
		if (!TextUtils.isEmpty(newsInfoVO.getRlsDate()))
			viewHolder.day.setText(newsInfoVO.getRlsDate());
		else
			viewHolder.day.setText("");
		return convertView;
	}

	class NormalHolder {
		TextView title;
		TextView day;
	}
}
