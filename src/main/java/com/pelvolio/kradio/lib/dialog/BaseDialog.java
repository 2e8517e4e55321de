/*
 * Dialog whose window size, position and animations come from a DialogParams object. On attach it
 * runs an optional window adjuster, sizes the window from fixed sizes or screen ratios, then plays
 * the show animator; when that ends, an auto-dismiss timer may start. dismiss plays the dismiss
 * animator before closing, and dismissWindow disposes the timer before the real dismiss. params is
 * read without null checks, so it must be set before the dialog is attached or receives input.
 */
package com.pelvolio.kradio.lib.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pelvolio.kradio.lib.base.callback.Predicate;
import com.pelvolio.kradio.lib.utils.DisplayUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 对话框基类，通过传入不同的参数改变对话框的显示的样式
 */

public class BaseDialog extends Dialog {

    /**
     * Ratios are fractions of the screen size and win over fixed width and height, with zero
     * meaning unset; dismissDelay is in milliseconds.
     */
    public static class DialogParams {
        private boolean fullScreen;
        private float widthRatio;
        private float heightRatio;
        private int width;
        private int height;
        private int gravity;
        private int xOffset;
        private int yOffset;
        private long dismissDelay;

        private Animator showAnimator;
        private Animator dismissAnimator;
    }

    private View contentView;

    protected DialogParams params;

    /**
     * True while a show or dismiss animation runs; input is swallowed meanwhile.
     */
    private boolean dismissing;

    /**
     * Receives the Window before sizing, so it can change window state; its boolean result is
     * ignored.
     */
    private Predicate windowAdjuster;

    /**
     * Pending auto-dismiss timer; disposed and cleared in dismissWindow.
     */
    private Disposable autoDismiss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        if (windowAdjuster != null) {
            windowAdjuster.test(window);
        }
        int screenWidth = DisplayUtil.getScreenWidth();
        // Example on a 1080 px wide screen: widthRatio 0.5 gives 540, ratio 1 gives MATCH_PARENT,
        // and ratio 0 with width 0 gives WRAP_CONTENT. A height ratio is always multiplied, so 1
        // yields the full screen height rather than MATCH_PARENT.
        if (params.fullScreen) {
            //全屏显示时，设置padding为0
            window.getDecorView().setPadding(0, 0, 0, 0);
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            if (params.widthRatio == 0) {
                if (params.width != 0) {
                    wl.width = params.width;
                } else {
                    wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            } else {
                if (params.widthRatio == 1) {
                    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    wl.width = (int) (screenWidth * params.widthRatio);
                }
            }
            if (params.heightRatio == 0) {
                if (params.height != 0) {
                    wl.height = params.height;
                } else {
                    wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            } else {
                int screenHeight = DisplayUtil.getScreenHeight();
                wl.height = (int) (screenHeight * params.heightRatio);
            }
            // Offsets apply only outside full-screen mode, while gravity applies in both.
            wl.x = params.xOffset;
            wl.y = params.yOffset;

            Log.i("BaseDialog", "------------>widthPixels = " + screenWidth + "---->scale = " + params.widthRatio + "---->xOffset = " + params.xOffset);

        }
        wl.gravity = params.gravity;
        window.setAttributes(wl);
        if (params.showAnimator != null) {
            // The end callback removes this listener and is the only place that schedules
            // auto-dismiss; a cancelled show animation never starts the timer.
            params.showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    dismissing = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    dismissing = false;
                    animation.removeListener(this);
                    scheduleAutoDismiss();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    dismissing = true;
                }
            });
            params.showAnimator.setTarget(contentView);
            params.showAnimator.start();
        }
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // A positive dismissDelay makes a timed dialog never pass touches to its views.
        if (dismissing || params.dismissDelay > 0) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back presses are dropped on the same conditions as touches.
        if (dismissing || params.dismissDelay > 0) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void dismiss() {
        if (params.dismissAnimator != null) {
            params.dismissAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    dismissing = false;
                }

                // The window closes only when the dismiss animation ends; a cancel leaves it open.
                @Override
                public void onAnimationEnd(Animator animation) {
                    dismissing = false;
                    dismissWindow();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    dismissing = true;
                }
            });
            params.dismissAnimator.setTarget(contentView);
            params.dismissAnimator.start();
        } else {
            dismissWindow();
        }
    }

    private void dismissWindow() {
        // Disposing first stops a pending timer from calling dismiss again after the window is
        // gone.
        if (autoDismiss != null) {
            autoDismiss.dispose();
            autoDismiss = null;
        }
        super.dismiss();
    }

    private void scheduleAutoDismiss() {
        if (params.dismissDelay > 0) {
            // The timer runs on the io scheduler and calls back on the main thread, and it goes
            // through dismiss, so the dismiss animator still plays.
            autoDismiss = Observable.timer(params.dismissDelay, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(tick -> dismiss());
        }
    }

    @Override
    public void show() {
        super.show();
    }

    protected BaseDialog() {
        super(null);
    }
}
