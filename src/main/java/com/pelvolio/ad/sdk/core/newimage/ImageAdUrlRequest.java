/*
 * Fetches the ad response for an image ad request through Volley, with a timeout-driven retry.
 * startRequestUrl calls startRequest, which posts a timeout runnable, cancels in-flight Volley
 * requests carrying the bean's tag and sends a new request. A response with at least one creative
 * is stored in the bean and in ImageAdHelper, the timeout is removed and success is reported.
 * Empty or failed responses report failure only once ImageAdHelper says no retry remains.
 * Otherwise the pending timeout runnable performs the retry by calling startRequest again.
 */
package com.pelvolio.ad.sdk.core.newimage;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.engine.api.entity.AdResult;
import com.pelvolio.ad.sdk.core.http.VolleyManager;
import com.pelvolio.ad.sdk.core.log.AdEngineServiceImpl;
import com.pelvolio.ad.sdk.core.newimage.bean.ImageAdRequestBean;
import com.pelvolio.ad.sdk.core.newimage.imageinterface.ImageAdUrlRequestAbstract;
import com.pelvolio.ad.sdk.core.newimage.imageinterface.ImageAdUrlRequestInterface;

/**
 * 请求直接广告位类
 */
class ImageAdUrlRequest extends ImageAdUrlRequestAbstract {
    private ImageAdHelper imageAdHelper;
    /**
     * new Handler() binds to the constructing thread's Looper, so the constructor must run on a
     * Looper thread, and the timeout runnable runs there.
     */
    private Handler mHandler;

    ImageAdUrlRequest(ImageAdRequestBean imageAdRequestBean, ImageAdUrlRequestInterface imageAdUrlRequestInterface) {
        super(imageAdRequestBean, imageAdUrlRequestInterface);
        imageAdHelper = ImageAdHelper.getInstance();
        mHandler = new Handler();
    }

    private void startRequest() {
        // The timeout is posted before the request. If no success removes it in time,
        // runnableRequest decides whether to retry.
        mHandler.postDelayed(runnableRequest, imageAdRequestBean.getAdOption().getTimeOut());
        // Cancelling by tag stops Volley from delivering responses of earlier attempts for this
        // request.
        VolleyManager.getInstance(imageAdRequestBean.getViewGroup().getContext()).cancelAllRequest(imageAdRequestBean.getTag());
        requestAd(imageAdRequestBean.getViewGroup().getContext(), imageAdRequestBean.getAdRequest(), imageAdRequestBean.getTag());
    }

    private Runnable runnableRequest = new Runnable() {
        @Override
        public void run() {
           // When this returns false the runnable ends without calling the interface; isNeedRetry
           // has by then removed the bean from the helper.
           if (imageAdHelper.isNeedRetry(imageAdRequestBean.getId(), ImageAdHelper.STATE_REQUEST_URL)) {
                imageAdHelper.retry(imageAdRequestBean.getId(), ImageAdHelper.STATE_REQUEST_URL);
                startRequest();
            }
        }
    };

    private void requestAd(Context context, AdRequest requestAd, String tag) {
        AdEngineServiceImpl mAdEngineService = new AdEngineServiceImpl(VolleyManager.getInstance(context).getRequestQueue(),
                new Response.Listener<AdResult>() {
                    @Override
                    public void onResponse(AdResult response) {
                        AdResponse adResponse = response.getResult();
                        // An empty creative list counts as a failure. While retries remain nothing
                        // is reported, and the posted timeout starts the next attempt.
                        if (adResponse.getAdCreative() == null || adResponse.getAdCreative().size() <= 0) {
                            if (!imageAdHelper.isNeedRetry(imageAdRequestBean.getId(), ImageAdHelper.STATE_REQUEST_URL)) {
                                urlRequestInterface.onResult(false, imageAdRequestBean);
                            }
                        } else {
                            imageAdRequestBean.setAdResponse(adResponse);
                            // Removing the runnable stops any further timeout retry after success.
                            mHandler.removeCallbacks(runnableRequest);
                            // The helper's stored bean is replaced with this one, which now
                            // carries the ad response.
                            imageAdHelper.addRequestUrlResult(imageAdRequestBean);
                            urlRequestInterface.onResult(true, imageAdRequestBean);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same rule as an empty response: failure is reported only after isNeedRetry
                // returns false.
                if (!imageAdHelper.isNeedRetry(imageAdRequestBean.getId(), ImageAdHelper.STATE_REQUEST_URL)) {
                    urlRequestInterface.onResult(false, imageAdRequestBean);
                }

            }
        }, tag);
        // Sends the request through a service built on the shared VolleyManager queue, with the
        // bean's tag for later cancellation.
        mAdEngineService.showAd(requestAd);
    }


    /**
     * 开始请求广告地址
     */
    @Override
    public void startRequestUrl() {
        startRequest();
    }
}
