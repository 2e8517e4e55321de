package com.pelvolio.kradio.lib.utils;

/**
 * 网络是否可用（{@link NetworkUtil}）
 */
public class NetworkUtils extends NetworkUtil {
}
