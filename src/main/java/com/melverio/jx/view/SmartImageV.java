/*
 * Sizes its height from its measured width and a stored width-to-height ratio.
 */
package com.melverio.jx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按 setRatio(宽/高) 保持比例的 ImageView:高度 = 宽度 / ratio;ratio 为 0 时按普通 ImageView 测量。
 */
public class SmartImageV extends ImageView {
    private float ratio = 0f;

    public SmartImageV(Context context) {
        super(context);
    }

    public SmartImageV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // A new layout pass is requested so the height is recomputed right away.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width has no usable size, so normal measuring is used. Otherwise the
        // height spec is ignored: width 300 with ratio 1.5 gives height 200, with fractions
        // truncated.
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, (int) (width / ratio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
