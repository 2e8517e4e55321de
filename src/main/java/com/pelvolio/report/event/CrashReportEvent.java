/*
 * Error report event whose only own field is the message text, set after construction.
 */
package com.pelvolio.report.event;

/**
 * 错误上报
 */
public class CrashReportEvent extends BaseReportEventBean {

    private String message;

    public CrashReportEvent() {
        setEventcode("999999");
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
