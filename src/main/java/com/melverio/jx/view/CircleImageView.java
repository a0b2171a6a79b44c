/*
 * Adds nothing to RoundImageView, so these views get the same centred circular clip. Both
 * constructors only pass through.
 */
package com.melverio.jx.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片(点赞头像),与 RoundImageView 一样裁成圆。
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
