/*
 * Shows share records as rows of date, content and points text from adapter_total_record. getView
 * recycles rows through a ViewHolder tag and fills all three fields from the ShareRecords at that
 * position.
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
import com.melverio.jx.model.ShareRecords;

import java.util.ArrayList;

public class TotalRecordsAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private ArrayList<ShareRecords> makeList;

	public TotalRecordsAdapter(Context context,
			ArrayList<ShareRecords> goodsList) {
		this.context = context;
		this.makeList = goodsList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		// There is no null guard here, so the list passed to the constructor must not be null.
		return makeList.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself, not the ShareRecords object, so getItem yields an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.adapter_total_record,
					null);

			holder.tvDate = (TextView) convertView
					.findViewById(R.id.record_date_tv);
			holder.content_Tv = (TextView) convertView.findViewById(R.id.record_content_tv);
			holder.point_Tv = (TextView) convertView.findViewById(R.id.record_point_tv);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		ShareRecords makeVO = makeList.get(position);
		// Empty fields are set to an empty string rather than skipped, so a recycled row never
		// shows the previous record's text.
		if (!TextUtils.isEmpty(makeVO.getShareDate())) {
			holder.tvDate.setText(makeVO.getShareDate());
		} else {
			holder.tvDate.setText("");
		}
		if (!TextUtils.isEmpty(makeVO.getContent())) {
			holder.content_Tv.setText(makeVO.getContent());
		} else {
			holder.content_Tv.setText("");
		}
		if (!TextUtils.isEmpty(makeVO.getPoints())) {
			holder.point_Tv.setText(makeVO.getPoints());
		} else {
			holder.point_Tv.setText("");
		}

		return convertView;
	}

	public class ViewHolder {
		public TextView tvDate, content_Tv, point_Tv;
	}

}
