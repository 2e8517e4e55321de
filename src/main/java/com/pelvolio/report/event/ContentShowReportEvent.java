/*
 * Content exposure event holding audio and radio ids and types, a tag, a page id and two remarks;
 * fields that are not set stay null.
 */
package com.pelvolio.report.event;

/**
 * 内容曝光
 */
public class ContentShowReportEvent extends BaseReportEventBean {

    private String audioId;
    private String radioType;
    private String audioidType;
    private String radioId;
    private String tag;
    /**
     * pageId is stored beside the page the base constructor took from the manager, not in place of
     * it.
     */
    private String pageId;
    private String remarks1;
    private String remarks2;

    public ContentShowReportEvent() {
        setEventcode("210001");
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setRadioType(String radioType) {
        this.radioType = radioType;
    }

    public void setAudioidType(String audioidType) {
        this.audioidType = audioidType;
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
