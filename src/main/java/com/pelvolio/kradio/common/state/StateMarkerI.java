package com.pelvolio.kradio.common.state;

/**
 * 音频播放器是否已经初始化了
 */
public final class StateMarkerI {
}
