/*
 * Gives grid cells a horizontal gap on both sides plus a bottom gap, then removes the outer gap at
 * the left of the first column and at the right of the last column, so the grid sits flush with
 * the list edges. getItemOffsets takes the column from the adapter position, or from the span
 * index when a StaggeredGridLayoutManager lays out the items. The two helper checks compare that
 * column with the span count read from the layout manager.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private float horizontalSpacing;
    private float verticalSpacing;

    public GridSpacingItemDecoration() {
    }

    public GridSpacingItemDecoration(float horizontalSpacing, float verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter().getItemCount();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int column = childAdapterPosition;
        // In a staggered grid, items need not fill columns in adapter-position order, so the span
        // index from the item's layout params is used as the column instead.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }

        // With spacing 10 and 3 spans, column 0 gets right 10, column 1 gets 10 on each side and
        // column 2 gets left 10. Neighbouring cells therefore end up 20 px apart, while the outer
        // edges get no gap.
        outRect.set(Math.round(horizontalSpacing), 0, Math.round(horizontalSpacing), Math.round(verticalSpacing));
        if (isFirstColumn(column, spanCount, itemCount)) {
            outRect.left = 0;
        }
        if (isLastColumn(column, spanCount, itemCount)) {
            outRect.right = 0;
        }
    }

    private boolean isFirstColumn(int childAdapterPosition, int spanCount, int itemCount) {
        // The column is taken from position modulo span count (in a staggered grid, from the span
        // index), which assumes every item fills exactly one span.
        return childAdapterPosition % spanCount == 0;
    }

    private boolean isLastColumn(int childAdapterPosition, int spanCount, int itemCount) {
        // With 3 spans, positions 2, 5 and 8 count as last. With a single span, both checks hold
        // for every item, so no item gets a side gap at all.
        return (childAdapterPosition + 1) % spanCount == 0;
    }

    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else {
            throw new UnsupportedOperationException("the GridDividerItemDecoration can only be used in the RecyclerView which use a GridLayoutManager or StaggeredGridLayoutManager");
        }
        return spanCount;
    }
}
