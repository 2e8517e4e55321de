package com.pelvolio.kradio.common.state;

/**
 * 应用成功登陆
 */
public final class StateMarkerE {
}
