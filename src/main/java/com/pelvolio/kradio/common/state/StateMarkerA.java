package com.pelvolio.kradio.common.state;

/**
 *
 * 应用初始化的表示
 *
 */
public final class StateMarkerA {
}
