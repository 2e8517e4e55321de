/*
 * Report event with code 992000 carrying audioid, radioid, url, three remark strings, result and
 * speed. Every value, speed included, is a String, so a numeric value has to be turned into text
 * by the caller before it is set. Setters only store their arguments, and fields left unset stay
 * null.
 */
package com.pelvolio.report.event;

/**
 * 请求错误
 */
public class RequetErrorReportEvent extends BaseReportEventBean {

    private String audioid;
    private String radioid;
    private String url;
    private String remarks1;
    private String remarks2;
    private String remarks3;
    private String result;
    private String speed;

    public RequetErrorReportEvent() {
        setEventcode("992000");
    }

    public void setAudioid(String audioid) {
        this.audioid = audioid;
    }

    public void setRadioid(String radioid) {
        this.radioid = radioid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

    public void setRemarks2(String remarks2) {
        this.remarks2 = remarks2;
    }

    public void setRemarks3(String remarks3) {
        this.remarks3 = remarks3;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
