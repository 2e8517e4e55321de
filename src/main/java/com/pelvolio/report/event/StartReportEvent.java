/*
 * Report event with code 100010 and one String type field, null until set.
 */
package com.pelvolio.report.event;

/**
 * 启动显示
 */
public class StartReportEvent extends BaseReportEventBean {

    private String type;

    public StartReportEvent() {
        setEventcode("100010");
    }

    public void setType(String type) {
        this.type = type;
    }
}
