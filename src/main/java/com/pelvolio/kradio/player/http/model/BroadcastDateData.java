package com.pelvolio.kradio.player.http.model;

/**
 * 直播-日期列表接口（/v2/broadcast/date）的返回数据
 */
public class BroadcastDateData {
}
