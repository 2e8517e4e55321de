/*
 * Presenter for QR-code interaction adverts: it creates an AdQrCodeView and passes the advert to
 * that view's bindAd unchanged; AdTypeTranslator sends every interaction type other than 1 and 2
 * here.
 */
package com.pelvolio.ads.image;

import android.content.Context;

import com.pelvolio.ad.api.model.InteractionAdvert;
import com.pelvolio.ads.image.base.AdViewPresenter;
import com.pelvolio.ads.image.base.BaseAdContentView;

/**
 * 互动广告二维码的AdViewPresenter实现
 *
 */
public class AdQrCodeAdapter extends
        AdViewPresenter<InteractionAdvert> {

    @Override
    public BaseAdContentView<InteractionAdvert> onCreateAdView(Context context) {
        return new AdQrCodeView(context);
    }

    @Override
    public void onBindAdView(BaseAdContentView<InteractionAdvert> view,
                             InteractionAdvert advert) {
        view.bindAd(advert);
    }

}
