/*
 * Reuses EndListenReportEvent but sets event code 101020 after the parent constructor runs.
 */
package com.pelvolio.report.event;

/**
 * 直播结束收听播放
 */
public class LivingEndListenReportEvent extends EndListenReportEvent {

    public LivingEndListenReportEvent() {
        setEventcode("101020");
    }
}
