/*
 * Wraps creating and binding an ad content view. init builds the view once through the subclass's
 * onCreateAdView and keeps it. loadAd then attaches the listener and hands the data to
 * onBindAdView. init must run before loadAd, or mBaseAdContentView is still null.
 */
package com.pelvolio.ads.image.base;

import android.content.Context;

/**
 * 广告View封装的类
 */
public abstract class AdViewPresenter<T> {

    private BaseAdContentView mBaseAdContentView;

    public void init(Context context){
        mBaseAdContentView = createAdView(context);
    }

    public BaseAdContentView getBaseAdContentView(){
        return mBaseAdContentView;
    }

    /**
     * Builds a new view on every call without storing it; only init keeps the result.
     */
    public final BaseAdContentView<T> createAdView(Context context){
        return onCreateAdView(context);
    }
    public final void loadAd(T data, AdActionListener listener){
        // Set before binding, because bindAd implementations call adListener without a null
        // check.
        mBaseAdContentView.setAdImageListener(listener);
        onBindAdView(mBaseAdContentView, data);
    }
    public abstract BaseAdContentView<T> onCreateAdView(Context context);
    public abstract void onBindAdView(BaseAdContentView<T> baseAdContentView, T data);
}
