package com.pelvolio.auto.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.pelvolio.auto.util.DebounceClickListener;

/**
 * Sliding panel that shows and hides one content view. A tap anywhere on this view, not only
 * outside the content, starts the hide animation.
 */
public class CustomerDialogView extends RelativeLayout {

    private View contentView;

    private DialogStateListener stateListener;

    // 256: 纵向滑动动画, 257: 横向滑动动画
    private int animationType = 256;

    /**
     * This calls playAnimation(false) directly, not dismiss(), so it runs even when the view is
     * already hidden.
     */
    DebounceClickListener clickListener = new DebounceClickListener(this) {
        @Override
        public void onDebounceClick(View view) {
            playAnimation(false);
        }
    };

    public CustomerDialogView(Context context) {
        super(context);
        init();
    }

    public CustomerDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public CustomerDialogView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr,defStyleRes);
        init();
    }

    private void init() {
        setOnClickListener(clickListener);
        clickListener.setInterval(600L);
    }

    /**
     * Calling setVisibility(GONE) before the new listener is stored means any previous listener
     * gets its onHide, and the new one is not notified.
     */
    public CustomerDialogView setChildView(View view, DialogStateListener listener) {
        if (getChildCount() > 0) removeAllViews();
        setVisibility(View.GONE);
        contentView = view;
        stateListener = listener;
        addView(contentView);
        return this;
    }

    public View getChildView() {
        return contentView;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        playAnimation(true);
    }

    public void dismiss() {
        if (isShowing()) {
            playAnimation(false);
        }
    }

    public void setDialogAnimationType(int type) {
        if (animationType != type) {
            this.animationType = type;
        }
    }

    /**
     * Only 256 and 257 animate. Any other type makes show() and dismiss() do nothing, so the view
     * never becomes visible.
     */
    private void playAnimation(boolean animatorDirection) {
        if (animationType == 256) {
            slideVertically(animatorDirection);
        } else if (animationType == 257) {
            slideHorizontally(animatorDirection);
        }
    }

    private void slideVertically(boolean isShow) {
        int startY;
        int endY;
        int startAlpha, endAlpha;
        int height = getHeight();
        // Before the first layout the height is still 0. measure(0, 0) passes UNSPECIFIED specs,
        // so the content reports its natural height.
        if (height == 0) {
            measure(0, 0);
            height = getMeasuredHeight();
        }

        // Showing slides from one full height below into place (height → 0). Hiding slides from 0
        // back down to height.
        if (isShow) {
            startY = height;
            endY = 0;
            startAlpha = 1;
            endAlpha = 1;
            // The view must be VISIBLE before the animation starts, or the slide-in would not be
            // seen.
            setVisibility(View.VISIBLE);
        } else {
            startY = 0;
            endY = height;
            startAlpha = 1;
            endAlpha = 1;
        }
        final int finalY = endY;
        final int initialY = startY;
        AnimatorSet set = new AnimatorSet();
        Animator translate = ObjectAnimator.ofFloat(this, "translationY", new float[]{startY, endY});
        Animator alpha = ObjectAnimator.ofFloat(this, "alpha", new float[]{startAlpha, endAlpha});
        set.playTogether(translate, alpha);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isShow) {
                    setVisibility(View.GONE);
                    // Runs only after the view is already GONE, with the end and start values
                    // swapped. The view is never visible while this happens.
                    ObjectAnimator.ofFloat(CustomerDialogView.this, "translationY", new float[]{finalY, initialY}).setDuration(0L).start();
                } else {
                    if (stateListener != null) {
                        stateListener.onShow();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.setDuration(500L);
        set.start();
    }


    /**
     * 用水平移动的方式动画
     */
    private void slideHorizontally(boolean visibility) {
        int startX;
        int endX;
        int startAlpha, endAlpha;
        int width = getWidth();
        // Same fallback as the vertical path, using the natural width when no layout has happened
        // yet.
        if (width == 0) {
            measure(0, 0);
            width = getMeasuredWidth();
        }
        // Showing slides in from one full width to the right (width → 0). Hiding slides back out
        // to width.
        if (visibility) {
            startX = width;
            endX = 0;
            startAlpha = 1;
            endAlpha = 1;
            setVisibility(View.VISIBLE);
        } else {
            startX = 0;
            endX = width;
            startAlpha = 1;
            endAlpha = 1;
        }

        final int finalX = endX;
        final int initialX = startX;
        AnimatorSet set = new AnimatorSet();
        Animator translate = ObjectAnimator.ofFloat(this, "translationX", new float[]{startX, endX});
        Animator alpha = ObjectAnimator.ofFloat(this, "alpha", new float[]{startAlpha, endAlpha});
        set.playTogether(translate, alpha);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!visibility) {
                    setVisibility(View.GONE);
                    ObjectAnimator.ofFloat(CustomerDialogView.this, "translationX", new float[]{finalX, initialX}).setDuration(0L).start();
                } else {
                    if (stateListener != null) {
                        stateListener.onShow();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.setDuration(500L);
        set.start();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // GONE always drops the children. After a hide, the content has to be set again with
        // setChildView before showing.
        if (visibility == View.GONE) {
            //清除子view
            if (getChildCount() > 0) removeAllViews();
            if (stateListener != null) {
                // The field is cleared before onHide so each listener is told at most once. A
                // setVisibility(GONE) made from inside onHide will not call it again.
                DialogStateListener listener = stateListener;
                stateListener = null;
                listener.onHide();
            }

        }
    }

    public interface DialogStateListener {
        void onShow();

        void onHide();
    }

}
