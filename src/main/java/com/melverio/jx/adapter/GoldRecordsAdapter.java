/*
 * Binds gold records to list rows that each show a date, a description, a signed money change and
 * a give-money value. A row is inflated only for a new view, its TextViews are cached in a
 * ViewHolder stored as the tag, and each getView call refills them from the record at that
 * position. The status is compared as an int, and only the values 1 and 2 change the money text.
 */
package com.melverio.jx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.model.GoldModel;

import java.util.ArrayList;

public class GoldRecordsAdapter extends BaseAdapter {
	
	 private Context context;
     /**
      * Kept as passed in; getCount calls size() on it, so it must not be null.
      */
     private ArrayList<GoldModel> makeList;
    // 获取LayoutInflater实例
    private LayoutInflater inflater;
	
    public GoldRecordsAdapter(Context context, ArrayList<GoldModel> goodsList) {
       this.context = context;
       this.makeList = goodsList;
       inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public class ViewHolder {
       public TextView tvDate;
       
       public TextView tvContent;
       
       public TextView consume_point_Tv;
       
       public TextView consume_sum_Tv;
    }
    
	@Override
	public int getCount() {
		
		return makeList.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position boxed as an Integer, not the GoldModel; a caller needing the record
		// has to read it from the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_gold_record, null);
            holder.tvDate = (TextView) convertView.findViewById(R.id.record_date_tv);
            holder.tvContent = (TextView) convertView.findViewById(R.id.record_content_tv);
            holder.consume_point_Tv = (TextView) convertView.findViewById(R.id.record_change_tv);
            holder.consume_sum_Tv = (TextView) convertView.findViewById(R.id.record_remain_tv);
            convertView.setTag(holder);
        } else {
            // This cast relies on every recycled view having been inflated and tagged in the
            // branch above.
            holder = (ViewHolder) convertView.getTag();
        }
		GoldModel makeVO = makeList.get(position);
		// Neither date nor content has an else branch, so an empty value leaves whatever text the
		// reused row already showed.
		if (!TextUtils.isEmpty(makeVO.getFormatDate())) {
			holder.tvDate.setText(makeVO.getFormatDate());
		}
		if (!TextUtils.isEmpty(makeVO.getContent())) {
			holder.tvContent.setText(makeVO.getContent());
		}
	
		// The string form of a number is never empty, so this block always runs and only the
		// status decides the output.
		if (!TextUtils.isEmpty(String.valueOf(makeVO.getMoney()))) {
			String exchangeStrg = String.valueOf(makeVO.getMoney());
			// Status 1 prefixes the amount with "+" in the layout's #333333, and status 2 with "-"
			// in light red. Other values leave the change text unchanged.
			if(1==makeVO.getStatus()){
				holder.consume_point_Tv.setTextColor(Color.parseColor("#333333"));
				holder.consume_point_Tv.setText("+"+exchangeStrg);
			}else if(2==makeVO.getStatus()){
				holder.consume_point_Tv.setTextColor(context.getResources().getColor(R.color.light_red));
				holder.consume_point_Tv.setText("-"+exchangeStrg);
			}
			
		}
		if (!TextUtils.isEmpty(String.valueOf(makeVO.getGiveMoney()))) {
			// The value is held as a float, so String.valueOf gives a decimal form: a give-money
			// of 12 displays as "12.0".
			float remain = makeVO.getGiveMoney();
			String exchangeStrg = String.valueOf(remain);				
			holder.consume_sum_Tv.setText(exchangeStrg);
		}
		return convertView;
	}

}
