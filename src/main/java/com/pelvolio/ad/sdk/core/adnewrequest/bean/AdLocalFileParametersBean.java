/*
 * Holds the inputs for one local ad file job: the file path, the ad slot type, the database row
 * and tracked request it belongs to, and the callback for read or delete results. Its getters and
 * setters only store and return values, and every field is null or zero until set.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.bean;

import com.pelvolio.ad.sdk.core.adnewrequest.callback.AdLocalFileCallback;

/**
 * 功能：处理本地文件时使用的参数
 */
public class AdLocalFileParametersBean {
    private String fileName;//本地文件的路径
    private int adType;//广告位的类型
    /**
     * AdLocalFileCallback's read methods take an AdDatabaseBean and an AdRequestBean, matching the
     * two fields below.
     */
    private AdLocalFileCallback adLocalFileCallback;//结果回调
    private AdDatabaseBean adDatabaseBean;//数据库实体
    private AdRequestBean adRequestBean;

    public AdLocalFileParametersBean() {
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public AdLocalFileCallback getAdLocalFileCallback() {
        return adLocalFileCallback;
    }

    public void setAdLocalFileCallback(AdLocalFileCallback adLocalFileCallback) {
        this.adLocalFileCallback = adLocalFileCallback;
    }

    public AdDatabaseBean getAdDatabaseBean() {
        return adDatabaseBean;
    }

    public void setAdDatabaseBean(AdDatabaseBean adDatabaseBean) {
        this.adDatabaseBean = adDatabaseBean;
    }

    public AdRequestBean getAdRequestBean() {
        return adRequestBean;
    }

    public void setAdRequestBean(AdRequestBean adRequestBean) {
        this.adRequestBean = adRequestBean;
    }
}
