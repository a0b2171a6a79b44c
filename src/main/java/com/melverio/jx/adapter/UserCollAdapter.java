/*
 * Lists collected items with a title, a collection date and a checkbox that is visible only while
 * the model's showFlag is set. Checked rows are tracked in the public state map keyed by list
 * position, which the host ColActy can read. Unchecked positions are removed rather than stored as
 * false. getView sets each row's checkbox listener before restoring its checked state from that
 * map, so a recycled row reflects the map and not its last view state.
 */
package com.melverio.jx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.acty.ColActy;
import com.melverio.jx.model.ColResModel;

import java.util.ArrayList;
import java.util.HashMap;

public class UserCollAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	private ArrayList<ColResModel> newsList;
	private ColActy context;
	/**
	 * Holds only checked positions, each mapped to true, and a missing key means unchecked. The
	 * keys are positions, so they refer to whichever item sits at that index in newsList.
	 */
	public HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();

	public UserCollAdapter(ColActy context, ArrayList<ColResModel> newsList) {
		this.context = context;
		this.newsList = newsList;
		if (mLayoutInflater == null) {
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	@Override
	public int getCount() {
		return null != newsList ? newsList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		final ColResModel newsInfoVO = newsList.get(position);
		final NormalHolder viewHolder;
		if (convertView == null) {
			viewHolder = new NormalHolder();
			convertView = mLayoutInflater.inflate(R.layout.adapter_col, parent,
					false);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.col_content_tv);
			viewHolder.day = (TextView) convertView
					.findViewById(R.id.col_date_tv);
			viewHolder.cbox_Col = (CheckBox) convertView
					.findViewById(R.id.cbox_col);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (NormalHolder) convertView.getTag();
		}
		// Visibility is set on every bind so a recycled row does not keep another item's checkbox
		// visibility.
		if (true == newsInfoVO.isShowFlag()) {
			viewHolder.cbox_Col.setVisibility(View.VISIBLE);
		} else {
			viewHolder.cbox_Col.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(newsInfoVO.getTitle())) {
			viewHolder.title.setText(newsInfoVO.getTitle());
		} else {
			viewHolder.title.setText("");
		}
		if (!TextUtils.isEmpty(newsInfoVO.getFavDate())) {

			viewHolder.day.setText(newsInfoVO.getFavDate());
		} else {
			viewHolder.day.setText("");
		}
		// This listener must be set before setChecked below, because setChecked fires it. The new
		// listener writes this position's state back unchanged: true puts true again, and false
		// removes a key that is already absent. The previous row's listener would instead record
		// the change under that row's old position.
		viewHolder.cbox_Col
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {

							state.put(position, isChecked);
						} else {

							state.remove(position);
						}

					}
				});
		if (state.get(position) != null) {
			viewHolder.cbox_Col.setChecked(state.get(position).booleanValue());
		} else {
			// a recycled row must not keep the previous row's check mark
			viewHolder.cbox_Col.setChecked(false);
		}
		return convertView;
	}

	class NormalHolder {
		TextView title, day;
		CheckBox cbox_Col;
	}
}
