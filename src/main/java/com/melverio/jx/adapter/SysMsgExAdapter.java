/*
 * Binds a list of system messages to rows of adapter_sys_msg. Each row shows an icon, title, date,
 * an unread dot and a content area that switches between two text views. getView inflates or
 * recycles a row, caches its child views in a NormalHolder tag, then fills them from the
 * SysMsgModel at that position. The expanded state lives on the model as a click count and a show
 * flag, so a recycled row is redrawn from isShow rather than from the view. Clicking a row whose
 * status was 1 when it was bound asks the hosting SysMessageActy for that message's detail through
 * gainDetail.
 */
package com.melverio.jx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.acty.SysMessageActy;
import com.melverio.jx.model.SysMsgModel;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.utils.FontUtils;
import com.melverio.jx.utils.ImageLoaderNew;
import com.melverio.jx.utils.UserInfoUtils;
import com.melverio.jx.view.RoundImageView;

import java.util.ArrayList;

public class SysMsgExAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	private ArrayList<SysMsgModel> newsList;
	private ImageLoaderNew mImageLoader;
	/**
	 * Kept as the concrete activity type because row clicks call its gainDetail method.
	 */
	private SysMessageActy context;
	private int count = 0;
	private UserModel userModel;

	public SysMsgExAdapter(SysMessageActy context,
			ArrayList<SysMsgModel> newsList) {
		this.context = context;
		this.newsList = newsList;
		// Read once here. Its mid is parsed to an int on each click of a status-1 row, so a mid
		// that is not a number makes that click throw NumberFormatException.
		this.userModel = UserInfoUtils.getUser(context);
		this.mImageLoader = ImageLoaderNew.getInstance(3, ImageLoaderNew.Type.LIFO);
		if (mLayoutInflater == null) {
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	public int getCount() {
		// A null list yields zero rows, so the list view does not ask getItem or getView for any
		// position.
		return null != newsList ? newsList.size() : 0;
	}

	public Object getItem(int position) {
		return newsList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public class NormalHolder {
		LinearLayout show_Row_Llyt;
		ImageView dot_Iv, show_Row_Iv;
		RoundImageView sys_Icon_Iv;
		TextView sys_Title_Tv, sys_Date_Tv, sys_Hide_Content_Tv,
				sys_Content_Tv, show_Row_Tv;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		NormalHolder viewHolder = null;
		if (null == convertView) {
			viewHolder = new NormalHolder();
			convertView = mLayoutInflater.inflate(R.layout.adapter_sys_msg,
					parent, false);

			viewHolder.sys_Title_Tv = (TextView) convertView
					.findViewById(R.id.sys_title_tv);
			viewHolder.sys_Date_Tv = (TextView) convertView
					.findViewById(R.id.sys_date_tv);
			viewHolder.show_Row_Llyt = (LinearLayout) convertView
					.findViewById(R.id.show_row_llyt);
			viewHolder.sys_Icon_Iv = (RoundImageView) convertView
					.findViewById(R.id.sys_icon_iv);
			viewHolder.dot_Iv = (ImageView) convertView
					.findViewById(R.id.dot_iv);
			viewHolder.sys_Hide_Content_Tv = (TextView) convertView
					.findViewById(R.id.sys_hide_content_tv);
			viewHolder.sys_Content_Tv = (TextView) convertView
					.findViewById(R.id.sys_content_tv);
			viewHolder.show_Row_Tv = (TextView) convertView
					.findViewById(R.id.show_row_tv);
			viewHolder.show_Row_Iv = (ImageView) convertView
					.findViewById(R.id.show_row_iv);
			// The holder is stored as the row's tag so a recycled convertView skips the
			// findViewById lookups in the else branch.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NormalHolder) convertView.getTag();
		}
		if (null != newsList) {
			final SysMsgModel newsInfoVO = newsList.get(position);
			if (!TextUtils.isEmpty(newsInfoVO.getHeadImgPath())) {
				mImageLoader.loadImage(newsInfoVO.getHeadImgPath(),
						viewHolder.sys_Icon_Iv, true);
			}
			if (!TextUtils.isEmpty(newsInfoVO.getTitle())) {
				viewHolder.sys_Title_Tv.setText(newsInfoVO.getTitle());
			}
			if (!TextUtils.isEmpty(newsInfoVO.getFormatDate())) {
				viewHolder.sys_Date_Tv.setText(FontUtils.ToDBC(newsInfoVO
						.getFormatDate()));
			}

			// Both content views get the same text. Only their visibility, set below from isShow,
			// decides which one the user sees.
			if (!TextUtils.isEmpty(String.valueOf(newsInfoVO.getContent()))) {
				viewHolder.sys_Hide_Content_Tv.setText(newsInfoVO.getContent());
			}
			if (!TextUtils.isEmpty(String.valueOf(newsInfoVO.getContent()))) {
				viewHolder.sys_Content_Tv
						.setText(String.valueOf(newsInfoVO.getContent()));
			}
			final int status = newsInfoVO.getStatus();
			// Status 0 hides the unread dot and 1 shows it. Any other value leaves the dot as the
			// recycled row last had it.
			switch (status) {
			case 0:
				viewHolder.dot_Iv.setVisibility(View.GONE);
				break;
			case 1:
				viewHolder.dot_Iv.setVisibility(View.VISIBLE);
				break;
			}
			// Redraw follows the model's show flag, so a row scrolled away and back keeps its
			// expanded or collapsed state.
			if (newsInfoVO.isShow()) {
				viewHolder.sys_Content_Tv.setVisibility(View.GONE);
				viewHolder.sys_Hide_Content_Tv.setVisibility(View.VISIBLE);
				viewHolder.show_Row_Iv.setImageResource(R.drawable.s_row_d);
				viewHolder.show_Row_Tv.setText("收起");
			} else {
				viewHolder.sys_Content_Tv.setVisibility(View.VISIBLE);
				viewHolder.sys_Hide_Content_Tv.setVisibility(View.GONE);
				viewHolder.show_Row_Iv.setImageResource(R.drawable.s_row_r);
				viewHolder.show_Row_Tv.setText("展开");
			}

			// The listener is rebuilt on every bind and captures this holder, model, position and
			// status, so a click acts on the item currently bound to this row.
			final NormalHolder finalViewHolder = viewHolder;
			viewHolder.show_Row_Llyt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The model's click count drives the toggle: odd means expanded, even means
					// collapsed. The first click makes count 1, sets show true and swaps in the
					// hidden-content view with s_row_d. The second click makes 2 and restores the
					// collapsed view with s_row_r.
					newsInfoVO.setCount(newsInfoVO.getCount() + 1);
					int count = newsInfoVO.getCount();
					newsInfoVO.setShow(count % 2 != 0); // 重绘时按show显示, 与点击次数一致
					Log.i("info", "客户端count====" + count);
					if (count % 2 == 0) {
						finalViewHolder.sys_Content_Tv
								.setVisibility(View.VISIBLE);
						finalViewHolder.sys_Hide_Content_Tv
								.setVisibility(View.GONE);
						finalViewHolder.show_Row_Iv
								.setImageResource(R.drawable.s_row_r);
						finalViewHolder.show_Row_Tv.setText("展开");
					} else {
						finalViewHolder.sys_Content_Tv
								.setVisibility(View.GONE);
						finalViewHolder.sys_Hide_Content_Tv
								.setVisibility(View.VISIBLE);
						finalViewHolder.show_Row_Iv
								.setImageResource(R.drawable.s_row_d);
						finalViewHolder.show_Row_Tv.setText("收起");

					}
					// status is the value captured at bind time, so each click on this row
					// requests the detail again until the row is rebound with another status.
					if (1 == status) {
						context.gainDetail(
								Integer.parseInt(userModel.getMid()), position,
								newsInfoVO.getSysId());
					}
				}
			});

		}
		return convertView;
	}
}
