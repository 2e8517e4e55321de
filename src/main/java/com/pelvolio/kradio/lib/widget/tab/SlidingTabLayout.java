/*
 * Extends the RecyclerView-based SlidingRecycleTabLayout with setters for tab spacing, text size,
 * boldness, colors and the indicator drawable. Each style setter writes a parent field or setter
 * and then calls notifyDataSetChanged so tabs already shown redraw. A scroll listener installed in
 * the constructor forwards every scroll to an optional OnScrollChangeListener with whether the
 * last tab is fully shown.
 */
package com.pelvolio.kradio.lib.widget.tab;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 可设置间距、字号、加粗、颜色与滚动监听的标签栏（{@link SlidingRecycleTabLayout}）
 */
public class SlidingTabLayout extends SlidingRecycleTabLayout {

    /**
     * Null until set; the scroll listener checks it on every call, so it can be set or cleared at
     * any time.
     */
    private OnScrollChangeListener scrollChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (scrollChangeListener != null) {
                    // Called for every onScrolled pass, so the same value can arrive many times in
                    // a row.
                    scrollChangeListener.onScrollChanged(isLastItem());
                }
            }
        });
    }

    /**
     * 标签之间的间距
     */
    public void setTabPadding(int padding) {
        // All existing decorations are removed first, so repeated calls replace the spacing
        // instead of stacking it; this also drops any decoration added by other code.
        while (getItemDecorationCount() > 0) {
            removeItemDecorationAt(0);
        }
        addItemDecoration(new TabItemDecoration(padding));
    }

    public void setTextSize(float textSize, float textSelectedSize) {
        setTextSelectedSize(textSelectedSize);
        setTextSize(textSize);
    }

    /**
     * @param textBold 1：选中的标签加粗
     */
    public void setTextBold(int textBold) {
        mTextBold = textBold;
        notifyDataSetChanged();
    }

    public void setIndicatorColor(@ColorInt int color) {
        if (mIndicatorDrawable != null) {
            // Does nothing while no indicator drawable exists, so set the drawable before the
            // color; SRC_IN keeps the drawable's shape and alpha and replaces its color.
            mIndicatorDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            notifyDataSetChanged();
        }
    }

    public void setmCustomIndicatorDrawable(Drawable drawable) {
        // A color set earlier through setIndicatorColor was applied to the previous drawable, not
        // this one, so call setIndicatorColor again afterwards.
        mIndicatorDrawable = drawable;
        notifyDataSetChanged();
    }

    public void setTextSelectColor(@ColorInt int color) {
        mTextSelectorColor = color;
        notifyDataSetChanged();
    }

    public void setTextUnselectColor(@ColorInt int color) {
        setTextColor(color);
        notifyDataSetChanged();
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    /**
     * 滚动时回调，参数为最后一个标签是否已完全显示
     */
    public interface OnScrollChangeListener {
        void onScrollChanged(boolean isLastItem);
    }
}
