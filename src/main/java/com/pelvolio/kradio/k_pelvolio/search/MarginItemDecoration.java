/*
 * Gives every item of a RecyclerView the same fixed outer margins, whatever its position or view
 * type.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 给每个列表项加上固定的左、右、上、下外边距
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    public MarginItemDecoration(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rect.set takes left, top, right, bottom, so the constructor's order is rearranged here;
        // for example (8, 8, 4, 4) gives 8 px on each side and 4 px above and below.
        outRect.set(left, top, right, bottom);
    }
}
