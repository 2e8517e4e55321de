/*
 * Report event fixed to code 100023 with way and radioid plus the remark slots 2, 3 and 9 only.
 * Each setter stores its String unchanged, and a field that is never set remains null.
 */
package com.pelvolio.report.event;

/**
 * 音频检索结果点选
 */
public class SearchResultSelectReportEvent extends BaseReportEventBean {

    private String way;
    private String radioid;
    private String remarks2;
    private String remarks3;
    private String remarks9;

    public SearchResultSelectReportEvent() {
        setEventcode("100023");
    }

    public void setWay(String way) {
        this.way = way;
    }

    public void setRadioid(String radioid) {
        this.radioid = radioid;
    }

    public void setRemarks2(String remarks2) {
        this.remarks2 = remarks2;
    }

    public void setRemarks3(String remarks3) {
        this.remarks3 = remarks3;
    }

    public void setRemarks9(String remarks9) {
        this.remarks9 = remarks9;
    }
}
