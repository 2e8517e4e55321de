/*
 * Report event fixed to code 101019 at construction, carrying live_id, plan_id, live_manager_uid,
 * position and status. All five are Strings stored exactly as given by their setters, with no
 * checks or conversion, and any field that is never set stays null.
 */
package com.pelvolio.report.event;

/**
 * 直播开始收听播放
 */
public class LivingStartListenReportEvent extends BaseReportEventBean {

    private String live_id;
    private String plan_id;
    private String live_manager_uid;
    private String position;
    private String status;

    public LivingStartListenReportEvent() {
        setEventcode("101019");
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setLive_manager_uid(String live_manager_uid) {
        this.live_manager_uid = live_manager_uid;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
