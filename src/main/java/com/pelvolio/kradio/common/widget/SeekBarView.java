/*
 * Seek bar whose touch input can be switched off with setCanTouch; touches are accepted by
 * default.
 */
package com.pelvolio.kradio.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SeekBarView extends AppCompatSeekBar {

    private boolean mIsCanTouch;

    public SeekBarView(Context context) {
        this(context, null);
    }

    public SeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public SeekBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mIsCanTouch = true;
    }

    public void setCanTouch(boolean canTouch) {
        mIsCanTouch = canTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsCanTouch) {
            return super.onTouchEvent(event);
        } else {
            // Returning true without calling super reports the event as handled while skipping the
            // seek bar's own handling, so the thumb does not move and the bar still looks enabled.
            return true;
        }
    }
}
