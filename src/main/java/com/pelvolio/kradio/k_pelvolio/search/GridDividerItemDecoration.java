/*
 * Spaces out the cells of a grid-style RecyclerView by giving each item a right gap and a bottom
 * gap, and clearing the left gap for items in the first column. getItemOffsets reads the span
 * count from the layout manager on every call and works out the column from the item's adapter
 * position. The spacings come from the constructor or the int setters, and the no-argument
 * constructor leaves both at zero.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 网格类型的ItemDecoration，首列左侧不留间距
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private float horizontalSpacing;
    private float verticalSpacing;

    public GridDividerItemDecoration() {
    }

    public GridDividerItemDecoration(float horizontalSpacing, float verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter().getItemCount();
        int childAdapterPosition = parent.getChildAdapterPosition(view);

        // Each item starts with no left or top gap and with a right gap and a bottom gap. The
        // float spacings are rounded to whole pixels, so 7.5 becomes 8.
        outRect.set(0, 0, Math.round(horizontalSpacing), Math.round(verticalSpacing));
        if (isFirstColumn(childAdapterPosition, spanCount, itemCount)) {
            outRect.left = 0;
        }
        if (isLastColumn(childAdapterPosition, spanCount, itemCount)) {

        }
    }

    private boolean isFirstColumn(int childAdapterPosition, int spanCount, int itemCount) {
        // A position counts as first column when it divides evenly by the span count. With 3
        // spans, positions 0, 3 and 6 qualify, which matches the layout only while every item
        // fills one span.
        return childAdapterPosition % spanCount == 0;
    }

    private boolean isLastColumn(int childAdapterPosition, int spanCount, int itemCount) {
        return (childAdapterPosition + 1) % spanCount == 0;
    }

    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        // Any layout manager other than GridLayoutManager or StaggeredGridLayoutManager throws
        // UnsupportedOperationException, so the -1 starting value is never returned.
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
