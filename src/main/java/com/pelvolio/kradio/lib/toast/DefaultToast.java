/*
 * Shows a toast through a private ToastHandler made for this instance instead of the shared
 * singleton, so its show, dismiss and cancel act only on the queue of that handler.
 */
package com.pelvolio.kradio.lib.toast;

import android.content.Context;

/**
 * 默认Toast，使用自己的handler队列
 */
public class DefaultToast extends ToastBuilder {
    private ToastHandler handler;

    public DefaultToast(Context context) {
        super(context);
        handler = ToastHandler.create();
    }

    @Override
    public ToastBuilder show() {
        return showWithOwnHandler();
    }

    public DefaultToast showWithOwnHandler() {
        handler.enqueue(this);
        sendAccessibilityEvent();
        return this;
    }

    @Override
    public void dismiss() {
        handler.dismiss(this);
    }

    @Override
    public void cancel() {
        handler.cancelAll();
    }

}
