/*
 * Writes info-level logs under one shared tag, optionally prefixed by a class name and a method
 * name.
 */
package com.pelvolio.opensdk.player.logic.util;

import android.util.Log;

/**
 * 播放器日志
 */
public class PlayerLogUtil {

    private static final String TAG = "player_log_tag";

    public static void log(String msg) {
        // String.valueOf turns a null message into the literal text null.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String className, String msg) {
        Log.i(TAG, className + " " + msg);
    }

    public static void log(String className, String method, String msg) {
        Log.i(TAG, className + "->" + method + ": " + msg);
    }
}
