/*
 * Fixed status codes with messages for ad results: 0 is unknown, 1 is success, 2 to 7 are request
 * and engine outcomes, and 100 and 101 are statistics errors. AdResult compares its status against
 * SUCCESS's code and falls back to UNKNOW_ERROR's code and message.
 */
package com.pelvolio.ad.engine.api.entity;

/**
 * @ClassName: AdResponseStatus
 * @Description: 返回的异常相关内部定义
 */

public enum AdResponseStatus {

    UNKNOW_ERROR(0, "unknow_error"),
    SUCCESS(1, "success"),
    AD_REQUEST_NULL(2, "adRequest obj is null"),
    AD_ZONE_NULL(3, "adZone obj is null"),
    AD_LIST_NULL(4, "ad list is null"),
    FREQUENCY_CONTROL(5, "frequency control"),
    CHANNELID_ERROR(6, "channelId is illegal"),
    APPID_ERROR(7, "appId is inconsistent with mediaId"),

    STAT_UNKNOW_ERROR(100,"stat_unknow_error"),
    STAT_PLAY_ERROR(101,"stat_play_error");
    private int code;
    private String msg;


    AdResponseStatus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }


}
