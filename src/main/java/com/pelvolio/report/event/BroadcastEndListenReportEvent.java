/*
 * Broadcast end-listen event that reuses EndListenReportEvent's fields and replaces its event
 * code.
 */
package com.pelvolio.report.event;

/**
 * 结束播放听电台
 */
public class BroadcastEndListenReportEvent extends EndListenReportEvent {

    public BroadcastEndListenReportEvent() {
        setEventcode("101015");
    }
}
