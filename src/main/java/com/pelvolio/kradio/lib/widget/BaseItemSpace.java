/*
 * Adds spacing around RecyclerView grid items. Horizontal space is split by column so that every
 * cell gives up the same width, and fixed top and bottom margins are added to every item. The span
 * count comes from a GridLayoutManager or StaggeredGridLayoutManager, and any other layout manager
 * makes the offset computation throw. setTop and setBottom return the same object, so margins can
 * be chained after construction.
 */
package com.pelvolio.kradio.lib.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 自定义分割线
 */
public class BaseItemSpace extends RecyclerView.ItemDecoration {

    private int dividerWidth; // item divider 宽
    private int topMargin, bottomMargin;

    public BaseItemSpace(int width) {
        dividerWidth = width;
    }

    public BaseItemSpace setTop(int top) {
        topMargin = top;
        return this;
    }

    public BaseItemSpace setBottom(int bottom) {
        bottomMargin = bottom;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager().getItemCount() == 0) {
            return;
        }
        // The column is the adapter position modulo the span count, which matches the layout only
        // when each item occupies one span.
        int column = parent.getChildLayoutPosition(view) % getSpanCount(parent);

        // With width 30 and 3 spans, column 0 gets left 0 and right 20, column 1 gets 10 and 10,
        // and column 2 gets 20 and 0. Every item loses 20 in total, and each gap between
        // neighbours adds up to 30.
        int leftDecoration = dividerWidth * column / getSpanCount(parent);
        int topDecoration = topMargin; // 上边距
        int rightDecoration = dividerWidth * (getSpanCount(parent) - column - 1) / getSpanCount(parent);
        int bottomDecoration = bottomMargin; // 下边距

        outRect.set(Math.round(leftDecoration), topDecoration, Math.round(rightDecoration), Math.round(bottomDecoration));
    }

    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        } else {
            throw new UnsupportedOperationException("the GridDividerItemDecoration can only be used in the " +
                    "RecyclerView which use a GridLayoutManager or StaggeredGridLayoutManager");
        }
        return spanCount;
    }
}
