/*
 * Supplies one RadioButtonReport per report reason and tracks the one the user picked. Buttons are
 * built in code rather than inflated, and a recycled view is reused directly as the button. A
 * click calls ChageImage on the previously picked button, if any, then on the clicked one, stores
 * it in temp, and passes the reason's id to NewsInfoDetailActy.gainId.
 */
package com.melverio.jx.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melverio.jx.acty.NewsInfoDetailActy;
import com.melverio.jx.model.ReportVO;
import com.melverio.jx.view.RadioButtonReport;

import java.util.ArrayList;

public class ReportAdapter extends BaseAdapter{
	private NewsInfoDetailActy context;
	private int portId;
	/**
	 * Last clicked button; null until the first click, shared by all rows' listeners.
	 */
	RadioButtonReport temp;
	private ArrayList<ReportVO> reportVOArrayList;
	
	public ReportAdapter(NewsInfoDetailActy context,ArrayList<ReportVO> reportVOArrayList){
		this.context=context;
		this.reportVOArrayList=reportVOArrayList;
	}

	@Override
	public int getCount() {
		return reportVOArrayList == null ? 0 : reportVOArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return reportVOArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RadioButtonReport radioButton = null;
        if (convertView == null) {
        	radioButton = new RadioButtonReport(context);
        } else {
        	radioButton = (RadioButtonReport) convertView;
        }
        radioButton.setText(reportVOArrayList.get(position).getMessage());
        final RadioButtonReport report = radioButton;
		// The listener is set on every bind so it captures this position and button.
		report.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	if (temp != null) {
            		temp.ChageImage();
    			}
            	temp = report;
            	temp.ChageImage();
            	// The id of the reason at this position is stored before being handed to the
            	// activity.
            	portId=reportVOArrayList.get(position).getReasonId();
            	context.gainId(portId);
            }        
		    });
		 return radioButton;
	}

}
