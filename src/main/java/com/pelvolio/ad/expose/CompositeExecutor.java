/*
 * Holds the imager and player adapters that CompositeAdapter forwards audio-image adverts to; both
 * are injected and can be swapped through the setters, which changes where later composite exposes
 * and closes go.
 */
package com.pelvolio.ad.expose;

import com.pelvolio.opensdk.di.scope.AppScope;

import javax.inject.Inject;

@AppScope
class CompositeExecutor {

    private AdvertisingImagerAdapter mImager;
    private AdvertisingPlayerAdapter mPlayer;

    @Inject
    CompositeExecutor(AdvertisingImagerAdapter imager, AdvertisingPlayerAdapter player) {
        mImager = imager;
        mPlayer = player;
    }

    public AdvertisingImagerAdapter getImager() {
        return mImager;
    }

    public void setImager(AdvertisingImagerAdapter imager) {
        mImager = imager;
    }

    public AdvertisingPlayerAdapter getPlayer() {
        return mPlayer;
    }

    public void setPlayer(AdvertisingPlayerAdapter player) {
        mPlayer = player;
    }
}
