/*
 * Base class for ad state callbacks; every method is empty, so a subclass overrides only the
 * events it needs.
 */
package com.pelvolio.ads.image.base;

import android.view.View;

public class AdStateListener {
    /**
     * 加载错误
     */
    public void onAdFailed(){

    }
    /**
     * 加载完成
     */
    public void onAdReady(View adView){

    }

    public void onAdHidden(){

    }

    public void onAdClosed(){

    }

    /**
     * 广告已过期
     */
    public void onAdExpired(){

    }
}
