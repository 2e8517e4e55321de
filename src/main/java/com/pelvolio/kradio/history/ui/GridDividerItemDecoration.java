/*
 * Adds spacing below every grid cell and to the right of each cell except the one judged last in
 * its row. getItemOffsets asks isLastInRow, which takes the column count from getSpanCount and the
 * type id of the adapter's first item. When that type id is 152, the row-end test shifts by one
 * position. Only grid and staggered grid layout managers are accepted; any other layout manager
 * throws.
 */
package com.pelvolio.kradio.history.ui;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.utils.ResourceUtils;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = ResourceUtils.getDimen(R.dimen.m24);

        // The last cell in a row gets no right gap, so the row does not gain extra width at its
        // trailing edge.
        if (isLastInRow(view, parent)) {
            outRect.right = 0;
        } else {
            outRect.right = ResourceUtils.getDimen(R.dimen.m50);
        }
    }

    private boolean isLastInRow(View view, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        int position = parent.getChildAdapterPosition(view);

        // The adapter must be a BaseRecyclerAdapter of HistoryItem2, or the cast fails. Every
        // cell's decision depends on the item at position 0, not on this view's own item.
        BaseRecyclerAdapter<HistoryItem2> adapter = (BaseRecyclerAdapter<HistoryItem2>) parent.getAdapter();
        HistoryItem2 item = adapter.getItemData(0);

        // With spanCount 3, positions 0, 3, 6 count as row ends when the first item has type id
        // 152. Otherwise positions 2, 5, 8 count as row ends.
        if (item.getTypeId() == 152) {
            return (position % spanCount == 0);
        }
        return ((position + 1) % spanCount == 0);
    }

    private int getSpanCount(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int spanCount;
        // Span count is read on every offset call, so changing the span count later takes effect
        // on the next layout pass.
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
