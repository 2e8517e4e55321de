/*
 * Tracks whether the device has no connection, a Wi-Fi-class link or a mobile link, and tells
 * registered listeners when that class changes. One lazily created instance is reached through a
 * holder class. The first getInstance call stores the context weakly, obtains the
 * ConnectivityManager and records the current status. A connectivity broadcast receiver is
 * registered when the first listener arrives and unregistered when the last one leaves. On each
 * broadcast the receiver re-reads the status and, only if it differs from the stored one, calls
 * every listener with the new and old values.
 */
package com.pelvolio.ad.sdk.core.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class NetworkMonitor {

    /**
     * The three codes that populateNetworkStatus returns and that listeners receive as newStatus
     * and oldStatus.
     */
    public static final int STATUS_NO_NETWORK = 0x000;
    public static final int STATUS_WIFI= 0x001;
    public static final int STATUS_MOBILE = 0x002;


    private ConnectivityManager mConnectivityManager;
    /**
     * The last status seen; each broadcast compares a fresh reading against it to decide whether
     * listeners are called.
     */
    private int mNetStatus = STATUS_NO_NETWORK;
    /**
     * The list's size moving from 0 to 1, or from 1 to 0, is what registers or unregisters the
     * receiver.
     */
    private ArrayList<OnNetworkStatusChangedListener> mListeners =
            new ArrayList<OnNetworkStatusChangedListener>();


    /**
     * Held weakly so the singleton does not keep the context alive; once it is cleared, receiver
     * registration and unregistration are skipped.
     */
    private WeakReference<Context> mContextWeakReference;


    private NetworkMonitor() {}

    /**
     * Only the first call, while the reference is still null, stores a context and runs init;
     * later calls return the same instance and ignore their argument. An Activity is replaced by
     * its application context.
     */
    public static NetworkMonitor getInstance(Context context) {
        if (NETWORK_MONITOR_CLASS.NETWORK_MONITOR_INSTANCE.mContextWeakReference == null) {
            NETWORK_MONITOR_CLASS.NETWORK_MONITOR_INSTANCE.mContextWeakReference = new WeakReference<>(context instanceof Activity ? context.getApplicationContext() : context);
            NETWORK_MONITOR_CLASS.NETWORK_MONITOR_INSTANCE.init(context);
        }
        return NETWORK_MONITOR_CLASS.NETWORK_MONITOR_INSTANCE;

    }

    /**
     * Null listeners and listeners already in the list are ignored. The receiver is registered
     * only when the list goes from empty to one entry, so it is registered once however many
     * listeners follow.
     */
    public void registerNetworkStatusChangeListener(OnNetworkStatusChangedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            if (mListeners.size() == 0) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                Context context = mContextWeakReference.get();
                if (context != null) {
                    context.registerReceiver(mReceiver, filter);
                }
            }
            mListeners.add(listener);
        }
    }

    /**
     * Unregisters the receiver only when this removal empties the list; a listener that was never
     * added changes nothing.
     */
    public void removeNetworkStatusChangeListener(OnNetworkStatusChangedListener listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
            Context context = mContextWeakReference.get();
            if (mListeners.size() == 0 && context != null) {
                context.unregisterReceiver(mReceiver);
            }
        }
    }

    /**
     * The ConnectivityManager must be set before populateNetworkStatus runs, because that method
     * reads the active network from it.
     */
    private void init(Context context) {
        if (mConnectivityManager == null) {
            mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        mNetStatus = populateNetworkStatus();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Captured before isNetStatusChanged overwrites mNetStatus, so listeners receive the
            // previous value as oldStatus.
            int oldStatus = mNetStatus;
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean changed = isNetStatusChanged();
                if (changed && mListeners.size() > 0) { // 网络变化并有监听者
                    // Walks a copy, so a listener that adds or removes listeners inside its
                    // callback does not alter the list being iterated.
                    ArrayList<OnNetworkStatusChangedListener> newArrayList = (ArrayList<OnNetworkStatusChangedListener>) mListeners.clone();
                    for (int i = 0, size = newArrayList.size(); i < size; i++) {
                        newArrayList.get(i).onStatusChanged(mNetStatus, oldStatus);
                    }
                }
            }

        }

    };

    /**
     * Stores the fresh reading and returns true only when it differs; for example, a stored
     * STATUS_WIFI (1) and a reading of STATUS_MOBILE (2) leaves 2 stored and returns true.
     */
    private boolean isNetStatusChanged() {
        int foundStatus = populateNetworkStatus();

        if (this.mNetStatus != foundStatus) {
            this.mNetStatus = foundStatus;
            return true;
        } else {
            return false;
        }
    }

    /**
     * A missing or unconnected active network gives STATUS_NO_NETWORK. Wi-Fi, WiMAX and Ethernet
     * count as STATUS_WIFI, the five mobile types count as STATUS_MOBILE, and any other type falls
     * to STATUS_NO_NETWORK.
     */
    private int populateNetworkStatus() {
        NetworkInfo networkinfo = mConnectivityManager.getActiveNetworkInfo();
        if (networkinfo == null) {
            return STATUS_NO_NETWORK;
        }

        if (!networkinfo.isConnected()) {
            return STATUS_NO_NETWORK;
        }

        switch (networkinfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_WIMAX:
            case ConnectivityManager.TYPE_ETHERNET:
                return STATUS_WIFI;

            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                return STATUS_MOBILE;

            default:
                return STATUS_NO_NETWORK;
        }

    }

    public interface OnNetworkStatusChangedListener {

        /**
         * 网络状态监听函数，在首次注册监听后，若网络变化，则会调用此回调
         */

        void onStatusChanged(int newStatus, int oldStatus);
    }

    /**
     * Holder class: the JVM creates the instance when this class is first loaded, which happens on
     * the first getInstance call.
     */
    static class NETWORK_MONITOR_CLASS {
        private static final NetworkMonitor NETWORK_MONITOR_INSTANCE = new NetworkMonitor();

        private NETWORK_MONITOR_CLASS() {}
    }

}
