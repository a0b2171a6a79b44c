/*
 * Lists the comments under a news article, each row showing an avatar, nickname, text, date, reply
 * count and praise count, plus a report button. The reply count opens CommentDetailActy with the
 * comment as the "VO" extra. Praise raises the model's count and calls commentPraise with the row
 * position, and report calls showReportDialog. Rows are reused through a NormalHolder stored as
 * the view's tag, and all listeners are built again on every bind so they hold the current
 * CommentVO and position.
 */
package com.melverio.jx.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.melverio.jx.acty.NewsInfoDetailActy;
import com.melverio.jx.model.CommentVO;
import com.melverio.jx.utils.FontUtils;
import com.melverio.jx.utils.ImageLoaderNew;
import com.melverio.jx.view.RoundImageView;

import java.util.List;

public class DetailCommentAdapter extends BaseAdapter {
	private int count;
	/**
	 * Typed as the activity because getView calls its commentPraise and showReportDialog methods
	 * and uses it to start CommentDetailActy.
	 */
	private NewsInfoDetailActy context;
	private LayoutInflater mLayoutInflater;
	private ImageLoaderNew mImageLoader;
	private List<CommentVO> newsList;

	public DetailCommentAdapter(NewsInfoDetailActy context,
			List<CommentVO> newsList) {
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

		// On a fresh row the seven views are looked up once and kept in the holder; a reused row
		// takes them from its tag.
		if (convertView == null) {
			viewHolder = new NormalHolder();
			convertView = mLayoutInflater.inflate(R.layout.detail_comment_adapter,
					parent, false);

			viewHolder.detail_Nickname_Tv = (TextView) convertView
					.findViewById(R.id.detail_nickname_tv);
			viewHolder.detail_Comment_Tv = (TextView) convertView
					.findViewById(R.id.detail_comment_tv);
			viewHolder.detail_Date_Rbtn = (RadioButton) convertView
					.findViewById(R.id.detail_date_rbtn);
			viewHolder.detail_Icon_Iv = (RoundImageView) convertView
					.findViewById(R.id.detail_icon_iv);
			viewHolder.detail_Message_Rbtn = (RadioButton) convertView
					.findViewById(R.id.detail_message_rbtn);
			viewHolder.detail_Praise_Rbtn = (RadioButton) convertView
					.findViewById(R.id.detail_praise_rbtn);
			viewHolder.detail_Report_Rbtn = (RadioButton) convertView
					.findViewById(R.id.detail_report_rbtn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NormalHolder) convertView.getTag();
		}
		// The praise button is tagged with its position on every bind, because the same button
		// moves to other positions as rows are reused.
		viewHolder.detail_Praise_Rbtn.setTag(Integer.valueOf(position));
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
				// Only the comment's own content is shown here, passed through FontUtils.ToDBC,
				// with no text put in front of it.
				viewHolder.detail_Comment_Tv.setText(FontUtils.ToDBC(newsInfoVO.getContent()));
			}

			if (!TextUtils.isEmpty(String.valueOf(newsInfoVO.getFormatDate())
					)) {
				viewHolder.detail_Date_Rbtn.setText(newsInfoVO
						.getFormatDate());
			}
			if (!TextUtils.isEmpty(String.valueOf(newsInfoVO.getComment()))) {
				viewHolder.detail_Message_Rbtn.setText(String
						.valueOf(newsInfoVO.getComment()));
				// This listener is attached inside the check above, so it is set only when that
				// condition passes.
				viewHolder.detail_Message_Rbtn
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intentDetail = new Intent(context,
										CommentDetailActy.class);
								// Putting the CommentVO into the intent as an extra requires it to
								// be Serializable or Parcelable for this overload to compile.
								intentDetail.putExtra("VO", newsInfoVO);
								context.startActivity(intentDetail);
							}
						});
			}
			if (!TextUtils.isEmpty(String.valueOf(newsInfoVO.getPraise()))) {
				viewHolder.detail_Praise_Rbtn.setText(String
						.valueOf(newsInfoVO.getPraise()));
			}
			viewHolder.detail_Praise_Rbtn
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The model's count goes up by one first, so 2 becomes 3. The activity
							// then gets 3 along with the position this row was bound at, which the
							// listener captured.
							int count = newsInfoVO.getCount()+1;
							newsInfoVO.setCount(count);
							Log.i("info","客户端count+++"+count);
							context.commentPraise(v,
									count, newsInfoVO,position);
						}
					});
			// Rebuilt on each bind so that a report from a reused row names the comment it now
			// shows.
			viewHolder.detail_Report_Rbtn
			.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					context.showReportDialog(newsInfoVO);
				}
			});
		}
		return convertView;
	}

	/**
	 * Holds the row's seven views. detail_Report_Rbtn has no getter or setter and is only read
	 * directly by getView.
	 */
	public class NormalHolder {
		TextView detail_Nickname_Tv;
		RoundImageView detail_Icon_Iv;
		TextView detail_Comment_Tv;
		RadioButton detail_Date_Rbtn;
		RadioButton detail_Message_Rbtn;
		RadioButton detail_Praise_Rbtn;
		RadioButton detail_Report_Rbtn;

		public TextView getDetail_Nickname_Tv() {
			return detail_Nickname_Tv;
		}

		public void setDetail_Nickname_Tv(TextView detail_Nickname_Tv) {
			this.detail_Nickname_Tv = detail_Nickname_Tv;
		}

		public RoundImageView getDetail_Icon_Iv() {
			return detail_Icon_Iv;
		}

		public void setDetail_Icon_Iv(RoundImageView detail_Icon_Iv) {
			this.detail_Icon_Iv = detail_Icon_Iv;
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
