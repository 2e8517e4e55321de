/*
 * Report event whose constructor fixes code 300031 and whose four String fields (live_id, plan_id,
 * live_manager_uid, radioid) are filled only through setters. Each setter stores its argument
 * unchecked, so a field that is never set stays null.
 */
package com.pelvolio.report.event;

/**
 * 直播留言
 */
public class LivingLeaveMessageReportEvent extends BaseReportEventBean {

    private String live_id;
    private String plan_id;
    private String live_manager_uid;
    private String radioid;

    public LivingLeaveMessageReportEvent() {
        setEventcode("300031");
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

    public void setRadioid(String radioid) {
        this.radioid = radioid;
    }
}
