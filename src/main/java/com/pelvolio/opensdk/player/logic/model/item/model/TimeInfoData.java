/*
 * Holds a program's time window in two forms: as display text (beginTime, endTime) and as
 * timestamps (startTime, finishTime). It also holds the system time at which the data was fetched,
 * and it only stores and returns these values.
 */
package com.pelvolio.opensdk.player.logic.model.item.model;

/**
 * 节目的时间信息（广播、直播）
 */
public class TimeInfoData {
    private String beginTime;//开始时间，格式化文本
    private String endTime;//结束时间，格式化文本
    private long startTime;//开始时间戳
    private long finishTime;//结束时间戳
    /**
     * The timestamps and this value are longs that stay 0 when never set.
     */
    private long curSystemTime;//获取数据时的系统时间

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public long getCurSystemTime() {
        return curSystemTime;
    }

    public void setCurSystemTime(long curSystemTime) {
        this.curSystemTime = curSystemTime;
    }
}
