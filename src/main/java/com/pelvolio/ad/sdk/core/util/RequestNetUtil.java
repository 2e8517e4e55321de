/*
 * Fetches ad data through AdEngineServiceImpl on the shared Volley queue and turns the result into
 * a shown image, a click handler and impression logging. A caller first uses requestAd to get an
 * AdResult, then passes the AdResponse to showSuccessImg. That method either downloads the first
 * creative's image under a timeout, or in preload mode shows an image cached by an earlier call
 * and queues the current creative with AdFIleDownloadManager. showErrorImg shows the configured
 * fallback picture instead. Because the class is a singleton, every call shares the timer and the
 * timeout flag, so only one non-preload image load is tracked at a time.
 */
package com.pelvolio.ad.sdk.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.pelvolio.ad.engine.api.entity.AdCreative;
import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.engine.api.entity.AdResult;
import com.pelvolio.ad.sdk.core.bean.AbsAdImageBean;
import com.pelvolio.ad.sdk.core.bean.AdActivityBean;
import com.pelvolio.ad.sdk.core.bean.AdFileDownloadTaskBean;
import com.pelvolio.ad.sdk.core.bean.AdImageBean;
import com.pelvolio.ad.sdk.core.bean.AdOption;
import com.pelvolio.ad.sdk.core.http.VolleyManager;
import com.pelvolio.ad.sdk.core.listener.AdCallback;
import com.pelvolio.ad.sdk.core.listener.AdListener;
import com.pelvolio.ad.sdk.core.listener.GeneralCallback;
import com.pelvolio.ad.sdk.core.log.AdEngineLogServiceImpl;
import com.pelvolio.ad.sdk.core.log.AdEngineServiceImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class RequestNetUtil {

    /**
     * Timer of the latest non-preload load. Each startTimeOutCheck replaces it, and
     * cancelTimeOutCheck cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set true when the timer finishes before the image callback arrives, and reset to false at
     * the start of each non-preload load. The callback reads it to turn a late image into failure
     * -3.
     */
    private boolean isLoadPicTimeOut;

    /**
     * Private, so the holder's single instance is the only one.
     */
    private RequestNetUtil() {

    }

    /**
     * Holder idiom: the instance is created on the first call, and JVM class initialisation makes
     * that happen once even across threads.
     */
    public static RequestNetUtil getInstance() {
        return InstanceHolder.INSTANCE;
    }

    static class InstanceHolder {
        private static final RequestNetUtil INSTANCE = new RequestNetUtil();

        private InstanceHolder() {
        }
    }

    /**
     * 请求广告
     */
    public void requestAd(Context context, final AdRequest adRequest, final AdCallback adCallback, String appKey) {
        // A successful AdResult goes back with the original request to onResult, and every Volley
        // error becomes onError(-1). A null callback silently drops both. Unlike the
        // GeneralCallback overload, adRequest is not checked for null here.
        new AdEngineServiceImpl(VolleyManager.getInstance(context).getRequestQueue(), new Response.Listener<AdResult>() {
            @Override
            public void onResponse(AdResult response) {
                if (adCallback != null) {
                    adCallback.onResult(response, adRequest);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (adCallback != null) {
                    adCallback.onError(-1);
                }
            }
        }, appKey).showAd(adRequest);
    }

    /**
     * 请求广告
     * @param context
     * @param adRequest
     * @param generalCallback
     * @param appKey
     */
    public void requestAd(Context context, final AdRequest adRequest, final GeneralCallback generalCallback, String appKey) {
        // A null request is reported as error 1 before any network work. generalCallback is called
        // without a null check in this case, so it must be non-null.
        if (adRequest == null) {
            generalCallback.onError(1);
            return;
        }

        // Same flow as the AdCallback overload, except the request is not handed back with the
        // result.
        new AdEngineServiceImpl(VolleyManager.getInstance(context).getRequestQueue(), new Response.Listener<AdResult>() {
            @Override
            public void onResponse(AdResult response) {
                if (generalCallback != null) {
                    generalCallback.onResult(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (generalCallback != null) {
                    generalCallback.onError(-1);
                }
            }
        }, appKey).showAd(adRequest);
    }

    /**
     * 显示默认pic
     * @param bean
     */
    public void showErrorImg(AbsAdImageBean bean, ImageView imageView, AdListener adListener) {
        // The context comes from the bean's view or its activity. Any other bean type leaves it
        // null, yet it is dereferenced below whenever a default picture is set.
        Context context = null;
        if (bean instanceof AdImageBean) {
            context = ((AdImageBean) bean).getView().getContext();
        } else if (bean instanceof AdActivityBean) {
            context = ((AdActivityBean) bean).getActivity();
        }

        AdOption adOption = bean.getAdOption();
        int defaultPic = adOption.getDefaultPic();
        // A defaultPic of 0 means none is configured: nothing is shown and the listener is not
        // notified.
        if (defaultPic != 0) {
            InputStream inputStream = context.getResources()
                    .openRawResource(adOption.getDefaultPic());
            // The raw resource stream is closed in finally, so it is released even if decoding or
            // show throws. A failure while closing is ignored.
            try {
                bean.show(context,
                        BitmapFactory.decodeStream(inputStream),
                        imageView, adOption);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }

            if (adListener != null) {
                // Code 1 tells the listener that the fallback picture is showing; ad images report
                // 2.
                adListener.onAdViewShow(1);
            }
        }
    }

    /**
     * 显示广告
     * @param bean
     * @param adResponse
     * @param imageView
     * @param mAdRequest
     * @param adListener
     * @param context
     */
    public void showSuccessImg(final AbsAdImageBean bean,
                               final AdResponse adResponse,
                               final ImageView imageView,
                               final AdRequest mAdRequest,
                               final AdListener adListener,
                               final Context context) {

        // getAdOption must be non-null because its timeout is read before any other check. The
        // value is passed to CountDownTimer, so it is in milliseconds.
        long timeOut = bean.getAdOption().getTimeOut();
        final AdOption adOption = bean.getAdOption();

        // A null response, a null or empty creative list and an empty image URL all end the same
        // way: the show is marked finished in PlayerImageAdRequestManagerHelper and the listener
        // gets failure code 1.
        if (adResponse == null) {
            PlayerImageAdRequestManagerHelper.getInstance().setShowEnd(true);
            adListener.onDataLoadAdFailed(1);

        } else {
            List<AdCreative> adCreativeList = adResponse.getAdCreative();
            if (adCreativeList == null) {
                PlayerImageAdRequestManagerHelper.getInstance().setShowEnd(true);
                adListener.onDataLoadAdFailed(1);

            } else if (adCreativeList.size() < 1) {
                PlayerImageAdRequestManagerHelper.getInstance().setShowEnd(true);
                adListener.onDataLoadAdFailed(1);

            } else {
                // Only the first creative is used. The ad zone id, as a string, becomes the
                // download task id, so mAdRequest and its ad zone must be non-null even when the
                // URL turns out empty.
                final AdCreative adCreative = adCreativeList.get(0);
                final String imageUrl = adCreative.getImageUrl();
                final String adId = String.valueOf(mAdRequest.getAdZone().getAdZoneId());
                if (StringUtil.isEmpty(imageUrl)) {
                    PlayerImageAdRequestManagerHelper.getInstance().setShowEnd(true);
                    adListener.onDataLoadAdFailed(1);

                } else {
                    // There are two modes. Without preload, the current image is fetched and shown
                    // now under a timeout. With preload, any ad cached earlier is shown, reported
                    // and consumed, and the current creative is queued for download for a later
                    // call.
                    if (adOption != null && !adOption.isLoadNextAD()) {
                        // Reset before the timer starts, so a timeout left over from a previous
                        // load cannot fail this one.
                        isLoadPicTimeOut = false;
                        //如果不开启预加载则，在显示广告代码后启动计时器
                        startTimeOutCheck(timeOut);
                        // AQuery loads the image with memory and file caching turned off and no
                        // target width or fallback resource, so it is fetched fresh on each call.
                        AQuery aQuery = new AQuery(context);
                        aQuery.id(imageView).image(adCreative.getImageUrl(), false, false, 0, 0, new BitmapAjaxCallback() {
                            @Override
                            public void callback(String url, ImageView iv, Bitmap bitmap, AjaxStatus status) {
                                // The timer is cancelled first so it cannot fire afterwards. If it
                                // has already finished, the load fails with -3 even when a bitmap
                                // arrived. For example, with timeOut 3000 and an image taking 4 s,
                                // onFinish sets the flag at 3 s and this callback then reports -3
                                // and shows nothing.
                                PlayerImageAdRequestManagerHelper.getInstance().setShowEnd(true);
                                cancelTimeOutCheck();
                                if (isLoadPicTimeOut) {
                                    adListener.onDataLoadAdFailed(-3);
                                } else{
                                    // Success runs in this order: show, notify with 2, attach the
                                    // click handler, log the impression. A null bitmap is reported
                                    // as -3, the same as a timeout.
                                    if (bitmap != null) {
                                        bean.show(context, bitmap, imageView, adOption);
                                        adListener.onAdViewShow(2);
                                        //设置URL点击
                                        setAdOnClick(imageView, mAdRequest, adResponse, adListener);
                                        //显示图片之后的曝光上报
                                        reportAdPicDisplay(imageView.getContext(), mAdRequest, adResponse);
                                    } else {
                                        adListener.onDataLoadAdFailed(-3);
                                    }

                                }
                            }
                        });
                    } else {
                        //如果开启了预加载，则先看有没有缓存的广告内容，有的话先显示，没有的话走正常步骤
                        if (!TextUtils.isEmpty(AdFileStoreUtil.getInstance().getAdFilePath(0))) {
                            Bitmap cachedBitmap = BitmapFactory.decodeFile(AdFileStoreUtil.getInstance().getAdFilePath(0));
                            // If decoding fails, nothing is shown, but the click handler, the
                            // report and the deletion below still run.
                            if (cachedBitmap != null) {
                                bean.show(context, cachedBitmap, imageView, adOption);
                                adListener.onAdViewShow(2);
                            }
                            // getAdReport returns the request at index 0 and the response at index
                            // 1, stored together with the file. Clicks and impressions use this
                            // cached pair, not the current response, so the logs match the image
                            // actually shown.
                            Object[] values = AdFileStoreUtil.getInstance().getAdReport(0);
                            if (values != null && values.length > 0) {
                                final AdRequest adRequest = (AdRequest) values[0];
                                final AdResponse cachedResponse = (AdResponse) values[1];
                                //显示广告之后设置对应的点击跳转url
                                setAdOnClick(imageView, adRequest, cachedResponse, adListener);
                                //显示广告之后进行曝光上报
                                reportAdPicDisplay(imageView.getContext(), adRequest, cachedResponse);
                            }
                            //显示完成之后删除本地广告图片和对应的一些数据
                            AdFileStoreUtil.getInstance().deleteAdFile(2, 0);
                        }

                        // Type 0 makes the downloader fetch the creative's image URL. The current
                        // request and response travel with the task, so they are stored on success
                        // and can be reported when a later call shows the file.
                        if (!TextUtils.isEmpty(adCreative.getImageUrl())) {
                            AdFileDownloadTaskBean adFileDownloadTaskBean = new AdFileDownloadTaskBean();
                            adFileDownloadTaskBean.setAdType(0);
                            adFileDownloadTaskBean.setAdRequestAndResponse(mAdRequest, adResponse);
                            adFileDownloadTaskBean.setAdId(adId);
                            AdFIleDownloadManager.getInstance().addDownloadTask(adFileDownloadTaskBean, new SimpleFileDownloader.DownloadStatusListener() {
                                @Override
                                public void onDownloadResult(AdFileDownloadTaskBean taskBean) {
                                    taskBean.getDonwloadStatus();
                                }
                            });
                        }


                    }


                }
            }
        }
    }

    /**
     * 显示图片之后的曝光上报
     * @param context
     * @param adRequest
     * @param adResponse
     */
    private void reportAdPicDisplay(final Context context, AdRequest adRequest, AdResponse adResponse) {
        // A new log service, with an empty second argument, is built on each call. It sends pvlog
        // for the first creative and, if a PV monitor URL is set, a GET to that URL. Nothing is
        // sent when ListUtils.equalsNull flags the creative list.
        AdEngineLogServiceImpl adEngineLogService;
        adEngineLogService = new AdEngineLogServiceImpl(VolleyManager.getInstance(context).getRequestQueue(), "");
        if (!ListUtils.equalsNull(adResponse.getAdCreative())) {
            AdCreative adCreative = adResponse.getAdCreative().get(0);
            adEngineLogService.pvlog(adRequest, adResponse, adCreative);
            if (!TextUtils.isEmpty(adCreative.getPvMonitorUrl())) {
                adEngineLogService.sendGetRequest(adCreative.getPvMonitorUrl());
            }
        }
    }

    /**
     * 设置跳转url
     * @param imageView
     * @param adRequest
     * @param adResponse
     * @param adListener
     */
    private void setAdOnClick(final ImageView imageView, final AdRequest adRequest, final AdResponse adResponse, final AdListener adListener) {
        // setOnClickListener replaces any earlier listener, so the view always clicks through to
        // the ad shown last. The creative list is checked again at click time.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ListUtils.equalsNull(adResponse.getAdCreative())) {
                    AdCreative adCreative = adResponse.getAdCreative().get(0);
                    AdEngineLogServiceImpl adEngineLogService;
                    adEngineLogService = new AdEngineLogServiceImpl(VolleyManager.getInstance(imageView.getContext()).getRequestQueue(), "");
                    // The click is logged first, then the monitor URL is hit if present. The
                    // listener gets the click URL, or "" when StringUtil.isEmpty holds for it.
                    adEngineLogService.clicklog(adRequest, adResponse, adCreative);

                    String clickUrl = adCreative.getClickUrl();
                    String clickMonitorUrl = adCreative.getClickMonitorUrl();
                    if (!StringUtil.isEmpty(clickMonitorUrl)) {
                        adEngineLogService.sendGetRequest(clickMonitorUrl);
                    }

                    if (StringUtil.isEmpty(clickUrl)) {
                        adListener.onAdViewClick("");
                    } else {
                        adListener.onAdViewClick(clickUrl);
                    }
                }
            }
        });
    }

    /**
     * 开始计时
     *
     * @param timeOut
     */
    private void startTimeOutCheck(long timeOut) {
        // The tick interval is 1000 ms and onTick is empty, so only onFinish matters. The String
        // round trip leaves the value unchanged. CountDownTimer posts through a Handler of the
        // creating thread, which must therefore have a Looper.
        countDownTimer = new CountDownTimer(Long.parseLong(String.valueOf(timeOut)), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Sets the flag that the image callback checks later, and marks the show as
                // finished even though no image was shown.
                isLoadPicTimeOut = true;
                PlayerImageAdRequestManagerHelper.getInstance().setShowEnd(true);
            }
        }.start();
    }

    /**
     * 计时完成取消计时器
     */
    private void cancelTimeOutCheck() {
        // The show is marked finished only when a timer has been created at some point.
        if (countDownTimer != null) {
            PlayerImageAdRequestManagerHelper.getInstance().setShowEnd(true);
            countDownTimer.cancel();
        }
    }
}
