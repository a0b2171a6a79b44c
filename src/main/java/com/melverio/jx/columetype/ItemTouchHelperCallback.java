/*
 * Adapts RecyclerView's ItemTouchHelper to one move callback: items can be dragged up, down, left
 * and right, swiping is turned off, and each drag step is passed as a pair of adapter positions to
 * the listener given at construction, whose boolean reply decides whether the move is accepted.
 */
package com.melverio.jx.columetype;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback{

    private OnItemPositionChangeListener mListener;

    public ItemTouchHelperCallback(OnItemPositionChangeListener listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN|ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT;
        // Swipe flags of 0 enable no swipe gesture, so ItemTouchHelper does not call onSwiped.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // With no listener, every move is rejected.
        return mListener != null ? mListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition()) : false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {

    }

    public interface OnItemPositionChangeListener {
        boolean onItemMove(int fromPos, int toPos);
    }
}
