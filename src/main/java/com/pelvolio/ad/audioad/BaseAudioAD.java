/*
 * Base for the audio advert players. play stores the advert, may show the audio advert view, then
 * lets the subclass start playback in onGetData. Subclasses build a TempTaskPlayItem with
 * makeAudioAdPlayItem, hand it to PlayerManager through startPlay, and call playAudioAdEnd on
 * completion to expose the advert. error routes to the subclass's onError, while stop and pause do
 * nothing.
 */
package com.pelvolio.ad.audioad;

import android.util.Log;

import com.pelvolio.ad.KradioAdAudioManager;
import com.pelvolio.ad.api.model.AudioAdvert;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.ad.expose.AdvertisingPlayer;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.TempTaskPlayItem;

public abstract class BaseAudioAD implements IADPlayEndCallback, AdvertisingPlayer {

    /**
     * Built from the runtime class name, so each subclass logs under its own tag.
     */
    public final String TAG = "AudioAD" + getClass().getName();

    private static final int MILLISECONDS = 1000;

    protected AudioAdvert mAudioAdvert;

    /**
     * 广告数据准备完成回调
     */
    public abstract void onGetData();

    public abstract void onError();

    @Override
    public void play(AudioAdvert advertising) {
        if (advertising == null) {
            Log.i(TAG, "收到广告曝光, 数据为空");
            audioAdvertNull();
            return;
        }

        Log.i(TAG, "收到广告曝光:");
        // Must be set before showAudioAdView and onGetData, since both read it without a null
        // check.
        mAudioAdvert = advertising;
        showAudioAdView();
        onGetData();
    }

    @Override
    public void stop(AudioAdvert advertising) {
    }

    @Override
    public void pause(AudioAdvert advertising) {
    }

    @Override
    public void error(String adZoneId, int subtype, ApiException e) {
        onError();
    }

    protected TempTaskPlayItem makeAudioAdPlayItem(String tempTaskPlayUri, int tempTaskType) {
        TempTaskPlayItem tempTaskPlayItem = new TempTaskPlayItem();
        tempTaskPlayItem.setPlayUrl(tempTaskPlayUri);
        tempTaskPlayItem.setTempTaskType(tempTaskType);
        tempTaskPlayItem.setNeedPlayStateCallBack(true);
        return tempTaskPlayItem;
    }

    protected void startPlay(TempTaskPlayItem tempTaskPlayItem) {
        PlayerManager.getInstance().startTempTask(tempTaskPlayItem);
    }

    public void showAudioAdView() {
        // The view is shown only when jumping is enabled and jumpSeconds is non-zero; for example,
        // jumpSeconds 5 passes 5000 ms.
        if (!(mAudioAdvert.isJump() && mAudioAdvert.getJumpSeconds() != 0)) {
            return;
        }
        KradioAdAudioManager.getInstance()
                .showAudioAdView(mAudioAdvert.getJumpSeconds() * MILLISECONDS);
    }

    /**
     * 播放结束后曝光广告，进行二次互动
     */
    protected void playAudioAdEnd() {
        Log.i(TAG, "播放结束");
        // A null advert in play returns before assignment, so this exposes the last non-null
        // advert given to play, or nothing if there was none.
        if (mAudioAdvert != null) {
            Log.i(TAG, "播放结束, 二次互动");
            AdvertisingManager.getInstance().expose(mAudioAdvert);
        }
    }

    /**
     * 音频广告的数据为空时的处理
     */
    protected void audioAdvertNull() {
    }

}
