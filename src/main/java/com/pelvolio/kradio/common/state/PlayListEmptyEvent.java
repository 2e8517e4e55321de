/*
 * Carries one public flag, false unless set, for play list availability.
 */
package com.pelvolio.kradio.common.state;

/**
 * 播放列表是否可用的事件
 */
public class PlayListEmptyEvent {

    public boolean enabled;
}
