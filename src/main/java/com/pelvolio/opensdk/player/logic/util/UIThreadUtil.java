/*
 * Runs tasks on the main thread, inline when the caller is already on it and otherwise posted to a
 * main-looper Handler.
 */
package com.pelvolio.opensdk.player.logic.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行任务
 */
public class UIThreadUtil {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void runUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // A posted task runs later, so the caller returns before it finishes.
            sHandler.post(runnable);
        }
    }
}
