/*
 * Presenter that creates an AdCollapsedImageView for image ad data and binds data by forwarding it
 * to the view's bindAd.
 */
package com.pelvolio.ads.image;

import android.content.Context;

import com.pelvolio.ads.image.base.AdViewPresenter;
import com.pelvolio.ads.image.base.BaseAdContentView;

public class AdCollapsedImageAdapter extends AdViewPresenter<AdDisplayInfo> {

    @Override
    public BaseAdContentView<AdDisplayInfo> onCreateAdView(Context context) {
        return new AdCollapsedImageView(context);
    }

    @Override
    public void onBindAdView(BaseAdContentView<AdDisplayInfo> view, AdDisplayInfo advertObj) {
        view.bindAd(advertObj);
    }
}
