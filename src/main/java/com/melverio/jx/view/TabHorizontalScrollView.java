/*
 * Shows or hides left and right shade images as the tab strip scrolls. setParam stores the content
 * view and the shades, and updateShade then runs after each layout and scroll change. It compares
 * the scroll offset with the visible width and the content width.
 */
package com.melverio.jx.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 栏目条:左右有栏目被滚出屏幕时显示对应一侧的阴影图片。
 */
public class TabHorizontalScrollView extends HorizontalScrollView {
    private int screenWidth;
    private View content;
    private ImageView shadeLeft, shadeRight;

    public TabHorizontalScrollView(Context context) {
        super(context);
    }

    public TabHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParam(Activity activity, int screenWidth, LinearLayout content, ImageView shadeLeft,
                         ImageView shadeRight, LinearLayout llMoreColumns, RelativeLayout rlColumn) {
        this.screenWidth = screenWidth;
        this.content = content;
        this.shadeLeft = shadeLeft;
        this.shadeRight = shadeRight;
        updateShade();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShade();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateShade();
    }

    private void updateShade() {
        // Until setParam supplies the views, layout and scroll calls do nothing here.
        if (content == null || shadeLeft == null || shadeRight == null) {
            return;
        }
        // Before the first layout the view's width is 0, so the screen width passed to setParam is
        // used instead.
        int visible = getWidth() > 0 ? getWidth() : screenWidth;
        int contentWidth = content.getWidth();
        int x = getScrollX();
        shadeLeft.setVisibility(x > 0 ? View.VISIBLE : View.INVISIBLE);
        // Example: content 800 wide with 360 visible. At x 0 only the right shade shows; at x 440
        // only the left one does. INVISIBLE keeps the shades' layout space.
        shadeRight.setVisibility(contentWidth > x + visible ? View.VISIBLE : View.INVISIBLE);
    }
}
