/*
 * LinearLayout whose children are measured inside a square: the width taken from the parent's spec
 * becomes an exact size for both dimensions.
 */
package com.pelvolio.kradio.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 高度与宽度相等的LinearLayout
 */
public class SquareLinearLayout extends LinearLayout {

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 takes the spec's size for AT_MOST and EXACTLY and 0 for
        // UNSPECIFIED, so a layout given an unbounded width measures 0 by 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        // The width spec is passed for both dimensions, so the height always equals the width; a
        // width of 300 gives 300 by 300 whatever height was offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
