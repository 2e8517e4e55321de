/*
 * Handles audio-image adverts by splitting each one across the adapters held by its
 * CompositeExecutor: the audio side goes to the player adapter and the embedded image advert to
 * the imager adapter. Errors are ignored here.
 */
package com.pelvolio.ad.expose;

import com.pelvolio.ad.api.model.Advert;
import com.pelvolio.ad.api.model.AudioImageAdvert;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.error.ApiException;

import javax.inject.Inject;

@AppScope
public class CompositeAdapter implements Adapter<CompositeExecutor> {

    private CompositeExecutor mExecutor;

    @Inject
    CompositeAdapter(CompositeExecutor executor) {
        mExecutor = executor;
    }

    @Override
    public boolean accept(Advert advert) {
        return advert instanceof AudioImageAdvert;
    }

    @Override
    public void expose(Advert advert) {
        AudioImageAdvert audioImageAdvert = (AudioImageAdvert) advert;
        // Player first, then imager; a null advert, as sent by AdvertisingManager.close(), reaches
        // both as null, and the null check keeps getImageAdvert from being called on it.
        mExecutor.getPlayer().expose(audioImageAdvert);
        mExecutor.getImager().expose(audioImageAdvert != null ? audioImageAdvert.getImageAdvert() : null);
    }

    @Override
    public void close(Advert advert) {
        AudioImageAdvert audioImageAdvert = (AudioImageAdvert) advert;
        mExecutor.getPlayer().close(audioImageAdvert);
        mExecutor.getImager().close(audioImageAdvert != null ? audioImageAdvert.getImageAdvert() : null);
    }

    @Override
    public CompositeExecutor getExecutor() {
        return mExecutor;
    }

    @Override
    public void setExecutor(CompositeExecutor executor) {
        mExecutor = executor;
    }

    @Override
    public void error(String adZoneId, int adType, ApiException e) {

    }
}
