/*
 * Shared string constants: log tags, status messages, the empty-string marker that AdImageManager
 * compares against, the SDK version reported in activation data, the statistics request pattern
 * and the resource path prefix.
 */
package com.pelvolio.ad.sdk.core.personal;

/**
 * 全局常量类，专门存放全局变量
 */

public class Constants {

    /**
     * 全局TAG标签
     */
    public static final String LOG_TAG = "com.pelvolio.ad.sdk";

    /**
     * 音频广告日志标签
     */
    public static final String LOG_AUDIO_TAG = "AUDIO_AD";

    /**
     * Log tag used by AdImageManager when releasing an ad image view fails.
     */
    public static final String LOG_IMAGE_TAG = "IMAGE_AD";

    public static final String ERROR_REQUEST_ID_IS_REPETION = "当前的广告位ID正在进行下载流程";
    public static final String PREPARE_MODE_DOWNLOADING = "预加载模式请求成功即将进入下载音频Url流程";

    /**
     * 空字符串
     */
    public static final String BLANK_STR = "";

    /**
     * 全局sdk version
     */
    public static final String SDK_VERSION = "1.1.5";

    /**
     * 统计服务基础地址
     */
    private static final String KAOLA_STATISTICS_BASE_URI = "http://stats.example/";

    /**
     * 请求pv与点击等监测命令
     */
    public static final String REQUEST_STATISTICS_COMMON =  KAOLA_STATISTICS_BASE_URI + "c.gif?%s";

    /**
     * 资源播放时文件路径的前缀
     */
    public static final String RES_PREFIX = "android.resource://com.pelvolio.ad.sdk/";

}
