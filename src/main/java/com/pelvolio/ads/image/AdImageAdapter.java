/*
 * Presenter that creates a plain AdImageView and binds image ad data by passing it straight to the
 * view.
 */
package com.pelvolio.ads.image;

import android.content.Context;

import com.pelvolio.ads.image.base.AdViewPresenter;
import com.pelvolio.ads.image.base.BaseAdContentView;

public class AdImageAdapter extends AdViewPresenter<AdDisplayInfo> {

    @Override
    public BaseAdContentView<AdDisplayInfo> onCreateAdView(Context context) {
        return new AdImageView(context);
    }

    @Override
    public void onBindAdView(BaseAdContentView<AdDisplayInfo> view, AdDisplayInfo advertObj) {
        view.bindAd(advertObj);
    }
}
