/*
 * Image view that reports touch press and release to an optional ScaleAnimator and leaves click
 * handling to the superclass.
 */
package com.pelvolio.kradio.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片点击 放大
 */

public final class CScaleImageView extends AppCompatImageView {

    /**
     * This flag is initialised to true and only gates whether touch events reach the animator.
     */
    private boolean animationEnabled = true;
    /**
     * The animator is null until setMakeAnimationImpl is called, so by default touches cause no
     * animation.
     */
    private ScaleAnimator animationImpl;

    public CScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (animationEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (animationImpl != null) {
                        animationImpl.pressDown(this);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                // Up, outside and cancel all release the view, so an interrupted gesture still
                // restores it.
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_CANCEL:
                    if (animationImpl != null) {
                        animationImpl.release(this);
                    }
                    break;
            }
        }
        // The superclass result is returned unchanged, so clicks and long presses behave as in a
        // plain image view.
        return super.onTouchEvent(event);
    }

    public void setMakeAnimationImpl(ScaleAnimator animationImpl) {
        this.animationImpl = animationImpl;
    }

}
