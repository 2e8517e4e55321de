package com.pelvolio.ad.control;

/**
 * 广告布控全局变量
 *
 */

public class KradioAdSceneConstants {

    //全屏广告
    public static final int SPREND_SCENE = 1;

    //单频道广告
    public static final int ALBUM_SCENE = 2;

    //插播广告
    public static final int RADIO_SCENE = 3;

    //片头广告
    public static final int BRAND_SCENE = 4;

    //主页单频道广告位广告
    public static final int HOME_PAGE_COLOUM_SCENE = 5;


    //定时广告
    public static final int TIMER_SCENE = 6;

    //二次广告互动时机  开始调起
    public static final int INTERACT_AD_OPPORTUNITY_BEFORE = 1;

    //二次广告互动时机  结束调起
    public static final int INTERACT_AD_OPPORTUNITY_AFTER = 2;

    //广告类型：音视频
    public static final int AD_TYPE_AUDIO = 3;

    //广告类型：图文
    public static final int AD_TYPE_IMAGE = 4;

    //广告类型 5：音图(伴随)
    public static final int AD_TYPE_AUDIO_IMAGE = 5;

    //fm广告播放类型
    public static String TYPE_AUDIO_AD = "audio_type";

    //切换节目
    public static final int SUB_TYPE_SWITCH_PROGROM = 10001;
    //全屏广告
    public static final int SUB_TYPE_SPRAND_SCREEN = 10002;
    //单频道广告
    public static final int SUB_TYPE_COLOUM = 10003;
    //横幅广告
    public static final int SUB_TYPE_IMPLANTATION = 10004;

    //点击不同电台刷新广告
    public static final int AD_TYPE_SWITCH_RADIO_AUDIO = 10005;



}
