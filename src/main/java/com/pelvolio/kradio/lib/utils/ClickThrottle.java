/*
 * Keeps a timestamp for each key (a caller-supplied tag or the calling method's name) and reports
 * a call as repeated when it comes within that key's interval of the last accepted call. Keys are
 * only ever added to the shared records list, and each key keeps its interval for the life of the
 * process. setNextInterval only affects the next key that is created.
 */
package com.pelvolio.kradio.lib.utils;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制一些容易引起多次调用的频繁点击事件
 */
public class ClickThrottle {

    private static List<ThrottleEntry> records = new ArrayList();
    private static long pendingInterval;

    /**
     * Returns true when the call should be ignored. With a null tag, the key is the caller's
     * method name without its class, so methods with the same name in different classes share one
     * timer.
     */
    public static boolean isRepeatedCall(Object tag) {
        String methodKey;
        if (tag == null) {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            // If no isRepeatedCall frame is found, the last stack element is used as the fallback.
            StackTraceElement element = elements[elements.length - 1];
            for (int i = 0; i < elements.length - 1; i++) {
                if (elements[i].getClassName().equals(ClickThrottle.class.getName())
                        && elements[i].getMethodName().equals("isRepeatedCall")) {
                    element = elements[i + 1];
                    break;
                }
            }
            methodKey = element.getMethodName();
        } else {
            methodKey = tag.toString();
        }

        for (ThrottleEntry record : records) {
            // Every record keeps the interval it was created with.

            // 是计时的方法被再次调用
            if (record.getKey().equals(methodKey)) {
                return record.checkAndUpdate();
            }
        }

        // 添加记录
        ThrottleEntry record = new ThrottleEntry(methodKey);
        // A pending interval is used only when a new key is created. If the key already exists,
        // the pending value stays set until some later new key uses it.
        if (pendingInterval > 0) {
            record.setInterval(pendingInterval);
            pendingInterval = 0;
        }
        records.add(record);
        return record.checkAndUpdate();
    }

    public static void setNextInterval(long interval) {
        pendingInterval = interval;
    }


    static class ThrottleEntry {

        private long lastTime;
        private long intervalMs = DEFAULT_INTERVAL_MS;

        private final String methodKey;

        public ThrottleEntry(String key) {
            methodKey = key;
        }


        /**
         * @return true if the method is called in very short time since last successfully call.
         */
        boolean checkAndUpdate() {
            long curTime = SystemClock.elapsedRealtime();
            // The comparison is strict, so a call exactly intervalMs after the last accepted call
            // still counts as repeated. A rejected call does not reset the timer. With 500 ms,
            // calls at 1000, 1300 and 1600 return false, true and false.
            if (curTime - lastTime > intervalMs) {
                lastTime = curTime;
                return false;
            } else {
                return true;
            }
        }

        String getKey() {
            return methodKey;
        }

        void setInterval(long value) {
            intervalMs = value;
        }
    }

    private static final long DEFAULT_INTERVAL_MS = 500;
}
