/*
 * Binds exchange records to list rows that each show a date, a description, a signed score change
 * and a second score value. A row is inflated only when no recycled view is passed in, and its
 * four TextViews are then kept in a ViewHolder stored as the view's tag. Every getView call,
 * including one on a reused row, rewrites those views from the record at the given position.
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
import com.melverio.jx.model.ExchangeRecordRes.ExrecordVO;

import java.util.ArrayList;

public class ExchangeRecordsAdapter extends BaseAdapter {
	
	 private Context context;
     /**
      * Kept as passed in and read directly by getCount and getView; getCount calls size() on it,
      * so it must not be null.
      */
     private ArrayList<ExrecordVO> makeList;
    // 获取LayoutInflater实例
    private LayoutInflater inflater;
	
    public ExchangeRecordsAdapter(Context context, ArrayList<ExrecordVO> goodsList) {
       this.context = context;
       this.makeList = goodsList;
       inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Holds the four TextViews found in a newly inflated row, so a reused row needs no
     * findViewById lookups.
     */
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
		
		// Returns the position boxed as an Integer, not the record, so a caller needing the record
		// has to index the list itself.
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
            convertView = inflater.inflate(R.layout.adapter_exchange_record, null);
            holder.tvDate = (TextView) convertView.findViewById(R.id.record_date_tv);
            holder.tvContent = (TextView) convertView.findViewById(R.id.record_content_tv);
            holder.consume_point_Tv = (TextView) convertView.findViewById(R.id.record_change_tv);
            holder.consume_sum_Tv = (TextView) convertView.findViewById(R.id.record_remain_tv);
            // The holder is saved as the tag here and cast back in the else branch, so any view
            // passed in as convertView must have been built by this method.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		ExrecordVO makeVO = makeList.get(position);
		// An empty or null date or content writes an empty string, so a reused row does not keep
		// the previous record's text.
		if (!TextUtils.isEmpty(makeVO.getFormatDate())) {
			holder.tvDate.setText(makeVO.getFormatDate());
		} else {
			holder.tvDate.setText("");
		}
		if (!TextUtils.isEmpty(makeVO.getContent())) {
			holder.tvContent.setText(makeVO.getContent());
		} else {
			holder.tvContent.setText("");
		}
	
		// String.valueOf of an int never returns an empty string, so this block always runs and
		// only the status test below decides what is shown.
		if (!TextUtils.isEmpty(String.valueOf(makeVO.getScore()))) {
			int exchange = makeVO.getScore();
			String exchangeStrg = String.valueOf(exchange);
			// Status is compared as a string. With a score of 50, "1" shows "+50" in the layout's
			// #333333 and "2" shows "-50" in light red. Any other status leaves the change text as
			// it was.
			if("1".equals(makeVO.getStatus())){
				holder.consume_point_Tv.setTextColor(Color.parseColor("#333333"));
				holder.consume_point_Tv.setText("+"+exchangeStrg);
			}else if("2".equals(makeVO.getStatus())){
				holder.consume_point_Tv.setTextColor(context.getResources().getColor(R.color.light_red));
				holder.consume_point_Tv.setText("-"+exchangeStrg);
			}
			
		}
		// The same holds here: the value is always written, with no sign or colour change, so a
		// cScore of 120 shows as "120".
		if (!TextUtils.isEmpty(String.valueOf(makeVO.getcScore()))) {
			int remain = makeVO.getcScore();
			String exchangeStrg = String.valueOf(remain);				
			holder.consume_sum_Tv.setText(exchangeStrg);
		}
		return convertView;
	}

}
