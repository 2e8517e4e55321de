/*
 * Presenter that builds an AdInteractWithBannerContentView for interaction adverts and binds each
 * advert by delegating directly to that view's bindAd.
 */
package com.pelvolio.ads.image;

import android.content.Context;

import com.pelvolio.ad.api.model.InteractionAdvert;
import com.pelvolio.ads.image.base.AdViewPresenter;
import com.pelvolio.ads.image.base.BaseAdContentView;

public class AdInteractWithBannerAdapter extends AdViewPresenter<InteractionAdvert> {

    @Override
    public BaseAdContentView<InteractionAdvert> onCreateAdView(Context context) {
        return new AdInteractWithBannerContentView(context);
    }

    @Override
    public void onBindAdView(BaseAdContentView<InteractionAdvert> view, InteractionAdvert advertObj) {
        view.bindAd(advertObj);
    }
}
