/*
 * Lists praise notifications. Each row shows a praise-count sentence, the praiser's nickname, the
 * title of the praised item, the user's own comment and a strip of avatar icons. getView recycles
 * rows through a NormalHolder tag and fills them from the SysPraiseModel at that position.
 * Touching the title opens a detail activity chosen by the model's content status, or shows a
 * toast when that status is 1. Avatars come from the model's non-empty head image paths and are
 * shown by a fresh GridAdapterContain on each bind, with the GridView sized to one column per
 * icon.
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
import android.widget.GridView;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.acty.NewsInfoDetailActy;
import com.melverio.jx.acty.WebInfoDetailActy;
import com.melverio.jx.model.SysPraiseModel;
import com.melverio.jx.utils.DialogUtils;
import com.melverio.jx.utils.ImageLoaderNew;
import com.melverio.jx.view.CircleImageView;

import java.util.ArrayList;

public class SysPraiseAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	private ArrayList<SysPraiseModel> newsList;
	/**
	 * A plain Context is used for inflation, toasts, string lookup and starting the detail
	 * activities.
	 */
	private Context context;
	private int count = 0;

	public SysPraiseAdapter(Context context,
			ArrayList<SysPraiseModel> newsList) {
		this.context = context;
		this.newsList = newsList;
		if (mLayoutInflater == null) {
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	public int getCount() {
		return null != newsList ? newsList.size() : 0;
	}

	public Object getItem(int position) {
		return newsList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Shared by both adapters in this file: outer rows use the text views and the grid, while grid
	 * cells use only rec_Icon_Iv.
	 */
	public class NormalHolder {
		TextView sys_Praise_Title_Tv, sys_Praise_Tv,
		sys_Praiseself_Nick_Tv, praise_Self_Comment_Tv ;
		GridView sys_Grid;
		CircleImageView rec_Icon_Iv;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		NormalHolder viewHolder = null;
		if (null == convertView) {
			viewHolder = new NormalHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.adapter_sys_praise, parent, false);
			viewHolder.sys_Grid = (GridView) convertView
					.findViewById(R.id.sys_grid);
			viewHolder.sys_Praise_Tv = (TextView) convertView
					.findViewById(R.id.sys_praise_tv);
			viewHolder.sys_Praise_Title_Tv = (TextView) convertView
					.findViewById(R.id.sys_praise_title_tv);
			viewHolder.sys_Praiseself_Nick_Tv = (TextView) convertView
					.findViewById(R.id.sys_praiseself_nick_tv);
			viewHolder.praise_Self_Comment_Tv = (TextView) convertView
					.findViewById(R.id.praise_self_comment_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (NormalHolder) convertView.getTag();
		}
		if (null != newsList) {
			final SysPraiseModel newsInfoVO = newsList.get(position);
			if (!TextUtils.isEmpty(String.valueOf(newsInfoVO.getPraiseSum()))) {

				// More than one praise gives the count with a leading prefix, and exactly one
				// gives the count alone. Zero or less sets no text, so a recycled row keeps its
				// previous sentence.
				if (1 < newsInfoVO.getPraiseSum()) {
					viewHolder.sys_Praise_Tv.setText("等"
							+ newsInfoVO.getPraiseSum() + "人赞了你的评论");
				} else if (1 == newsInfoVO.getPraiseSum()) {
					viewHolder.sys_Praise_Tv.setText(newsInfoVO.getPraiseSum()
							+ "人赞了你的评论");

				}
			}
			if (!TextUtils.isEmpty(newsInfoVO.getNickname())) {
				viewHolder.sys_Praiseself_Nick_Tv.setText(newsInfoVO
						.getNickname());
			}
			if (!TextUtils.isEmpty(newsInfoVO.getTitle())) {
				viewHolder.sys_Praise_Title_Tv.setText(newsInfoVO.getTitle());
				// Each bind replaces the title's touch listener with one bound to this row's
				// model.
				viewHolder.sys_Praise_Title_Tv
						.setOnTouchListener(new View.OnTouchListener() {

							@Override
							public boolean onTouch(View v, MotionEvent event) {
								// Events other than ACTION_UP are consumed so the gesture keeps
								// reaching this view. Only the final ACTION_UP acts.
								if (event.getAction() != MotionEvent.ACTION_UP) return true;
								// Content status 1 shows the no-content toast. Status 2 opens
								// NewsInfoDetailActy and 3 opens WebInfoDetailActy, both with the
								// article id as the string extra proid and the industry type id as
								// typeId. Any other value does nothing.
								switch (newsInfoVO.getContStatus()) {
								case 1: {
									DialogUtils.showToast(
											context,
											context.getResources()
													.getString(
															R.string.strg_item_no_content));
								}
									break;
								case 2: {
									Intent intent = new Intent(context,
											NewsInfoDetailActy.class);
									Bundle bundle = new Bundle();
									bundle.putString("proid",
											"" + newsInfoVO.getArtId());
									bundle.putInt("typeId",
											newsInfoVO.getIndusTypeId());
									intent.putExtras(bundle);
									context.startActivity(intent);
								}
									break;
								case 3: {
									Intent intentWeb = new Intent(context,
											WebInfoDetailActy.class);
									Bundle bundleWeb = new Bundle();
									bundleWeb.putString("proid",
											"" + newsInfoVO.getArtId());
									bundleWeb.putInt("typeId",
											newsInfoVO.getIndusTypeId());
									intentWeb.putExtras(bundleWeb);
									context.startActivity(intentWeb);
								}
									break;
								}

								// Returning false on ACTION_UP lets the TextView handle the
								// release as well.
								return false;
							}
						});

			}

			if (!TextUtils.isEmpty(newsInfoVO.getContent())) {
				viewHolder.praise_Self_Comment_Tv
						.setText(newsInfoVO.getContent());
			}

			if (null != newsInfoVO.getHeadImgPaths()) {
				ArrayList<String> alist = new ArrayList<String>();
				// Null or empty paths are skipped, so the grid receives only non-empty URLs.
				for (int i = 0; i < newsInfoVO.getHeadImgPaths().length; i++) {
					if (!TextUtils.isEmpty(newsInfoVO.getHeadImgPaths()[i])) {
						alist.add(newsInfoVO.getHeadImgPaths()[i]);
					}
				}
				ViewGroup.LayoutParams params = viewHolder.sys_Grid.getLayoutParams();
				int iconCount = alist.size();
				// Each icon column gets 123 pixels, so three usable paths give a width of 369.
				// With no usable paths, both the width and the column count become 0.
				params.width = iconCount * 123;
				Log.d("看看这个宽度", params.width + "" + alist.size());
				viewHolder.sys_Grid.setLayoutParams(params);
				viewHolder.sys_Grid.setNumColumns(alist.size());
				// A new grid adapter is built on each bind, so a recycled row's grid shows only
				// this item's avatars.
				GridAdapterContain gridAdapterContain = new GridAdapterContain(
						context, alist);
				viewHolder.sys_Grid.setAdapter(gridAdapterContain);
				gridAdapterContain.notifyDataSetChanged();
			}
		}
		return convertView;
	}

	/**
	 * Feeds one row's avatar grid from the list of image paths built in the outer getView.
	 */
	class GridAdapterContain extends BaseAdapter {
		private LayoutInflater mLayoutInflater;
		private ImageLoaderNew mImageLoader;
		private Context context;
		ArrayList<String> alist;

		public GridAdapterContain(Context context, ArrayList<String> alist) {
			this.context = context;
			this.alist = alist;
			// Obtains the shared image loader with the same arguments as SysMsgExAdapter.
			this.mImageLoader = ImageLoaderNew.getInstance(3, ImageLoaderNew.Type.LIFO);
			if (mLayoutInflater == null) {
				mLayoutInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
		}

		@Override
		public int getCount() {
			// The list is always built non-null by the outer getView before this adapter is
			// created.
			return alist.size();
		}

		@Override
		public Object getItem(int position) {
			return alist.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NormalHolder viewHolder = null;
			if (null == convertView) {
				viewHolder = new NormalHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.adapter_sys_praise_gv, parent, false);
				viewHolder.rec_Icon_Iv = (CircleImageView) convertView
						.findViewById(R.id.sys_praise_iv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (NormalHolder) convertView.getTag();
			}
			String url = alist.get(position);
			Log.i("info", "客户端url" + url);
			if (!TextUtils.isEmpty(url)) {
				mImageLoader
						.loadImage(url, viewHolder.rec_Icon_Iv, true);
			}
			return convertView;
		}

	}
}
