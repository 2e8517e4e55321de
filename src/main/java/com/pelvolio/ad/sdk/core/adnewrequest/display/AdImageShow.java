/*
 * Shows a fetched ad image in the request's ImageView and tells the listener which state it
 * reached: no picture, the default picture or the ad picture. The ImageOption decides whether
 * anything is drawn, the scale type and the shape drawer (plain, rounded or circle). The exposure
 * report and the click report are set up only after an ad picture is drawn and both request and
 * response are present. For preloaded requests the data is then also handed to onGetAdData.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdRequestBean;
import com.pelvolio.ad.sdk.core.adnewrequest.option.ImageOption;
import com.pelvolio.ad.sdk.core.adnewrequest.util.AdRequestReport;
import com.pelvolio.ad.sdk.core.util.LogUtil;

/**
 * 展示图片类
 */

public class AdImageShow {

    // 展示图片类
    private BitmapDisplay bitmapDisplay;

    // 广告动作上报类
    private AdRequestReport adRequestReport;

    /**
     * 展示图片接口
     *
     * @param adRequestBean 请求其他参数
     * @param adRequest     广告请求参数
     * @param adResponse    广告请求返回参数
     * @param mBitmap       图片
     */
    public void showImage(AdRequestBean adRequestBean, final AdRequest adRequest, final AdResponse adResponse, final Bitmap mBitmap) {
        // A new reporter is made on every call, and bitmapDisplay is replaced on each ad-picture
        // path, so nothing carries over between calls.
        adRequestReport = new AdRequestReport();
        // get() can yield null. In that case only an error is logged: the listener is not called
        // and nothing is reported.
        final ImageView imageView = adRequestBean.getImageView().get();
        if (imageView == null) {
            LogUtil.e("IMAGE_AD", "image view is null !");
        } else {
            // The option must be an ImageOption or null, or this cast throws ClassCastException.
            ImageOption imageOption = (ImageOption) adRequestBean.getAdOption();
            // In only-load mode nothing is drawn or reported; the listener just gets
            // SHOW_NULL_PIC_NO_DATA.
            if (imageOption != null && imageOption.isOnlyLoadData()) {
                if (adRequestBean.getAdListener() != null) {
                    adRequestBean.getAdListener().onAdViewShow(ImageOption.SHOW_NULL_PIC_NO_DATA);
                }
            } else {
                // 展示图片
                if (mBitmap == null) {
                    LogUtil.e("IMAGE_AD", "bitmap is null !");
                    //加载默认图
                    if (imageOption != null && imageOption.getDefaultPic() > 0) {
                        imageView.setImageResource(imageOption.getDefaultPic());
                        if (adRequestBean.getAdListener() != null) {
                            adRequestBean.getAdListener().onAdViewShow(ImageOption.SHOW_DEFAULT_PIC);
                        }
                    } else if (adRequestBean.getAdListener() != null) {
                        adRequestBean.getAdListener().onAdViewShow(ImageOption.SHOW_NULL_PIC_NO_DATA);
                    }
                } else {
                    //展示网络广告图
                    ImageOption options = (ImageOption) adRequestBean.getAdOption();
                    if (options != null) {
                        imageView.setScaleType(options.getImageScaleType());
                    }
                    // A null option falls back to DISPLAY_NORMAL. Any unknown value takes the
                    // default branch, so a plain drawer is always chosen.
                    switch (options != null ? options.getDisplayType() : ImageOption.DISPLAY_NORMAL) {
                        case ImageOption.DISPLAY_NORMAL:
                            this.bitmapDisplay = new SimpleBitmapDisplay();
                            break;
                        case ImageOption.DISPLAY_ROUND:
                            // options cannot be null here, because DISPLAY_ROUND is only reached
                            // when the option supplied that value.
                            this.bitmapDisplay = new RoundedBitmapDisplay(options.getCornerRadius());
                            break;
                        case ImageOption.DISPLAY_CIRCLE:
                            this.bitmapDisplay = new CircleBitmapDisplay();
                            break;
                        default:
                            this.bitmapDisplay = new SimpleBitmapDisplay();
                            break;
                    }
                    //设置展示网络广告图状态
                    if (adRequestBean.getAdListener() != null) {
                        // The listener hears SHOW_AD_PIC before the bitmap is actually drawn on
                        // the next step.
                        adRequestBean.getAdListener().onAdViewShow(ImageOption.SHOW_AD_PIC);
                    }

                    bitmapDisplay.displayBitmap(mBitmap, imageView);

                    // 上报
                    LogUtil.e("IMAGE_AD", "begin report");
                    // Without both request and response the picture stays on screen, but no
                    // exposure or click is reported and onGetAdData is not called.
                    if (adRequest != null && adResponse != null) {

                        // 上报广告曝光
                        adRequestReport.reportAdPicDisplay(imageView.getContext(), adRequest, adResponse);

                        // 用于上报广告点击
                        adRequestReport.setAdOnClick(imageView, adRequest, adResponse, adRequestBean.getAdListener());

                        //预加载后回调
                        if (adRequestBean.getAdOption() != null && adRequestBean.getAdOption().isPreload()
                                && adRequestBean.getAdListener() != null) {
                            // The preload callback fires only on this drawn-and-reported path, not
                            // on the default or empty paths.
                            adRequestBean.getAdListener().onGetAdData(adRequest, adResponse);
                        }
                    }
                }
            }
        }
    }
}
