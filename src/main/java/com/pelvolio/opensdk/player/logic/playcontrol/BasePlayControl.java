/*
 * Drives playback of a PlayItem through a bound PlayerService binder, forwarding most calls
 * straight to it and returning early or a fixed value while no binder is set. start() stores the
 * item as current and takes one of three paths. Live items start at once from their own URL.
 * Album-like items (types 0, 4, 6) first fetch file info over HTTP, fill the item's PlayUrlData,
 * choose a URL by tone quality and only then start. Any other item keeps or picks its URL from
 * data it already holds. The stored current item is shared with isLiving and with the async
 * callbacks, which compare against it to drop results for an item that was replaced.
 */
package com.pelvolio.opensdk.player.logic.playcontrol;

import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.api.media.AudioRequest;
import com.pelvolio.opensdk.api.media.model.AudioFileInfo;
import com.pelvolio.opensdk.api.media.model.AudioPlayInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.core.PlayerService;
import com.pelvolio.opensdk.player.core.listener.OnAudioFocusChangeInter;
import com.pelvolio.opensdk.player.core.model.AAudioFocus;
import com.pelvolio.opensdk.player.core.model.AudioFadeConfig;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.AlbumPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.OneKeyPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.PurchaseOneKeyPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.RadioPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayUrlData;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;
import com.pelvolio.opensdk.player.logic.util.PlayerPreconditions;
import com.pelvolio.opensdk.player.logic.util.ToneQualityHelper;

import java.util.List;

/**
 * 播放器播控
 */
public class BasePlayControl implements IPlayControl {

    /**
     * Current item, set only by start(); play(), pause() and isLiving() read it, and the URL-fetch
     * callbacks compare against it to see whether their item is still current.
     */
    protected PlayItem mPlayItem;
    /**
     * Null until setBind(); each guarded method checks it and does nothing, or returns a fixed
     * value, while it is null.
     */
    private PlayerService.PlayerServiceBinder mPlayerBinder;
    private BasePlayStateListener mBasePlayControlListener;

    @Override
    public void setPlayStateListener(BasePlayStateListener listener) {
        this.mBasePlayControlListener = listener;
    }

    @Override
    public void setBind(PlayerService.PlayerServiceBinder playerBinder) {
        this.mPlayerBinder = playerBinder;
    }

    @Override
    public void play() {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            return;
        }

        // A live item is not resumed: it is started again from its URL at offset 0 on each play().
        if (isLiving(mPlayItem)) {
            mPlayerBinder.start(mPlayItem.getPlayUrl(), 0, 0, true);
        } else {
            mPlayerBinder.play();
        }
    }

    @Override
    public void pause() {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            return;
        }

        // A live stream is reset before the pause, so nothing of it is kept and the next play()
        // starts it again from its URL.
        if (isLiving(mPlayItem)) {
            mPlayerBinder.reset();
        }
        mPlayerBinder.pause();
    }

    @Override
    public void stop() {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            return;
        }
        mPlayerBinder.stop();
    }


    @Override
    public void reset() {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            return;
        }
        mPlayerBinder.reset();
    }


    @Override
    public void seek(int position) {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            return;
        }
        mPlayerBinder.seek(position);
    }

    @Override
    public void playTempTask(String playUrl) {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            return;
        }

        mPlayerBinder.start(playUrl, 0, false, false);
    }

    @Override
    public void start(int index, final PlayItem playItem) {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            return;
        }

        if (PlayerPreconditions.checkNull(playItem)) {
            return;
        }

        // Stored before branching so that isLiving() and the async callbacks below see this item
        // as current.
        mPlayItem = playItem;
        if (isLiving(playItem)) {
            // Live items need no URL lookup and start at offset 0.
            mPlayerBinder.start(playItem.getPlayUrl(), 0, 0, true);
        } else if (isAlbum(playItem)) {
            // Asynchronous: start() returns at once and playback only begins in onDataGet, after
            // the URL has been fetched and chosen.
            getPlayUrlWithCallBack(playItem, new OnGetPlayUrlData() {
                @Override
                public void onDataGet(String playUrl) {
                    Log.i("BasePlayControl", "getPlayurl:" + playUrl);
                    playItem.setPlayUrl(playUrl);
                    // A temp task that took the player while the URL was fetched keeps it; the
                    // item starts again when that task ends.
                    if (PlayControl.getInstance().getCurrentTempTaskPlayItem() != null) {
                        return;
                    }
                    // A later start() replaced this item while its URL was fetched.
                    if (mPlayItem != playItem) {
                        return;
                    }
                    playWithPosition(playItem);
                }

                @Override
                public void onDataError(ApiException error) {
                    // Nothing starts; the listeners are told the item failed, unless a later
                    // start() replaced it while its URL was fetched.
                    Log.i("BasePlayControl", "getPlayUrl error:" + error.toString());
                    if (mPlayItem == playItem) {
                        PlayControl.getInstance().notifyError(error);
                    }
                }
            });
        } else {
            // Only type 3 picks a new URL here, because type 4 is caught by isAlbum first; other
            // types keep whatever URL they already carry.
            setPlayUrl(playItem);
            playWithPosition(playItem);

        }
    }

    /**
     * Resumes from the saved position when it is above zero, for example position 30000 gives
     * start(url, duration, 30000, false); zero or a negative position uses the overload that
     * starts from the beginning.
     */
    final void playWithPosition(PlayItem playItem) {
        PlayerLogUtil.log("play url= " + playItem.getPlayUrl());
        if (playItem.getPosition() > 0) {
            mPlayerBinder.start(playItem.getPlayUrl(), mPlayItem.getDuration(), mPlayItem.getPosition(), false);
        } else {
            mPlayerBinder.start(playItem.getPlayUrl(), mPlayItem.getDuration(), false, false);
        }
    }

    /**
     * Takes the PlayUrlData the item already owns, so requestPlayUrl fills that same object in
     * place; the order of the instanceof checks decides which getter is used.
     */
    private void getPlayUrlWithCallBack(final PlayItem playItem, final OnGetPlayUrlData onGetPlayUrlData) {
        PlayUrlData playUrlData = null;
        if (playItem instanceof AlbumPlayItem) {
            playUrlData = ((AlbumPlayItem) playItem).getPlayUrlData();
        } else if (playItem instanceof PurchaseOneKeyPlayItem) {
            playUrlData = ((PurchaseOneKeyPlayItem) playItem).getPlayUrlData();

        } else if (playItem instanceof OneKeyPlayItem) {
            playUrlData = ((OneKeyPlayItem) playItem).getPlayUrlData();
        }
        requestPlayUrl(playItem, playUrlData, onGetPlayUrlData);

    }

    /**
     * requestPlayUrl calls onDataGet after a URL has been chosen, or onDataError when the request
     * fails or the response has no file list.
     */
    private interface OnGetPlayUrlData {

        void onDataGet(String playUrl);

        void onDataError(ApiException error);
    }


    /**
     * Type codes that need a server lookup for their URL before they can start.
     */
    private boolean isAlbum(PlayItem playItem) {
        int type = playItem.getType();
        return type == 0 || type == 4 || type == 6;
    }


    /**
     * Fills the URL only for radio (3) and one-key (4) items, using data they already hold; the
     * casts rely on the type code matching the item's class, and any other type is left unchanged.
     */
    private void setPlayUrl(PlayItem playItem) {
        if (playItem == null) {
            return;
        }
        switch (playItem.getType()) {

            case 3:
                RadioPlayItem radioPlayItem = (RadioPlayItem) playItem;
                setPlayUrl(playItem, radioPlayItem.getPlayUrlData());
                break;
            case 4:
                OneKeyPlayItem oneKeyPlayItem = (OneKeyPlayItem) playItem;
                setPlayUrl(playItem, oneKeyPlayItem.getPlayUrlData());
                break;
        }

    }


    private void requestPlayUrl(final PlayItem playItem, final PlayUrlData playUrlData, final OnGetPlayUrlData onGetPlayUrlData) {
        // Asks the server for the file list of the item's playUrlId.
        new AudioRequest().getAudioPlayInfo(playItem.getPlayUrlId(), new HttpCallback<AudioPlayInfo>() {
            @Override
            public void onSuccess(AudioPlayInfo audioPlayInfo) {
                List<AudioFileInfo> list = audioPlayInfo.getPlayInfoList();
                if (list == null) {
                    // A missing list is routed through onError, so the caller sees it as
                    // onDataError like any failed request.
                    onError(new ApiException("playList is null"));
                    return;
                }

                // Each entry fills one slot by format prefix and bitrate, for example fileType
                // "mp3" with bitrate 128 goes to setMp3PlayUrl128; other formats or bitrates such
                // as 48 are skipped, and a later entry with the same format and bitrate overwrites
                // an earlier one.
                for (AudioFileInfo audioFileInfo : list) {
                    String fileType = audioFileInfo.getFileType();

                    if (fileType.startsWith("mp3")) {
                        int bitrate = audioFileInfo.getBitrate();
                        switch (bitrate) {
                            case 32:
                                playUrlData.setMp3PlayUrl32(audioFileInfo.getPlayUrl());
                                break;
                            case 64:
                                playUrlData.setMp3PlayUrl64(audioFileInfo.getPlayUrl());
                                break;
                            case 128:
                                playUrlData.setMp3PlayUrl128(audioFileInfo.getPlayUrl());
                                break;

                            case 320:
                                playUrlData.setMp3PlayUrl320(audioFileInfo.getPlayUrl());
                                break;
                        }

                    } else if (fileType.startsWith("aac")) {
                        int bitrate = audioFileInfo.getBitrate();
                        switch (bitrate) {
                            case 32:
                                playUrlData.setAacPlayUrl32(audioFileInfo.getPlayUrl());
                                break;
                            case 64:
                                playUrlData.setAacPlayUrl64(audioFileInfo.getPlayUrl());
                                break;
                            case 128:
                                playUrlData.setAacPlayUrl128(audioFileInfo.getPlayUrl());
                                break;

                            case 320:
                                playUrlData.setAacPlayUrl320(audioFileInfo.getPlayUrl());
                                break;
                        }

                    }
                }
                // Once the slots are filled, the URL is chosen by tone quality, and the item's URL
                // is passed on, which may be its earlier one if no candidate was found.
                setPlayUrl(playItem, playUrlData);
                onGetPlayUrlData.onDataGet(playItem.getPlayUrl());

            }

            @Override
            public void onError(ApiException exception) {
                onGetPlayUrlData.onDataError(exception);
            }
        });

    }

    /**
     * Picks a URL from the slots: a non-empty default URL is set first, and a non-empty candidate
     * chosen below replaces it, so the default survives only when no candidate is found.
     */
    final void setPlayUrl(PlayItem playItem, PlayUrlData playUrlData) {
        //优先默认播放地址
        if (!StringUtils.isEmpty(playUrlData.getDefaultPlayUrl())) {
            playItem.setPlayUrl(playUrlData.getDefaultPlayUrl());
        }
        //先用aac64kb作为备选地址

        String playUrl = null;
        // The aac 64 candidate is kept only when the tone quality is outside 1 to 4, or when level
        // 4 finds none of its four URLs.
        if (!StringUtils.isEmpty(playUrlData.getAacPlayUrl64())) {
            playUrl = playUrlData.getAacPlayUrl64();
        }
        // Levels 1, 2 and 3 try mp3 then aac at 32, 64 and 128; level 4 tries mp3 320, mp3 128,
        // aac 320, then aac 128. For example, level 3 with an empty mp3 128 and a set aac 128
        // picks aac 128. In levels 1 to 3 the aac branch replaces the aac 64 candidate even when
        // it is empty.
        int toneQuality = ToneQualityHelper.getInstance().getToneQuality();
        PlayerLogUtil.log(this.getClass().getSimpleName(), "toneQuality=  " + toneQuality);
        if (toneQuality == 1) {
            if (!TextUtils.isEmpty(playUrlData.getMp3PlayUrl32())) {
                playUrl = playUrlData.getMp3PlayUrl32();

            } else {
                playUrl = playUrlData.getAacPlayUrl32();

            }
        } else if (toneQuality == 2) {
            String mp3PlayUrl64 = playUrlData.getMp3PlayUrl64();
            Log.i("setPlayUrl", "mp3PlayUrl64:" + mp3PlayUrl64);
            if (!TextUtils.isEmpty(mp3PlayUrl64)) {
                playUrl = playUrlData.getMp3PlayUrl64();
            } else {
                playUrl = playUrlData.getAacPlayUrl64();

            }

        } else if (toneQuality == 3) {
            if (!TextUtils.isEmpty(playUrlData.getMp3PlayUrl128())) {
                playUrl = playUrlData.getMp3PlayUrl128();

            } else {
                playUrl = playUrlData.getAacPlayUrl128();
            }
        } else if (toneQuality == 4) {
            if (!TextUtils.isEmpty(playUrlData.getMp3PlayUrl320())) {
                playUrl = playUrlData.getMp3PlayUrl320();
            } else if (!TextUtils.isEmpty(playUrlData.getMp3PlayUrl128())) {
                playUrl = playUrlData.getMp3PlayUrl128();

            } else if (!StringUtils.isEmpty(playUrlData.getAacPlayUrl320())) {
                playUrl = playUrlData.getAacPlayUrl320();
            } else if (!StringUtils.isEmpty(playUrlData.getAacPlayUrl128())) {
                playUrl = playUrlData.getAacPlayUrl128();
            }
        }

        // An empty candidate leaves the item's URL as it was, whether that is the default URL or
        // one set earlier.
        if (!TextUtils.isEmpty(playUrl)) {
            playItem.setPlayUrl(playUrl);
        }

    }

    /**
     * Null gives false and type 5 is always live. Types 11 and 61 read the flag of the stored
     * mPlayItem rather than the argument; every caller passes mPlayItem or an item just stored in
     * it, so both are the same object.
     */
    private boolean isLiving(PlayItem currentPlayItem) {
        if (currentPlayItem == null) {
            return false;
        }

        switch (currentPlayItem.getType()) {
            case 5:
                return true;
            case 11:
            case 61:
                return mPlayItem.isLiving();
            default:
                return false;
        }
    }

    @Override
    public void setLoudnessNormalization(int init_en_le_ch) {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            return;
        }
        mPlayerBinder.setLoudnessNormalization(init_en_le_ch);
    }


    @Override
    public boolean isPlaying() {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            return false;
        }
        return mPlayerBinder.isPlaying();
    }

    @Override
    public boolean requestAudioFocus() {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            return false;
        }
        return mPlayerBinder.requestAudioFocus();
    }

    @Override
    public boolean abandonAudioFocus() {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            return false;
        }
        return mPlayerBinder.abandonAudioFocus();
    }

    @Override
    public void setCustomAudioFocus(AAudioFocus audioFocus) {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            return;
        }
        mPlayerBinder.setCustomAudioFocus(audioFocus);
    }

    @Override
    public void setAudioFocusListener(OnAudioFocusChangeInter listener) {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            return;
        }
        mPlayerBinder.setAudioFocusListener(listener);
    }


    @Override
    public long getCurrentPosition() {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            // -1 stands for no position while no binder is bound.
            return -1;
        }
        return mPlayerBinder.getCurrentPosition();
    }


    @Override
    public void setMediaVolume(float volume_ch_le, float volume_ch_ri) {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            return;
        }
        mPlayerBinder.setMediaVolume(volume_ch_le, volume_ch_ri);
    }


    @Override
    public int getPlayStatus() {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            // Status 1 is reported while no binder is bound.
            return 1;
        }

        return mPlayerBinder.getPlayStatus();
    }


    @Override
    public void release() {

    }

    @Override
    public void destroy() {
        // Releases the player through the binder; mPlayerBinder keeps its reference, so guarded
        // calls still pass the null check afterwards.
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            return;
        }
        mPlayerBinder.release();
    }

    @Override
    public void setLogInValid() {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            return;
        }
        mPlayerBinder.setLogInValid();
    }

    @Override
    public void setPlayUrl(String type, long freq, long duration) {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            return;
        }
        mPlayerBinder.setPlayUrl(type, freq, duration);
    }

    @Override
    public void disableAudioFade() {
        mPlayerBinder.disableAudioFade();
    }

    @Override
    public void setHttpProxy(String proxy) {
        mPlayerBinder.setHttpProxy(proxy);
    }

    @Override
    public void clearHttpProxy() {
        mPlayerBinder.clearHttpProxy();
    }

    @Override
    public void clearDnsCache(boolean clearUrlCache) {

        mPlayerBinder.clearDnsCache(clearUrlCache);
    }

    @Override
    public void setAudioFadeConfig(AudioFadeConfig audioFadeConfig) {
        mPlayerBinder.setAudioFadeConfig(audioFadeConfig);
    }

    @Override
    public boolean isAsyncStartExecuting() {
        return mPlayerBinder.isAsyncStartExecuting();
    }

}
