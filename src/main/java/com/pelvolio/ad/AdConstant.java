/*
 * Holds the constants of the ad feature: paired HTTPS and HTTP hosts for the ad engine, the push
 * socket and reporting, a versioned engine path, domain-name header strings and the report path
 * fragments. ENGINE and SOCKET_ENGINE_URL are built from other constants when the class loads.
 * Changing AD_ENGINE_VERSION therefore also changes the socket URL, which is the socket host
 * followed by the version path and /e. REPORT_ACTIVE is the only report path ending in a question
 * mark.
 */
package com.pelvolio.ad;

public class AdConstant {

    public static final int TYPE_TIMED_ADVERT=2001;//计时广告播放的常量
    /**
     * Each of these keys has its constant name, in lower case, as its value.
     */
    public static final String KEY_EXTRA_REPORT = "key_extra_report";
    public static final String KEY_EXTRA_PV_MONITOR_URL = "key_extra_pv_monitor_url";
    public static final String KEY_EXTRA_CLICK_MONITOR_URL = "key_extra_click_monitor_url";
    public static final String KEY_EXTRA_MONITOR_TYPE = "key_extra_monitor_type";


    public static final String SP_NAME = "ad";

    //上报的事件类型,计时开屏广告
    public static final String TIMED_ADVERT_EVENT="client_new_ad";


    /**
     * 广告引擎主机地址
     */
    public static final String AD_ENGINE_HOST = "https://ads-core.example";

    /**
     * 广告版本
     */
    public static final String AD_ENGINE_VERSION = "/2.0.0";

    /**
     * 广告引擎API
     */
    public static final String ENGINE = AD_ENGINE_VERSION + "/e";

    /**
     * 广告引擎主机地址
     */
    public static final String AD_ENGINE_HOST_HTTP = "http://ads-core-plain.example";
    /**
     * 动态获取广告域名
     */
    public static final String DOMAIN_HEADER_AD = "Domain-Name:advertising";
    /**
     * Equals the text after the colon in DOMAIN_HEADER_AD, so change the two together.
     */
    public static final String DOMAIN_NAME_AD = "advertising";

    /**
     * socket引擎主机地址
     */
    public static final String AD_SOCKET_HOST = "https://ads-push.example";

    /**
     * socket引擎主机地址
     */
    public static final String AD_SOCKET_HOST_HTTP = "http://ads-push-plain.example";

    /**
     * 动态获取广告推送 socket 域名
     */
    public static final String DOMAIN_NAME_AD_SOCKET = "advertising-socket";

    /**
     * socket引擎API
     */
    public static final String SOCKET_ENGINE_URL = AD_SOCKET_HOST + ENGINE;

    /**
     * 广告上报主机地址
     */
    public static final String AD_REPROT_HOST = "https://ads-stats.example";
    /**
     * 广告上报主机地址
     */
    public static final String AD_REPROT_HOST_HTTP = "http://ads-stats-plain.example";
    /**
     * 动态获取广告上报域名
     */
    public static final String DOMAIN_HEADER_AD_REPORT = "Domain-Name:advertising-report";
    /**
     * Same pairing: this value equals the part of DOMAIN_HEADER_AD_REPORT after the colon. The
     * socket domain name has no matching header constant.
     */
    public static final String DOMAIN_NAME_AD_REPORT = "advertising-report";


    /**
     * 活跃
     */
    public static final String REPORT_ACTIVE = "/a.gif?";

    /**
     * 播放
     */
    public static final String REPORT_PLAY = "/p.gif";

    /**
     * 跳过
     */
    public static final String REPORT_SKIP = "/k.gif";

    /**
     * 中断
     */
    public static final String REPORT_DISPLAY_INTERRUPT = "/i.gif";

    /**
     * 曝光开始
     */
    public static final String REPORT_DISPLAY = "/s.gif";

    /**
     * 曝光结束
     */
    public static final String REPORT_DISPLAY_END = "/b.gif";

    /**
     * 曝光统计
     */
    public static final String REPORT_MORE_INTERACTION_DISPLAY = "/m.gif";

    /**
     * 曝光统计结束
     */
    public static final String REPORT_MORE_INTERACTION_DISPLAY_END = "/n.gif";

    /**
     * 点击
     */
    public static final String REPORT_CLICK = "/c.gif";

    /**
     * 错误
     */
    public static final String REPORT_ERROR = "/e.gif";

}
