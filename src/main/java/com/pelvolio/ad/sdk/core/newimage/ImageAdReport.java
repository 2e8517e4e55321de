/*
 * Reports clicks and impressions for the first creative of an ad response. setAdOnClick installs a
 * click listener that writes a click log, pings the optional click-monitor URL and hands the click
 * URL to the AdListener. reportAdPicDisplay writes a page-view log and pings the optional
 * PV-monitor URL. Each call builds its own Volley request queue and log service.
 */
package com.pelvolio.ad.sdk.core.newimage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.Volley;
import com.pelvolio.ad.engine.api.entity.AdCreative;
import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.sdk.core.listener.AdListener;
import com.pelvolio.ad.sdk.core.log.AdEngineLogServiceImpl;
import com.pelvolio.ad.sdk.core.util.ListUtils;
import com.pelvolio.ad.sdk.core.util.StringUtil;

/**
 * 负责上报和点击事件
 */
public class ImageAdReport {

    /**
     * The listener acts only when ListUtils.equalsNull accepts the creative list. Only creative
     * index 0 is used.
     */
    private void setAdOnClick(final ImageView imageView, final AdRequest requestAd,
                              final AdResponse adResponse, final AdListener bannerAdCallBack) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ListUtils.equalsNull(adResponse.getAdCreative())) {
                    AdCreative creative = (AdCreative) adResponse.getAdCreative().get(0);
                    //上报点击日志
                    AdEngineLogServiceImpl logService = new AdEngineLogServiceImpl(Volley.newRequestQueue(imageView.getContext()), "");
                    // The click log is sent before the monitor ping and before the callback.
                    logService.clicklog(requestAd, adResponse, creative);
                    //发送第三方点击监测(监测连接可能没有)
                    String thidClickUrl = creative.getClickUrl();
                    String monitorUrl = creative.getClickMonitorUrl();
                    // The monitor URL is optional, so the ping is skipped when StringUtil reports
                    // it empty.
                    if (!StringUtil.isEmpty(monitorUrl)) {
                        logService.sendGetRequest(monitorUrl);
                    }
                    // The callback always runs once the creative list passes the check: it gets
                    // the click URL, or "" when StringUtil reports the URL empty.
                    if (StringUtil.isEmpty(thidClickUrl)) {
                        bannerAdCallBack.onAdViewClick("");
                    } else {
                        bannerAdCallBack.onAdViewClick(thidClickUrl);
                    }
                }
            }
        });
    }

    private void reportAdPicDisplay(Context context, AdRequest requestAd,
                                    AdResponse adResponse) {
        // A new Volley request queue is created on each call.
        AdEngineLogServiceImpl logService = new AdEngineLogServiceImpl(Volley.newRequestQueue(context), "");
        if (!ListUtils.equalsNull(adResponse.getAdCreative())) {
            AdCreative creative = (AdCreative) adResponse.getAdCreative().get(0);
            //上报pv日志
            logService.pvlog(requestAd, adResponse, creative);
            //发送第三方监测
            if (!TextUtils.isEmpty(creative.getPvMonitorUrl())) {
                // The page-view log is always sent first. The third-party ping follows only when
                // the monitor URL is non-empty by TextUtils.
                logService.sendGetRequest(creative.getPvMonitorUrl());
            }
        }
    }
}
