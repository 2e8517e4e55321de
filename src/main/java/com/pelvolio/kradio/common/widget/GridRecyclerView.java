/*
 * RecyclerView that gives grid layout animations each child's row and column, taken from its
 * GridLayoutManager's span count, so a GridLayoutAnimationController can stagger items across the
 * grid. With no adapter, or with any other layout manager, the default list parameters are kept.
 */
package com.pelvolio.kradio.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

/**
 * 网格列表所用的RecyclerView
 */
public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 按GridLayoutManager的列数为子view提供网格布局动画参数
     */
    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        // There is no span count to divide by without a grid layout manager, so the superclass
        // fills in plain list parameters instead.
        if (getAdapter() == null || !(getLayoutManager() instanceof GridLayoutManager)) {
            super.attachLayoutAnimationParameters(child, params, index, count);
            return;
        }
        if (!(params.layoutAnimationParameters instanceof GridLayoutAnimationController.AnimationParameters)) {
            // An existing parameters object of the grid type is reused; any other kind is
            // replaced.
            params.layoutAnimationParameters = new GridLayoutAnimationController.AnimationParameters();
        }
        GridLayoutAnimationController.AnimationParameters animationParams =
                (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
        int columns = ((GridLayoutManager) getLayoutManager()).getSpanCount();
        animationParams.count = count;
        animationParams.index = index;
        animationParams.columnsCount = columns;
        // Rows round up: 7 children in 3 columns give (7+2)/3 = 3 rows, and index 4 lands at row
        // 1, column 1.
        animationParams.rowsCount = (count + columns - 1) / columns;
        animationParams.column = index % columns;
        animationParams.row = index / columns;
    }
}
