/*
 * Describes a report event for subscribing to or unsubscribing from content. The constructor fixes
 * the event code, and callers then fill the action, target type, entry position and radio id. The
 * string codes declared below are meant for those fields.
 */
package com.pelvolio.report.event;

/**
 * 订阅节目
 */
public class SubscibeReportEvent extends BaseReportEventBean {

    /**
     * 操作 1订阅  0取消订阅
     */
    public static final String SUBSCRIBE_YES = "1";
    public static final String SUBSCRIBE_CANCLE = "0";

    /**
     * 订阅对象类型:1 专辑  2 电台 3电台名称 4 音乐
     */
    public static final String SUBSCRIBE_TYPE_ALBUM = "1";
    public static final String SUBSCRIBE_TYPE_RADIO = "2";
    public static final String SUBSCRIBE_TYPE_BROADCAST = "3";
    public static final String SUBSCRIBE_TYPE_MUSIC = "4";

    /**
     * 入口位置：1底部播放控制条 2播放内容详情页  3快捷定制电台
     */
    public static final String POSITION_PLAY_BAR = "1";
    public static final String POSITION_PLAY_FRAGEMNT = "2";
    public static final String POSITION_WIDGET = "3";

    /**
     * Takes SUBSCRIBE_YES or SUBSCRIBE_CANCLE by convention; any string is accepted and stays null
     * until set.
     */
    private String type;

    private String subscribetype;
    private String position;

    /**
     * Stays null unless a caller sets it, and no check ties it to subscribetype.
     */
    private String radioid;

    public SubscibeReportEvent() {
        // Each new instance carries this fixed code from the base class before any setter runs, so
        // callers never set the code themselves.
        setEventcode("300005");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubscribetype() {
        return subscribetype;
    }

    public void setSubscribetype(String subscribetype) {
        this.subscribetype = subscribetype;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRadioid() {
        return radioid;
    }

    public void setRadioid(String radioid) {
        this.radioid = radioid;
    }

}
