/*
 * Shows exchange records as rows with a date, a status label, the product and quantity, an
 * explanation, and what was spent. Spending shows as points or as money depending on which of
 * score and money is positive. Rows are reused through a NormalHolder kept in the view's tag. The
 * status text is first worked out into a field of the adapter and then written to the row.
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
import com.melverio.jx.model.ExchangeModel;
import com.melverio.jx.utils.ImageLoaderNew;

import java.util.ArrayList;

public class ExchangeRecordAdapter extends BaseAdapter {
	private int count;
	private Context context;
	private LayoutInflater mLayoutInflater;
	private ImageLoaderNew mImageLoader;
	private ArrayList<ExchangeModel> newsList;
	/**
	 * Kept across rows rather than per call. A status outside 1 to 3 clears it, so the row shows
	 * no label.
	 */
	private String status="";
	public ExchangeRecordAdapter(Context context,
			ArrayList<ExchangeModel> newsList) {
		this.context = context;
		this.newsList = newsList;
		mImageLoader = ImageLoaderNew.getInstance(3, ImageLoaderNew.Type.LIFO);
		if (mLayoutInflater == null) {
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		count = 0;
		NormalHolder viewHolder;
		// A fresh row is inflated against the parent without being attached, and its six TextViews
		// are cached in the holder.
		if (convertView == null) {
			viewHolder = new NormalHolder();
			convertView = mLayoutInflater.inflate(R.layout.item_exchange,
					parent, false);
			viewHolder.exchange_Date_Tv = (TextView) convertView
					.findViewById(R.id.exchange_date_tv);
			viewHolder.exchange_Status_Tv = (TextView) convertView
					.findViewById(R.id.exchange_status_tv);
			viewHolder.product_Tv = (TextView) convertView
					.findViewById(R.id.product_tv);
			viewHolder.exchange_Msg = (TextView) convertView
					.findViewById(R.id.exchange_msg);
			viewHolder.exchange_Desc = (TextView) convertView
					.findViewById(R.id.exchange_desc);
			viewHolder.consume_Point_Tv = (TextView) convertView
					.findViewById(R.id.consume_point_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NormalHolder) convertView.getTag();
		}

		// getCount returns zero for a null list, so this check only guards the list access below.
		if (newsList != null) {
			final ExchangeModel newsInfoVO = newsList.get(position);
			if (!TextUtils.isEmpty(newsInfoVO.getbDate())) {
				viewHolder.exchange_Date_Tv.setText(newsInfoVO.getbDate());
			}
			// Statuses 1, 2 and 3 all map to the same label text.
			switch (newsInfoVO.getStatus()) {
			case 1:
				status="兑换中";
				break;
			case 2:
				status="兑换中";
				break;
			case 3:
				status="兑换中";
				break;
			default:
				status="";
				break;
			}
			// Empty status text still writes an empty string, so a reused row drops the label it
			// showed for its earlier record.
			if (!TextUtils.isEmpty(status)) {
				viewHolder.exchange_Status_Tv.setText(status);
			} else {
				viewHolder.exchange_Status_Tv.setText("");
			}

			if (!TextUtils.isEmpty(newsInfoVO.getProName())) {
				// Joins the name and the quantity with an asterisk, so product "Pen" with sum 2
				// shows as "Pen*2".
				String name = newsInfoVO.getProName()
						+ "*"
						+ newsInfoVO.getSum();
				viewHolder.product_Tv.setText(name);
			}
			// Without an explanation the row shows the strg_hold string resource, so a reused row
			// never keeps the earlier record's explanation.
			if (!TextUtils.isEmpty(newsInfoVO.getExplan())) {
				viewHolder.exchange_Msg.setText(newsInfoVO.getExplan());
			}else{
				viewHolder.exchange_Msg.setText(context.getResources().getString(R.string.strg_hold));
			}
			// The score branch runs before the money branch. When both values are positive, the
			// money label and amount overwrite the points, so score 50 and money 10 shows the
			// money label with "10".
			if (!TextUtils.isEmpty(String.valueOf(newsInfoVO.getScore()))
					&& newsInfoVO.getScore() > 0) {
				viewHolder.exchange_Desc.setText(context.getResources().getString(R.string.strg_exchange_point));
				viewHolder.consume_Point_Tv.setText(String.valueOf(newsInfoVO
						.getScore()));
			}
			if (!TextUtils.isEmpty(String.valueOf(newsInfoVO.getMoney()))
					&& newsInfoVO.getMoney() > 0) {
				viewHolder.exchange_Desc.setText(context.getResources().getString(R.string.strg_exchange_money));
				// The money value is shown as its plain string form with no scaling, unlike the
				// two-decimal display in the carry records list.
				viewHolder.consume_Point_Tv.setText(String.valueOf(newsInfoVO
						.getMoney()));
			}
		}
		return convertView;
	}

	/**
	 * Caches the row's six TextViews so reused rows skip findViewById.
	 */
	public class NormalHolder {
		TextView exchange_Date_Tv;
		TextView exchange_Status_Tv;
		TextView product_Tv;
		TextView exchange_Msg;
		TextView exchange_Desc;
		TextView consume_Point_Tv;
	}
}
