/*
 * Carries one ad's monitoring details (session id, which monitoring party applies, and the click
 * and page-view monitoring URLs) between Android components as a Parcelable. Values go in through
 * the setters, writeToParcel flattens them, and CREATOR rebuilds a copy through the Parcel
 * constructor. Both sides must handle the same four fields in the same order, because a Parcel
 * stores no field names.
 */
package com.pelvolio.ad.api.internal.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告监测数据
 */

public class AdvertReportEntity implements Parcelable {

    /**
     * 喵针监测
     */
    public static final int MONITOR_TYPE_MIAOZHEN = 1;
    /**
     * Talking Data监测
     */
    public static final int MONITOR_TYPE_TALKINGDATA = 3;

    /**
     * 会话id
     */
    private String sessionId;
    /**
     * 监测方
     */
    private int monitorType;
    /**
     * 点击监测url
     */
    private String clickMonitorUrl;
    /**
     * pv监测url
     */
    private String pvMonitorUrl;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(int monitorType) {
        this.monitorType = monitorType;
    }

    public String getClickMonitorUrl() {
        return clickMonitorUrl;
    }

    public void setClickMonitorUrl(String clickMonitorUrl) {
        this.clickMonitorUrl = clickMonitorUrl;
    }

    public String getPvMonitorUrl() {
        return pvMonitorUrl;
    }

    public void setPvMonitorUrl(String pvMonitorUrl) {
        this.pvMonitorUrl = pvMonitorUrl;
    }

    public AdvertReportEntity() {
    }

    /**
     * Reads string, int, string, string in exactly the order writeToParcel writes them; a read out
     * of step would put a URL in the wrong field or misread the int.
     */
    protected AdvertReportEntity(Parcel in) {
        sessionId = in.readString();
        monitorType = in.readInt();
        clickMonitorUrl = in.readString();
        pvMonitorUrl = in.readString();
    }

    public static final Creator<AdvertReportEntity> CREATOR = new Creator<AdvertReportEntity>() {
        @Override
        public AdvertReportEntity createFromParcel(Parcel in) {
            return new AdvertReportEntity(in);
        }

        @Override
        public AdvertReportEntity[] newArray(int size) {
            return new AdvertReportEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which holds here since only strings and
        // an int are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionId);
        dest.writeInt(monitorType);
        dest.writeString(clickMonitorUrl);
        dest.writeString(pvMonitorUrl);
    }
}
