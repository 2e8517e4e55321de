/*
 * Draggable ad view that follows the finger within its parent, slides in from the right screen
 * edge on show, and can slide back out to the right before hiding. onTouchEvent moves the view
 * only by steps over 10 pixels and marks the gesture as a drag, and a drag consumes the events so
 * it does not end in a click. When the slide-in animation ends, savePosition records positions for
 * both orientations, once only. After a configuration change, the position for the new orientation
 * is restored 100 ms later.
 */
package com.pelvolio.ads.image.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewAnimations;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能：该view，可移动，在屏幕上便捷滑动<br>
 *     可以带动画滑动到屏幕右侧隐藏
 **/

public abstract class BaseDragAdContentView<T> extends BaseAdWithDurationContentView<T> {


    /**
     * The last point applied by a move. It updates only when a step passes 10 pixels, so small
     * moves add up: three 4 pixel moves give dx 4, 8 and then 12, and only the third moves the
     * view.
     */
    private int lastRawX;
    private int lastRawY;
    private int parentHeight;
    private int parentWidth;
    private boolean dragged;
    /**
     * The down point, which ACTION_UP uses to measure how far the whole gesture travelled.
     */
    private int downRawX;
    private int downRawY;

    /**
     * Keyed by Configuration orientation constants and filled once, by the first savePosition.
     */
    Map<Integer, Point> savedPositions = new HashMap<>();

    public BaseDragAdContentView(Context context) {
        super(context);
        // Clickable, so the framework's onTouchEvent consumes the gesture and delivers clicks for
        // taps.
        setClickable(true);
    }

    public BaseDragAdContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public BaseDragAdContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int rawX = (int) event.getRawX();
        final int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                dragged = false;
                // Keeps ancestors from intercepting the gesture, since it may turn into a drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                downRawX = rawX;
                downRawY = rawY;
                // The parent size is captured on every down and bounds all the moves that follow.
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;
                // Without a measured parent the move is ignored and the gesture still counts as a
                // tap.
                if (parentHeight <= 0 || parentWidth == 0) {
                    dragged = false;
                    break;
                }
                dragged = true;
                // Rounded straight-line step: dx 6 and dy 8 give 10, which is not over 10, so the
                // view stays put.
                int distances = (int) Math.sqrt(dx * dx + dy * dy);
                if (distances > 10) { //如果移动的距离小于10  说面只是一个微小的移动
                    float desX = getX() + dx;
                    float desY = getY() + dy;
                    // Clamped to the parent: with parent width 800 and view width 200, desX 700
                    // becomes 600.
                    if (desX < 0) {
                        desX = 0;
                    } else if (desX > parentWidth - getWidth()) {
                        desX = parentWidth - getWidth();
                    }
                    if (desY < 0) {
                        desY = 0;
                    } else if (desY + getHeight() > parentHeight) {
                        desY = parentHeight - getHeight();
                    }
                    setX(desX);
                    setY(desY);
                    lastRawX = rawX;
                    lastRawY = rawY;

                } else {
                    // A small step clears dragged even after an earlier large one. ACTION_UP then
                    // decides from the total travel since down.
                    dragged = false;
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                int sX = rawX - downRawX;
                int sY = rawY - downRawY;
                int distance = (int) Math.sqrt(sX * sX + sY * sY);

                // Total travel decides: sX 9 and sY 12 give 15, so the gesture is a drag and the
                // press state is cleared.
                if (distance > 10) { //如果移动的距离小于10  说面只是一个微小的移动
                    dragged = true;
                }
                if (dragged) {
                    setPressed(false);
                }
                break;
        }
        // A drag consumes the event here; a tap goes to the superclass so the press and click
        // behave normally.
        return isTap() ? super.onTouchEvent(event) : true;
    }

    private boolean isTap() {
        return !dragged;
    }

    @Override
    public void show() {
        super.show();
        // Starts at the screen width, then ViewAnimations.translateX is given 0.
        // SavePositionListener on the view's animator saves the position when that animation ends.
        setX(DisplayUtil.getScreenWidth());
        animate().setListener(new SavePositionListener(this));
        ViewAnimations.translateX(this, 0);
    }

    @Override
    public void hide() {
        // Hides at once through animateTo(null), with no slide. Only slideToEdge animates out.
        animateTo(null);
    }

    /**
     * With a listener, it translates by the distance from the current x to the screen's right edge
     * and leaves hiding to the listener's end callback. With null, it calls the superclass hide at
     * once.
     */
    public void animateTo(SlideEndListener listener) {
        if (listener != null) {
            animate().setListener(listener);
            ViewAnimations.translateX(this, DisplayUtil.getScreenWidth() - getX());
        } else {
            super.hide();
        }

    }

    public void slideToEdge() {
        animateTo(new SlideEndListener(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops pending animations, so their end listeners do not run on a
        // detached view.
        animate().cancel();
        clearAnimation();
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        restorePosition();
    }

    /**
     * Runs 100 ms later. If nothing has been saved yet for the orientation, the view stays where
     * it is.
     */
    private void restorePosition() {
        postDelayed(() -> {
            Point position = savedPositions.get(ResUtil.getOrientation());
            if (position != null) {
                setX(position.x);
                setY(position.y);
            }
        }, 100L);
    }

    /**
     * Only the first call records; later calls return early, so positions after drags are not
     * stored. The other orientation keeps the distances to the right and bottom edges. With width
     * 1080, height 1920 and the view at 900, 1500 in portrait, landscape x is 1920-(1080-900)=1740
     * minus the navigation bar height, and y is 1080-(1920-1500)=660.
     */
    public void savePosition() {
        if (savedPositions.size() != 0) {
            return;
        }
        Point port = new Point();
        Point land = new Point();
        port.x = (int) getX();
        port.y = (int) getY();
        land.x = DisplayUtil.getScreenHeight() - (DisplayUtil.getScreenWidth() - (int) getX());
        land.y = DisplayUtil.getScreenWidth() - (DisplayUtil.getScreenHeight() - (int) getY());

        if (ResUtil.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            land.y -= DisplayUtil.getNavigationBarHeight();
            savedPositions.put(Configuration.ORIENTATION_LANDSCAPE, port);
            savedPositions.put(Configuration.ORIENTATION_PORTRAIT, land);
        } else {
            land.x -= DisplayUtil.getNavigationBarHeight();
            savedPositions.put(Configuration.ORIENTATION_LANDSCAPE, land);
            savedPositions.put(Configuration.ORIENTATION_PORTRAIT, port);
        }
    }

    /**
     * Static and holding the view weakly, so a pending animator listener does not keep the view
     * alive.
     */
    public static class SavePositionListener extends AnimatorListenerAdapter {
        private WeakReference<BaseDragAdContentView> viewRef;

        public SavePositionListener(BaseDragAdContentView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            BaseDragAdContentView adContentView = viewRef.get();
            if (adContentView != null) {
                adContentView.savePosition();
            }
        }
    }

    /**
     * Hides the view when the slide-out ends, then removes itself from the view's animator so
     * later animations do not trigger it.
     */
    public class SlideEndListener extends AnimatorListenerAdapter {
        private WeakReference<View> viewRef;

        public SlideEndListener(View view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Calls the superclass hide, not this class's override, which would only lead back to
            // animateTo(null).
            BaseDragAdContentView.super.hide();
            clearListeners(animation);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            clearListeners(animation);
        }

        public void clearListeners(Animator animation) {
            View view = viewRef.get();
            if (view != null) {
                view.animate().setListener(null);
            }
            if (animation != null) {
                animation.removeAllListeners();
            }
        }
    }
}
