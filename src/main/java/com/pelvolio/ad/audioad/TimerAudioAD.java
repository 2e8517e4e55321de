/*
 * Plays the timed audio advert, and any subtype the factory does not map, as a temporary player
 * task. It exposes the advert when playback ends or an error is reported.
 */
package com.pelvolio.ad.audioad;

import com.pelvolio.ad.AdConstant;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.TempTaskPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public class TimerAudioAD extends BaseAudioAD {

    @Override
    public void onGetData() {
        startPlay(makeAudioAdPlayItem(mAudioAdvert.getUrl(), AdConstant.TYPE_TIMED_ADVERT));
    }

    @Override
    protected TempTaskPlayItem makeAudioAdPlayItem(String url, int tempTaskType) {
        TempTaskPlayItem tempTaskPlayItem = super.makeAudioAdPlayItem(url, tempTaskType);
        tempTaskPlayItem.setNeedNextInnerAction(false);
        tempTaskPlayItem.setPlayStateListener(new BasePlayStateListener() {
            @Override
            public void onPlayerEnd(PlayItem playItem) {
                playAudioAdEnd();
            }
        });
        return tempTaskPlayItem;
    }

    @Override
    public void onError() {
        // Unlike the other players, an error here also exposes the advert, since there is no
        // callback to signal.
        playAudioAdEnd();
    }

    /**
     * Accepts no callback; anything passed in is dropped.
     */
    @Override
    public void setCallback(Object object) {

    }

}
