/*
 * Wraps a report serialized as JSON together with an int event type and an optional Long id. Both
 * addData overloads replace the stored JSON; only the two-argument form also sets the id.
 */
package com.pelvolio.report.model;

public class ReportBeanBigData {

    private int mType;  //事件类型
    /**
     * A boxed Long, so it is null until set, while mType reads 0.
     */
    private Long mId;   //唯一ID
    private String mReportJson;

    public ReportBeanBigData() {
    }

    public void addData(String mReportJson) {
        this.mReportJson = mReportJson;
    }

    public void addData(Long mId,String mReportJson) {
        this.mId = mId;
        this.mReportJson = mReportJson;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public String getReportJson() {
        return mReportJson;
    }

    public void setReportJson(String reportBean) {
        this.mReportJson = reportBean;
    }

}
