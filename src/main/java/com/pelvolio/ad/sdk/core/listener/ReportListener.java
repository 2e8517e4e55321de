/*
 * Reporting hooks for ad playback start, error and end, each given the log service, the ad's
 * database record and its request bean. The error hook also takes an int reason, and the end hook
 * takes timeSecs.
 */
package com.pelvolio.ad.sdk.core.listener;

import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdDatabaseBean;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdRequestBean;
import com.pelvolio.ad.sdk.core.log.AdEngineLogServiceImpl;

public interface ReportListener {

    void reportPlayStart(AdEngineLogServiceImpl engineLogService, AdDatabaseBean adDatabaseBean, AdRequestBean adRequestBean);

    void reportPlayError(AdEngineLogServiceImpl engineLogService, AdRequestBean adRequestBean, AdDatabaseBean adDatabaseBean, int reason);

    void reportPlayEnd(AdEngineLogServiceImpl engineLogService, AdRequestBean adRequestBean, AdDatabaseBean adDatabaseBean, long timeSecs);
}
