/*
 * Starts scale, rotation and translation animations on views, using property animators,
 * ViewPropertyAnimator and a view Animation.
 */
package com.pelvolio.kradio.lib.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.support.annotation.RequiresApi;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

public class ViewAnimations {

    public static void playScale(View view, float startScale, float endScale, int duration) {
        final AnimatorSet animSet = new AnimatorSet();
        // scaleX and scaleY run from the start value to the end value together over duration ms.
        // The set is not returned, so a caller cannot cancel it.
        final ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", startScale, endScale);
        final ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", startScale, endScale);
        animatorX.setDuration(duration);
        animatorY.setDuration(duration);
        animSet.playTogether(animatorX, animatorY);
        animSet.start();
    }

    /**
     * 开启旋转动画
     *
     * @param view     目标view
     * @param duration 开启时长
     * @return
     */
    @SuppressLint("WrongConstant")
    public static ObjectAnimator startRotation(final View view, int duration) {
        ObjectAnimator mAnimator = null;

        mAnimator = ObjectAnimator.ofFloat(view, "rotation", 0.0F, 360.0F);
        mAnimator.setDuration((long) duration);
        // -1 is ValueAnimator.INFINITE, so the rotation loops from 0 to 360 degrees until the
        // returned animator is paused or cancelled.
        mAnimator.setRepeatCount(-1);
        mAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mAnimator.start();
        return mAnimator;
    }

    /**
     * 暂停动画
     *
     * @param mAnimator 动画对象
     */
    @RequiresApi
    public static void pauseAnimator(ObjectAnimator mAnimator) {
        if (mAnimator != null) {
            // pause holds the current angle, and calling resume on the same animator continues
            // from there.
            mAnimator.pause();
        }
    }

    public static void scaleDown(View view) {
        playScale(view, 1f, 0.92f, 250);
    }

    public static void scaleUp(View view) {
        playScale(view, 0.92f, 1f, 250);
    }

    /**
     * A press shrinks the view to 92% in 250 ms, and up, cancel or outside restores it to 100%.
     * Other actions, such as move, do nothing.
     */
    public static void onTouchScale(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scaleDown(view);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                scaleUp(view);
                break;
        }
    }

    /**
     * 沿X轴平移
     *
     * @param view 要平移的view
     * @param xPos 平移的位置
     */
    public static void translateX(View view, float xPos) {
        // Animates the translationX property to the absolute value xPos over 400 ms, and the view
        // keeps that offset afterwards.
        view.animate().setDuration(400).translationX(xPos).start();
    }

    public static void translateY(View view, float fromYDelta,
                                  float toYDelta) {
        // A TranslateAnimation moves only the drawn pixels. Without fillAfter set, the view
        // returns to its place after 400 ms, and its layout and touch area never move.
        TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F, fromYDelta, toYDelta);
        translate.setDuration(400L);
        view.startAnimation(translate);
    }
}
