/*
 * Sends a play-end log for an audio ad, but only when the stored bean, its report bean, and that
 * report's request and response are all present.
 */
package com.pelvolio.ad.sdk.core.util;

import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdDatabaseBean;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdReportBean;
import com.pelvolio.ad.sdk.core.log.AdEngineLogServiceImpl;

public class PlayAudioReportUtil {

    private PlayAudioReportUtil() { }

    /**
     * Passes playDuration divided by 1000 using integer division, so 2500 becomes 2. A null
     * adLogService is not checked and is dereferenced once the other values are present.
     */
    public static void prepareReport(AdDatabaseBean adDatabaseBean, AdEngineLogServiceImpl adLogService, long playDuration) {
        if (adDatabaseBean != null) {
            AdReportBean adReportBean = adDatabaseBean.getAdReportBean();
            if (adReportBean != null) {
                AdRequest adRequest = adReportBean.getAdRequest();
                AdResponse adResponse = adReportBean.getAdResponse();
                if (adRequest != null && adResponse != null) {
                    adLogService.playEndLog(adRequest, adResponse, playDuration/1000);
                }
            }
        }
    }
}
