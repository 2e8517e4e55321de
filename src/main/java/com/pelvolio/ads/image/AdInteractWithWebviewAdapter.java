/*
 * Presenter for interaction adverts whose click opens a web page: it creates an
 * AdInteractWithWebviewContentView and hands the advert straight to it.
 */
package com.pelvolio.ads.image;

import android.content.Context;

import com.pelvolio.ad.api.model.InteractionAdvert;
import com.pelvolio.ads.image.base.AdViewPresenter;
import com.pelvolio.ads.image.base.BaseAdContentView;

/**
 * 互动广告点击拉起webview的AdViewPresenter实现
 *
 */
public class AdInteractWithWebviewAdapter extends
        AdViewPresenter<InteractionAdvert> {

    @Override
    public BaseAdContentView<InteractionAdvert> onCreateAdView(
            Context context) {
        return new AdInteractWithWebviewContentView(context);
    }

    @Override
    public void onBindAdView(BaseAdContentView<InteractionAdvert> view,
                             InteractionAdvert advert) {
        // Binding adds nothing beyond the view's own bindAd.
        view.bindAd(advert);
    }

}
