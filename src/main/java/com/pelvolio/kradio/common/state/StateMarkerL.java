package com.pelvolio.kradio.common.state;

/**
 * 进入应用内部的标志，没有播放器等相关的操作
 */
public final class StateMarkerL {
}
