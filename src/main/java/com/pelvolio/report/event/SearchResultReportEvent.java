/*
 * Report event with code 100024 carrying playtype, type, result, request_agent, remarks1 and
 * remarks2. All six are Strings set one at a time through setters; nothing here checks their
 * values, and any field that is not set stays null.
 */
package com.pelvolio.report.event;

/**
 * 音频检索结果
 */
public class SearchResultReportEvent extends BaseReportEventBean {

    private String playtype;
    private String type;
    private String result;
    private String request_agent;
    private String remarks1;
    private String remarks2;

    public SearchResultReportEvent() {
        setEventcode("100024");
    }

    public void setPlaytype(String playtype) {
        this.playtype = playtype;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setRequest_agent(String request_agent) {
        this.request_agent = request_agent;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

    public void setRemarks2(String remarks2) {
        this.remarks2 = remarks2;
    }
}
