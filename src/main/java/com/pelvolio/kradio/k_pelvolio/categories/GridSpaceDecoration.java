/*
 * Adds right and bottom gaps to RecyclerView grid items, sized by each item's view type. On the
 * last row the bottom gap is replaced with the y30 dimension. It reads spans from the parent's
 * GridLayoutManager, so the parent must use one and have an adapter set.
 */
package com.pelvolio.kradio.k_pelvolio.categories;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResourceUtils;

public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private int spanOffset = 0;


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int pos = parent.getChildLayoutPosition(view);

        final int viewType = parent.getAdapter().getItemViewType(pos);
        int rightSpace = 0;
        int bottomSpace = 0;
        // Types 102 and 103 get an m8 right gap and an m30 bottom gap. Types 104, 109, 111 and 112
        // get m8 for both. Any other type gets no gap unless it is on the last row.
        switch (viewType) {
            case 102:
            case 103:
                rightSpace = ResourceUtils.getDimen(R.dimen.m8);
                bottomSpace = ResourceUtils.getDimen(R.dimen.m30);
                break;
            case 104:
            case 109:
            case 111:
            case 112:
                rightSpace = ResourceUtils.getDimen(R.dimen.m8);
                bottomSpace = ResourceUtils.getDimen(R.dimen.m8);
                break;
            default:
                break;
        }

        final GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        final GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
        final int spanCount = gridLayoutManager.getSpanCount();

        final int itemCount = gridLayoutManager.getItemCount();

        // With no items there is no last row to compare against, so outRect is left as it was
        // passed in.
        if (itemCount == 0) {
            return;
        }

        final int lastVisualPos = itemCount - 1;

        // Example: with 4 spans, every item of span size 1 and 10 items, items 8 and 9 are both in
        // group 2 and get the last-row gap, while item 7 is in group 1 and does not.
        final int start = lookup.getSpanGroupIndex(pos, spanCount);
        final int end = lookup.getSpanGroupIndex(lastVisualPos, spanCount);

        // An item is on the last line when lookup.getSpanGroupIndex gives the same value for it as for the last
        // item.
        boolean isLastVisualLine = start == end;
        if (isLastVisualLine) {
            bottomSpace = ResourceUtils.getDimen(R.dimen.y30);
        }

        // Left and top stay zero, so the space between neighbours comes only from each item's own
        // right and bottom gaps.
        outRect.set(0, 0
                , Math.round(rightSpace), Math.round(bottomSpace));
    }
}
