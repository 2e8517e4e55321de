/*
 * A staggered grid layout manager whose child layout pass catches any Exception thrown by the
 * standard layout, prints its stack trace and returns, so the RecyclerView continues instead of
 * failing. Errors, which are not Exceptions, still propagate.
 */
package com.pelvolio.kradio.history.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class SafetyStaggeredGridLayoutManager extends StaggeredGridLayoutManager{


    public SafetyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SafetyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler,state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
