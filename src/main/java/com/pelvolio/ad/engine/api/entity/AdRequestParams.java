/*
 * Holds the parameter names exchanged with the back end when an ad is requested: zone, user,
 * device, OS, version, model, channel, classify and app identifiers, plus the Referer header name.
 * Pairs are formed with SEPARATOR_EQUAL and joined with SEPARATOR_AND, giving key=value&key=value.
 * Custom keys take the PARAM_PREFFIX prefix "c_", so PIC_WIDTH is "c_picWidth" and PIC_HEIGHT is
 * "c_picHeight", while CLASSIFY_ID and APP_ID carry no prefix. The class only holds constants and
 * has no behaviour.
 */
package com.pelvolio.ad.engine.api.entity;

/**
 * 请求广告时与后台交互的参数信息
 */
public class AdRequestParams {

    /**
     * 广告位id
     */
    public static final String ADZONE_ID = "adzoneId";
    /**
     * 用户标识
     */
    public static final String USER_ID = "userId";
    /**
     * 设备唯一id
     */
    public static final String DEVICE_ID = "deviceId";
    /**
     * 设备类型：1 App,2车镜,3车载中控
     */
    public static final String DEVICE_TYPE = "deviceType";
    /**
     * 操作系统类型：1android,2ios,0表示不存在
     */
    public static final String OS_TYPE = "osType";
    /**
     * 客户端版本系统版本
     */
    public static final String APP_VERSION = "appVersion";
    /**
     * sdk版本
     */
    public static final String SDK_VERSION = "sdkVersion";
    /**
     * 设备型号
     */
    public static final String MODELS = "models";
    /**
     * 渠道号
     */
    public static final String CHANNEL_ID = "channelId";

    /**
     * 自定义参数
     */
    public static final String PARAM_PREFFIX = "c_";
    /**
     * 音乐分类唯一标识
     */
    public static final String CLASSIFY_ID = "classifyId";
    /**
     * 物料X像素
     */
    public static final String PIC_WIDTH = PARAM_PREFFIX + "picWidth";
    /**
     * 物料y像素
     */
    public static final String PIC_HEIGHT = PARAM_PREFFIX + "picHeight";
    /**
     * app的id,产品层面定义
     */
    public static final String APP_ID = "appId";
    public static final String IP = "xGHGMx2T";

    /**
     * 客户端在HTTP协议请求报头中的一个字段，增加校验
     */
    public static final String HTTP_REFERER = "Referer";


    /**
     * 参数"加"分隔符
     */
    public static final String SEPARATOR_AND = "&";
    /**
     * 参数"等于"分隔符
     */
    public static final String SEPARATOR_EQUAL = "=";
}
