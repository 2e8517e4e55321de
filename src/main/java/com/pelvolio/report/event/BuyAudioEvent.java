/*
 * Purchase event for one episode, holding album and audio ids, a tag and one remark, all set
 * through setters.
 */
package com.pelvolio.report.event;

/**
 * 购买单集
 */
public class BuyAudioEvent extends BaseReportEventBean {

    private String albumid;
    private String audioid;
    private String tag;
    private String remarks1;

    public BuyAudioEvent() {
        setEventcode("300050");
    }

    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }

    public void setAudioid(String audioid) {
        this.audioid = audioid;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }
}
