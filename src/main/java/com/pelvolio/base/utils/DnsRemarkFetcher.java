/*
 * Static wrappers over DeviceInfo methods under different names.
 */
package com.pelvolio.base.utils;

import android.content.Context;

/**
 * 设备信息（{@link DeviceInfo}）的读取，用于请求参数和上报备注
 */
public class DnsRemarkFetcher extends DeviceInfo {

    /**
     * 上报备注：当前DNS服务器，读取失败时为空串
     */
    public static String fetch() {
        String dns = getDnsServer();
        // Null becomes an empty string, so callers can append the result without a check.
        return dns == null ? "" : dns;
    }

    public static String getResolution(Context context) {
        return getScreenResolution(context);
    }

    public static String getScreenSize(Context context) {
        return getScreenDiagonalInches(context);
    }
}
