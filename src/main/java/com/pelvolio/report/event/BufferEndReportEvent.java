/*
 * Report event for a finished buffer. It carries album, audio and radio ids, the play time, a type
 * and two remarks, each set by the caller.
 */
package com.pelvolio.report.event;

/**
 * 预缓冲打点：缓冲完成
 */
public class BufferEndReportEvent extends BaseReportEventBean {

    private String albumid;
    private String audioid;
    private String radioid;
    private String playtime;
    private String type;
    private String remarks1;
    private String remarks2;

    /**
     * The event code is set after the base constructor has filled the shared parameters.
     */
    public BufferEndReportEvent() {
        setEventcode("300022");
    }

    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }

    public void setAudioid(String audioid) {
        this.audioid = audioid;
    }

    public void setRadioid(String radioid) {
        this.radioid = radioid;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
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
