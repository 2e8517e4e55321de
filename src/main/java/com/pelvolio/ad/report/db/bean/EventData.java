/*
 * Row of pending ad events: a nullable id, the creative id, the event type, a status and the
 * serialized event JSON in reportData. AdReportManager uses type to choose the class when parsing
 * reportData, and uses the id to delete the row after a successful send.
 */
package com.pelvolio.ad.report.db.bean;

/**
 * 待上报的广告事件（表 EVENT_DATA）
 */
public class EventData {

    /**
     * Boxed so it can be null; rows whose id is null are not deleted after sending.
     */
    private Long id;
    private long creativeId;
    private int type;
    private int status;
    private String reportData;

    public EventData() {
    }

    public EventData(Long id, long creativeId, int type, int status, String reportData) {
        this.id = id;
        this.creativeId = creativeId;
        this.type = type;
        this.status = status;
        this.reportData = reportData;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCreativeId() {
        return creativeId;
    }

    public void setCreativeId(long creativeId) {
        this.creativeId = creativeId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReportData() {
        return reportData;
    }

    public void setReportData(String reportData) {
        this.reportData = reportData;
    }
}
