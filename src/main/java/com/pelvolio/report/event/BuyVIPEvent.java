/*
 * VIP purchase event. type is a primitive int, so it reports 0 when setType is never called.
 */
package com.pelvolio.report.event;

/**
 * 购买VIP：type 1 月 2 季 3 年 4 其他
 */
public class BuyVIPEvent extends BaseReportEventBean {

    private int type;
    private String remarks1;

    public BuyVIPEvent() {
        setEventcode("300052");
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }
}
