/*
 * A private constructor leaves only getInstance, which forwards to NetworkMonitor and returns that
 * class's own instance.
 */
package com.pelvolio.base.utils;

import android.content.Context;

/**
 * 网络状态监听，即{@link NetworkMonitor}
 */
public class NetworkStatusMonitor extends NetworkMonitor {

    private NetworkStatusMonitor() {
    }

    public static NetworkMonitor getInstance(Context context) {
        return NetworkMonitor.getInstance(context);
    }
}
