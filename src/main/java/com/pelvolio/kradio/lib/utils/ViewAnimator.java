/*
 * Plays short view animations. Press feedback scales a view to 92% and back over 250 ms, driven by
 * touch events. Two helpers slide a view horizontally or vertically over 400 ms.
 */
package com.pelvolio.kradio.lib.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * View的动画执行者
 */
public class ViewAnimator {



    /**
     * 播放View的伸缩动画
     *
     * @param duration      动画时长
     * @param displayedView 显示的View
     * @param startScale    伸缩开始的比例
     * @param endScale      伸缩结束的比例
     */
    public static void playScaleAnimation(View displayedView, float startScale, float endScale, int duration) {
        // The X and Y animators use the same values and duration and are started together, so the
        // view scales evenly about its pivot.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(displayedView, "scaleX", startScale, endScale);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(displayedView, "scaleY", startScale, endScale);

        scaleXAnim.setDuration(duration);
        scaleYAnim.setDuration(duration);
        animatorSet.playTogether(scaleXAnim, scaleYAnim);
        animatorSet.start();
    }


    public static void pressDown(View displayedView) {
        playScaleAnimation(displayedView, 1.0f, 0.92f, 250);
    }

    public static void release(View displayedView) {
        playScaleAnimation(displayedView, 0.92f, 1.0f, 250);
    }

    /**
     * The event is not consumed here. Only these exact action values are matched, so moves and any
     * other actions leave the view as it is.
     */
    public static void handleTouchFeedback(View displayedView, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ViewAnimator.pressDown(displayedView);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                ViewAnimator.release(displayedView);
                break;
            default:
                break;
        }
    }

    public static void animateTranslationX(View view, float x) {
        long duration = 400;
        // ViewPropertyAnimator moves from the current translationX to the absolute value x, and
        // the view keeps that property afterwards.
        view.animate().setDuration(duration)
                .translationX(x).start();
    }

    public static void animateTranslationY(View view, float fromY, float toY) {
        long duration = 400;
        // TranslateAnimation is a view animation. It only shifts drawing, leaves layout and
        // translation properties unchanged, and because fillAfter is not set the view returns to
        // its original place when the animation ends.
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}
