/*
 * Gives two millisecond clocks, one taken from ServerTime and one read from the device.
 */
package com.pelvolio.base.utils;

public class TimeUtils {

    /**
     * 经服务器校正的当前时间（毫秒）
     */
    public static long getCurrentTime() {
        return ServerTime.now();
    }

    /**
     * 设备系统时间（毫秒）
     */
    public static long getSystemTime() {
        // Reads the device clock directly, so changes to that clock change this value.
        return System.currentTimeMillis();
    }
}
