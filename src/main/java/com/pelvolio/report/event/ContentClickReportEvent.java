/*
 * Content click event with audio and radio ids and types, a tag, a page id and two remarks, each
 * filled by a setter. Fields not set stay null.
 */
package com.pelvolio.report.event;

/**
 * 内容点击
 */
public class ContentClickReportEvent extends BaseReportEventBean {

    private String audioId;
    private String radioType;
    private String audioIdType;
    private String radioId;
    private String tag;
    /**
     * pageId is a per-event field, separate from the page value the base class copies from the
     * manager.
     */
    private String pageId;
    private String remarks1;
    private String remarks2;

    public ContentClickReportEvent() {
        setEventcode("210002");
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setRadioType(String radioType) {
        this.radioType = radioType;
    }

    public void setAudioIdType(String audioIdType) {
        this.audioIdType = audioIdType;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

    public void setRemarks2(String remarks2) {
        this.remarks2 = remarks2;
    }
}
