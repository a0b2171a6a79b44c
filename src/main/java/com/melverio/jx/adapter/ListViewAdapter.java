/*
 * Binds a list of NewsInfoVO items to ListView rows in three layouts: a normal row, a one-image
 * row and a three-image row, with getItemViewType choosing the layout from each item's flag. The
 * constructor builds mapValue, a Boolean per item id, from stored values kept by MapUtils under
 * the key "map", and writes it back. getView either inflates a layout and caches its child views
 * in a holder set as the view's tag, or reuses the holder of a recycled row. It then fills the
 * texts, the images (through the shared ImageLoaderNew) and the badge views. Each bind reads the
 * stored map again to pick the title color for the item's id.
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
import android.widget.TextView;

import com.melverio.jx.R;
import com.melverio.jx.model.NewsInfoVO;
import com.melverio.jx.utils.FontUtils;
import com.melverio.jx.utils.ImageLoaderNew;
import com.melverio.jx.utils.MapUtils;
import com.melverio.jx.view.SmartImageV;
import com.melverio.jx.view.SmartSimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only the type ids returned by getItemViewType, 1 to 3, select a layout in getView. The holder
 * classes cache each layout's child views so a recycled row skips findViewById.
 */
public class ListViewAdapter extends BaseAdapter {
    
    /**
     * Held by reference, not copied. getCount treats null as an empty list.
     */
    private List<NewsInfoVO> newsList;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private int type;

    /**
     * These values are both the item flags read by getItemViewType and the row type ids switched
     * on in getView, so changing one changes the other.
     */
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_THREE = 3;
    /**
     * Keyed by String.valueOf(item id), so the keys match the string keys of the map MapUtils
     * stores under "map". getView reads the stored map itself, not this field.
     */
    public HashMap<String, Boolean> mapValue = new HashMap();
    private ImageLoaderNew mImageLoader;
    /**
     * first is never assigned anywhere in this class.
     */
    public int[] first ;

    public ListViewAdapter(Context context, List<NewsInfoVO> newsList, int type) {
        this.context = context;
        this.newsList = newsList;
        this.type = type; 
        Log.i("info", "次数");
        // Every adapter shares the one loader returned by getInstance, and each row bind queues
        // image loads on it.
        mImageLoader = ImageLoaderNew.getInstance(3, ImageLoaderNew.Type.LIFO);
        if(mLayoutInflater == null) {
            this.mLayoutInflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }
        // Seeds every id with false, so ids with no stored entry are still written back as false.
        for (int w = 0; w < newsList.size(); w++) {
        	NewsInfoVO infoVo=newsList.get(w);
	      mapValue.put(String.valueOf(infoVo.getId()),false);
		}
	    // Overlays stored values onto the seed. Only entries whose key equals an id in newsList
	    // are copied, so stored ids that are not in the list never enter mapValue.
	    for (int i = 0; i < newsList.size(); i++) {
	    	 NewsInfoVO vo=newsList.get(i);
		      // The stored map is fetched again for every item, so the constructor does one
		      // MapUtils read per list entry.
		      Map<String, Boolean> map = MapUtils.getInfo(context,"map");
		  for (Map.Entry<String, Boolean> entry : map.entrySet()) {
			   String key = entry.getKey();
			   Boolean value = entry.getValue();
			  Log.i("info", "key="+key+"value+"+value);
				// Ids are compared as strings. For example, an id of 42 matches only the stored
				// key "42".
				if (String.valueOf(vo.getId()).equals(key)) {
					if (value) {
						mapValue.put(String.valueOf(vo.getId()),true);
					}else {
						mapValue.put(String.valueOf(vo.getId()),false);
					}
				}
			}
       }
	      // The map is saved only when every id in newsList is distinct. For example, with ids 5,
	      // 7 and 5, mapValue holds 2 keys against 3 items, so nothing is written.
	      if(mapValue.size()==newsList.size()){
	    	  Log.i("info", "map=news");
	    	  MapUtils.saveInfo(context, "map", mapValue);
	    	  }
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows, so ListView never calls getView for it.
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes when items are inserted or removed and does
        // not follow the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// With a null list nothing is bound, and the convertView passed in, possibly null, is
    	// returned as it is.
    	if (newsList != null) {
    		 final NewsInfoVO newsInfoVO = newsList.get(position);
    		 // This local variable shadows the type field. The row layout always comes from the
    		 // item's flag, not from the value given to the constructor.
    		 int type = getItemViewType(position);
    		 
    		// A null convertView means ListView has no recycled row of this type, so the layout is
    		// inflated and a new holder is filled. Otherwise the existing holder is taken from the
    		// tag.
    		if (convertView == null) {
    			switch (type) {
				
    			case VALUE_ONE:
                      final NormalHolder viewHolder = new NormalHolder(); 
    		   convertView =  mLayoutInflater.inflate(R.layout.item_normal, parent,false); 
                   viewHolder.title = (TextView)convertView.findViewById(R.id.title);
                   viewHolder.day =  (TextView)convertView.findViewById(R.id.day);
                   viewHolder.read =  (TextView)convertView.findViewById(R.id.read);
                   viewHolder.iv =  (SmartSimpleDraweeView)convertView.findViewById(R.id.iv);
                   viewHolder.comment =  (TextView)convertView.findViewById(R.id.comment);
                   viewHolder.red_bg_iv = (ImageView)convertView.findViewById(R.id.red_bg_iv);
                   viewHolder.tui_Tv = (TextView)convertView.findViewById(R.id.tui_tv);

                //加载显示图片
           if (!TextUtils.isEmpty(newsInfoVO.getImgPath())) {
        	   mImageLoader.loadImage(newsInfoVO.getImgPath(), viewHolder.iv, true);
           }
                
                if(!TextUtils.isEmpty(newsInfoVO.getTitle())) {
                    String strTitle = FontUtils.ToDBC(newsInfoVO.getTitle());
                    viewHolder.title.setText(strTitle);
                }
                if(!TextUtils.isEmpty(newsInfoVO.getRlsDate())) {
                    viewHolder.day.setText(FontUtils.ToDBC(newsInfoVO.getFormatDate()));
                }
                if(!TextUtils.isEmpty(String.valueOf(newsInfoVO.getReadSum()))) {
                    viewHolder.read.setText(FontUtils.ToDBC(newsInfoVO.getReadSum() + "读"));
                }
                if(!TextUtils.isEmpty(String.valueOf(newsInfoVO.getComment()))) {
                    viewHolder.comment.setVisibility(View.VISIBLE);
                    viewHolder.comment.setText(FontUtils.ToDBC(newsInfoVO.getComment() + "评论"));
                } else {
                    viewHolder.comment.setVisibility(View.INVISIBLE);
                }
                // A stored true shows the title in gray_color and a stored false in
                // home_font_normal. If the id has no stored entry, the title keeps its current
                // color.
                Map<String, Boolean> map = MapUtils.getInfo(context,"map");
					 for (Map.Entry<String, Boolean> entry : map.entrySet()) {
						 String key = entry.getKey();
						 Boolean value = entry.getValue();
							if (String.valueOf(newsInfoVO.getId()).equals(key)) {
								if (value) {
									viewHolder.title.setTextColor(context.getResources().getColor(R.color.gray_color));
								}else {
									viewHolder.title.setTextColor(context.getResources().getColor(R.color.home_font_normal));
								}
							}
					  }
					 // An OlTypeId of 1 hides the label and 2 shows it. Any other value leaves its
					 // visibility as it was.
					 if (1 == newsInfoVO.getOlTypeId()) {
						    viewHolder.tui_Tv.setVisibility(View.INVISIBLE);
					}else if (2 == newsInfoVO.getOlTypeId()) {
						viewHolder.tui_Tv.setVisibility(View.VISIBLE);
					}
					 // A MoneyStatus of 0 hides the badge. 1 shows it with red_bag_active and 2
					 // with red_bag_nor. Any other nonzero value shows it with whatever background
					 // it already had.
					 if(newsInfoVO.getMoneyStatus()==0) {
	                	 viewHolder.red_bg_iv.setVisibility(View.INVISIBLE);
	                 }else{
	                	 viewHolder.red_bg_iv.setVisibility(View.VISIBLE);
	                	 if (1 == newsInfoVO.getMoneyStatus()) {
	                		 viewHolder.red_bg_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_bag_active));
	                	 }else if (2 == newsInfoVO.getMoneyStatus()) {
	                		 viewHolder.red_bg_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_bag_nor));
	                	 }
	                 }
    			// The tag is what the recycled branch casts back, so every layout must set its
    			// holder here before the row is reused.
    			convertView.setTag(viewHolder);
                break;
                
    			case VALUE_TWO:
                  final OneHolder oneHolder =new OneHolder();
                  convertView = mLayoutInflater.inflate(R.layout.item_one_image, parent,false);
                  oneHolder.one_pic1 =  (SmartImageV) convertView.findViewById(R.id.one_pic1);
                  oneHolder.one_day = (TextView)convertView.findViewById(R.id.one_day);
                  oneHolder.one_read =  (TextView)convertView.findViewById(R.id.one_read);
                  oneHolder.one_title = (TextView)convertView.findViewById(R.id.one_title);
                  oneHolder.one_comment_tv = (TextView)convertView.findViewById(R.id.one_comment_tv);
                  oneHolder.one_tui_tv = (TextView)convertView.findViewById(R.id.one_tui_tv);
                  oneHolder.one_red_bg = (ImageView)convertView.findViewById(R.id.one_red_bg);
                  
                  // The ratio is set only when the view is created. It stays on the view when the
                  // row is recycled, so the reuse branch does not set it again.
                  oneHolder.one_pic1.setRatio(2.0f);
                  // Unlike the normal row, the path is passed to the loader without an emptiness
                  // check.
                  mImageLoader.loadImage(newsInfoVO.getImgPath(), oneHolder.one_pic1, true);
                  
                  oneHolder.one_title.setText(FontUtils.ToDBC(newsInfoVO.getTitle()));
                  oneHolder.one_day.setText(newsInfoVO.getFormatDate());
                  oneHolder.one_read.setText(FontUtils.ToDBC(newsInfoVO.getReadSum() + "读"));
                  oneHolder.one_comment_tv.setText(FontUtils.ToDBC(newsInfoVO.getComment() + "评论"));

                  Map<String, Boolean> map1 = MapUtils.getInfo(context,"map");
					for (Map.Entry<String, Boolean> entry : map1.entrySet()) {
						String key = entry.getKey();
						Boolean value = entry.getValue();
						if (String.valueOf(newsInfoVO.getId()).equals(key)) {
							if (value) {
								oneHolder.one_title.setTextColor(context.getResources().getColor(R.color.gray_color));
							}else {
								oneHolder.one_title.setTextColor(context.getResources().getColor(R.color.home_font_normal));
							}
						}
					}
                  if(newsInfoVO.getMoneyStatus()==0) {
                	  oneHolder.one_red_bg.setVisibility(View.INVISIBLE);
                  }else{
                	  oneHolder.one_red_bg.setVisibility(View.VISIBLE);
                	  if (1 == newsInfoVO.getMoneyStatus()) {
                		  oneHolder.one_red_bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_bag_active));
                	  }else if (2 == newsInfoVO.getMoneyStatus()) {
                		  oneHolder.one_red_bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_bag_nor));
                	  }
                  }
                  if (1 == newsInfoVO.getOlTypeId()) {
                	  oneHolder.one_tui_tv.setVisibility(View.INVISIBLE);
                  }else if (2 == newsInfoVO.getOlTypeId()) {
                	  oneHolder.one_tui_tv.setVisibility(View.VISIBLE);
                  }
                  convertView.setTag(oneHolder);
                  break;

    			// This row loads its three images from getExtraImageList, not from getImgPath.
    			case VALUE_THREE:
                  final MulHolder mulHolder =new MulHolder();
                  convertView = mLayoutInflater.inflate(R.layout.item_multi_images, parent,false);
                  mulHolder.pic1 = (SmartSimpleDraweeView)convertView.findViewById(R.id.pic1);
                  mulHolder.pic2 = (SmartSimpleDraweeView)convertView.findViewById(R.id.pic2);
                  mulHolder.pic3 = (SmartSimpleDraweeView)convertView.findViewById(R.id.pic3);
                  mulHolder.news_title = (TextView)convertView.findViewById(R.id.news_title);
                  mulHolder.date_tv = (TextView)convertView.findViewById(R.id.date_tv);
                  mulHolder.count_read = (TextView)convertView.findViewById(R.id.count_read);
                  mulHolder.comment_tv = (TextView)convertView.findViewById(R.id.comment_tv);
                  mulHolder.reds_bg = (ImageView)convertView.findViewById(R.id.reds_bg);
                  mulHolder.tuis_tv = (TextView)convertView.findViewById(R.id.tuis_tv);
                  // The same stored-map lookup as the other row types picks the title color.
                  Map<String, Boolean> map2 = MapUtils.getInfo(context,"map");
					for (Map.Entry<String, Boolean> entry : map2.entrySet()) {
						String key = entry.getKey();
						Boolean value = entry.getValue();
						if (String.valueOf(newsInfoVO.getId()).equals(key)) {
							if (value) {
								mulHolder.news_title.setTextColor(context.getResources().getColor(R.color.gray_color));
							}else {
								mulHolder.news_title.setTextColor(context.getResources().getColor(R.color.home_font_normal));
							}
						}
					}
                  if(newsInfoVO.getMoneyStatus()==0) {
                	  mulHolder.reds_bg.setVisibility(View.INVISIBLE);
                  }else{
                	  mulHolder.reds_bg.setVisibility(View.VISIBLE);
                	  if (1 == newsInfoVO.getMoneyStatus()) {
                		  mulHolder.reds_bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_bag_active));
                	  }else if(2 == newsInfoVO.getMoneyStatus()) {
                		  mulHolder.reds_bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_bag_nor));
                	  }
                  }
                  // Requires getExtraImageList to hold at least three entries. Fewer entries throw
                  // when this row is created.
                  mImageLoader.loadImage(newsInfoVO.getExtraImageList().get(0), mulHolder.pic1, true);
                  mImageLoader.loadImage(newsInfoVO.getExtraImageList().get(1), mulHolder.pic2, true);
                  mImageLoader.loadImage(newsInfoVO.getExtraImageList().get(2), mulHolder.pic3, true);

                  mulHolder.news_title.setText(FontUtils.ToDBC(newsInfoVO.getTitle()));
                  mulHolder.date_tv.setText(newsInfoVO.getFormatDate());
                  mulHolder.count_read.setText(newsInfoVO.getReadSum() +  "读");
                  mulHolder.comment_tv.setText(newsInfoVO.getComment() + "评论");
                  if (1 == newsInfoVO.getOlTypeId()) {
                	  mulHolder.tuis_tv.setVisibility(View.INVISIBLE);
                  }else if (2 == newsInfoVO.getOlTypeId()) {
                	  mulHolder.tuis_tv.setVisibility(View.VISIBLE);
                  }
                  convertView.setTag(mulHolder);
                  break;
				default:
					break;
				}
                
            } else {

                // ListView passes back only views that were created for the same view type, so
                // each case casts the tag to the holder class that its creating case stored.
                switch (type) {
				case VALUE_ONE:
					
					// Every field is rewritten here, because the recycled row still shows the
					// previous item's content.
					final  NormalHolder viewHolder1 = (NormalHolder)convertView.getTag(); 
					 //加载显示图片
		                mImageLoader.loadImage(newsInfoVO.getImgPath(), viewHolder1.iv, true);
		                viewHolder1.title.setText(FontUtils.ToDBC(newsInfoVO.getTitle()));
		                viewHolder1.day.setText(newsInfoVO.getFormatDate());
		                viewHolder1.read.setText(newsInfoVO.getReadSum() + "读");
		               
		                // Visibility here depends on getPraise, while the text comes from
		                // getComment.
		                if(!TextUtils.isEmpty(String.valueOf(newsInfoVO.getPraise()))) {
		                    viewHolder1.comment.setVisibility(View.VISIBLE);
		                    viewHolder1.comment.setText(newsInfoVO.getComment() + "评论");
		                } else {
		                    viewHolder1.comment.setVisibility(View.INVISIBLE);
		                }
		              // A recycled row whose id has no stored entry keeps the title color set for
		              // the item it showed before.
		              Map<String, Boolean> map11 = MapUtils.getInfo(context,"map");
		 					for (Map.Entry<String, Boolean> entry : map11.entrySet()) {
		 						String key = entry.getKey();
		 						Boolean value = entry.getValue();
		 						if (String.valueOf(newsInfoVO.getId()).equals(key)) {
		 							if (value) {
		 								viewHolder1.title.setTextColor(context.getResources().getColor(R.color.gray_color));
		 							}else {
		 								viewHolder1.title.setTextColor(context.getResources().getColor(R.color.home_font_normal));
		 							}
		 						}
		 					}
		               
		                // With a flag other than 1 or 2, the label keeps the visibility left by
		                // the previous item.
		                if (1 == newsInfoVO.getOlTypeId()) {
		                	viewHolder1.tui_Tv.setVisibility(View.INVISIBLE);
		                }else if (2 == newsInfoVO.getOlTypeId()) {
		                	viewHolder1.tui_Tv.setVisibility(View.VISIBLE);
		                }
		                // A MoneyStatus other than 0, 1 or 2 keeps the badge background left by
		                // the previous item.
		                if(newsInfoVO.getMoneyStatus()==0) {
		               	 viewHolder1.red_bg_iv.setVisibility(View.INVISIBLE);
		                }else{
		               	 viewHolder1.red_bg_iv.setVisibility(View.VISIBLE);
		               	 if (1 == newsInfoVO.getMoneyStatus()) {
		               		viewHolder1.red_bg_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_bag_active));
		               	 }else if (2 == newsInfoVO.getMoneyStatus()) {
		               		viewHolder1.red_bg_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_bag_nor));
		               	 }
		                }
		                break;
					case VALUE_TWO:
						
						// The holder's ratio and views come from the creation branch. Only the
						// content is rebound here.
						final OneHolder oneHolder1 =(OneHolder) convertView.getTag();
						// Loads the image with no emptiness check on the path, as in the creation
						// branch for this type.
						mImageLoader.loadImage(newsInfoVO.getImgPath(), oneHolder1.one_pic1, true);
						
						 oneHolder1.one_title.setText(FontUtils.ToDBC(newsInfoVO.getTitle()));
		                 oneHolder1.one_day.setText(newsInfoVO.getFormatDate());
		                 oneHolder1.one_read.setText(newsInfoVO.getReadSum() + "读");
		                 oneHolder1.one_comment_tv.setText(newsInfoVO.getComment() + "评论");
		                 Map<String, Boolean> map12 = MapUtils.getInfo(context,"map");
		 					for (Map.Entry<String, Boolean> entry : map12.entrySet()) {
		 						String key = entry.getKey();
		 						Boolean value = entry.getValue();
		 						if (String.valueOf(newsInfoVO.getId()).equals(key)) {
		 							if (value) {
		 								oneHolder1.one_title.setTextColor(context.getResources().getColor(R.color.gray_color));
		 							}else {
		 								oneHolder1.one_title.setTextColor(context.getResources().getColor(R.color.home_font_normal));
		 							}
		 						}
		 					}
		                 if (1 == newsInfoVO.getOlTypeId()) {
		                	 oneHolder1.one_tui_tv.setVisibility(View.INVISIBLE);
		                 }else if (2 == newsInfoVO.getOlTypeId()) {
		                	 oneHolder1.one_tui_tv.setVisibility(View.VISIBLE);
		                 }
		                 if(newsInfoVO.getMoneyStatus()==0) {
		               	     oneHolder1.one_red_bg.setVisibility(View.INVISIBLE);
		                 }else{
		               	     oneHolder1.one_red_bg.setVisibility(View.VISIBLE);
		               	     if (1 == newsInfoVO.getMoneyStatus()) {
		               	    	oneHolder1.one_red_bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_bag_active));
		               	     }else if (2 == newsInfoVO.getMoneyStatus()) {
		               	    	oneHolder1.one_red_bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_bag_nor));
		               	     }
		                 }
						break;
					case VALUE_THREE:
						 final  MulHolder mulHolder1 =(MulHolder) convertView.getTag();
							// The three-entry requirement on getExtraImageList also holds on
							// reuse, because these get calls run on every bind.
							mImageLoader.loadImage(newsInfoVO.getExtraImageList().get(0), mulHolder1.pic1, true);
							mImageLoader.loadImage(newsInfoVO.getExtraImageList().get(1), mulHolder1.pic2, true);
							mImageLoader.loadImage(newsInfoVO.getExtraImageList().get(2), mulHolder1.pic3, true);
							
							 mulHolder1.news_title.setText(FontUtils.ToDBC(newsInfoVO.getTitle()));
			                 mulHolder1.date_tv.setText(newsInfoVO.getFormatDate());
			                 mulHolder1.count_read.setText(newsInfoVO.getReadSum() + "读");
			                 mulHolder1.comment_tv.setText(newsInfoVO.getComment() + "评论");
			                 // The stored map is read again on every bind, so a change saved by
			                 // MapUtils shows the next time this row is bound.
			                 Map<String, Boolean> map13 = MapUtils.getInfo(context,"map");
			 					for (Map.Entry<String, Boolean> entry : map13.entrySet()) {
			 						String key = entry.getKey();
			 						Boolean value = entry.getValue();
			 						if (String.valueOf(newsInfoVO.getId()).equals(key)) {
			 							if (value) {
			 								mulHolder1.news_title.setTextColor(context.getResources().getColor(R.color.gray_color));
			 							}else {
			 								mulHolder1.news_title.setTextColor(context.getResources().getColor(R.color.home_font_normal));
			 							}
			 						}
			 					}
			                 if (1 == newsInfoVO.getOlTypeId()) {
			                	 mulHolder1.tuis_tv.setVisibility(View.INVISIBLE);
			                 }else if (2 == newsInfoVO.getOlTypeId()) {
			                	 mulHolder1.tuis_tv.setVisibility(View.VISIBLE);
			                 }
			                 if(newsInfoVO.getMoneyStatus()==0) {
			               	    mulHolder1.reds_bg.setVisibility(View.INVISIBLE);
			                 }else{
			            	    mulHolder1.reds_bg.setVisibility(View.VISIBLE);
			               	    if (1 == newsInfoVO.getMoneyStatus()) {
			               	    	mulHolder1.reds_bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_bag_active));
			               	    }else if (2 == newsInfoVO.getMoneyStatus()) {
			               	    	mulHolder1.reds_bg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_bag_nor));
			               	    }
			                 }
						break;
					default:
						break;
					}
               
            }
    	}
       
        // When the flag maps to none of the cases, nothing is inflated, and a null convertView is
        // returned as null.
        return convertView;
    }
    

    /**
     * Caches the child views of item_normal. iv is loaded through the shared image loader, and
     * tui_Tv and red_bg_iv are toggled by OlTypeId and MoneyStatus.
     */
    class NormalHolder {
        TextView title;
        TextView day;  
        TextView read;
        SmartSimpleDraweeView iv;
        TextView comment;
        ImageView red_bg_iv;
        TextView tui_Tv;
    }
    
    /**
     * 展示一张图片的Holder
     */
    class OneHolder {
        /**
         * Set to a ratio of 2.0f when the row is created.
         */
        SmartImageV one_pic1;
        TextView one_title;
        TextView one_day;
        TextView one_read;
        ImageView one_red_bg;
        TextView one_comment_tv;
        TextView one_tui_tv;
    }

    /**
     * 展示多张图片的Holder
     */
    class MulHolder {
        /**
         * Filled from entries 0, 1 and 2 of getExtraImageList, in that order.
         */
        SmartSimpleDraweeView pic1;
        SmartSimpleDraweeView pic2;
        SmartSimpleDraweeView pic3;

        TextView news_title;
        TextView date_tv;
        TextView count_read;
        TextView comment_tv;
        /**
         * Shown or hidden by MoneyStatus, and tuis_tv by OlTypeId, with the same rules as the
         * other holders.
         */
        ImageView reds_bg;
        TextView tuis_tv;
    }

    
    @Override
    public int getItemViewType(int position) {
        // The row type is the item's flag when it is 1..3. A null item or any other flag falls
        // back to VALUE_ONE.
        NewsInfoVO vo = newsList.get(position);
        // Starts at VALUE_ONE, so an item with flag 0, for example, gets the normal layout.
        int type = VALUE_ONE;
        
        if(null != vo ) {
            if(vo.getFlag() >= VALUE_ONE && vo.getFlag() <= VALUE_THREE) {
                type = vo.getFlag();
            }
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every getItemViewType result to lie in 0..4. getItemViewType returns
        // only 1..3, each with its own layout.
        return 5;
    }
}
