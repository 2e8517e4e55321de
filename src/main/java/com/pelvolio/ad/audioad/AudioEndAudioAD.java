/*
 * Plays the audio advert for the AD_TYPE_SWITCH_RADIO_AUDIO scene as a temporary player task and
 * releases a held IPlayIntercept. When the clip ends, interceptDone is called before the advert is
 * exposed. On error, interceptDone is called without exposure.
 */
package com.pelvolio.ad.audioad;

import com.pelvolio.ad.control.KradioAdSceneConstants;
import com.pelvolio.opensdk.player.core.listener.IPlayIntercept;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.TempTaskPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public class AudioEndAudioAD extends BaseAudioAD {

    /**
     * Set through setCallback and never cleared, so a later playback with no new callback reports
     * to the same intercept.
     */
    private IPlayIntercept mPlayEndIntercept;

    @Override
    public void onGetData() {
        startPlay(makeAudioAdPlayItem(mAudioAdvert.getUrl(), KradioAdSceneConstants.AD_TYPE_SWITCH_RADIO_AUDIO));
    }

    @Override
    protected TempTaskPlayItem makeAudioAdPlayItem(String url, int tempTaskType) {
        TempTaskPlayItem tempTaskPlayItem = super.makeAudioAdPlayItem(url, tempTaskType);
        tempTaskPlayItem.setNeedNextInnerAction(false);
        tempTaskPlayItem.setPlayStateListener(new BasePlayStateListener() {
            @Override
            public void onPlayerEnd(PlayItem playItem) {
                notifyPlayEnd();
                playAudioAdEnd();
            }
        });
        return tempTaskPlayItem;
    }

    @Override
    public void onError() {
        notifyPlayEnd();
    }

    private void notifyPlayEnd() {
        if (mPlayEndIntercept != null) {
            mPlayEndIntercept.interceptDone();
        }
    }

    @Override
    public void setCallback(Object object) {
        // Objects of any other type are ignored, and the intercept already held is kept.
        if (object instanceof IPlayIntercept) {
            mPlayEndIntercept = (IPlayIntercept) object;
        }
    }

}
