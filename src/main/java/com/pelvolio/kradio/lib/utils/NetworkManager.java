/*
 * Subclass of NetworkMonitor2 with a private constructor, so it cannot be created from outside.
 */
package com.pelvolio.kradio.lib.utils;

/**
 * 网络状态监听（{@link NetworkMonitor2}）
 */
public class NetworkManager extends NetworkMonitor2 {

    private NetworkManager() {
    }
}
