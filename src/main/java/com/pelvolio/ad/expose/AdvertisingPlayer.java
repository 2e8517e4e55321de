/*
 * Host audio advert player, installed through setPlayer, that also receives errors.
 */
package com.pelvolio.ad.expose;

import com.pelvolio.ad.api.model.AudioAdvert;

public interface AdvertisingPlayer extends Executor {

    void play(AudioAdvert advert);

    void pause(AudioAdvert advert);

    void stop(AudioAdvert advert);
}
