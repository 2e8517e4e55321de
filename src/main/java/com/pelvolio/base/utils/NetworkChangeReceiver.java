/*
 * Broadcast receiver for connectivity changes that tells the NetworkMonitor's listeners when the
 * mapped network type changed.
 */
package com.pelvolio.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;

class NetworkChangeReceiver extends BroadcastReceiver {

    final NetworkMonitor outer;

    NetworkChangeReceiver(NetworkMonitor outer) {
        this.outer = outer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The old type is read before hasNetworkTypeChanged overwrites it, so each listener
        // receives (new type, old type).
        int networkType = outer.networkType;
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (outer.hasNetworkTypeChanged() && outer.listeners.size() > 0) {
                // Iterates over a copy so that a listener can add or remove listeners during the
                // callback without breaking the loop.
                ArrayList<NetworkMonitor.NetworkStatusListener> listeners =
                        (ArrayList<NetworkMonitor.NetworkStatusListener>) outer.listeners.clone();
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    NetworkMonitor.NetworkStatusListener listener = listeners.get(i);
                    listener.onStatusChanged(outer.networkType, networkType);
                }
            }
        }
    }
}
