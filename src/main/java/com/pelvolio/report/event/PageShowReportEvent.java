/*
 * Holds a page id and a display duration for a page-view-time report whose event code the
 * constructor fixes to 210004. Both are free-form strings.
 */
package com.pelvolio.report.event;

/**
 * <p>
 * 一般页面显示时长的统计
 * 210004
 */
public class PageShowReportEvent extends BaseReportEventBean {

    private String pageid; //页面id
    private String pagetime;//页面时长

    public PageShowReportEvent() {
        setEventcode("210004");
    }


    public String getPageId() {
        return pageid;
    }

    public void setPageId(String pageId) {
        this.pageid = pageId;
    }

    public String getPageTime() {
        return pagetime;
    }

    public void setPageTime(String pageTime) {
        this.pagetime = pageTime;
    }
}
