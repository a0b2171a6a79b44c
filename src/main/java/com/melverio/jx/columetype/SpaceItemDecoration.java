/*
 * Gives every RecyclerView item an equal pixel offset on all four sides.
 */
package com.melverio.jx.columetype;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格项四周留出 space 像素的间距。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets of neighbours add up, so a space of 8 leaves 16 px between two items but only 8
        // px at the outer edges.
        outRect.set(space, space, space, space);
    }
}
