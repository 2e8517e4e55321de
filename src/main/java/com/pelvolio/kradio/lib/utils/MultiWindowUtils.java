/*
 * Reports split-screen mode by asking AppManager's current activity on Android N and later, and
 * falls back to a flag that other code sets.
 */
package com.pelvolio.kradio.lib.utils;

import android.app.Activity;
import android.os.Build;

import com.pelvolio.kradio.lib.base.AppManager;

public class MultiWindowUtils {

    /**
     * 由首页在分屏状态变化时更新，无法从Activity读取时使用
     */
    public static boolean multiWindowFallback = false;

    public static boolean isInMultiWindowMode() {
        Activity activity = AppManager.getInstance().getCurrentActivity();
        // Below N, or with no current activity, the stored flag is the only source.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return activity.isInMultiWindowMode();
        }
        return multiWindowFallback;
    }

    /**
     * Ignores the activity and returns only the stored flag.
     */
    public static boolean isInMultiWindowMode2() {
        return multiWindowFallback;
    }
}
