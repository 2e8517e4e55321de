/*
 * Report event for buffering that starts after a play click. It has the same id, type and remark
 * fields as BufferEndReportEvent, but no play time.
 */
package com.pelvolio.report.event;

/**
 * 点击播放打点：开始缓冲
 */
public class BufferStartReportEvent extends BaseReportEventBean {

    private String albumid;
    private String audioid;
    private String radioid;
    private String type;
    private String remarks1;
    private String remarks2;

    /**
     * Fields that are not set remain null.
     */
    public BufferStartReportEvent() {
        setEventcode("300030");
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
