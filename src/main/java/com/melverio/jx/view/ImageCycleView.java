/*
 * Auto-advancing image carousel. loadData asks the callback for one ImageView per item, wires each
 * one to the click listener and gives the pages to a ViewPager. A self-repeating CYCLE message on
 * a main-looper handler then turns pages while the view is attached and has more than one page.
 * Attaching starts the loop, detaching removes pending messages, and each loadData restarts it, so
 * at most one loop runs.
 */
package com.melverio.jx.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melverio.jx.adapter.GuidePageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图:ViewPager 的每一页由 LoadImageCallBack 生成,点击页面回调 OnPageClickListener,
 * 显示在窗口上时每 3 秒自动翻到下一页。
 */
public class ImageCycleView extends FrameLayout {
    private static final int CYCLE = 1;
    private static final long DELAY = 3000;

    private ViewPager viewPager;
    private final ArrayList<View> pages = new ArrayList<>();
    private OnPageClickListener onPageClickListener;
    /**
     * Set by the attach and detach callbacks; the loop checks it so no page turn happens
     * off-window.
     */
    private boolean attached;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CYCLE:
                    if (attached && pages.size() > 1) {
                        // The modulo wraps from the last page to the first: with 3 pages, item 2
                        // goes to 0. The message re-sends itself only after a turn.
                        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
                        sendEmptyMessageDelayed(CYCLE, DELAY);
                    }
                    break;
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadData(List<ImageInfo> list, LoadImageCallBack callBack) {
        pages.clear();
        for (final ImageInfo info : list) {
            ImageView imageView = callBack.loadAndDisplay(info);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The listener is read when the click happens, so setOnPageClickListener works before
            // or after loadData.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPageClickListener != null) {
                        onPageClickListener.onClick(v, info);
                    }
                }
            });
            pages.add(imageView);
        }
        viewPager.setAdapter(new GuidePageAdapter(pages));
        startCycle();
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
    }

    private void startCycle() {
        // Clearing pending messages first stops repeated calls from starting a second, parallel
        // loop.
        handler.removeMessages(CYCLE);
        if (attached && pages.size() > 1) {
            handler.sendEmptyMessageDelayed(CYCLE, DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared before the superclass call so no queued turn acts on a detached view.
        attached = false;
        handler.removeMessages(CYCLE);
        super.onDetachedFromWindow();
    }

    /** 一张轮播图的数据 */
    public static class ImageInfo {
        public Object image;
        public String title;
        public Object value;
        public int contStatus;
        public int id;

        /**
         * image and value are untyped and reach the callback and click listener exactly as given.
         */
        public ImageInfo(Object image, String title, Object value, int contStatus, int id) {
            this.image = image;
            this.title = title;
            this.value = value;
            this.contStatus = contStatus;
            this.id = id;
        }
    }

    /** 为每张轮播图生成并加载 ImageView */
    public interface LoadImageCallBack {
        ImageView loadAndDisplay(ImageInfo imageInfo);
    }

    /** 点击轮播图 */
    public interface OnPageClickListener {
        void onClick(View imageView, ImageInfo imageInfo);
    }
}
