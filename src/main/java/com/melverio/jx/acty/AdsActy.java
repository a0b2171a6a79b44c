/*
 * Shows three full-screen ad images in a swipeable ViewPager with a row of dot indicators, and
 * moves on to MainActivity when the third image is touched. initView builds the three pages and
 * the adapter, then lunboView adds one dot per page, marks the first as active, and makes each dot
 * jump to its page. The count passed to lunboView has to match the three pages built in initView.
 */
package com.melverio.jx.acty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melverio.jx.R;
import com.melverio.jx.adapter.AdGuidePageChangeListener;
import com.melverio.jx.adapter.GuidePageAdapter;
import com.melverio.jx.model.AdModelScreen;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 描述：ads
 */
public class AdsActy extends JpushActy{
    private ViewPager viewpager_Ad;//ads的viewpager
    private ViewGroup viewGroup_Ad;// 小圆圈
    private ArrayList<View> viewListsAd;// 引导页的list集合
    private ImageView[] imageViewsAd;
    private ImageView imageView;
    private GuidePageAdapter guideAdapter;
    private ArrayList<Bitmap> mapList=new ArrayList<>();
    private ProgressDialog progressDialog;
    private ArrayList<AdModelScreen> backdata;
    private int currentIndex=0;
    private Timer appTimer;
    private ImageView addOne ;
    private ImageView addThree ;
    private ImageView addTwo ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_ads);
        // initView must run first, since lunboView adds dots to viewGroup_Ad and sets a listener
        // on viewpager_Ad, both looked up there.
        initView();
        lunboView(3);
    }
    /**
     * 广告页面
     * @param ads
     */
    public void lunboView(int ads){
        imageViewsAd=new ImageView[ads];
        // One LayoutParams object with 10 px side margins is shared by every dot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        for (int i = 0; i < ads; i++) {
            imageView=new ImageView(this);
            imageView.setLayoutParams(params);
            imageViewsAd[i] = imageView;
            // Only dot 0 starts with the active drawable, matching the pager's first page.
            if (i == 0) {
                imageViewsAd[i].setBackgroundResource(R.drawable.dot_a);
            } else {
                imageViewsAd[i].setBackgroundResource(R.drawable.dot_n);
            }
            viewGroup_Ad.addView(imageViewsAd[i]);
        }
        viewpager_Ad.setOnPageChangeListener(new AdGuidePageChangeListener(imageViewsAd));
        for (int k = 0; k < imageViewsAd.length; k++) {
            final int index=k;
            // index is a final copy of k, so each click listener keeps its own page number.
            imageViewsAd[k].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the clicked dot is set active here; this listener does not reset the
                    // other dots.
                    imageViewsAd[index].setBackgroundResource(R.drawable.dot_a);
                    viewpager_Ad.setCurrentItem(index);
                }
            });
        }
    }
    public void initView(){
        viewpager_Ad= (ViewPager) findViewById(R.id.viewpager_ad);
        viewGroup_Ad= (ViewGroup) findViewById(R.id.viewGroup_ad);
        viewListsAd = new ArrayList<View>();
         addOne = new ImageView(this);
        addOne.setScaleType(ImageView.ScaleType.FIT_XY);
        addOne.setImageDrawable(getResources().getDrawable(R.drawable.one_ad));
        viewListsAd.add(addOne);
            addTwo = new ImageView(this);
        addTwo.setScaleType(ImageView.ScaleType.FIT_XY);
        addTwo.setImageDrawable(getResources().getDrawable(R.drawable.two_ad));
        viewListsAd.add(addTwo);
            addThree = new ImageView(this);
        addThree.setScaleType(ImageView.ScaleType.FIT_XY);
        addThree.setImageDrawable(getResources().getDrawable(R.drawable.th_ad));
        // Any touch on the third image opens MainActivity and finishes this screen, so going back
        // from MainActivity does not return to the ads; returning false leaves the touch
        // unconsumed.
        addThree.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent intent=new Intent(AdsActy.this,MainActivity.class);
                startActivity(intent);
                AdsActy.this.finish();
                return false;
            }
        });//给第三张图片设置监听
        viewListsAd.add(addThree);
        // The adapter takes the pages in list order, so the third page is the one with the touch
        // listener.
        guideAdapter = new GuidePageAdapter(viewListsAd);
        viewpager_Ad.setAdapter(guideAdapter);
    }
}
