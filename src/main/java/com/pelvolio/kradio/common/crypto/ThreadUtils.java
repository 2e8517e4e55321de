/*
 * Sends runnables either to the shared background pool or to the main thread through one static
 * Handler bound to the main Looper. runOnMainThread runs the task inline when already on the main
 * thread, so the task finishes before the call returns; otherwise it queues the task.
 */
package com.pelvolio.kradio.common.crypto;

import android.os.Handler;
import android.os.Looper;

import com.pelvolio.kradio.lib.utils.AppExecutors;

public class ThreadUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 在后台线程池中执行
     */
    public static void execute(Runnable runnable) {
        AppExecutors.getInstance().getPoolExecutor().execute(runnable);
    }

    /**
     * 投递到主线程执行
     */
    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    /**
     * 在主线程执行，当前已是主线程时直接执行
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }
}
