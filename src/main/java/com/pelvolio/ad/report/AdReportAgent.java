/*
 * Static entry point: the two-argument form builds a BaseAdEvent from a session id and event type,
 * and both forms hand the event to the AdReportManager singleton.
 */
package com.pelvolio.ad.report;

import com.pelvolio.ad.report.bean.BaseAdEvent;

/**
 * 广告上报入口：把事件交给 AdReportManager 存库并发送
 */
public class AdReportAgent {

    private AdReportAgent() {
    }

    public static void onEvent(String sessionId, int eventType) {
        BaseAdEvent event = new BaseAdEvent();
        event.setSessionId(sessionId);
        event.setEventType(eventType);
        onEvent(event);
    }

    public static void onEvent(BaseAdEvent event) {
        AdReportManager.getInstance().addEvent(event);
    }
}
