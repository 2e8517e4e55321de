/*
 * Reporting hooks for default audio: the start and error hooks do nothing. When playback ends with
 * a non-null request bean, AdRequestManager is asked to start requesting and loading an audio ad
 * for that request.
 */
package com.pelvolio.ad.sdk.core.mediaplayer;

import com.pelvolio.ad.sdk.core.adnewrequest.AdRequestManager;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdDatabaseBean;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdRequestBean;
import com.pelvolio.ad.sdk.core.listener.ReportListener;
import com.pelvolio.ad.sdk.core.log.AdEngineLogServiceImpl;

/**
 * 默认音频 上报接口实现类
 */
public class DefaultAudioReport implements ReportListener {


    @Override
    public void reportPlayStart(AdEngineLogServiceImpl adEngineLogService, AdDatabaseBean adDatabaseBean, AdRequestBean adRequestBean) {

    }

    @Override
    public void reportPlayEnd(AdEngineLogServiceImpl adEngineLogService, AdRequestBean adRequestBean, AdDatabaseBean adDatabaseBean, long playTime) {
        // 音频数据播放完毕后,
        // 开始请求和下载数据做准备
        if (adRequestBean != null) {
            // The request bean is passed unchanged to AdRequestManager, and a null bean means no
            // loading is started.
            AdRequestManager.getInstance().playEndToStartLoadingAudioAd(adRequestBean);
        }

    }

    @Override
    public void reportPlayError(AdEngineLogServiceImpl adEngineLogService, AdRequestBean adRequestBean, AdDatabaseBean adDatabaseBean, int stateCode) {

    }


}
