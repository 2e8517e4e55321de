/*
 * Entity that ReportDataDao stores in REPORT_DATA, holding one serialized event string per row.
 */
package com.pelvolio.report.database;

/**
 * 一条待上报的事件 json。
 */
public class ReportData {

    /**
     * Stays null before insert, so SQLite assigns the key.
     */
    private Long id;
    private String sendStr;

    public ReportData(Long id, String sendStr) {
        this.id = id;
        this.sendStr = sendStr;
    }

    public ReportData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSendStr() {
        return sendStr;
    }

    public void setSendStr(String sendStr) {
        this.sendStr = sendStr;
    }
}
