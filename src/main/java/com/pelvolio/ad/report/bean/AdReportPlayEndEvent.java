/*
 * A play-end ad event that adds a play duration and sets its event type to 2 in the constructor.
 */
package com.pelvolio.ad.report.bean;

public class AdReportPlayEndEvent extends BaseAdEvent {

    private long playTime;

    public AdReportPlayEndEvent() {
        super();
        setEventType(2);
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public long getPlayTime() {
        return playTime;
    }
}
