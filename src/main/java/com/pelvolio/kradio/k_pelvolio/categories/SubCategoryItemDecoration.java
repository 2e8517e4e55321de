/*
 * Replaces the parent decoration's spacing with per-type gaps taken from the subcategory
 * dimensions. In portrait, it spreads each item's right gap across the columns of the grid. Titles
 * after the first item also get left and top gaps, and the first row can be pushed down by a
 * configurable amount. Types it does not list fall back to CategoryItemDecoration.
 */
package com.pelvolio.kradio.k_pelvolio.categories;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;

public class SubCategoryItemDecoration extends CategoryItemDecoration {

    int extraOffset = 0;
    /**
     * Extra top gap for row 0, applied only in portrait. The setter returns this so it can be
     * chained at construction.
     */
    int firstRowExtraTop = 0;

    public SubCategoryItemDecoration setFirstRowExtraTop(int firstRowExtraTop) {
        this.firstRowExtraTop = firstRowExtraTop;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        // With no items, the offsets are left untouched.
        if (itemCount == 0) {
            return;
        }
        int leftSpace = 0;
        int rightSpace = 0;
        int bottomSpace = 0;
        int topSpace = 0;
        int spanCount = layoutManager.getSpanCount();
        int position = parent.getChildLayoutPosition(view);
        int viewType = parent.getAdapter().getItemViewType(position);
        // The column index assumes each item fills one span: with 3 spans, position 7 is column 1
        // of row 2.
        int spanIndex = position % spanCount;
        switch (viewType) {
            case 109:
            case 102:
                rightSpace = ResUtil.getDimenPixelSize(R.dimen.subcategory_item_album_space_right);
                bottomSpace = ResUtil.getDimenPixelSize(R.dimen.subcategory_item_album_space_bottom);
                break;
            case 103:
                rightSpace = ResUtil.getDimenPixelSize(R.dimen.subcategory_item_radio_space_right);
                bottomSpace = ResUtil.getDimenPixelSize(R.dimen.subcategory_item_radio_space_bottom);
                break;
            case 104:
                rightSpace = ResUtil.getDimenPixelSize(R.dimen.subcategory_item_radio_space_right);
                bottomSpace = ResUtil.getDimenPixelSize(R.dimen.subcategory_item_radio_space_bottom);
                break;
            case 111:
                rightSpace = ResUtil.getDimenPixelSize(R.dimen.subcategory_item_broadcast_space_right);
                bottomSpace = ResUtil.getDimenPixelSize(R.dimen.subcategory_item_broadcast_space_bottom);
                break;
            case 101:
                // The title at position 0 gets no left or top gap, so the list starts flush.
                if (position != 0) {
                    leftSpace = ResUtil.getDimenPixelSize(R.dimen.subcategory_item_title_space_left);
                    topSpace = ResUtil.getDimenPixelSize(R.dimen.subcategory_item_title_space_top);
                }
                rightSpace = ResUtil.getDimenPixelSize(R.dimen.subcategory_item_title_space_right);
                bottomSpace = ResUtil.getDimenPixelSize(R.dimen.subcategory_item_title_space_bottom);
                break;
            case 112:
                rightSpace = ResUtil.getDimenPixelSize(R.dimen.subcategory_item_broadcast_space_category_right);
                bottomSpace = ResUtil.getDimenPixelSize(R.dimen.subcategory_item_broadcast_space_category_bottom);
                break;
            default:
                Log.i("kradio.HCIS", "getItemOffsets: 子类没有该类型:" + viewType);
                // Unlisted types take the parent's offsets and skip the portrait column split and
                // the first-row gap.
                super.getItemOffsets(outRect, view, parent, state);
                return;
        }
        // In portrait, the right gap is split between columns with integer division. With a 30 px
        // gap and 3 spans, columns 0, 1 and 2 get left/right values of 0/20, 10/10 and 20/0. Each
        // gap between columns then totals the full 30 px, and the outer edges get none. This also
        // replaces any left gap set for titles.
        if (ResUtil.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏时按列平分右侧间距
            leftSpace = rightSpace * spanIndex / spanCount;
            rightSpace =  rightSpace * (spanCount - spanIndex - 1) / spanCount;
        }

        // Rows are counted as position divided by spanCount, so with 3 spans, positions 0 to 2
        // form row 0.
        int row = position / spanCount;
        //第一行，增加纵向padding
        if (ResUtil.getOrientation() == Configuration.ORIENTATION_PORTRAIT && row == 0) {
            topSpace += this.firstRowExtraTop;
        }
        outRect.set(Math.round(leftSpace), topSpace, Math.round(rightSpace), Math.round(bottomSpace));
    }
}
