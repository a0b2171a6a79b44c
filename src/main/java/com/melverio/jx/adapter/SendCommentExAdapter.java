/*
 * Binds each comment the user sent to a row of send_comment_adapter, showing the user's own
 * avatar, nickname, date and comment with the other party's nickname and comment and the article
 * title. The constructor reads the logged-in user and parses its mid, which each delete request
 * carries. getView reuses rows through a NormalHolder tag, and touching the title routes on
 * content status as in the received-comment list. When a record's status is 1 a delete button
 * appears and passes mid, the row position and the comment id to SendCommentFrag.delComment;
 * status 2 hides it.
 */
package com.melverio.jx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.acty.NewsInfoDetailActy;
import com.melverio.jx.acty.WebInfoDetailActy;
import com.melverio.jx.frag.SendCommentFrag;
import com.melverio.jx.model.RecCommentRes;
import com.melverio.jx.model.UserModel;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.FontUtils;
import com.melverio.jx.utils.ImageLoaderNew;
import com.melverio.jx.utils.UserInfoUtils;
import com.melverio.jx.view.RoundImageView;

import java.util.ArrayList;

public class SendCommentExAdapter extends BaseAdapter {
	private int count = 0;
	private Context context;
	private ArrayList<RecCommentRes> newsList;
	private LayoutInflater mLayoutInflater;
	private ImageLoaderNew mImageLoader;
	/**
	 * Fragment that owns this list and performs deletes through delComment.
	 */
	private SendCommentFrag sendCommentFrag;
	/**
	 * mid is the user's id parsed from UserModel; cId holds the comment id of the row bound or
	 * clicked most recently.
	 */
	private int mid,cId;
	private UserModel userModel;
	

	public SendCommentExAdapter(Context context,
			ArrayList<RecCommentRes> newsList, SendCommentFrag sendCommentFrag) {
		this.context = context;
		this.newsList = newsList;
		this.sendCommentFrag=sendCommentFrag;
		// With no stored user mid stays 0; getMid must hold a decimal integer or parseInt throws
		// NumberFormatException.
		userModel=UserInfoUtils.getUser(context);
		if(userModel!=null)
			mid=Integer.parseInt(userModel.getMid());
		mImageLoader=ImageLoaderNew.getInstance(3, ImageLoaderNew.Type.LIFO);
		if (mLayoutInflater == null) {
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	public int getCount() {
		// A null list counts as zero rows.
		return newsList == null ? 0 : newsList.size();
	}

	public Object getItem(int position) {
		return newsList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		NormalHolder viewHolder;
		if (convertView == null) {
			viewHolder = new NormalHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.send_comment_adapter, parent, false);
			viewHolder.send_Nickname_Tv = (TextView) convertView
					.findViewById(R.id.send_nickname_tv);
			viewHolder.send_Comment_Tv = (TextView) convertView
					.findViewById(R.id.send_comment_tv);
			viewHolder.send_Del_Rbtn = (Button) convertView
					.findViewById(R.id.send_del_rbtn);
			viewHolder.send_Icon_Iv = (RoundImageView) convertView
					.findViewById(R.id.send_icon_iv);
			viewHolder.send_Other_Tv = (TextView) convertView
					.findViewById(R.id.send_other_tv);
			viewHolder.send_Title_Tv = (TextView) convertView
					.findViewById(R.id.send_title_tv);
			viewHolder.send_Nick_Tv = (TextView) convertView
					.findViewById(R.id.send_nick_tv);
			viewHolder.send_Self_Comment_Tv = (TextView) convertView
					.findViewById(R.id.send_self_comment_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NormalHolder) convertView.getTag();
		}
		if (newsList != null) {
			final RecCommentRes newsInfoVO = newsList.get(position);
			cId=newsInfoVO.getMyId();
			// An empty image path, nickname or date skips the update, so the row keeps what it
			// showed before.
			if (!TextUtils.isEmpty(newsInfoVO.getMyHeadImgPath()))
				mImageLoader
						.loadImage(newsInfoVO.getMyHeadImgPath(), viewHolder.send_Icon_Iv,true);
			if (!TextUtils.isEmpty(newsInfoVO.getMynickname()))
				viewHolder.send_Nickname_Tv.setText(newsInfoVO.getMynickname());
			if (!TextUtils.isEmpty(newsInfoVO.getFormatDate()))
				viewHolder.send_Comment_Tv.setText(FontUtils.ToDBC(newsInfoVO.getFormatDate()));
			if (!TextUtils.isEmpty(String.valueOf(newsInfoVO.getYounickname())))
				viewHolder.send_Nick_Tv.setText(newsInfoVO.getYounickname());
			if (!TextUtils.isEmpty(String.valueOf(newsInfoVO.getMyContent())))
				viewHolder.send_Other_Tv.setText(String.valueOf(
						newsInfoVO.getMyContent()));
			if(!TextUtils.isEmpty(String.valueOf(newsInfoVO.getTitle()))){
				viewHolder.send_Title_Tv.setText(newsInfoVO.getTitle()); 
				viewHolder.send_Title_Tv.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Acts only when the finger lifts; the other events are taken so that the UP
						// comes here, and a touch that turns into a scroll ends in ACTION_CANCEL.
						if (event.getAction() != MotionEvent.ACTION_UP) return true;
						// Status 1 shows the no-content toast, 2 opens NewsInfoDetailActy and 3
						// opens WebInfoDetailActy, each with proid as the article id in text and
						// typeId as an int; other values do nothing.
						switch (newsInfoVO.getContStatus()) {

						case 1:
							DialogUtils.showToast(context,
									context.getResources().getString(R.string.strg_item_no_content));
							break;

						case 2:
							Intent intent = new Intent(context,
									NewsInfoDetailActy.class);
							Bundle bundle = new Bundle();
							bundle.putString("proid", String.valueOf(newsInfoVO.getArtId()));
							bundle.putInt("typeId", newsInfoVO.getIndusTypeId());
							intent.putExtras(bundle);
							context.startActivity(intent);
							break;

						case 3:
							Intent intentWeb = new Intent(context,
									WebInfoDetailActy.class);
							Bundle bundleWeb = new Bundle();
							bundleWeb.putString("proid", String.valueOf(newsInfoVO.getArtId()));
							bundleWeb.putInt("typeId", newsInfoVO.getIndusTypeId());
							intentWeb.putExtras(bundleWeb);
							context.startActivity(intentWeb);
							break;
						}
						// Returning false for the UP leaves it to the title view's own touch
						// handling as well.
						return false;
					}
				});
			}
			
			if(!TextUtils.isEmpty(String.valueOf(newsInfoVO.getYouContent())))
				viewHolder.send_Self_Comment_Tv.setText(newsInfoVO.getYouContent());

			// String.valueOf of an int is never empty, so the switch runs on every bind.
			if(!TextUtils.isEmpty(String.valueOf(newsInfoVO.getMyStatus()))){
				switch (newsInfoVO.getMyStatus()) {

				case 1:
					// Set visible explicitly because a recycled row may have been hidden by status
					// 2.
					viewHolder.send_Del_Rbtn.setVisibility(View.VISIBLE);
					viewHolder.send_Del_Rbtn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// use the id of the clicked row, not of the last bound one
							cId=newsInfoVO.getMyId();
							Log.i("info", "mid==="+mid+"position"+position+"cId"+cId);
							// position is the row index captured at bind time, so for example row
							// 4 with comment id 812 sends (mid, 4, 812).
							sendCommentFrag.delComment(mid,position,cId);
							
						}
					});
					break;

				case 2:
					// INVISIBLE keeps the button's space so the row layout stays aligned, and an
					// invisible view receives no taps, so any old listener cannot fire.
					viewHolder.send_Del_Rbtn.setVisibility(View.INVISIBLE);
					break;
				}
			}
		}
		return convertView;
	}

	/**
	 * Child views of one row, found once when the row is inflated and reused through the view tag.
	 */
	public class NormalHolder {
		TextView send_Nickname_Tv;
		TextView send_Comment_Tv;
		Button send_Del_Rbtn;
		RoundImageView send_Icon_Iv;
		TextView send_Other_Tv;
		TextView send_Title_Tv;
		TextView send_Nick_Tv;
		TextView send_Self_Comment_Tv;
	}

}
