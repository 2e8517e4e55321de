/*
 * Broadcast start-listen event carrying the audio id, radio id and status, each null until its
 * setter is called.
 */
package com.pelvolio.report.event;

/**
 * 开始播放听电台
 */
public class BroadcastStartListenReportEvent extends BaseReportEventBean {

    private String audioid;
    private String radioid;
    private String status;

    public BroadcastStartListenReportEvent() {
        setEventcode("101014");
    }

    public void setAudioid(String audioid) {
        this.audioid = audioid;
    }

    public void setRadioid(String radioid) {
        this.radioid = radioid;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
