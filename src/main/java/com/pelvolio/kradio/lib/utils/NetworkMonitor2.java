/*
 * Singleton that turns NetworkMonitor's integer status changes into available or unavailable
 * callbacks for its own listener list. start() registers it with the monitor once; until then
 * listeners receive nothing, although getNetworkStatus() still works by fetching the monitor
 * directly.
 */
package com.pelvolio.kradio.lib.utils;

import com.pelvolio.kradio.lib.base.AppDelegate;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用内的网络状态监听，基于{@link NetworkMonitor}：状态0为无网络。
 */
public class NetworkMonitor2 implements NetworkMonitor.NetworkStatusListener {

    private static final NetworkMonitor2 INSTANCE = new NetworkMonitor2();

    /**
     * Copy-on-write so listeners can be added or removed while a change is being delivered without
     * disturbing the loop.
     */
    private final CopyOnWriteArrayList<NetworkListener> listeners = new CopyOnWriteArrayList<>();

    private NetworkMonitor monitor;

    NetworkMonitor2() {
    }

    public static NetworkMonitor2 getInstance() {
        return INSTANCE;
    }

    /**
     * 开始监听网络变化
     */
    public synchronized void start() {
        // Synchronized together with this null check so concurrent start() calls register with the
        // monitor only once.
        if (monitor == null) {
            monitor = NetworkMonitor.getInstance(AppDelegate.getInstance().getApplication());
            monitor.registerNetworkStatusListener(this);
        }
    }

    public void addListener(NetworkListener listener) {
        // Null and duplicate listeners are ignored, so each registered listener is called once per
        // change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    public int getNetworkStatus() {
        // Reads the field once into a local so the null check and the call see the same value.
        NetworkMonitor networkMonitor = monitor;
        if (networkMonitor == null) {
            networkMonitor = NetworkMonitor.getInstance(AppDelegate.getInstance().getApplication());
        }
        return networkMonitor.getNetStatus();
    }

    public boolean isOffline() {
        return getNetworkStatus() == 0;
    }

    @Override
    public void onNetworkStatusChanged(int status, int lastStatus) {
        for (NetworkListener listener : listeners) {
            // Any status other than 0 counts as available and lastStatus is not used, so a change
            // between two non-zero statuses is reported as available again.
            listener.onNetworkChanged(status != 0);
        }
    }

    public interface NetworkListener {
        void onNetworkChanged(boolean isAvailable);
    }
}
