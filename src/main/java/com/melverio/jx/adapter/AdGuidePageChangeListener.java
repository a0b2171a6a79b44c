/*
 * Keeps a row of indicator dots in step with a ViewPager. It acts only when a page is selected;
 * the scroll callbacks do nothing.
 */
package com.melverio.jx.adapter;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.melverio.jx.R;

/**
 * 翻页时把当前页的圆点设为 dot_a,其余设为 dot_n。
 */
public class AdGuidePageChangeListener implements ViewPager.OnPageChangeListener {
    private ImageView[] imageViews;

    public AdGuidePageChangeListener(ImageView[] imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public void onPageSelected(int position) {
        // Dot index matches page index, so the array must be in page order; for example, position
        // 2 of four dots lights the third dot.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setBackgroundResource(i == position ? R.drawable.dot_a : R.drawable.dot_n);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
