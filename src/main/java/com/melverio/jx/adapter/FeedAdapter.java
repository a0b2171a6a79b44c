/*
 * Shows a list of feedback messages, where each item's type picks which of two row layouts is
 * visible: type 0 shows custom_Llyt and hides service_Llyt, and type 1 does the reverse. getView
 * inflates a row once, keeps its six views in a ViewHodler set as the view's tag, and then fills
 * the avatar and text on the visible side only. Avatars with a non-empty path are requested
 * through the adapter's ImageLoaderNew instance.
 */
package com.melverio.jx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.model.FeedBackRes;
import com.melverio.jx.utils.ImageLoaderNew;
import com.melverio.jx.view.RoundImageView;

import java.util.ArrayList;

public class FeedAdapter extends BaseAdapter {
	
	private Context context;
	
	private ArrayList<FeedBackRes> feedItems;
	
	/**
	 * Obtained once per adapter from ImageLoaderNew.getInstance and used for both avatar views.
	 */
	private ImageLoaderNew mImageLoader = ImageLoaderNew.getInstance(3, ImageLoaderNew.Type.LIFO);
	
	 private LayoutInflater mLayoutInflater;
	
	public FeedAdapter(Context context, ArrayList<FeedBackRes> feedItems) {

		this.context = context;
		this.feedItems = feedItems;
		if(mLayoutInflater==null){
			mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	@Override
	public int getCount() {
		
		// A null list counts as empty, so no position is requested and getItem and getView never
		// index a null list during normal list binding.
		return feedItems==null?0:feedItems.size();
	}

	@Override
	public Object getItem(int position) {
		
		return feedItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		ViewHodler viewHodler;
		if (convertView == null) {
			// Inflating against parent with attachToRoot false applies the layout's LayoutParams
			// for that parent without adding the row; the list adds the row itself.
			convertView = inflater.inflate(R.layout.adapter_advice,
					parent, false);
			viewHodler = new ViewHodler();
			viewHodler.service_Icon_Iv = (RoundImageView) convertView
					.findViewById(R.id.service_icon_iv);
			viewHodler.custom_Icon_Iv = (RoundImageView) convertView
					.findViewById(R.id.custom_icon_iv);
			viewHodler.service_Tv = (TextView) convertView
					.findViewById(R.id.service_tv);
			viewHodler.custom_Tv = (TextView) convertView
					.findViewById(R.id.custom_tv);
			viewHodler.service_Llyt = (LinearLayout) convertView
					.findViewById(R.id.service_llyt);
			viewHodler.custom_Llyt = (LinearLayout) convertView
					.findViewById(R.id.custom_llyt);
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		FeedBackRes feedItem = feedItems.get(position);
		int type = feedItem.getType();
		// Only types 0 and 1 are handled. Any other value changes nothing, so a reused row keeps
		// the visibility, avatar and text it had before.
		switch (type){
		case 0:
			// Both layouts are set on every call because a reused row may last have shown the
			// other type, with the other side still visible.
			viewHodler.service_Llyt.setVisibility(View.GONE);
			viewHodler.custom_Llyt.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(feedItem.getHeadImgPath())) {
				mImageLoader.loadImage(feedItem.getHeadImgPath(),
						viewHodler.custom_Icon_Iv, true);
			} else {//复用的行清掉旧头像
				viewHodler.custom_Icon_Iv.setTag(null);
				viewHodler.custom_Icon_Iv.setImageDrawable(null);
			}
			// An empty message writes an empty string, so a reused row does not show the previous
			// item's text.
			if (!TextUtils.isEmpty(feedItem.getBackcontent())) {
				viewHodler.custom_Tv
						.setText(feedItem.getBackcontent());
			} else {
				viewHodler.custom_Tv.setText("");
			}
			break;
		case 1:
			viewHodler.service_Llyt.setVisibility(View.VISIBLE);
			viewHodler.custom_Llyt.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(feedItem.getHeadImgPath())) {
				mImageLoader.loadImage(feedItem.getHeadImgPath(),
						viewHodler.service_Icon_Iv, true);
			} else {//复用的行清掉旧头像
				viewHodler.service_Icon_Iv.setTag(null);
				viewHodler.service_Icon_Iv.setImageDrawable(null);
			}
			if (!TextUtils.isEmpty(feedItem.getBackcontent())) {
				viewHodler.service_Tv
						.setText(feedItem.getBackcontent());
			} else {
				viewHodler.service_Tv.setText("");
			}
			break;
		}
		return convertView;
	}

	
	/**
	 * Keeps both sides' views because one recycled row can switch between type 0 and type 1.
	 */
	class ViewHodler {
		RoundImageView service_Icon_Iv;
		RoundImageView custom_Icon_Iv;
		TextView service_Tv;
		TextView custom_Tv;
		LinearLayout service_Llyt;
		LinearLayout custom_Llyt;
	}

}
