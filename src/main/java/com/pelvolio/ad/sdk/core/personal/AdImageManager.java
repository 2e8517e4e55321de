/*
 * Entry point for image ads: loadAd passes the ImageView, placement id, listener and option to
 * AdRequestManager, and releaseAdImageView frees the bitmap shown in an ad view. The private
 * helpers cover the rest of the image ad path. They choose an AdView for the bean type, cancel
 * requests by tag before asking AdImageDao for data, and build an AdEngineLogServiceImpl on the
 * Volley request queue to send click, impression, play-end and plain GET reports. Each report
 * helper creates a new log service per call, so no logging state is kept between calls.
 */
package com.pelvolio.ad.sdk.core.personal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.pelvolio.ad.engine.api.entity.AdCreative;
import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.engine.api.entity.AdResult;
import com.pelvolio.ad.sdk.core.adnewrequest.AdRequestManager;
import com.pelvolio.ad.sdk.core.adnewrequest.option.ImageOption;
import com.pelvolio.ad.sdk.core.bean.AbsAdImageBean;
import com.pelvolio.ad.sdk.core.bean.AdActivityBean;
import com.pelvolio.ad.sdk.core.bean.AdImageBean;
import com.pelvolio.ad.sdk.core.bean.AdOption;
import com.pelvolio.ad.sdk.core.http.VolleyManager;
import com.pelvolio.ad.sdk.core.listener.AdCallback;
import com.pelvolio.ad.sdk.core.listener.AdListener;
import com.pelvolio.ad.sdk.core.log.AdEngineLogServiceImpl;
import com.pelvolio.ad.sdk.core.util.AdView;
import com.pelvolio.ad.sdk.core.util.PlayerImageAdRequestManagerHelper;

/**
 * 图片广告管理入口类
 */

public class AdImageManager {

    private static AdImageManager mInstance;

    public static AdImageManager getInstance() {
        if (null == mInstance) {
            synchronized (AdImageManager.class) {
                if (null == mInstance) {
                    mInstance = new AdImageManager();
                }
            }
        }
        return mInstance;
    }

    private AdImageManager() {
    }

    /**
     * 加载广告
     *
     * @param adPlaceId  广告位
     * @param adListener 广告监听
     */
    public void loadAd(ImageView view, long adPlaceId, AdListener adListener, ImageOption option) {
        AdRequestManager.getInstance().startLoadingImageAd(view, adPlaceId, adListener, option);
    }

    /**
     * 判断该广告是否有效
     */
    private boolean isValidRequest(AdOption adOption) {
        // Returns true in three cases: there is no option and the previous show has ended; the
        // option does not load the next ad and the show has ended; or the option asks to load the
        // next ad, whatever showEnd is. Example: an option with loadNextAD false gives false while
        // showEnd is false, and true once showEnd is true.
        boolean showEnd = PlayerImageAdRequestManagerHelper.getInstance().isShowEnd();
        if (adOption == null && showEnd) {
            return true;
        } else if (adOption != null && !adOption.isLoadNextAD() && showEnd) {
            return true;
        } else if (adOption != null && adOption.isLoadNextAD()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示广告接口
     *
     * @param bean     传入的参数
     * @param listener 加载广告结果回调函数
     */
    private void showAdView(AbsAdImageBean bean, AdListener listener) {
        // Only the two known bean types yield a view. AdImageBean takes its context from its
        // ImageView and AdActivityBean uses its Activity. Any other type reports failure code 4 to
        // the listener.
        AdView adView = null;
        if (bean instanceof AdImageBean) {
            AdImageBean adImageBean = (AdImageBean) bean;
            adView = new AdView((adImageBean).getView().getContext());
        } else if (bean instanceof AdActivityBean) {
            AdActivityBean adActivityBean = (AdActivityBean) bean;
            adView = new AdView((adActivityBean).getActivity());
        }

        if (adView == null) {
            listener.onDataLoadAdFailed(4);
        } else {
            adView.showAdView(bean, listener);
        }
    }

    /**
     * 加载广告界面的数据
     */
    private void loadAdData(AbsAdImageBean bean, AdCallback callback, String tag) {
        // 在重新请求广告逻辑前，先停止之前的所有请求。
        VolleyManager.getInstance(KlAdSdkLoader.getInstance().getContext()).cancelAllRequest(tag);
        // The same tag is passed on, so a later call with that tag can cancel this request.
        AdImageDao.getInstance().requestAdData(bean, callback, tag);
    }

    /**
     * 记录广告点击日志
     *
     * @param context    上下文
     * @param adRequest  AdRequest类
     * @param adResponse AdResponse类
     * @param adCreative AdCreative类
     */
    private void clickLog(Context context, AdRequest adRequest, AdResponse adResponse, AdCreative adCreative) {
        AdEngineLogServiceImpl adEngineLogService = new AdEngineLogServiceImpl(
                VolleyManager.getInstance(context).getRequestQueue(), "1");
        adEngineLogService.clicklog(adRequest, adResponse, adCreative);
    }

    /**
     * 记录广告pv日志
     *
     * @param context        上下文
     * @param adResult       AdResult类
     * @param adRequest      AdRequest类
     * @param positionOfAd   广告创意在列表中的位置
     */
    private void showReport(Context context, AdResult adResult, AdRequest adRequest, int positionOfAd) {
        AdEngineLogServiceImpl logService = new AdEngineLogServiceImpl(
                VolleyManager.getInstance(context)
                        .getRequestQueue(), "1");
        // Failed results send nothing. On success the creative at positionOfAd is logged as an
        // impression. Its pv monitor URL is also requested unless it equals the empty string.
        // positionOfAd must lie within the creative list.
        if (adResult.isSuccess()) {
            AdCreative adCreative = (AdCreative) adResult.getResult().getAdCreative().get(positionOfAd);
            logService.pvlog(adRequest, adResult.getResult(), adCreative);
            if (!adCreative.getPvMonitorUrl().equals(Constants.BLANK_STR)) {
                logService.sendGetRequest(adCreative.getPvMonitorUrl());
            }
        }
    }

    /**
     * 发送get请求
     *
     * @param context 上下文
     * @param url     需要后台访问的URL
     */
    private void sendGetRequest(Context context, String url) {
        AdEngineLogServiceImpl logService = new AdEngineLogServiceImpl(
                VolleyManager.getInstance(context).getRequestQueue(), "1");
        logService.sendGetRequest(url);
    }

    /**
     * 取消该会话下的所有请求
     *
     * @param context 上下文
     * @param tag     会话名
     */
    private void cancelAllRequest(Context context, String tag) {
        VolleyManager.getInstance(context).cancelAllRequest(tag);
    }

    /**
     * 播放完毕后，发送广告播放完毕日志
     *
     * @param context     上下文
     * @param adRequest   AdRequest对象
     * @param adResponse  AdResponse对象
     * @param breakingAdPlayTime 广告播放时间
     */
    private void playEndReport(Context context, AdRequest adRequest, AdResponse adResponse, Long breakingAdPlayTime) {
        AdEngineLogServiceImpl adEngineLogService = new AdEngineLogServiceImpl(
                VolleyManager.getInstance(context)
                        .getRequestQueue(), "1");
        adEngineLogService.playEndLog(adRequest, adResponse, breakingAdPlayTime);
    }

    /**
     * 释放广告位占用的内存
     *
     * @param adImageView
     */
    public void releaseAdImageView(ImageView adImageView) {
        // A null view is ignored. Only the bitmap of a BitmapDrawable is recycled, and only when
        // it exists and is not already recycled. The view still holds the recycled bitmap
        // afterwards, so it needs a new image before it is drawn again.
        if (adImageView != null) {
            try {
                Drawable drawable = adImageView.getDrawable();
                if (drawable != null && drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            } catch (Exception e) {
                // Any exception is logged under the image tag and swallowed, so callers never see
                // a failure from this method.
                Log.e(Constants.LOG_IMAGE_TAG, "release ad imageView error :" + e.getMessage());
            }
        }
    }

}
