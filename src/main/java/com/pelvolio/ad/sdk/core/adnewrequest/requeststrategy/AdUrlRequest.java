/*
 * Sends one ad request through AdEngineServiceImpl on the shared Volley queue and sorts the reply
 * into success, empty data or error. A non-preload request starts a timer first, and both
 * listeners check isTimeOut before acting, so replies arriving after the timer reported -3 are
 * dropped. A reply is used only if the result and creative list are non-null and non-empty. For ad
 * type 1 the first creative also needs an image URL, and for ad type 2 an audio URL. Empty data
 * ends with code 1 and no retry, and network errors end with -4 or a retry, depending on
 * AdRequestHelper.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.requeststrategy;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.engine.api.entity.AdResult;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdRequestBean;
import com.pelvolio.ad.sdk.core.adnewrequest.callback.AdRequestInterface;
import com.pelvolio.ad.sdk.core.adnewrequest.callback.AdRequestResultForThreadCallback;
import com.pelvolio.ad.sdk.core.adnewrequest.util.AdRequestHelper;
import com.pelvolio.ad.sdk.core.adnewrequest.util.AdRequestTimer;
import com.pelvolio.ad.sdk.core.http.VolleyManager;
import com.pelvolio.ad.sdk.core.log.AdEngineServiceImpl;
import com.pelvolio.ad.sdk.core.util.LogUtil;
import com.pelvolio.ad.sdk.core.util.StringUtil;

public class AdUrlRequest implements AdRequestInterface {

    private AdRequestBean adRequestBean;
    private AdRequestResultForThreadCallback adRequestResultForThreadCallback;
    private AdRequestTimer adRequestTimer;

    private AdRequestHelper adRequestHelper = AdRequestHelper.getInstance();

    public AdUrlRequest(){

    }

    @Override
    public void startRequest(AdRequestBean t, AdRequestResultForThreadCallback callback) {
        // The bean must be set before initTimeOut, which reads its ad options; the timer starts
        // before the request is sent, so it covers the whole round trip.
        adRequestBean = t;
        adRequestResultForThreadCallback = callback;
        initTimeOut();
        LogUtil.i("com.pelvolio.ad.sdk", "start request url !");
        new AdEngineServiceImpl(
                VolleyManager.getInstance(t.getContext()).getRequestQueue(),
                new Response.Listener<AdResult>() {
                    @Override
                    public void onResponse(AdResult response) {
                        // isTimeOut also cancels a still-running timer, so a reply accepted here
                        // cannot be followed by a timeout report.
                        if (!isTimeOut()) {
                            if (response == null) {
                                //请求成功，结果为null
                                requestSuccessDataNull();
                            } else {
                                AdResponse adResponse = response.getResult();
                                if (adResponse == null || adResponse.getAdCreative() == null) {
                                    //请求成功，结果为null
                                    requestSuccessDataNull();
                                }else if (adResponse.getAdCreative().size()<=0){
                                    //请求成功，结果为null
                                    requestSuccessDataNull();
                                }else if (t.getAdType() == 1
                                        && StringUtil.isEmpty(adResponse.getAdCreative().get(0).getImageUrl())){
                                    //请求成功，结果为null
                                    requestSuccessDataNull();
                                }else if (t.getAdType() == 2
                                        && StringUtil.isEmpty(adResponse.getAdCreative().get(0).getAudioUrl())){
                                    //请求成功，结果为null
                                    requestSuccessDataNull();
                                }else {
                                    // This stored response is what AdImageDownload later reads for
                                    // the first creative's image URL.
                                    t.setAdResponse(adResponse);
                                    //请求成功，数据正常
                                    callback
                                            .requestEndIsNeedRetry(false);
                                    t
                                            .getAdRequestResultCallback().requestUrlResult(true, t, null);
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isTimeOut()) {
                    //请求失败，是否重试
                    requestError(-4);
                }
            }
        },t.getTag()).showAd(t.getAdRequest());
    }

    /**
     * Never requests a retry, unlike requestError; it reports failure with code 1.
     */
    private void requestSuccessDataNull() {
        LogUtil.i("com.pelvolio.ad.sdk", "request url success but data is null !");
        adRequestResultForThreadCallback.requestEndIsNeedRetry(false);
        adRequestBean
                .getAdRequestResultCallback().requestUrlResult(false, adRequestBean, 1);
    }

    /**
     * Retry bookkeeping is keyed by the bean id and 1. When a retry is granted, only the thread
     * callback is told and the result callback is not called.
     */
    private void requestError(int errorStatus){
        if (!adRequestHelper.isNeedRetry(adRequestBean.getId(), 1)){
            LogUtil.i("com.pelvolio.ad.sdk", "request url error, no need retry !");
            adRequestResultForThreadCallback.requestEndIsNeedRetry(false);
            adRequestBean
                    .getAdRequestResultCallback().requestUrlResult(false, adRequestBean, errorStatus);
        }else {
            LogUtil.i("com.pelvolio.ad.sdk", "request url error, need retry !");
            adRequestHelper.retry(adRequestBean.getId(), 1);
            adRequestResultForThreadCallback
                    .requestEndIsNeedRetry(true);
        }
    }

    /**
     * Uses the full configured timeout; AdImageDownload later subtracts the time spent here from
     * the same budget.
     */
    private void initTimeOut() {
        if (!adRequestBean.getAdOption().isPreload()) {
            LogUtil.i("com.pelvolio.ad.sdk", "start request url, is no preload, start timer!");
            adRequestTimer = new AdRequestTimer();
            adRequestTimer.startTimeOutCheck(adRequestBean.getAdOption().getTimeOut(), onTimerFinish );
        }
    }

    /**
     * Returns true only when the timer has already fired; otherwise it cancels the timer. Preload
     * requests have no timer and always return false.
     */
    private boolean isTimeOut() {
        boolean isTimeOut = false;
        if (!adRequestBean.getAdOption().isPreload()) {
            if (adRequestTimer.isTimeClose()) {
                isTimeOut = true;
            }else {
                adRequestTimer.cancelTimeOutCheck();
            }
        }
        return isTimeOut;
    }

    /**
     * Ends the request with -3 and no retry; both listeners then see isTimeClose and ignore any
     * later reply.
     */
    private AdRequestTimer.OnTimerFinish onTimerFinish =new AdRequestTimer.OnTimerFinish() {
        @Override
        public void timerFinish() {
            LogUtil.i("com.pelvolio.ad.sdk", "request url timer finish!");
            adRequestResultForThreadCallback.requestEndIsNeedRetry(false);
            adRequestBean
                    .getAdRequestResultCallback().requestUrlResult(false, adRequestBean, -3);
        }
    };

}
