/*
 * Gives each list item a bottom gap of m30 and a right gap of m50, except items in the last
 * column, which get no right gap.
 */
package com.pelvolio.kradio.activity.ui;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent,
            RecyclerView.State state) {
        outRect.bottom = ResUtil.getDimenPixelSize(R.dimen.m30);
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        // A child with no adapter position reports -1, which the check below also treats as last
        // column.
        if (isLastColumn(parent.getChildAdapterPosition(child), spanCount, childCount)) {
            outRect.right = 0;
        } else {
            outRect.right = ResUtil.getDimenPixelSize(R.dimen.m50);
        }
    }

    private boolean isLastColumn(int pos, int spanCount, int childCount) {
        // Positions count from 0, so with 3 spans positions 2, 5 and 8 end a row; with the single
        // span ActivitiesActivity uses, every position does, giving all items a zero right offset.
        if ((pos + 1) % spanCount == 0) {
            return true;
        } else {
            return false;
        }
    }

    private int getSpanCount(RecyclerView parent) {
        //列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any other layout manager, or none, throws here while items are laid out.
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else {
            throw new UnsupportedOperationException(
                    "the GridDividerItemDecoration can only be used in"
                            + " the RecyclerView which use a GridLayoutManager or"
                            + " StaggeredGridLayoutManager");
        }
        return spanCount;
    }

}
