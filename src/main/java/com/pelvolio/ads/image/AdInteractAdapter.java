/*
 * Presenter for interaction adverts: it creates an AdInteractContentView and forwards each advert
 * to that view's bindAd.
 */
package com.pelvolio.ads.image;

import android.content.Context;

import com.pelvolio.ad.api.model.InteractionAdvert;
import com.pelvolio.ads.image.base.AdViewPresenter;
import com.pelvolio.ads.image.base.BaseAdContentView;

public class AdInteractAdapter extends AdViewPresenter<InteractionAdvert> {

    @Override
    public BaseAdContentView<InteractionAdvert> onCreateAdView(Context context) {
        return new AdInteractContentView(context);
    }

    @Override
    public void onBindAdView(BaseAdContentView<InteractionAdvert> view, InteractionAdvert advertObj) {
        view.bindAd(advertObj);
    }
}
