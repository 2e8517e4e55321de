/*
 * Tracks the connection class as an int and notifies listeners when it changes: 0 means no
 * connection, 1 a connected non-mobile type, 2 a connected mobile type. One instance is created
 * lazily, and the first getInstance call stores the context weakly and computes the starting
 * status. The broadcast receiver is registered when the first listener arrives and unregistered
 * when the last one is removed. Each connectivity broadcast, or extra watched action, recomputes
 * the status. Only when the status differs are all listeners called with the new and previous
 * values. Two implementations loaded through FlavorImplLoader supply the extra action names and an
 * enable/disable hook.
 */
package com.pelvolio.kradio.lib.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.lib.base.callback.ContextEnabler;
import com.pelvolio.kradio.lib.base.callback.PermissionChecker;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkMonitor {

    // 0: 无网络, 1: 非移动网络, 2: 移动网络
    private volatile int netStatus = 0;

    private ConnectivityManager connectivityManager;

    /**
     * Copy-on-write: each add or remove copies the backing array, which suits rare changes and
     * frequent iteration.
     */
    private CopyOnWriteArrayList<NetworkStatusListener> listeners = new CopyOnWriteArrayList<NetworkStatusListener>();

    /**
     * Its getPermissions result is used as a list of extra broadcast actions to watch. Both
     * implementation fields may be null, and every use checks for that first.
     */
    private PermissionChecker networkStatusImpl;

    private ContextEnabler networkBroadcastImpl;

    private WeakReference<Context> contextRef;

    private NetworkMonitor() {
        networkStatusImpl = (PermissionChecker) FlavorImplLoader.newImpl("NetworkStatusInterImpl");
        networkBroadcastImpl = (ContextEnabler) FlavorImplLoader.newImpl("NetworkBrodcastImpl");
    }

    private static class SingletonHolder {
        /**
         * Holder idiom: the instance is built on first access to SingletonHolder, and class
         * initialisation makes that thread-safe.
         */
        private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    }

    public static NetworkMonitor getInstance(Context context) {
        // Only the first call stores a context and runs init; later calls ignore their argument.
        // An Activity is replaced by its application context before it is stored.
        if (SingletonHolder.INSTANCE.contextRef == null) {
            SingletonHolder.INSTANCE.contextRef = new WeakReference<Context>((context instanceof Activity) ? context.getApplicationContext() : context);
            SingletonHolder.INSTANCE.init(context);
        }
        return SingletonHolder.INSTANCE;
    }

    // 监听网络状态变化的广播接收器
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i("NetworkMonitor", "onReceive---action = " + action);
            // Captured before checkNetStatusChanged overwrites netStatus, so listeners can receive
            // both the old and the new value.
            int lastNetStatus = netStatus;
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) ||
                    isWatchedAction(action)) {
                // For example, a switch from Wi-Fi to mobile data moves the status from 1 to 2,
                // and listeners get (2, 1). A broadcast that leaves the status unchanged calls no
                // listener.
                if (checkNetStatusChanged()) {
                    if (listeners.size() > 0) {
                        for (int i = 0; i < listeners.size(); i++) {
                            NetworkStatusListener listener = listeners.get(i);
                            Log.i("NetworkMonitor", "onReceive---" + listener);
                            if (listener != null) {
                                listener.onNetworkStatusChanged(
                                        netStatus, lastNetStatus);
                            }
                        }
                    }
                }
            }
        }
    };

    private boolean isWatchedAction(String action) {
        if (networkStatusImpl != null) {
            String[] actions = networkStatusImpl.getPermissions();
            if (!CollectionUtils.isEmpty(actions)) {
                for (String watchedAction : actions) {
                    // Matches exact action strings only.
                    if (action.equals(watchedAction)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void registerNetworkStatusListener(NetworkStatusListener listener) {
        if (listener == null) {
            return;
        }
        // If the weakly held context has been collected, the listener is still added but no
        // receiver is registered.
        Context context = contextRef.get();
        Log.i("NetworkMonitor", "registerNetworkStatusChangeListener------>start listener = " + listener);
        // A listener that is already present is not added again, so it still gets one callback per
        // change.
        if (!listeners.contains(listener)) {
            // Only the first listener registers the receiver. Its filter holds CONNECTIVITY_ACTION
            // plus every extra action the implementation reports at that moment.
            if (listeners.size() == 0) {
                IntentFilter filter = new IntentFilter(
                        ConnectivityManager.CONNECTIVITY_ACTION);
                if (networkStatusImpl != null) {
                    String[] actions = networkStatusImpl.getPermissions();
                    if (!CollectionUtils.isEmpty(actions)) {
                        for (String action : actions) {
                            filter.addAction(action);
                        }
                    }
                }
                if (context != null) {
                    Log.i("NetworkMonitor", "registerNetworkStatusChangeListener start");
                    context.registerReceiver(receiver, filter);
                }
            }
            Log.i("NetworkMonitor", "registerNetworkStatusChangeListener------>listener = " + listener);
            listeners.add(listener);
        }
        // enable runs on every call that gets past the null check, including repeat registrations.
        if (networkBroadcastImpl != null) {
            networkBroadcastImpl.enable(context);
        }
    }

    public void unregisterNetworkStatusListener(NetworkStatusListener listener) {
        Log.i("NetworkMonitor", "removeNetworkStatusChangeListener------>listener = " + listener);
        Context context = contextRef.get();
        if (listener != null) {
            // The receiver is unregistered only when this call actually removed the last listener.
            // An unknown listener leaves registration unchanged.
            boolean removed = listeners.remove(listener);
            if (removed && listeners.size() == 0) {
                if (context != null) {
                    context.unregisterReceiver(receiver);
                }
            }
        }
        // disable runs on every call, even when listeners remain or the listener passed in was
        // null.
        if (networkBroadcastImpl != null) {
            networkBroadcastImpl.disable(context);
        }
    }

    /**
     * The ConnectivityManager is fetched at most once. With a null context it stays null, and the
     * status then always reads 0.
     */
    private void init(Context context) {
        if (connectivityManager == null) {
            if (context != null) {
                connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }
        }
        // Seeds netStatus with the current state, so the first broadcast notifies listeners only
        // if something changed since getInstance.
        netStatus = currentNetworkStatus();
    }

    public int getNetStatus() {
        return netStatus;
    }

    /**
     * Check network status has change or not.
     *
     * @return true : changed,false : unchanged.
     */
    private boolean checkNetStatusChanged() {
        int status = currentNetworkStatus();
        Log.i("NetworkMonitor", "isNetStatusChanged------->status = " + status +
                "--->mNetStatus = " + netStatus);
        if (netStatus != status) {
            netStatus = status;
            return true;
        }
        return false;
    }

    /**
     * No manager, no active network, or a network that is not connected gives 0. The five mobile
     * types give 2. Every other connected type, such as Wi-Fi, gives 1.
     */
    private int currentNetworkStatus() {
        NetworkInfo networkInfo;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } else {
            networkInfo = null;
        }
        if (null != networkInfo && networkInfo.isConnected()) {// 存在网络连接
            int type = networkInfo.getType();
            Log.i("NetworkMonitor", "populateNetworkStatus------->type = " + type);
            switch (type) {
                case ConnectivityManager.TYPE_MOBILE:
                case ConnectivityManager.TYPE_MOBILE_MMS:
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    return 2;
                default:
                    return 1;
            }
        }
        Log.i("NetworkMonitor", "populateNetworkStatus------->no netWork!");
        return 0;
    }

    /**
     * Both arguments use the 0/1/2 codes, and the receiver only calls this when they differ.
     */
    public interface NetworkStatusListener {

        /**
         * Called when network status changed.
         */
        void onNetworkStatusChanged(int status,
                                    int lastStatus);
    }
}
