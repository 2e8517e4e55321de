/*
 * Shows a toast on a private ToastHandler queue and keeps a top-anchored toast's width in step
 * with screen orientation. A local broadcast receiver listens for an orientation-change action and
 * sets the view's width to DisplayUtil.getContentWidth for the new orientation. The receiver is
 * registered in the constructor, and again on show if dismiss or cancel unregistered it. The
 * receiverRegistered flag keeps register and unregister calls paired.
 */
package com.pelvolio.kradio.lib.toast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pelvolio.kradio.lib.utils.DisplayUtil;

/**
 * 横竖屏切换toast
 */
public class OrientationToast extends ToastBuilder {
    private ToastHandler handler;

    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver orientationReceiver;
    private IntentFilter orientationFilter;
    /**
     * Tracks whether orientationReceiver is currently registered, so show does not register it
     * twice and dismiss or cancel does not unregister it twice.
     */
    private boolean receiverRegistered;

    public OrientationToast(Context context) {
        super(context);
        handler = ToastHandler.create();
        registerOrientationReceiver(context);
    }

    @Override
    public ToastBuilder show() {
        return showWithOwnHandler();
    }

    public OrientationToast showWithOwnHandler() {
        // The constructor has already registered the receiver, so this branch runs only when the
        // same instance is shown again after dismiss or cancel.
        if (!receiverRegistered) {
            broadcastManager.registerReceiver(orientationReceiver, orientationFilter);
            receiverRegistered = true;
        }
        handler.enqueue(this);
        sendAccessibilityEvent();
        return this;
    }

    @Override
    public void dismiss() {
        handler.dismiss(this);
        // The receiver is dropped once the toast is dismissed, so a hidden toast no longer resizes
        // on orientation changes.
        unregisterOrientationReceiver();
    }

    @Override
    public void cancel() {
        handler.cancelAll();
        unregisterOrientationReceiver();
    }

    private void unregisterOrientationReceiver() {
        if (receiverRegistered) {
            broadcastManager.unregisterReceiver(orientationReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * 横竖屏切换时动态改变顶部toast的宽度
     *
     * @param context 上下文context
     */
    private void registerOrientationReceiver(Context context) {
        orientationFilter = new IntentFilter();
        orientationFilter.addAction("pelvolio.action.onOrientationChanged");
        broadcastManager = LocalBroadcastManager.getInstance(context);
        orientationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra yields -1, which matches neither orientation constant, so such a
                // broadcast is ignored.
                int orientation = intent.getIntExtra("orientation", -1);
                if (orientation == Configuration.ORIENTATION_PORTRAIT
                        || orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    View view = getView();
                    // FILL_VERTICAL covers both vertical gravity bits, so masking with it and
                    // comparing to TOP accepts gravities such as TOP or TOP|CENTER_HORIZONTAL and
                    // rejects CENTER or BOTTOM.
                    if (view != null && (getGravity() & Gravity.FILL_VERTICAL) == Gravity.TOP) {
                        // An activity-level toast lives in the content container, so its existing
                        // layout params are changed in place without going through the window
                        // manager.
                        if (getDisplayLevel() == 20) {
                            getView().getLayoutParams().width =
                                    DisplayUtil.getContentWidth(orientation);
                        } else {
                            // A window-level toast was added through WindowManager, so the new
                            // width must be pushed with updateViewLayout. A RuntimeException from
                            // a view that is not attached is only printed.
                            WindowManager windowManager =
                                    (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                            if (windowManager != null) {
                                try {
                                    ViewGroup.LayoutParams layoutParam =
                                            getView().getLayoutParams();
                                    layoutParam.width = DisplayUtil.getContentWidth(orientation);
                                    windowManager.updateViewLayout(getView(), layoutParam);
                                } catch (RuntimeException rte) {
                                    rte.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        };
        // Registers at construction, so the receiver is live before the first show.
        broadcastManager.registerReceiver(orientationReceiver, orientationFilter);
        receiverRegistered = true;
    }
}
