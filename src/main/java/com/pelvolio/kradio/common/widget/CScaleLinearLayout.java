/*
 * Linear layout that calls a ScaleAnimator on touch down and again on touch release. By default
 * the animator delegates to ViewAnimator, and a replacement or null can be supplied.
 */
package com.pelvolio.kradio.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvolio.kradio.lib.utils.ViewAnimator;

/**
 * 点击气泡效果，放大 -> 恢复初始大小
 *  当手指按下时，放大点击的View
 *  当手指弹起时，恢复放大的View
 *  {@link CScaleLinearLayout#setMakeAnimationImpl(ScaleAnimator)}设置 null 以禁用该效果。
 */

public class CScaleLinearLayout extends LinearLayout {

    /**
     * 是否启用放大, 默认开启
     */
    private boolean canMakeAnimation = true;

    /**
     * The default animator forwards each view to ViewAnimator's matching static method, so the
     * effect works without any setup.
     */
    private ScaleAnimator mMakeAnimationImpl = new ScaleAnimator() {
        @Override
        public void pressDown(View v) {
            ViewAnimator.pressDown(v);
        }

        @Override
        public void release(View v) {
            ViewAnimator.release(v);
        }
    };

    public CScaleLinearLayout(Context context) {
        super(context);

    }

    public CScaleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CScaleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public CScaleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canMakeAnimation) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The null check is what makes setMakeAnimationImpl(null) turn the effect off
                    // without touching canMakeAnimation.
                    if (mMakeAnimationImpl != null) {
                        mMakeAnimationImpl.pressDown(this);
                    }
                    break;
                // Cancel and outside are grouped with up so the view is restored even when a
                // parent takes over the gesture.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_CANCEL:
                    if (mMakeAnimationImpl != null) {
                        mMakeAnimationImpl.release(this);
                    }
                    break;
            }
        }
        // The touch is still handed to the superclass, so the layout's own click handling runs as
        // usual.
        return super.onTouchEvent(event);
    }

    public void setMakeAnimationImpl(ScaleAnimator mMakeAnimationImpl) {
        this.mMakeAnimationImpl = mMakeAnimationImpl;
    }

}
