/*
 * Search report event. Callers fill the search text, result, remark and play type through setters,
 * while the base constructor supplies the shared parameters.
 */
package com.pelvolio.report.event;

/**
 * 音频搜索
 */
public class AudioSearchReportEvent extends BaseReportEventBean {

    private String text;
    private String result;
    private String remarks1;
    private String playtype;

    public AudioSearchReportEvent() {
        setEventcode("100022");
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

    public void setPlaytype(String playtype) {
        this.playtype = playtype;
    }
}
