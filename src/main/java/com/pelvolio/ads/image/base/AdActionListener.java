/*
 * Base listener with empty defaults. Only two of the callbacks forward to others; onAdInterrupt
 * and onAdImageCollapsed are not linked to each other.
 */
package com.pelvolio.ads.image.base;

import android.view.View;

/**
 * 广告View的状态回调，按需重写。
 * 图片广告的控制器处理 onImageLoaded/onImageLoadFailed/onAdInterrupt/onAdSkip/onAdEnd，
 * 互动广告的控制器处理 onAdImageLoadFailed/onAdImageCollapsed/onAdSkip/onAdComplete；
 * 两类View共用的加载失败与展示结束默认转给互动广告的回调。
 */
public abstract class AdActionListener {

    /**
     * 广告图加载完成
     */
    public void onImageLoaded(View adView) {
    }

    /**
     * 广告图加载失败
     */
    public void onImageLoadFailed() {
        // An override that does not call super stops this forward, so onAdImageLoadFailed is not
        // reached.
        onAdImageLoadFailed();
    }

    public void onAdImageLoadFailed() {
    }

    /**
     * 展示被打断（收起）
     */
    public void onAdInterrupt() {
    }

    public void onAdImageCollapsed() {
    }

    /**
     * 用户跳过或关闭
     */
    public void onAdSkip() {
    }

    /**
     * 展示时间结束
     */
    public void onAdEnd() {
        // An override that skips super means onAdComplete never fires for that listener.
        onAdComplete();
    }

    public void onAdComplete() {
    }
}
