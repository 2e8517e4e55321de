/*
 * Spaces items in the history grid. Every item gets a bottom gap. In landscape, each non-header
 * item also gets a horizontal gap on one side, chosen by whether it ends its row. The row test
 * reads the span count from a grid or staggered grid layout manager. It counts positions
 * differently when the adapter's first item has type 152, so headers do not take a column slot.
 */
package com.pelvolio.kradio.history.ui;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.utils.ResUtil;

public class HistoryGridItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = ResUtil.getDimenPixelSize(R.dimen.m24);
        int type = parent.getLayoutManager().getItemViewType(view);
        switch (type) {

            case 152:
            case 151:
                // header items get no side offsets
                return;
        }

        // In portrait only the bottom offset applies; side offsets are set only in landscape.
        if(ResUtil.getOrientation()== Configuration.ORIENTATION_PORTRAIT){
            return;
        }

        // The last item in a row takes the m25 gap on its left, and every other item takes it on
        // its right, so with two spans both gaps sit between the columns.
        if (isLastInRow(view, parent)) {
            outRect.right = 0;
            outRect.left = ResUtil.getDimenPixelSize(R.dimen.m25);
        } else {
            outRect.left = 0;
            outRect.right = ResUtil.getDimenPixelSize(R.dimen.m25);
        }
    }

    /**
     * 判断是否在该行的最后一个
     */
    private boolean isLastInRow(View childView, RecyclerView parentView) {
        int spanCount = getSpanCount(parentView);
        int position = parentView.getChildAdapterPosition(childView);
        //需要判断首项是否是header
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) parentView.getAdapter();
        HistoryItem2 headerItem = (HistoryItem2) adapter.getItemData(0);
        // With two spans and a 152 header at position 0, items at positions 1 and 2 form a row and
        // 2 % 2 == 0 marks position 2 as last. Without that header, (1 + 1) % 2 == 0 marks
        // position 1 as last.
        if (headerItem.getTypeId() == 152) {
            return position % spanCount == 0;
        }
        return (position + 1) % spanCount == 0;

    }

    /**
     * 得到每行的条目数
     */
    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else {
            // Any other layout manager throws, so this decoration needs a grid or staggered grid
            // manager.
            throw new UnsupportedOperationException("the GridDividerItemDecoration can only be used in the " +
                    "RecyclerView which use a GridLayoutManager or StaggeredGridLayoutManager");
        }
        return spanCount;
    }


}
