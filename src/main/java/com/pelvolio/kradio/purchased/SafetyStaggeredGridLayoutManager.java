/*
 * Staggered grid layout manager that keeps layout failures from crashing the list.
 */
package com.pelvolio.kradio.purchased;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class SafetyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public SafetyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SafetyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Any Exception thrown during layout is printed and discarded, so that layout pass
            // ends early and the app keeps running. Errors that are not Exceptions still
            // propagate.
            super.onLayoutChildren(recycler, state);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
