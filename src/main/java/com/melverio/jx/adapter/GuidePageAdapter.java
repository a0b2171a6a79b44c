/*
 * Pages are pre-built Views kept in viewList. instantiateItem attaches the view for a position and
 * returns that view as the page key, which is why isViewFromObject only compares identity.
 */
package com.melverio.jx.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 广告/引导页的 ViewPager 适配器,每页是列表里的一个 View。
 */
public class GuidePageAdapter extends PagerAdapter {
    private ArrayList<View> viewList;

    public GuidePageAdapter(ArrayList<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        // The same View object serves its position each time, so it may still sit in a parent;
        // detaching first avoids addView failing on a child that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in viewList and is attached again when its page comes
        // back.
        container.removeView((View) object);
    }
}
