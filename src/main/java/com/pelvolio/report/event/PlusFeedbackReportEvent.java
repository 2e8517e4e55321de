/*
 * Report event with code 300032 carrying audioid, radioid, albumid and remarks11 as Strings.
 * Setters store values as given without checks, so any field left unset stays null.
 */
package com.pelvolio.report.event;

/**
 * 发起 加号 的打点
 */
public class PlusFeedbackReportEvent extends BaseReportEventBean {

    private String audioid;
    private String radioid;
    private String albumid;
    private String remarks11;

    public PlusFeedbackReportEvent() {
        setEventcode("300032");
    }

    public void setAudioid(String audioid) {
        this.audioid = audioid;
    }

    public void setRadioid(String radioid) {
        this.radioid = radioid;
    }

    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }

    public void setRemarks11(String remarks11) {
        this.remarks11 = remarks11;
    }
}
