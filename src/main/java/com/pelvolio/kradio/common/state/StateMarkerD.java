package com.pelvolio.kradio.common.state;

/**
 *
 * 应用成功连网的表示
 *
 */
public final class StateMarkerD {
}
