/*
 * Plays the audio advert for the SUB_TYPE_SWITCH_PROGROM scene as a temporary player task and
 * signals an AdInterceptor.AdCompletion when done. At a normal end, onComplete runs before the
 * advert is exposed; on error, only onComplete runs. setPlayEndCallback and setCallback both write
 * the same field, so the later call wins.
 */
package com.pelvolio.ad.audioad;

import android.util.Log;

import com.pelvolio.ad.control.KradioAdSceneConstants;
import com.pelvolio.kradio.player.playback.intercept.AdInterceptor;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.TempTaskPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public class AudioStartAudioAD extends BaseAudioAD {

    /**
     * Never cleared after onComplete, so a later advert can complete the same callback again.
     */
    private AdInterceptor.AdCompletion mPlayAdEndCallback;

    @Override
    public void onGetData() {
        startPlay(makeAudioAdPlayItem(mAudioAdvert.getUrl(), KradioAdSceneConstants.SUB_TYPE_SWITCH_PROGROM));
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

    public void setPlayEndCallback(AdInterceptor.AdCompletion callback) {
        Log.i(TAG, "设置广告请求数据返回callback.");
        this.mPlayAdEndCallback = callback;
    }

    private void notifyPlayEnd() {
        if (mPlayAdEndCallback != null) {
            mPlayAdEndCallback.onComplete();
        }
    }

    @Override
    public void onError() {
        notifyPlayEnd();
    }

    @Override
    public void setCallback(Object object) {
        // Objects of any other type are ignored, and the existing callback is kept.
        if (object instanceof AdInterceptor.AdCompletion) {
            mPlayAdEndCallback = (AdInterceptor.AdCompletion) object;
        }
    }

}
