/*
 * TextView that passes every touch event to ViewAnimator.handleTouchFeedback before TextView's own
 * handling.
 */
package com.pelvolio.kradio.lib.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelvolio.kradio.lib.utils.ViewAnimator;

/**
 * 按下时有缩放反馈的TextView
 */
public class ScaleTextView extends AppCompatTextView {

    public ScaleTextView(Context context) {
        super(context);
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewAnimator.handleTouchFeedback(this, event);
        // The return value comes from TextView alone, so whether the event is consumed does not
        // depend on the feedback call.
        return super.onTouchEvent(event);
    }
}
