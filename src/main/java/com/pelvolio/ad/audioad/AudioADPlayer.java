/*
 * Implements the advertising player interface by routing each call to the audio player that
 * AudioADFactory returns for the advert's subtype. play, stop, pause, error and setCallback each
 * look up that player on every call. Constructing an instance registers a lifecycle callback with
 * AdvertisingManager. When that callback sees an image advert start, it calls error on the audio
 * player for the same subtype, which runs that player's onError handling.
 */
package com.pelvolio.ad.audioad;

import android.util.Log;

import com.pelvolio.ad.api.model.Advert;
import com.pelvolio.ad.api.model.AudioAdvert;
import com.pelvolio.ad.api.model.ImageAdvert;
import com.pelvolio.ad.expose.AdvertisingLifecycleCallback;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.ad.expose.AdvertisingPlayer;
import com.pelvolio.opensdk.http.error.ApiException;

public class AudioADPlayer implements AdvertisingPlayer {

    /**
     * Each construction registers a new callback object with the manager.
     */
    public AudioADPlayer() {

        // 初始化广告生命周期监听
        initAdvertLifecycle();

    }

    @Override
    public void play(final AudioAdvert advertising) {
        // advertising must be non-null here, because getSubtype runs before BaseAudioAD.play can
        // do its own null check.
        BaseAudioAD adPlayer = AudioADFactory.getAdPlayer(advertising.getSubtype());
        adPlayer.play(advertising);
    }


    @Override
    public void stop(AudioAdvert advertising) {
        BaseAudioAD adPlayer = AudioADFactory.getAdPlayer(advertising.getSubtype());
        adPlayer.stop(advertising);
    }

    @Override
    public void pause(AudioAdvert advertising) {
        BaseAudioAD adPlayer = AudioADFactory.getAdPlayer(advertising.getSubtype());
        adPlayer.pause(advertising);
    }

    @Override
    public void error(String from, int subtype, ApiException e) {
        BaseAudioAD mAudioADPlayer = AudioADFactory.getAdPlayer(subtype);
        mAudioADPlayer.error(from, subtype, e);
    }

    /**
     * The callback must be of the type that the subtype's player accepts; the shown players ignore
     * any other object.
     */
    public void setCallback(int subtype, Object callback) {
        BaseAudioAD mAudioADPlayer = AudioADFactory.getAdPlayer(subtype);
        mAudioADPlayer.setCallback(callback);
    }

    private void initAdvertLifecycle() {
        AdvertisingLifecycleCallback lifecycleCallback = new AdvertisingLifecycleCallback() {
            @Override
            public void onCreate(String from, int subtype) {

            }

            @Override
            public void onStart(Advert advert) {
                if (advert == null) {
                    return;
                }

                int subtype = advert.getSubtype();
                if (advert instanceof ImageAdvert) {
                    Log.i("AudioAD", "广告生命周期回调: " + subtype);
                    BaseAudioAD mAudioADPlayer = AudioADFactory.getAdPlayer(subtype);
                    // The advert id is passed as from and the exception is null; BaseAudioAD.error
                    // ignores both and only calls onError.
                    mAudioADPlayer.error(String.valueOf(advert.getId()), subtype, null);
                }
            }

            @Override
            public void onError(String from, int subtype, Exception e) {
            }

            @Override
            public void onClose(Advert advert) {

            }
        };
        AdvertisingManager.getInstance().registerAdvertLifecycleCallback(lifecycleCallback);
    }

}
