/*
 * A frame layout that reports single and double taps to one optional listener. Each touch event
 * goes to a GestureDetector whose inner listener forwards confirmed single taps and double taps,
 * then continues through normal FrameLayout handling.
 */
package com.pelvolio.kradio.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 播放器标题
 */
public final class TitleView extends FrameLayout {
    private GestureDetector gestureDetector;
    /**
     * Null until set; taps are still detected but dropped.
     */
    private DoubleSingleClickListener clickListener;

    public interface DoubleSingleClickListener {
        void onSingleTap(MotionEvent e);

        void onDoubleTap2(MotionEvent e);
    }

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
        // Without clickable, super.onTouchEvent returns false on the down event, so the rest of
        // the gesture would never reach the detector.
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // The detector's result is ignored; the clickable view consumes the event.
        return super.onTouchEvent(event);
    }

    public void setDoubleSingleClickListener(DoubleSingleClickListener listener) {
        clickListener = listener;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (clickListener != null) {
                clickListener.onDoubleTap2(e);
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (clickListener != null) {
                clickListener.onSingleTap(e);
            }
            return super.onSingleTapConfirmed(e);
        }
    }
}
