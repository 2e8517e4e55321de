/*
 * Album purchase event; the album id, tag and one remark are filled through setters after
 * construction.
 */
package com.pelvolio.report.event;

/**
 * 购买专辑
 */
public class BuyAlbumEvent extends BaseReportEventBean {

    private String albumid;
    private String tag;
    private String remarks1;

    public BuyAlbumEvent() {
        setEventcode("300051");
    }

    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }
}
