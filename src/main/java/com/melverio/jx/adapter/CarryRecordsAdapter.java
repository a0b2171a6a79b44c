/*
 * Binds a list of CarryModel records to list rows that show a date, an amount, a channel name and
 * a colored status label. The adapter keeps the list it was given and reads it on every getView
 * call, so changes to that list show once the list view rebuilds its rows. Each row is inflated
 * once, and its TextViews are cached in a ViewHolder stored as the view's tag for reuse.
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
import com.melverio.jx.model.CarryModel;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CarryRecordsAdapter extends BaseAdapter {
	/**
	 * This is the caller's list itself, not a copy. getCount and getView read it directly, so it
	 * must not be null.
	 */
	private ArrayList<CarryModel> makeList;
	private LayoutInflater inflater;
	private Context context;

	public CarryRecordsAdapter(Context context,
			ArrayList<CarryModel> goodsList) {

		this.context = context;
		this.makeList = goodsList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return makeList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the CarryModel, so a caller that wants the record has
		// to index the list itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A null convertView means no row is free for reuse. A new row is inflated and its four
		// TextViews are found once; later calls get them back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_carry_record, null);
			holder.carryDate = (TextView) convertView
					.findViewById(R.id.carry_date_tv);
			holder.carry_Sum_Tv = (TextView) convertView
					.findViewById(R.id.carry_sum_tv);
			holder.carry_Sum_Way = (TextView) convertView
					.findViewById(R.id.carry_sum_way);
			holder.carry_State_Tv = (TextView) convertView
					.findViewById(R.id.carry_state_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CarryModel carryModel = makeList.get(position);
		if (!TextUtils.isEmpty(carryModel.getFormatDate())) {
			holder.carryDate.setText(carryModel.getFormatDate());
		}
		if (!TextUtils.isEmpty(carryModel.getWdName())) {
			holder.carry_Sum_Way.setText(carryModel.getWdName());
		}
		if (!TextUtils.isEmpty(String.valueOf(carryModel.getMoney()))) {
			// The stored amount is in cents and shows in yuan with two decimals, e.g. 500 shows as "5.00".
			holder.carry_Sum_Tv.setText(BigDecimal.valueOf(carryModel.getMoney(), 2).toPlainString());
		}
		if (!TextUtils.isEmpty(String.valueOf(carryModel.getStatus()))) {
			String carryState = "";
			// Statuses 1 and 3 share the light red color and status 2 uses the comment font color.
			// Any other value sets empty text and leaves the color unchanged.
			switch (carryModel.getStatus()) {
			case 1:
				carryState = "审核中";
				holder.carry_State_Tv.setTextColor(context.getResources()
						.getColor(R.color.light_red));
				break;
			case 2:
				carryState = "审核成功";
				holder.carry_State_Tv.setTextColor(context.getResources()
						.getColor(R.color.comment_font_color));
				break;
			case 3:
				carryState = "失败";
				holder.carry_State_Tv.setTextColor(context.getResources()
						.getColor(R.color.light_red));
				break;
			default:
				break;
			}
			holder.carry_State_Tv.setText(carryState);
		}
		return convertView;
	}

	/**
	 * Caches the row's TextViews so that reused rows skip findViewById.
	 */
	public class ViewHolder {

		public TextView carryDate;
		public TextView carry_State_Tv;
		public TextView carry_Sum_Tv;
		private TextView carry_Sum_Way;

	}

}
