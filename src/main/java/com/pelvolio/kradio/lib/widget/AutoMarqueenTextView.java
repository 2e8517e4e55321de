/*
 * TextView that reports itself focused whenever it is activated, since TextView keeps a marquee
 * running only while the view counts as focused or selected.
 */
package com.pelvolio.kradio.lib.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 激活（activated）时无需获得焦点即可跑马灯滚动的TextView
 */
public class AutoMarqueenTextView extends AppCompatTextView {

    public AutoMarqueenTextView(Context context) {
        super(context);
    }

    public AutoMarqueenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMarqueenTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        // Real focus still counts, so a view that is focused keeps scrolling after activation is
        // cleared.
        return isActivated() || super.isFocused();
    }
}
