/*
 * Linear layout that logs its intercept and dispatch decisions for touch debugging. It drops
 * ACTION_UP events before they reach itself or its children.
 */
package com.pelvolio.kradio.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DontInterceptLinearLayout extends LinearLayout {
    public DontInterceptLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DontInterceptLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The super call runs here only for the log message, and the return line evaluates it
        // again.
        Log.i("DontInterceptLinear", "onInterceptTouchEvent: " + ev.getAction() + ", onInterceptTouchEvent=" + super.onInterceptTouchEvent(ev));
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super means neither this layout nor its children see the
        // up event, and the parent is told it went unhandled.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            return false;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        Log.i("DontInterceptLinear", "dispatchTouchEvent: ev=" + ev.getAction() + ", super.dispatchTouchEvent(ev)=" + handled);
        return handled;
    }
}
