/*
 * Mutable record of one ad file download: a status code, the ad type, a creation timestamp, a
 * local file path, an ad id, and the request and response that produced the ad. It only holds
 * data, and nothing here enforces an order of status changes.
 */
package com.pelvolio.ad.sdk.core.bean;

import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;

/**
 * 广告文件下载任务Bean
 */
public class AdFileDownloadTaskBean {

    /**
     * 下载开始
     */
    public static final int DOWNLOAD_STATUS_STARTED = 0;

    /**
     * 下载重试
     */
    public static final int DOWNLOAD_STATUS_RETRY = 1;

    /**
     * 下载完成
     */
    public static final int DOWNLOAD_STATUS_FINISHED = 2;

    /**
     * 下载错误
     */
    public static final int DOWNLOAD_STATUS_ERROR = 3;

    /**
     * 下载状态
     */
    private int donwloadStatus;//0：下载开始：1：下载重试，2：下载完成，3：下载错误

    private int adType;//adtype 广告类型

    /**
     * The caller supplies this time value; the bean never sets it itself, so a new bean holds 0.
     */
    private long taskCreatedTimeStamp;//任务创建时间戳

    private String adFilePath;//广告文件下载本地存在路径

    private AdRequest adRequest;

    private AdResponse adResponse;

    private String adId;//广告id

    public int getDonwloadStatus() {
        return donwloadStatus;
    }

    /**
     * Accepts any int, but only 0 to 3 match the DOWNLOAD_STATUS constants; a new bean starts at
     * 0, the same as DOWNLOAD_STATUS_STARTED.
     */
    public void setDonwloadStatus(int donwloadStatus) {
        this.donwloadStatus = donwloadStatus;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public long getTaskCreatedTimeStamp() {
        return taskCreatedTimeStamp;
    }

    public void setTaskCreatedTimeStamp(long taskCreatedTimeStamp) {
        this.taskCreatedTimeStamp = taskCreatedTimeStamp;
    }

    public String getAdFilePath() {
        return adFilePath;
    }

    public void setAdFilePath(String adFilePath) {
        this.adFilePath = adFilePath;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public void setAdRequest(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public AdResponse getAdResponse() {
        return adResponse;
    }

    public void setAdResponse(AdResponse adResponse) {
        this.adResponse = adResponse;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }



    /**
     * Goes through both single setters with the request first, so a null argument clears that
     * field.
     */
    public void setAdRequestAndResponse(AdRequest adRequest, AdResponse adResponse){
        setAdRequest(adRequest);
        setAdResponse(adResponse);
    }
}
