/*
 * Static forwarders to ReportManager, one for a code and one for a timed entry with a title.
 */
package com.pelvolio.kradio.common;

import com.pelvolio.kradio.common.events.ReportManager;

/**
 * 事件上报（{@link ReportManager}）
 */
public class EventReporter {

    public static void reportCode(int code) {
        ReportManager.reportCode(code);
    }

    public static void reportTimed(long time, String title) {
        ReportManager.reportTimed(time, title);
    }
}
