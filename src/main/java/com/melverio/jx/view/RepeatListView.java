/*
 * Makes the list take the full height of all its rows instead of a scrolling window.
 */
package com.melverio.jx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 里的 ListView:测量全部行,高度为所有行之和,自身不滚动。
 */
public class RepeatListView extends ListView {

    public RepeatListView(Context context) {
        super(context);
    }

    public RepeatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits. AT_MOST with this large bound makes ListView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
