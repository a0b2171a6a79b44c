/*
 * Shows a list of SearchItemModel entries as rows with a title and a release date. Each row is
 * inflated against the parent without being attached to it. Its two TextViews are cached in a
 * NormalHolder set as the view's tag, so reused rows skip the lookups, and a null list counts as
 * empty.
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

import java.util.ArrayList;

public class CollAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mLayoutInflater;
	private ArrayList<SearchItemModel> newsList;

	public CollAdapter(Context context, ArrayList<SearchItemModel> newsList) {
		this.context = context;
		this.newsList = newsList;
		if (mLayoutInflater == null) {
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list view never asks getView for a row and the
		// list is never indexed.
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
		NormalHolder viewHolder;
		// The item is read before the holder is set up. The position comes from the list view and
		// lies below getCount.
		SearchItemModel newsInfoVO = newsList.get(position);
		if (convertView == null) {
			viewHolder = new NormalHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.adapter_search_recommend, parent, false);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.search_article_tv);
			viewHolder.day = (TextView) convertView
					.findViewById(R.id.search_article_date_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NormalHolder) convertView.getTag();
		}

		// An empty or null title or date leaves that TextView as it was.
		if (!TextUtils.isEmpty(newsInfoVO.getTitle())) {
			viewHolder.title.setText(newsInfoVO.getTitle());
		}

		if (!TextUtils.isEmpty(newsInfoVO.getRlsDate())) {
			viewHolder.day.setText(newsInfoVO.getRlsDate());
		}

		return convertView;
	}

	class NormalHolder {
		TextView title;
		TextView day;
	}

}
