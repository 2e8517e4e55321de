/*
 * Extends Handler with flags that cancelPending sets, after it removes any queued posts of
 * pendingTask.
 */
package com.pelvolio.kradio.lib.utils;

import android.os.Handler;

public class CancellableHandler extends Handler {
    private boolean active;
    private boolean cancelled;

    // 用于执行的任务
    private Runnable pendingTask;

    public void cancelPending(){
        removeCallbacks(pendingTask);
        active = false;
        cancelled = true;
    }
}
