/*
 * A TextView whose text size can change smoothly. With animation on, setTextSize runs a 300 ms
 * integer ValueAnimator from the current pixel size to the target, and each frame writes the size
 * in pixels through the superclass setter. With animation off, or once the animator has been
 * released on detach, the size is applied at once.
 */
package com.pelvolio.kradio.lib.widget.tab;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

public class TabView extends AppCompatTextView {

    private ValueAnimator mValueAnimator = new ValueAnimator();

    private boolean mCanAnimator;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Goes through TabView.super so each animation frame sets the size directly instead of
        // re-entering the overridden setTextSize and restarting the animator.
        mValueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            TabView.super.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        });
        mValueAnimator.setDuration(300);
    }

    public  void setCanAnimator(boolean canAnimator){
        mCanAnimator = canAnimator;
    }

    @Override
    public void setTextSize(int unit, float size) {
        // getTextSize is in pixels, so both the equality skip and the animated path treat size as
        // pixels; unit is only passed on in the non-animated branch.
        if (getTextSize() != size) {
            if (mCanAnimator && mValueAnimator !=null) {
                // Both ends are truncated to int. Example: 42.0 → 22.5 animates from 42 down to
                // 22.
                mValueAnimator.setIntValues((int) getTextSize(), (int) size);
                mValueAnimator.start();
            } else {
                super.setTextSize(unit, size);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach the animator is gone, so a reattached view sets sizes instantly even if
        // setCanAnimator(true) was called.
        if (mValueAnimator!=null) {
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator = null;
        }
    }
}
