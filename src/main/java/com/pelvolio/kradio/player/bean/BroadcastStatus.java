/*
 * Integer codes 0 to 3 for a broadcast's status; as interface fields they are implicitly public,
 * static and final.
 */
package com.pelvolio.kradio.player.bean;

public interface BroadcastStatus {

    /**
     * 默认
     */
    int BROADCAST_STATUS_DEFAULT = 0;
    /**
     * 正在直播
     */
    int BROADCAST_STATUS_LIVING = 1;
    /**
     * 回放
     */
    int BROADCAST_STATUS_PLAYBACK = 2;
    /**
     * 未开播
     */
    int BROADCAST_STATUS_NOT_ON_AIR = 3;
}
