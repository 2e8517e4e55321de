/*
 * Adds right and bottom gaps to grid items according to view type, and gives the whole last row a
 * larger bottom gap. Left and top offsets are always zero.
 */
package com.pelvolio.kradio.k_pelvolio.categories;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;

/**
 * 分类Item布局间距类(全部分类.)
 */
public class CategoryItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount = 0;


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // Types not listed keep zero right and bottom gaps, apart from the last-row rule below.
        int viewType = parent.getAdapter().getItemViewType(position);
        int rightSpace = 0;
        int bottomSpace = 0;
        switch (viewType) {
            case 109:
                rightSpace = ResUtil.getDimenPixelSize(R.dimen.m8);
                bottomSpace = ResUtil.getDimenPixelSize(R.dimen.m8);
                break;
            case 102:
            case 103:
                rightSpace = ResUtil.getDimenPixelSize(R.dimen.m8);
                bottomSpace = ResUtil.getDimenPixelSize(R.dimen.m30);;
                break;
            case 104:
            case 111:
            case 112:
                rightSpace = ResUtil.getDimenPixelSize(R.dimen.m8);
                bottomSpace = ResUtil.getDimenPixelSize(R.dimen.m8);
                break;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        int itemCount = layoutManager.getItemCount();
        // With no items, the offsets are left as the caller passed them.
        if (itemCount == 0) {
            return;
        }
        int spanCount = layoutManager.getSpanCount();
        // 因为itemCount 肯定是从1开始的
        int positionSpanSize = spanSizeLookup.getSpanGroupIndex(position, spanCount);
        // Items in the same row (span group) as the last item get the y30 bottom gap.
        if (positionSpanSize == spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount)) {
            bottomSpace = ResUtil.getDimenPixelSize(R.dimen.y30);
        }
        outRect.set(0, 0, Math.round(rightSpace), Math.round(bottomSpace));
    }
}
