/*
 * Event-tracking calls with empty bodies: each accepts a tag and a message, records nothing and
 * returns at once.
 */
package com.pelvolio.kradio.lib.utils;

/**
 * 埋点日志：本版本不记录
 */
public class NoopLogger {

    public static void trackEvent(String tag, Object msg) {
    }

    public static void trackEvents(String tag, Object msg) {
    }

    public static void trackEventSet(String tag, Object msg) {
    }

    public static void trackInfo(String tag, Object msg) {
    }

    public static void trackWarn(String tag, Object msg) {
    }

    public static void trackDebug(String tag, Object msg) {
    }

    public static void trackError(String tag, Object msg) {
    }
}
