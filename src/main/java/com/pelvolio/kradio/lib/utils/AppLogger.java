/*
 * Writes every message to the Android log at info level, with no filtering or switch.
 */
package com.pelvolio.kradio.lib.utils;

import android.util.Log;

public class AppLogger {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
