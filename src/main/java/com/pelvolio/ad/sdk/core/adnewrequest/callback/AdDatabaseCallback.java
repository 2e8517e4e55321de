/*
 * Receives the results of AdDatabaseManager's read and delete jobs, invoked from within the worker
 * Runnable that ran each job.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.callback;

import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdRequestBean;

/**
 * 功能：本地数据库操作的回调接口
 */
public interface AdDatabaseCallback {
    void disposeGetResult(AdRequestBean adRequestBean, Object object);

    /**
     * AdDatabaseManager passes the row read before deletion (null if none) as object and the
     * parameters' AdRequestBean as obj.
     */
    void disposeDeleteResult(long adId, int adType, Object object, Object obj);
}
