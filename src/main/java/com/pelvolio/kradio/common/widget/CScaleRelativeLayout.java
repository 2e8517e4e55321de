/*
 * A skinnable RelativeLayout that shrinks when pressed and returns to size when the touch lifts,
 * is cancelled or lands outside. A ScaleAnimator set through setMakeAnimationImpl replaces the
 * default ViewAnimations scaleDown and scaleUp calls.
 */
package com.pelvolio.kradio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelvolio.kradio.lib.utils.ViewAnimations;

import skin.support.widget.SkinCompatRelativeLayout;

/**
 * <pre>
 *     desc   :   CScaleRelativeLayout  : 支持换肤的按压缩放布局
 * </pre>
 */
public class CScaleRelativeLayout extends SkinCompatRelativeLayout {

    /**
     * Optional press animator; while it is null, ViewAnimations supplies the default scaling.
     */
    private ScaleAnimator animationListener;
    /**
     * Gates all press scaling in onTouchEvent and starts enabled.
     */
    private boolean scaleEnabled = true;

    public CScaleRelativeLayout(Context context) {
        super(context);
    }

    public CScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (null != animationListener) {
                        animationListener.pressDown(this);
                    } else {
                        ViewAnimations.scaleDown(this);
                    }
                    break;
                // Cancel and outside also end the press, so an aborted gesture does not leave the
                // view shrunk.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    if (null != animationListener) {
                        animationListener.release(this);
                    } else {
                        ViewAnimations.scaleUp(this);
                    }
                    break;
            }
        }

        // The parent's result is returned whether or not scaling ran, so the animation never
        // consumes the event itself.
        return super.onTouchEvent(event);
    }

    /**
     * Passing null brings back the default ViewAnimations scaling.
     */
    public void setMakeAnimationImpl(ScaleAnimator listener) {
        this.animationListener = listener;
    }


}
