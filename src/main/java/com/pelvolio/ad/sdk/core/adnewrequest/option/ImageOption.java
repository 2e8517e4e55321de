/*
 * Image request settings read by AdImageShow. The display type picks the drawer: plain, rounded
 * with cornerRadius, or circle. The scale type is applied to the ImageView before drawing, and
 * defaultPic is shown when no bitmap arrived. isOnlyLoadData skips drawing altogether. The SHOW_*
 * codes are what AdImageShow passes to the listener's onAdViewShow. They reuse the values 1 to 3
 * of the DISPLAY_* codes, so the two sets must not be mixed.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.option;

import android.widget.ImageView;

/**
 * 下载广告图片使用设置
 */

public class ImageOption extends BaseOption {

    /**
     * 图片默认展示形式，普通图片
     */
    public static final int DISPLAY_NORMAL = 1;

    /**
     * 图片展示形式，圆角图片
     */
    public static final int DISPLAY_ROUND = 2;

    /**
     * 图片展示形式，圆形图片
     */
    public static final int DISPLAY_CIRCLE = 3;

    /**
     * 没有广告数据，没有默认图不显示，只起到请求广告的作用
     */
    public static final int SHOW_NULL_PIC_NO_DATA = 1;

    /**
     * 显示默认图，无广告数据时需要调用 {@link #setDefaultPic(int)}
     */
    public static final int SHOW_DEFAULT_PIC = 2;

    /**
     * 显示广告图
     */
    public static final int SHOW_AD_PIC = 3;

    /**
     * 广告是闪屏图片的时候，需要将图片大小设置为和屏幕大小一样
     */
    private int adPicWidth;
    private int adPicHeight;

    /**
     * 设置默认展示图
     */
    private int defaultPic;

    /**
     * AdImageShow treats any value other than the three DISPLAY_* constants like DISPLAY_NORMAL.
     */
    private int displayType = DISPLAY_NORMAL;
    /**
     * Read only when displayType is DISPLAY_ROUND, where it is passed to the rounded drawer.
     */
    private int cornerRadius;
    private ImageView.ScaleType imageScaleType = ImageView.ScaleType.FIT_CENTER;

    /**
     * When true, AdImageShow draws nothing and reports SHOW_NULL_PIC_NO_DATA, even if a bitmap was
     * fetched.
     */
    private boolean isOnlyLoadData = false;

    /**
     * 是否是正在展示的闪屏图片广告
     */
    private boolean isLoadingFlashImage = false;

    public int getAdPicWidth() {
        return adPicWidth;
    }

    public void setAdPicWidth(int adPicWidth) {
        this.adPicWidth = adPicWidth;
    }

    public int getAdPicHeight() {
        return adPicHeight;
    }

    public void setAdPicHeight(int adPicHeight) {
        this.adPicHeight = adPicHeight;
    }

    public int getDefaultPic() {
        return defaultPic;
    }

    /**
     * AdImageShow uses this only when it is greater than 0, so 0 means no default picture.
     */
    public void setDefaultPic(int defaultPic) {
        this.defaultPic = defaultPic;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public ImageView.ScaleType getImageScaleType() {
        return imageScaleType;
    }

    public void setImageScaleType(ImageView.ScaleType imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public boolean isOnlyLoadData() {
        return isOnlyLoadData;
    }

    /**
     * 仅仅只对广告请求，不用加载图片
     *
     * @param onlyLoadData
     */
    public void setOnlyLoadData(boolean onlyLoadData) {
        isOnlyLoadData = onlyLoadData;
    }

    public boolean isIsLoadingFlashImage() {
        return isLoadingFlashImage;
    }

    public void setIsLoadingFlashImage(boolean isLoadingFlashImage) {
        this.isLoadingFlashImage = isLoadingFlashImage;
    }
}
