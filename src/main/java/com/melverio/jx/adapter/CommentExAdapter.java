/*
 * Lists reply comments on a comment detail screen, one row per comment with its avatar, nickname,
 * text, date and praise count. The reply button hands the row's CommentVO to the activity's
 * clickShowPop. The praise button raises the model's count and passes it to commentPraise. Rows
 * are reused through a NormalHolder kept in the view's tag, and listeners are set again on every
 * bind so that they act on the row's current CommentVO.
 */
package com.melverio.jx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.acty.CommentDetailActy;
import com.melverio.jx.model.CommentVO;
import com.melverio.jx.utils.FontUtils;
import com.melverio.jx.utils.ImageLoaderNew;
import com.melverio.jx.view.RoundImageView;

import java.util.ArrayList;

public class CommentExAdapter extends BaseAdapter {
	private int count = 0;
	/**
	 * Typed as the concrete activity because the click handlers call its clickShowPop and
	 * commentPraise methods.
	 */
	private CommentDetailActy context;
	private LayoutInflater mLayoutInflater;
	private ImageLoaderNew mImageLoader;
	private ArrayList<CommentVO> newsList;

	public CommentExAdapter(CommentDetailActy context,
			ArrayList<CommentVO> newsList) {
		this.context = context;
		this.newsList = newsList;
		// Fetched once in the constructor and used to load every row's avatar image.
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
		NormalHolder viewHolder;

		// On a fresh row the six views are looked up once and stored in the holder; a reused row
		// gets them back from its tag.
		if (convertView == null) {
			viewHolder = new NormalHolder();
			convertView = mLayoutInflater.inflate(R.layout.detail_child_adapter,
					parent, false);

			viewHolder.detail_Nickname_Tv = (TextView) convertView
					.findViewById(R.id.child_nickname_tv);
			viewHolder.detail_Comment_Tv = (TextView) convertView
					.findViewById(R.id.child_comment_tv);
			viewHolder.detail_Date_Rbtn = (RadioButton) convertView
					.findViewById(R.id.child_time_rbtn);
			viewHolder.detail_Icon_Iv = (RoundImageView) convertView
					.findViewById(R.id.child_icon_iv);
			viewHolder.detail_Message_Rbtn = (RadioButton) convertView
					.findViewById(R.id.child_reback_rbtn);
			viewHolder.detail_Praise_Rbtn = (RadioButton) convertView
					.findViewById(R.id.child_praise_rbtn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NormalHolder) convertView.getTag();
		}

		// getCount already returns zero for a null list, so this check only guards the list access
		// inside it.
		if (newsList != null) {
			final CommentVO newsInfoVO = newsList.get(position);
			if (!TextUtils.isEmpty(newsInfoVO.getHeadSrc())) {
				mImageLoader.loadImage(newsInfoVO.getHeadSrc(),
						viewHolder.detail_Icon_Iv, true);
			}

			if (!TextUtils.isEmpty(newsInfoVO.getNickname())) {
				viewHolder.detail_Nickname_Tv.setText(newsInfoVO.getNickname());
			}

			if (!TextUtils.isEmpty(newsInfoVO.getContent())) {
				// A non-null getrContent goes in front of the content, so "A" and "B" show as
				// "AB", and the whole string passes through FontUtils.ToDBC. When the content is
				// empty the whole block is skipped, even if getrContent has text.
				if(newsInfoVO.getrContent()!=null){
					viewHolder.detail_Comment_Tv.setText(FontUtils.ToDBC(newsInfoVO.getrContent()+newsInfoVO.getContent()));
				}else {				
					viewHolder.detail_Comment_Tv.setText(FontUtils.ToDBC(newsInfoVO.getContent()));
				}
			}

			if (!TextUtils.isEmpty(String.valueOf(newsInfoVO.getFormatDate())
					)) {
				viewHolder.detail_Date_Rbtn.setText(newsInfoVO
						.getFormatDate());
			}

			if (!TextUtils.isEmpty(String.valueOf(newsInfoVO.getPraise()))) {
				viewHolder.detail_Praise_Rbtn.setText(String
						.valueOf(newsInfoVO.getPraise()));
			}
			// The listener is replaced on every bind, so a reused row's button acts on the
			// CommentVO it now shows rather than the earlier one.
			viewHolder.detail_Message_Rbtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("info","客户端从adapter弹出pop"+newsInfoVO.getId()+"artid"+newsInfoVO.getArtId());
					context.clickShowPop(newsInfoVO);
				}
			});
			viewHolder.detail_Praise_Rbtn
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Raises the model's own count before calling the activity. A count of
							// 4 becomes 5, and both the model and commentPraise see 5; each tap
							// adds one more.
							int count = newsInfoVO.getCount()+1;
							newsInfoVO.setCount(count);
							Log.i("info","客户端count+++"+count);
							context.commentPraise(v,
									count, newsInfoVO);
						}
					});
		}
		return convertView;
	}

	/**
	 * Holds the row's views. getView writes the fields directly, while the getters and setters
	 * expose them to other code.
	 */
	public class NormalHolder {
		TextView detail_Nickname_Tv;
		RoundImageView detail_Icon_Iv;
		TextView detail_Comment_Tv;
		RadioButton detail_Date_Rbtn;
		RadioButton detail_Message_Rbtn;
		RadioButton detail_Praise_Rbtn;

		public RoundImageView getDetail_Icon_Iv() {
			return detail_Icon_Iv;
		}

		public void setDetail_Icon_Iv(RoundImageView detail_Icon_Iv) {
			this.detail_Icon_Iv = detail_Icon_Iv;
		}

		public TextView getDetail_Nickname_Tv() {
			return detail_Nickname_Tv;
		}

		public void setDetail_Nickname_Tv(TextView detail_Nickname_Tv) {
			this.detail_Nickname_Tv = detail_Nickname_Tv;
		}

		public TextView getDetail_Comment_Tv() {
			return detail_Comment_Tv;
		}

		public void setDetail_Comment_Tv(TextView detail_Comment_Tv) {
			this.detail_Comment_Tv = detail_Comment_Tv;
		}

		public RadioButton getDetail_Date_Rbtn() {
			return detail_Date_Rbtn;
		}

		public void setDetail_Date_Rbtn(RadioButton detail_Date_Rbtn) {
			this.detail_Date_Rbtn = detail_Date_Rbtn;
		}

		public RadioButton getDetail_Message_Rbtn() {
			return detail_Message_Rbtn;
		}

		public void setDetail_Message_Rbtn(RadioButton detail_Message_Rbtn) {
			this.detail_Message_Rbtn = detail_Message_Rbtn;
		}

		public RadioButton getDetail_Praise_Rbtn() {
			return detail_Praise_Rbtn;
		}

		public void setDetail_Praise_Rbtn(RadioButton detail_Praise_Rbtn) {
			this.detail_Praise_Rbtn = detail_Praise_Rbtn;
		}

	}

}
