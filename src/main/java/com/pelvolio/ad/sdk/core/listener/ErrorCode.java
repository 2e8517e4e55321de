/*
 * Integer error codes for the SDK. Positive codes cover bad arguments and setup or playback state,
 * and negative codes cover network, timeout and server failures. The values 3 and -2 are
 * unassigned.
 */
package com.pelvolio.ad.sdk.core.listener;

public interface ErrorCode {

    /** 广告位请求参数错误 */
    int ERROR_DATA_NULL = 1;

    /** 回调对象不可为空*/
    int ERROR_CALL_BACK_NULL = 2;

    /** 广告的容器对象不可为空 */
    int ERROR_AD_VIEW_GROUP_ISNULL = 4;

    /** 广告位ID不可为空 */
    int ERROR_AD_PLACE_ID = 5;

    /** 应用ID不可为空*/
    int ERROR_APP_ID_NULL = 6;

    /**初始化未完成*/
    int ERROR_INIT_SERVICE = 7;

    /**播放超时*/
    int PLAY_AUDIO_TIME_OUT_ERROR = 8;


    /**
     * 当前没有资源
     */
    int ERROR_PLAY_NO_RES = 9;

    /** 请求ID重复*/
    int ERROR_REQUEST_ID_IS_REPEAT = 10;

    /** 网络连接失败 */
    int ERROR_NETLESS = -1;

    /** 请求超时 */
    int ERROR_TIME_OUT = -3;

    /** 服务器错误 */
    int ERROR_SERVER = -4;
}
