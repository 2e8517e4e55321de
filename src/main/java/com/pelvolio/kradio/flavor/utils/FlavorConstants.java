/*
 * Declares shared constants as interface fields: an integer command value and a request path.
 */
package com.pelvolio.kradio.flavor.utils;

/**
 * @Description: 特定车机的 常量定义
 */
public interface FlavorConstants {

    int SERVICE_START_COMMAND = 2;

    String REQUEST_GET_DEFAULT_PLAYINFO = "/v2/operation/brandRadio";
}
