/*
 * Lists hot-search labels, one TextView per row, with the text colour chosen from each model's
 * colorType. getView reads the model first, inflates and caches the row's TextView in a
 * NormalHolder only when no view is recycled, and then applies the colour and the label.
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
import com.melverio.jx.model.HotModel;

import java.util.ArrayList;

public class HotLvAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<HotModel> newsList;

	private LayoutInflater mLayoutInflater;

	public HotLvAdapter(Context context, ArrayList<HotModel> newsList) {

		this.context = context;
		this.newsList = newsList;
		if (mLayoutInflater == null) {
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getItem and getView are not asked for any position.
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
		HotModel newsInfoVO = newsList.get(position);
		int colorType = newsInfoVO.getColorType();

		NormalHolder viewHolder;
		if (convertView == null) {
			viewHolder = new NormalHolder();
			// Inflated against parent with attachToRoot false, so the row gets the list's layout
			// parameters and the list attaches it itself.
			convertView = mLayoutInflater.inflate(R.layout.adapter_hot_search,
					parent, false);
			viewHolder.title = (TextView) convertView.findViewById(R.id.hot_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NormalHolder) convertView.getTag();
		}
		// Color and text change only when the label is non-empty; an empty label clears the text.
		if (!TextUtils.isEmpty(newsInfoVO.getLabelName())) {	
			// A colorType of 0 gives gray and 1 gives red. Any other value keeps the colour the
			// view already had, which is the layout's own colour for a new row or the last colour
			// used for a reused one.
			if(colorType==0){
				viewHolder.title.setTextColor(context.getResources().getColor(R.color.gray_color));	
			}else if(1==colorType){
				viewHolder.title.setTextColor(context.getResources().getColor(R.color.red_color));
			}
			viewHolder.title.setText(newsInfoVO.getLabelName());
		} else {
			viewHolder.title.setText("");
		}
		return convertView;
	}

	class NormalHolder {

		TextView title;
	}

}
