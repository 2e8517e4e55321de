/*
 * Info-level logging behind a switch that starts enabled and that init() only sets on again.
 */
package com.pelvolio.kradio.lib.utils;

import android.util.Log;

public class LogHelper {

    private static boolean enabled = true;

    public static void init() {
        enabled = true;
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
