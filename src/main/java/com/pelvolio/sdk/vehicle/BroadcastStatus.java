/*
 * Integer codes for a broadcast's airing state: default, live, ended with playback, or not yet on
 * air.
 */
package com.pelvolio.sdk.vehicle;

public interface BroadcastStatus {

    int BROADCAST_STATUS_DEFAULT = 0;
    /**
     * 正在直播
     */
    int BROADCAST_STATUS_LIVING = 1;
    /**
     * 已经结束
     */
    int BROADCAST_STATUS_PLAYBACK = 2;
    /**
     * 尚未开播
     */
    int BROADCAST_STATUS_NOT_ON_AIR = 3;

}
