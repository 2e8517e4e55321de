/*
 * Builds a login report whose event code the constructor fixes to 300013. Callers pick the login
 * method from the TYPE constants and the entry point from the REMARKS1 constants, then set both
 * through the setters.
 */
package com.pelvolio.report.event;

/**
 * <p>
 * 扫码入口
 * 300013
 */

public class LoginReportEvent extends BaseReportEventBean {

    public static final String TYPE_QR = "1";        //扫码登陆
    public static final String TYPE_PHONE = "2";     //输入手机号登陆

    public static final String REMARKS1_SUBSCRIBE_PAGE = "122110";        //在 订阅界面点击
    public static final String REMARKS1_HISTORY_PAGE = "122111";          //在 历史记录界面点击
    public static final String REMARKS1_PAYED_PAGE = "122112";            //在 已付费界面点击
    public static final String REMARKS1_USER_CENTER = "122113";           //在 个人中心界面点击
    public static final String REMARKS1_PLAY_CAROUSEL = "141200";         //在 轮播图上面点击
    public static final String REMARKS1_PLAY_VIP_BUTTON = "141201";       //订阅VIP点击
    public static final String REMARKS1_PLAY_ITEM = "141202";             //订阅VIP列表点击
    public static final String REMARKS1_PLAY_SUBSCRIBE = "141203";        //订阅专辑点击
    public static final String REMARKS1_MINI_PLAYER_SUBSCRIBE = "151101"; //迷你播放条订阅专辑点击

    /**
     * Defaults to QR-code login, so an event whose setType is never called still reports "1".
     */
    private String type = TYPE_QR;//登陆方式 1：扫码 2：输入手机号
    /**
     * Stays null until setRemarks1 is called. It should hold one of the REMARKS1 constants, but
     * the setter accepts any string without checking it.
     */
    private String remarks1;      //具体登陆入口 eg:122110

    public LoginReportEvent() {
        setEventcode("300013");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemarks1() {
        return remarks1;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }
}
