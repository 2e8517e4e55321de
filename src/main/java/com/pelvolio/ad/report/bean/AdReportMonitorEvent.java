/*
 * An ad event carrying a monitor URL, with its event type set through the base class setter at
 * construction.
 */
package com.pelvolio.ad.report.bean;

public class AdReportMonitorEvent extends BaseAdEvent {

    private String monitorUrl;

    public AdReportMonitorEvent(int eventType) {
        setEventType(eventType);
    }

    public String getMonitorUrl() {
        return monitorUrl;
    }

    public void setMonitorUrl(String monitorUrl) {
        this.monitorUrl = monitorUrl;
    }
}
