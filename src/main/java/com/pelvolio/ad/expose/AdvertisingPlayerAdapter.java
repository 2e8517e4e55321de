/*
 * Routes plain audio adverts to a host-supplied AdvertisingPlayer: expose plays, close stops, and
 * errors are forwarded. Each call does nothing while no player has been set.
 */
package com.pelvolio.ad.expose;

import com.pelvolio.ad.api.model.Advert;
import com.pelvolio.ad.api.model.AudioAdvert;
import com.pelvolio.ad.api.model.AudioImageAdvert;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.error.ApiException;

import javax.inject.Inject;

@AppScope
public class AdvertisingPlayerAdapter implements Adapter<AdvertisingPlayer> {

    private AdvertisingPlayer mPlayer;

    @Inject
    AdvertisingPlayerAdapter() {
    }

    @Override
    public boolean accept(Advert advert) {
        // Audio-image adverts are rejected, leaving them to the Composite adapter; null fails both
        // instanceof checks and is rejected too.
        return !(advert instanceof AudioImageAdvert) && advert instanceof AudioAdvert;
    }

    @Override
    public void expose(Advert advert) {
        // CompositeAdapter calls expose and close directly, bypassing accept, with an
        // AudioImageAdvert or a null advert.
        if (mPlayer != null) {
            mPlayer.play((AudioAdvert) advert);
        }
    }

    @Override
    public void close(Advert advert) {
        if (mPlayer != null) {
            mPlayer.stop((AudioAdvert) advert);
        }
    }

    @Override
    public AdvertisingPlayer getExecutor() {
        return mPlayer;
    }

    @Override
    public void setExecutor(AdvertisingPlayer executor) {
        mPlayer = executor;
    }

    @Override
    public void error(String adZoneId, int adType, ApiException e) {
        if (mPlayer != null) {
            mPlayer.error(adZoneId, adType, e);
        }
    }
}
