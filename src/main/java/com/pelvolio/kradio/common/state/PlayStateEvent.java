package com.pelvolio.kradio.common.state;

/**
 * 播放状态相关的事件
 */
public class PlayStateEvent {
}
