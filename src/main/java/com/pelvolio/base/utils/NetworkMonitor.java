/*
 * Process-wide watcher of the network type, reduced to none, WiFi-like or mobile. The receiver is
 * registered when the first listener is added and unregistered when the last one is removed. On
 * each connectivity broadcast, NetworkChangeReceiver calls hasNetworkTypeChanged, which compares
 * the current type with the stored one and updates it, and only a real change is passed on to the
 * listeners.
 */
package com.pelvolio.base.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class NetworkMonitor {

    private static class InstanceHolder {

        /**
         * The holder class makes the single instance be created on first access to getInstance.
         */
        private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    }

    NetworkMonitor() {
    }

    private WeakReference<Context> contextRef;

    private ConnectivityManager connectivityManager;

    /**
     * 默认为非联网状态
     */
    int networkType = NetworkUtils.NETWORK_DEFAULT;

    ArrayList<NetworkStatusListener> listeners = new ArrayList<>();

    /**
     * One receiver instance is used for both register and unregister, as unregisterReceiver
     * requires.
     */
    private BroadcastReceiver receiver = new NetworkChangeReceiver(this);

    public static NetworkMonitor getInstance(Context context) {
        // Only the first call stores a context and runs init; later calls ignore their context. An
        // Activity is replaced by the application context so the monitor keeps no Activity.
        if (InstanceHolder.INSTANCE.contextRef == null) {
            // 判断是不是Activity
            InstanceHolder.INSTANCE.contextRef = new WeakReference<>(
                    ((context instanceof Activity) ? context.getApplicationContext() : context));
            InstanceHolder.INSTANCE.init(context);
        }

        return InstanceHolder.INSTANCE;
    }

    public void addListener(NetworkStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            // The receiver is registered only when going from zero listeners to one. If the
            // context has been collected, the listener is still added but no broadcasts arrive.
            if (listeners.size() == 0) {
                IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                Context context = contextRef.get();
                if (context != null) {
                    context.registerReceiver(receiver, intentFilter);
                }
            }
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkStatusListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
            Context context = contextRef.get();
            // Unregisters only when the last listener has been removed.
            if (listeners.size() == 0 && context != null) {
                context.unregisterReceiver(receiver);
            }
        }
    }

    public void registerListener(NetworkStatusListener listener) {
        addListener(listener);
    }

    public void registerNetworkStatusChangeListener(NetworkStatusListener listener) {
        addListener(listener);
    }

    public void unregisterListener(NetworkStatusListener listener) {
        removeListener(listener);
    }

    private void init(Context context) {
        if (connectivityManager == null) {
            connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        // Sets the baseline type, so the first broadcast reports a change only if the type differs
        // from the type at startup.
        networkType = getCurrentNetworkType();
    }

    /**
     * 判断网络状态是否发生了变化
     */
    final boolean hasNetworkTypeChanged() {
        int newType = getCurrentNetworkType();
        if (networkType != newType) {
            // Storing the new type here means repeated broadcasts for the same state report a
            // change only once.
            networkType = newType;
            return true;
        }
        return false;
    }

    private int getCurrentNetworkType() {
        // Ethernet and WiMAX count as WiFi, and every mobile variant counts as mobile. Any other
        // connected type, such as Bluetooth, and a missing or disconnected network map to
        // NETWORK_DEFAULT.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            int netType = networkInfo.getType();
            switch (netType) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_ETHERNET:
                case ConnectivityManager.TYPE_WIMAX:
                    return NetworkUtils.NETWORK_WIFI;
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    return NetworkUtils.NETWORK_MOBILE;
                default:
                    return NetworkUtils.NETWORK_DEFAULT;
            }
        }
        return NetworkUtils.NETWORK_DEFAULT;
    }

    public interface NetworkStatusListener {

        /**
         * 网络状态变化回调
         * @param currentNetworkType 当前的网络状态
         * @param  networkTypeBeforeChanged 之前的网络状态
         */
        void onStatusChanged(int currentNetworkType,
                int networkTypeBeforeChanged);
    }
}
