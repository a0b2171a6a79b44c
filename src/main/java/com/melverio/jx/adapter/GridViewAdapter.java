/*
 * Fills a grid of market items. Each cell shows a product image, the product name, a score and a
 * money amount, each with a fixed suffix, and also holds an exchange button. A cell is inflated
 * once, its views are kept in a ViewHodler set as the view's tag, and each getView call rewrites
 * the cell from the item at that position. getItem returns the MarketModel itself, and a null item
 * list reports zero cells.
 */
package com.melverio.jx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.model.MarketModel;
import com.melverio.jx.utils.ImageLoaderNew;
import com.melverio.jx.view.SmartSimpleDraweeView;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<MarketModel> marketItems;

	/**
	 * Obtained from ImageLoaderNew.getInstance when the adapter is created and used for every
	 * cell's image.
	 */
	private ImageLoaderNew mImageLoader = ImageLoaderNew.getInstance(3,
			ImageLoaderNew.Type.LIFO);

	private LayoutInflater mLayoutInflater;

	public GridViewAdapter(Context context,
			ArrayList<MarketModel> marketItems) {

		this.context = context;
		this.marketItems = marketItems;
		if (mLayoutInflater == null) {
			mLayoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
	}

	@Override
	public int getCount() {

		return marketItems == null ? 0 : marketItems.size();
	}

	@Override
	public Object getItem(int position) {

		return marketItems.get(position);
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
			// Passing parent with attachToRoot false gives the cell the grid's layout parameters
			// without attaching it; the GridView adds the cell.
			convertView = inflater
					.inflate(R.layout.market_item, parent, false);
			viewHodler = new ViewHodler();
			viewHodler.market_Iv = (SmartSimpleDraweeView) convertView
					.findViewById(R.id.market_iv);
			viewHodler.market_Desc_Tv = (TextView) convertView
					.findViewById(R.id.market_desc_tv);
			viewHodler.jifen_Tv = (TextView) convertView
					.findViewById(R.id.jifen_tv);
			viewHodler.jinbi_Tv = (TextView) convertView
					.findViewById(R.id.jinbi_tv);
			viewHodler.exchange_Btn = (Button) convertView
					.findViewById(R.id.exchange_btn);
			convertView.setTag(viewHodler);
		} else {
			// The cast works only because every view the grid hands back was tagged with a
			// ViewHodler when it was created.
			viewHodler = (ViewHodler) convertView.getTag();
		}
		MarketModel marketItem = marketItems.get(position);
		// Images go through the shared ImageLoaderNew instance, and an empty URL skips the
		// request; an empty URL or name clears what a recycled cell still shows.
		if (!TextUtils.isEmpty(marketItem.getImgUrl())) {
			mImageLoader.loadImage(marketItem.getImgUrl(),
					viewHodler.market_Iv, true);
		} else {
			viewHodler.market_Iv.setTag(null);
			viewHodler.market_Iv.setImageDrawable(null);
		}
		if (!TextUtils.isEmpty(marketItem.getProName())) {
			viewHodler.market_Desc_Tv
					.setText(marketItem
							.getProName());
		} else {
			viewHodler.market_Desc_Tv.setText("");
		}
		// The string form of a number is never empty, so the label is always set: a score of 200
		// reads "200积分".
		if(!TextUtils.isEmpty(String.valueOf(marketItem.getScore()))){			
			viewHodler.jifen_Tv
				.setText(String.valueOf(marketItem.getScore())+"积分");
		}
		// The same always-true check applies here, so a money value of 15 reads "15金币".
		if(!TextUtils.isEmpty(String.valueOf(marketItem.getMoney()))){			
			viewHodler.jinbi_Tv
				.setText(String.valueOf(marketItem.getMoney())+"金币");
		}
		return convertView;
	}

	/**
	 * Caches the five views of one cell so a reused cell skips findViewById lookups.
	 */
	class ViewHodler {
		SmartSimpleDraweeView market_Iv;
		TextView market_Desc_Tv;
		TextView jifen_Tv;
		TextView jinbi_Tv;
		Button exchange_Btn;
	}

}
