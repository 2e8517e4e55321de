/*
 * ConstraintLayout that passes each touch event to ViewAnimator for press feedback while scaling
 * is enabled, then runs the normal touch handling. Scaling starts on and can be toggled with
 * setCanScale.
 */
package com.pelvolio.kradio.common.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelvolio.kradio.lib.utils.ViewAnimator;

public class ScaleConstraintLayout extends ConstraintLayout {


    private boolean canScale = true;

    public ScaleConstraintLayout(Context context) {
        super(context);
    }

    public ScaleConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleConstraintLayout(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Feedback is only added on top: the return value always comes from super, so click
        // handling and event consumption are the same whether scaling is on or off.
        if (canScale) {
            ViewAnimator.handleTouchFeedback(this, event);
        }
        return super.onTouchEvent(event);
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }
}
