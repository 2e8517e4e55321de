/*
 * Report event fixed to code 300040; type and remarks11 are plain Strings that stay null unless
 * their setters are called.
 */
package com.pelvolio.report.event;

/**
 * 推荐结果显示
 */
public class RecommendShowReportEvent extends BaseReportEventBean {

    private String type;
    private String remarks11;

    public RecommendShowReportEvent() {
        setEventcode("300040");
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRemarks11(String remarks11) {
        this.remarks11 = remarks11;
    }
}
