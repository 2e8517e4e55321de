package com.pelvolio.kradio.k_pelvolio.categories;

import android.support.v7.widget.GridLayoutManager;

/**
 * 分类Item跨行管理类(全部分类，子分类).
 */
public class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private int spanCount = 2;
    private final CategoryAdapter adapter;

    public CategorySpanSizeLookup(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        // A position equal to getItemCount passes this check. CategoryAdapter then reports type 0,
        // which falls through to a span of 1.
        if (position > adapter.getItemCount()) {
            return 0;
        }
        int viewType = adapter.getItemViewType(position);
        switch (viewType) {
            case 102:
            case 103:
            case 104:
            case 111:
            case 112:
                return 1;
            case 101:
            case 113:
                // Titles and type 113 take 8 spans, and unlisted types take 1.
                return 8;
            case 109:
                return 1;
            default:
        }
        return 1;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
