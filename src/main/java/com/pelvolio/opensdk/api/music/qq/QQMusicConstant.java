/*
 * Public int codes 1 to 5, one for each login type: ticket, QQ, WeChat, silent device and QQMusic
 * authorization. It also holds the "login_type" key string; each code is distinct.
 */
package com.pelvolio.opensdk.api.music.qq;

public final class QQMusicConstant {

    /**
     * 一次性票据登录：1*
     */
    public static final int LOGIN_TYPE_TICKET = 1;
    /**
     * QQ登录：2*
     */
    public static final int LOGIN_TYPE_QQ = 2;
    /**
     * 微信登录：3*
     */
    public static final int LOGIN_TYPE_WECHAT = 3;
    /**
     * 静默登录：4*
     */
    public static final int LOGIN_TYPE_DEVICE = 4;
    /**
     * QQ音乐授权登录：5*
     */
    public static final int LOGIN_TYPE_QQMUSIC = 5;

    /** 登录类型 */
    public static final String LOGIN_TYPE = "login_type";
}
