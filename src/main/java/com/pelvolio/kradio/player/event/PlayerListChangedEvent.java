package com.pelvolio.kradio.player.event;

/**
 * EventBus事件：播放列表发生变化
 */
public class PlayerListChangedEvent {
}
