/*
 * Thin wrappers over the Android log: d and debug log at debug level, e at error level and log at
 * info level, each turning its message into text with String.valueOf, so null prints as "null".
 */
package com.pelvolio.kradio.lib.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
