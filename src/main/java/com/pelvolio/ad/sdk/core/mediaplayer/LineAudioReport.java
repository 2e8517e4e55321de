/*
 * Turns player events for a line-audio ad into log calls on the supplied AdEngineLogServiceImpl.
 * Each of the three callbacks walks the request bean to its AdResponse and does nothing when
 * either is null; play start also needs a non-empty creative list and uses only its first
 * creative.
 */
package com.pelvolio.ad.sdk.core.mediaplayer;

import com.pelvolio.ad.engine.api.entity.AdCreative;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdDatabaseBean;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdRequestBean;
import com.pelvolio.ad.sdk.core.listener.ReportListener;
import com.pelvolio.ad.sdk.core.log.AdEngineLogServiceImpl;
import com.pelvolio.ad.sdk.core.util.ListUtils;
import com.pelvolio.ad.sdk.core.util.StringUtil;

import java.util.List;

public class LineAudioReport implements ReportListener {

    @Override
    public void reportPlayStart(AdEngineLogServiceImpl adEngineLogService,
        AdDatabaseBean adDatabaseBean, AdRequestBean mAdObj) {
        if(mAdObj != null) {
            AdResponse mAdResponse = mAdObj.getAdResponse();
            if(mAdResponse != null) {
                List<AdCreative> adCreative = mAdResponse.getAdCreative();
                if (!ListUtils.equalsNull(adCreative)) {
                    AdCreative mAdCreative = adCreative.get(0);
                    // 开始监播
                    adEngineLogService.playStartLog(mAdObj.getAdRequest(), mAdResponse, mAdCreative);
                    //调用一级监播
                    if (!StringUtil.isEmpty(mAdCreative.getPvMonitorUrl())) {
                        // Runs after playStartLog, so a creative with an empty pvMonitorUrl still
                        // has its start logged and only the monitor ping is skipped.
                        adEngineLogService.sendGetRequest(mAdCreative.getPvMonitorUrl());
                    }
                }
            }
        }
    }

    @Override
    public void reportPlayEnd(AdEngineLogServiceImpl adEngineLogService,
                              AdRequestBean mAdObj, AdDatabaseBean adDatabaseBean, long mCurrentPosition) {
        if(mAdObj != null) {
            AdResponse mAdResponse = mAdObj.getAdResponse();
            // The position is divided by 1000 with long division, so 12999 is passed as 12,
            // truncating rather than rounding.
            if(mAdResponse != null) {
                // 上传播放完成的监播日志
                adEngineLogService.playEndLog(mAdObj.getAdRequest(), mAdResponse, mCurrentPosition/1000);
            }
        }
    }

    @Override
    public void reportPlayError(AdEngineLogServiceImpl adEngineLogService,
        AdRequestBean mAdObj, AdDatabaseBean adDatabaseBean, int type) {
        if(mAdObj != null) {
            AdResponse mAdResponse = mAdObj.getAdResponse();
            // The error type is forwarded unchanged, and unlike play start no creative is needed,
            // so a response with an empty creative list is still logged.
            if(mAdResponse != null) {
                // 上传播放出错的监播日志
                adEngineLogService.errorlog(mAdObj.getAdRequest(), mAdResponse, type);
            }
        }
    }
}
