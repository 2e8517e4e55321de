/*
 * Carries the inputs for one asynchronous database job handed to AdDatabaseManager: the row key,
 * the row to write, the tracked request, and the callback that receives read or delete results.
 * The manager reads these fields later on a worker, so they should be filled in before the bean is
 * passed over.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.bean;

import com.pelvolio.ad.sdk.core.adnewrequest.callback.AdDatabaseCallback;

/**
 * 功能：加载和删除广告时使用的参数
 */
public class AdDatabaseParametersBean {
    /**
     * Not used in any query; the delete path only echoes it back to the callback.
     */
    private int adType = 0;
    /**
     * Primary key matched by read and delete jobs; a write uses the id inside adDatabaseBean
     * instead.
     */
    private long adId;
    private AdDatabaseBean adDatabaseBean = null;
    private AdRequestBean adRequestBean = null;
    /**
     * May stay null, in which case reads and deletes still run but report nothing.
     */
    private AdDatabaseCallback disposeDatabaseCallback = null;

    public AdDatabaseParametersBean() {
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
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

    public AdDatabaseCallback getDisposeDatabaseCallback() {
        return disposeDatabaseCallback;
    }

    public void setDisposeDatabaseCallback(AdDatabaseCallback disposeDatabaseCallback) {
        this.disposeDatabaseCallback = disposeDatabaseCallback;
    }
}
