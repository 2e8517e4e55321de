package com.pelvolio.kradio.lib.event;

/**
 * 通知宿主Activity退出
 */
public class ActivityPopEvent {
}
