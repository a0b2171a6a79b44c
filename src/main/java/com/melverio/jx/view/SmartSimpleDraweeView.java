/*
 * Subclass of the drawee library's image view that adds nothing; both constructors pass straight
 * to the parent.
 */
package com.melverio.jx.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 列表图片控件(Fresco 的 SimpleDraweeView)。
 */
public class SmartSimpleDraweeView extends SimpleDraweeView {

    public SmartSimpleDraweeView(Context context) {
        super(context);
    }

    public SmartSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
