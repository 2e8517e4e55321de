/*
 * Report event fixed to code 300041, with a type and a remarks11 String that each stay null until
 * their setter runs.
 */
package com.pelvolio.report.event;

/**
 * 推荐结果选中
 */
public class RecommendSelectReportEvent extends BaseReportEventBean {

    private String type;
    private String remarks11;

    public RecommendSelectReportEvent() {
        setEventcode("300041");
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRemarks11(String remarks11) {
        this.remarks11 = remarks11;
    }
}
