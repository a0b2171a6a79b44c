/*
 * Binds each received-comment record to a row of rec_comment_adapter, showing the other party's
 * avatar, nickname, date and content beside the user's own nickname and comment and the article
 * title. getView inflates a row only when no recycled view is given and keeps its child views in a
 * NormalHolder stored as the row's tag, so reused rows skip the lookups. Touching the title routes
 * on the record's content status to a toast or to one of two detail activities. The reply button
 * hands the record to the owning RecCommentFrag through clickShowPop.
 */
package com.melverio.jx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.melverio.jx.frag.RecCommentFrag;
import com.melverio.jx.model.RecCommentRes;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.FontUtils;
import com.melverio.jx.utils.ImageLoaderNew;
import com.melverio.jx.view.RoundImageView;

import java.util.ArrayList;

public class RecCommentExAdapter extends BaseAdapter {
	private int count = 0;
	private Context context;
	private ArrayList<RecCommentRes> newsList;
	private LayoutInflater mLayoutInflater;
	private ImageLoaderNew mImageLoader;
	/**
	 * Fragment that owns this list; every reply-button click is forwarded to its clickShowPop.
	 */
	private RecCommentFrag recCommentFrag;
	

	public RecCommentExAdapter(Context context,
			ArrayList<RecCommentRes> newsList, RecCommentFrag recCommentFrag) {
		this.context = context;
		this.newsList = newsList;
		this.recCommentFrag=recCommentFrag;
		// Loader obtained from ImageLoaderNew.getInstance with 3 and LIFO; each row's avatar goes
		// through its loadImage.
		mImageLoader=ImageLoaderNew.getInstance(3, ImageLoaderNew.Type.LIFO);
		// In a new object the field is still null, so the inflater is always fetched from the
		// system service here.
		if (mLayoutInflater == null) {
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	public int getCount() {
		// A null list counts as zero rows, so the list shows nothing instead of throwing.
		return newsList == null ? 0 : newsList.size();
	}

	public Object getItem(int position) {
		return newsList.get(position);
	}

	public long getItemId(int position) {
		// The row id is the position itself, so ids shift when items are inserted or removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		NormalHolder viewHolder;
		// A new row is inflated with the parent for its layout parameters but not attached
		// (false), and the holder stores the eight child views so a recycled row only needs
		// getTag.
		if (convertView == null) {
			viewHolder = new NormalHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.rec_comment_adapter, parent, false);
			viewHolder.rec_Nickname_Tv = (TextView) convertView
					.findViewById(R.id.rec_nickname_tv);
			viewHolder.date_Comment_Tv = (TextView) convertView
					.findViewById(R.id.date_comment_tv);
			viewHolder.rec_Reback_Rbtn = (Button) convertView
					.findViewById(R.id.rec_reback_rbtn);
			viewHolder.rec_Icon_Iv = (RoundImageView) convertView
					.findViewById(R.id.rec_icon_iv);
			viewHolder.other_Tv = (TextView) convertView
					.findViewById(R.id.other_tv);
			viewHolder.rec_Title_Tv = (TextView) convertView
					.findViewById(R.id.rec_title_tv);
			viewHolder.self_Nick_Tv = (TextView) convertView
					.findViewById(R.id.self_nick_tv);
			viewHolder.self_Comment_Tv = (TextView) convertView
					.findViewById(R.id.self_comment_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NormalHolder) convertView.getTag();
		}
		if (newsList != null) {
			final RecCommentRes newsInfoVO = newsList.get(position);
			// An empty head image, nickname, date or content clears what a recycled row showed.
			if (!TextUtils.isEmpty(newsInfoVO.getYouHeadImgPath()))
				mImageLoader
						.loadImage(newsInfoVO.getYouHeadImgPath(), viewHolder.rec_Icon_Iv,true);
			else {
				viewHolder.rec_Icon_Iv.setTag(null);
				viewHolder.rec_Icon_Iv.setImageDrawable(null);
			}
			if (!TextUtils.isEmpty(newsInfoVO.getYounickname()))
				viewHolder.rec_Nickname_Tv.setText(newsInfoVO.getYounickname());
			else
				viewHolder.rec_Nickname_Tv.setText("");
			if (!TextUtils.isEmpty(newsInfoVO.getFormatDate()))
				viewHolder.date_Comment_Tv.setText(FontUtils.ToDBC(newsInfoVO.getFormatDate()));
			else
				viewHolder.date_Comment_Tv.setText("");
			if (!TextUtils.isEmpty(String.valueOf(newsInfoVO.getMynickname())))
				viewHolder.self_Nick_Tv.setText(newsInfoVO.getMynickname());
			if (!TextUtils.isEmpty(newsInfoVO.getYouContent()))
				viewHolder.other_Tv.setText(String.valueOf(
						newsInfoVO.getYouContent()));
			else
				viewHolder.other_Tv.setText("");
			if(!TextUtils.isEmpty(String.valueOf(newsInfoVO.getTitle()))){
				viewHolder.rec_Title_Tv.setText(newsInfoVO.getTitle());
				viewHolder.rec_Title_Tv.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Acts only when the finger lifts; the other events are taken so that the UP
						// comes here, and a touch that turns into a scroll ends in ACTION_CANCEL.
						if (event.getAction() != MotionEvent.ACTION_UP) return true;
						// Status 1 shows the no-content toast, 2 opens NewsInfoDetailActy and 3
						// opens WebInfoDetailActy; any other status does nothing on release.
						switch (newsInfoVO.getContStatus()) {

						case 1:
							DialogUtils.showToast(context,
									context.getResources().getString(R.string.strg_item_no_content));
							break;

						case 2:
							Intent intent = new Intent(context,
									NewsInfoDetailActy.class);
							Bundle bundle = new Bundle();
							// The article id travels as text, for example 57 becomes "57" under
							// proid, while typeId from getIndusTypeId stays an int.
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
			if(!TextUtils.isEmpty(String.valueOf(newsInfoVO.getMyContent())))
				viewHolder.self_Comment_Tv.setText(newsInfoVO.getMyContent());
			// The listener is replaced on every bind, so a recycled row always sends the record it
			// now shows.
			viewHolder.rec_Reback_Rbtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					recCommentFrag.clickShowPop(newsInfoVO);
				}
			});
		}
		return convertView;
	}

	/**
	 * Child views of one row, found once when the row is inflated and reused through the view tag.
	 */
	public class NormalHolder {
		TextView rec_Nickname_Tv;
		TextView date_Comment_Tv;
		Button rec_Reback_Rbtn;
		RoundImageView rec_Icon_Iv;
		TextView other_Tv;
		TextView rec_Title_Tv;
		TextView self_Nick_Tv;
		TextView self_Comment_Tv;
	}

}
