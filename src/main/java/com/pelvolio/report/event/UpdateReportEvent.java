/*
 * Report event with code 100005 holding a type and two remark Strings; setters store values
 * unchecked, and unset fields remain null.
 */
package com.pelvolio.report.event;

/**
 * 升级
 */
public class UpdateReportEvent extends BaseReportEventBean {

    private String type;
    private String remarks1;
    private String remarks2;

    public UpdateReportEvent() {
        setEventcode("100005");
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

    public void setRemarks2(String remarks2) {
        this.remarks2 = remarks2;
    }
}
