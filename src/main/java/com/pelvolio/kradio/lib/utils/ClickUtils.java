/*
 * Static aliases over ClickThrottle: both click checks forward to isRepeatedCall with the same
 * tag, and the interval setter forwards to setNextInterval.
 */
package com.pelvolio.kradio.lib.utils;

/**
 * 防止快速重复点击（{@link ClickThrottle}）
 */
public class ClickUtils extends ClickThrottle {

    public static boolean isFastClick(Object tag) {
        return isRepeatedCall(tag);
    }

    public static boolean isFastDoubleClick(Object tag) {
        return isRepeatedCall(tag);
    }

    public static void setClickInterval(long interval) {
        setNextInterval(interval);
    }
}
