/*
 * ViewPager that can change its bottom margin at runtime through its current layout params.
 */
package com.pelvolio.kradio.lib.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * ViewPager，可设置底部外边距
 */
public class UniversalViewPager extends ViewPager {

    public UniversalViewPager(Context context) {
        super(context);
    }

    public UniversalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBottomMargin(int bottomMargin) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Does nothing before the pager has layout params, or when the params carry no margins.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottomMargin;
            // Passing the same params object back requests a new layout, so the changed margin
            // takes effect.
            setLayoutParams(params);
        }
    }
}
