package com.pelvolio.kradio.player.event;

/**
 * EventBus事件：当前播放内容发生变化
 */
public class PlayerChangedEvent {
}
