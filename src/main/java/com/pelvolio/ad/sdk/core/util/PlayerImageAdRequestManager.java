/*
 * Fetches an ad response for an image ad, retrying the request on a timer, then hands the response
 * to a file download manager. init accepts a new job only while the shared helper singleton
 * reports no request in progress; it resets the helper's counters and starts the first attempt.
 * Each attempt posts a delayed runnable that starts another attempt while the attempt count is
 * under its cap. A success cancels the pending retry and moves on to the download. A failure once
 * the cap is reached reports to the listener and clears the in-progress flag, as does a finished
 * download or an unusable response, which lets the next init through.
 */
package com.pelvolio.ad.sdk.core.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pelvolio.ad.engine.api.entity.AdCreative;
import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.engine.api.entity.AdResult;
import com.pelvolio.ad.sdk.core.bean.AbsAdImageBean;
import com.pelvolio.ad.sdk.core.bean.AdFileDownloadTaskBean;
import com.pelvolio.ad.sdk.core.http.VolleyManager;
import com.pelvolio.ad.sdk.core.listener.AdListener;
import com.pelvolio.ad.sdk.core.listener.GeneralCallback;

import java.util.List;

public class PlayerImageAdRequestManager {

    /**
     * Passed to cancelAllRequest before each attempt and also given as the tag of the new request.
     */
    private String mTag = PlayerImageAdRequestManager.class.getSimpleName();

    /**
     * Process-wide singleton, so the in-progress flag and the counters are shared by every
     * instance of this class.
     */
    PlayerImageAdRequestManagerHelper helper = PlayerImageAdRequestManagerHelper.getInstance();

    /**
     * Created without a Looper argument, so it binds to the constructing thread's looper;
     * constructing this class on a thread without a looper throws.
     */
    Handler mHandler = new Handler();

    AbsAdImageBean absAdImageBean;
    AdRequest adRequest;
    AdResponse adResponse;
    AdListener adListener;
    Context context;

    ImageView imageView;

    /**
     * Silently does nothing while another job is marked in progress.
     */
    public void init(AbsAdImageBean absAdImageBean, AdRequest adRequest, AdListener adListener, Context context,ImageView imageView) {
        if (!helper.isHasOldRequest()) {

            this.absAdImageBean = absAdImageBean;
            this.adListener = adListener;
            this.context = context;
            this.imageView = imageView;
            this.adRequest = adRequest;

            helper.setHasOldRequest(true);

            helper.setDownloadFileCount(0);
            helper.setRequestUrlCount(0);

            beginRequestURL();
        }
    }

    /**
     * Counts the attempt before requesting, so isNeedRequest already includes it, then schedules
     * the retry check TIMER_DISTANCE later.
     */
    void beginRequestURL() {
        helper.addRequestUrlCount();
        requestUrl();
        mHandler.postDelayed(runnableRequest, PlayerImageAdRequestManagerHelper.TIMER_DISTANCE);
    }

    /**
     * On a failure with attempts left, this does nothing and the retry already posted starts the
     * next attempt. With the cap of 3, the first two failures wait for the timer, and the third
     * (count 3) reports error_code and ends the job.
     */
    void requestUrlEnd(boolean isSuccess, int error_code) {
        if (!isSuccess) {
            if (!helper.isNeedRequest()) {//是否需要请求，有次数的限制
                adListener.onDataLoadAdFailed(error_code);//都失败了啊，弹死吧
                mHandler.removeCallbacks(runnableRequest);
                helper.setHasOldRequest(false);
            }
        } else {
            mHandler.removeCallbacks(runnableRequest);
        }
    }

    /**
     * A result that is not an AdResult, and an onError call, both report code 4; an exception
     * reports -1.
     */
    public void requestUrl() {
        VolleyManager mRequestManager = VolleyManager.getInstance(context);
        if(mRequestManager!=null){
            mRequestManager.cancelAllRequest(mTag);
        }

        RequestNetUtil.getInstance().requestAd(context, adRequest,
                new GeneralCallback() {
                    @Override
                    public void onResult(Object object) {
                        if (object instanceof AdResult) {
                            // Stored before beginDownloadFile runs, because downloadFile reads
                            // adResponse.
                            adResponse = ((AdResult) object).getResult();
                            if(adListener!=null){
                                adListener.onGetAdData(adRequest, adResponse);
                            }
                            requestUrlEnd(true, 0);
                            beginDownloadFile();
                        } else {
                            requestUrlEnd(false, 4);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        requestUrlEnd(false, 4);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        requestUrlEnd(false, -1);
                    }
                }, mTag);
    }


    /**
     * Records the download attempt in the shared counter, then starts it.
     */
    void beginDownloadFile() {
        helper.addDownloadFileCount();
        downloadFile();
    }




    void downloadFileEnd() {
        helper.setHasOldRequest(false);
    }

    /**
     * Each early exit reports failure code 1 and clears the in-progress flag. Otherwise a download
     * task is built with type 0, the request and response, and the ad zone id as a string, and the
     * job ends when the task reports back.
     */
    public void downloadFile() {


        absAdImageBean.getAdOption();

        if (adResponse == null) {

            adListener.onDataLoadAdFailed(1);
            downloadFileEnd();
            return;
        }

        List<AdCreative> adCreatives = adResponse.getAdCreative();//AdCreative素材信息
        if (adCreatives == null) {
            adListener.onDataLoadAdFailed(1);
            downloadFileEnd();
            return;
        } else if (adCreatives.size() < 1) {
            adListener.onDataLoadAdFailed(1);
            downloadFileEnd();
            return;
        }
        // Only the first creative is used; its image URL decides whether anything is downloaded.
        AdCreative adCreative = adCreatives.get(0);
        String downUrl = adCreative.getImageUrl();
        String adId = adRequest.getAdZone().getAdZoneId() + "";
        if (StringUtil.isEmpty(downUrl)) {//没有广告资源，直接弹死

            adListener.onDataLoadAdFailed(1);
            downloadFileEnd();
            return;
        }
        if (TextUtils.isEmpty(adCreative.getImageUrl())) {
            return;
        }
        AdFileDownloadTaskBean bean = new AdFileDownloadTaskBean();
        bean.setAdType(0);
        bean.setAdRequestAndResponse(adRequest, adResponse);
        bean.setAdId(adId);


        AdFIleDownloadManager.getInstance().addDownloadTask(bean, new SimpleFileDownloader.DownloadStatusListener() {
            @Override
            public void onDownloadResult(AdFileDownloadTaskBean bean) {
                // Only statuses 3 and 2 end the job; any other reported status leaves the
                // in-progress flag set.
                int currentStatus = bean.getDonwloadStatus();
                if (currentStatus == 3
                        || currentStatus == 2) {
                    downloadFileEnd();
                }
            }
        });
    }


    /**
     * Runs TIMER_DISTANCE after each attempt. While attempts remain, it starts another one, which
     * posts the next run; a success or the final failure removes it first.
     */
    Runnable runnableRequest = new Runnable() {
        @Override
        public void run() {
            if (helper.isNeedRequest()) {//需要重新拉去数据
                beginRequestURL();
            }
        }
    };


}
