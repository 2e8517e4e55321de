/*
 * A process-wide registry of Listener objects, created by the holder class the first time
 * getInstance is called. register skips null and listeners already present, and unregister skips
 * null and listeners not present, so the list holds each listener at most once.
 */
package com.pelvolio.kradio.common;

import java.util.ArrayList;

/**
 * 定义 接口
 * 实现 注册方法 取消注册
 */
public class ObserverRegistry {
    private ArrayList<Listener> listeners = new ArrayList<>();

    private static final class InstanceHolder {
        public static ObserverRegistry INSTANCE = new ObserverRegistry();
    }

    public static ObserverRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ObserverRegistry() {
    }

    public void register(Listener listener) {
        if (listener == null) {
            return;
        }
        // Presence is decided by equals(), so two distinct but equal listeners count as one.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void unregister(Listener listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            return;
        }
        // Removes the first entry equal to the listener.
        listeners.remove(listener);
    }

    public interface Listener{

    }
}
