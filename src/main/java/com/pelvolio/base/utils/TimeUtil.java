package com.pelvolio.base.utils;

public class TimeUtil extends TimeUtils {

    /**
     * 经服务器校正的当前时间（毫秒）
     */
    public static long currentTimeMillis() {
        return getCurrentTime();
    }
}
