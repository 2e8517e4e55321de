/*
 * Reports playback events for an audio ad whose request and response are stored in an
 * AdDatabaseBean. On start it follows AdDatabaseBean, then AdReportBean, then AdRequest and
 * AdResponse, then the first AdCreative. It writes a play-start log and then sends the creative's
 * PV monitor URL as a GET request. On end it passes the bean and play time to
 * PlayAudioReportUtil.prepareReport and then deletes the stored audio entry by its id. On error it
 * logs the request, the response and the state code. Any missing link in these chains is logged
 * and the method returns early.
 */
package com.pelvolio.ad.sdk.core.mediaplayer;

import com.pelvolio.ad.engine.api.entity.AdCreative;
import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.sdk.core.adnewrequest.AdRequestManager;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdDatabaseBean;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdReportBean;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdRequestBean;
import com.pelvolio.ad.sdk.core.listener.ReportListener;
import com.pelvolio.ad.sdk.core.log.AdEngineLogServiceImpl;
import com.pelvolio.ad.sdk.core.util.ListUtils;
import com.pelvolio.ad.sdk.core.util.LogUtil;
import com.pelvolio.ad.sdk.core.util.PlayAudioReportUtil;
import com.pelvolio.ad.sdk.core.util.StringUtil;

import java.util.List;

/**
 * 请求的对象是:缓存的 音频数据
 */
public class CacheAudioReport implements ReportListener {


    /**
     * 缓存的音频播放开始日志
     *
     * @param adEngineLogService
     * @param adDatabaseBean     = mAdDataBaseBean数据
     */
    @Override
    public void reportPlayStart(AdEngineLogServiceImpl adEngineLogService, AdDatabaseBean adDatabaseBean, AdRequestBean adRequestBean) {
        // Any null link ends the report before anything is sent.
        if (adDatabaseBean == null) {
            LogUtil.i("com.pelvolio.ad.sdk", "CacheAudioReport reportPlayStart adDataBaseBean 数据为空");
            return;
        }

        if (adEngineLogService == null) {
            LogUtil.i("com.pelvolio.ad.sdk", "CacheAudioReport reportPlayStart adEngineLogService 数据为空");
            return;
        }

        AdReportBean adReportBean = adDatabaseBean.getAdReportBean();
        if (adReportBean == null) {
            LogUtil.i("com.pelvolio.ad.sdk", "CacheAudioReport reportPlayStart adReportBean 数据为空");
            return;
        }

        AdRequest adRequest = adReportBean.getAdRequest();
        if (adRequest == null) {
            LogUtil.i("com.pelvolio.ad.sdk", "CacheAudioReport reportPlayStart adRequest 数据为空");
            return;
        }


        AdResponse adResponse = adReportBean.getAdResponse();
        if (adResponse == null) {
            LogUtil.i("com.pelvolio.ad.sdk", "CacheAudioReport reportPlayStart adResponse 数据为空");
            return;
        }

        List<AdCreative> adCreatives = adResponse.getAdCreative();
        if (ListUtils.equalsNull(adCreatives)) {
            LogUtil.i("com.pelvolio.ad.sdk", "CacheAudioReport reportPlayStart adCreatives 数据为空");
            return;
        }

        // Only the first creative is reported, even when the response lists several.
        AdCreative adCreative = adCreatives.get(0);
        if (adCreative == null) {
            LogUtil.i("com.pelvolio.ad.sdk", "CacheAudioReport reportPlayStart adCreative 数据为空");
            return;
        }
        // 播放上报日志的拼接内容
        adEngineLogService.playStartLog(adRequest, adResponse, adCreative);

        // PV中的监控数据的获取
        String urls = adCreative.getPvMonitorUrl();

        // An empty monitor URL skips only the GET request. The play-start log has already been
        // written.
        if (StringUtil.isEmpty(urls)) {
            LogUtil.i("com.pelvolio.ad.sdk", "CacheAudioReport reportPlayStart pvMonitorUrl 数据为空");
            return;
        }
        adEngineLogService.sendGetRequest(urls);
    }

    @Override
    public void reportPlayEnd(AdEngineLogServiceImpl adEngineLogService, AdRequestBean adRequestBean, AdDatabaseBean adDatabaseBean, long playTime) {
        // 音频播放完 或者播放中出错
        PlayAudioReportUtil.prepareReport(adDatabaseBean, adEngineLogService, playTime);
        // Deletion follows the report and is skipped for a null bean. It removes the stored entry
        // whose id this bean carries, together with the request bean.
        if (adDatabaseBean != null) {
            long id = adDatabaseBean.getId();
            AdRequestManager.getInstance().deletePreloadAudioData(id, adRequestBean);
        }
    }

    @Override
    public void reportPlayError(AdEngineLogServiceImpl adEngineLogService, AdRequestBean adRequestBean, AdDatabaseBean adDatabaseBean, int stateCode) {
        // Unlike the start path, the error path needs no creative, only the request and the
        // response.
        if (adDatabaseBean == null) {
            LogUtil.i("com.pelvolio.ad.sdk", "CacheAudioReport reportPlayError adDataBaseBean 数据为空");
            return;
        }
        AdReportBean adReportBean = adDatabaseBean.getAdReportBean();
        if (adReportBean == null) {
            LogUtil.i("com.pelvolio.ad.sdk", "CacheAudioReport reportPlayError adReportBean 数据为空");
            return;
        }
        AdRequest adRequest = adReportBean.getAdRequest();
        if (adRequest == null) {
            LogUtil.i("com.pelvolio.ad.sdk", "CacheAudioReport reportPlayError adRequest 数据为空");
            return;
        }

        if (adDatabaseBean == null) {
            LogUtil.i("com.pelvolio.ad.sdk", "CacheAudioReport reportPlayError adDataBaseBean 数据为空");
            return;
        }
        AdResponse adResponse = adReportBean.getAdResponse();
        if (adResponse == null) {
            LogUtil.i("com.pelvolio.ad.sdk", "CacheAudioReport reportPlayError adResponse 数据为空");
            return;
        }
        // 此状态编码的使用,需要注意.
        adEngineLogService.errorlog(adRequest, adResponse, stateCode);

    }

}
