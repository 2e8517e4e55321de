package com.pelvolio.sdk.client.util;

import android.util.Log;

/**
 * an util used to record log.
 */
public class ClientLog {

    /**
     * Every message carries the process id and a fixed SDK version, so lines from different
     * processes or builds can be told apart.
     */
    public static void logI(String clsName, String log) {
        Log.i(clsName, "pid:" + android.os.Process.myPid() + " version:1.3.8.005 " + log);
    }
}
