/*
 * Plain enum of live lifecycle stages; it carries no data or methods.
 */
package com.pelvolio.kradio.live.player;

/**
 * 直播状态：未知、未开始、即将开始、直播中、已结束、出错
 */
public enum LiveStatus {
    UNKNOWN,
    NOT_START,
    COMING,
    LIVING,
    FINISHED,
    ERROR
}
