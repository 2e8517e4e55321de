/*
 * Checks whether the item being started belongs to a radio with a live broadcast. If that live is
 * playable, it plays the live stream and ends the chain there instead of handing on. It also
 * registers a lifecycle listener with LiveStateManager, which later inserts a new live stream,
 * returns to the play list when a playing live changes, or refreshes a listed live entry. Items of
 * other types make LiveStateManager exit the radio. A missing network, or a radio with no playable
 * live, skips straight to the next link.
 */
package com.pelvolio.kradio.player.playback.intercept;

import android.text.TextUtils;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.NetworkUtils;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.radiolive.LiveLifecycleListener;
import com.pelvolio.kradio.player.radiolive.LiveStateManager;
import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;
import com.pelvolio.kradio.player.utils.CacheManager;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.IPlayListControl;
import com.pelvolio.opensdk.player.logic.model.item.LiveStreamPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.playlist.RadioPlayListControl;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;

import java.util.ArrayList;

public class LiveInterceptor extends InterceptChain {

    /**
     * The log labels pre as the state, and info describes the live that changed. The branches are
     * tried in order: pre 1, then a matching live that is currently playing, and only after those,
     * pre 3.
     */
    private LiveLifecycleListener liveListener = new LiveLifecycleListener() {
        @Override
        public void onLiveChanged(int pre, RadioLiveInfo info) {
            PlayerLogUtil.log(getClass().getSimpleName(), "LiveLifecycleListener: state: " + pre);
            PlayItem cur = PlayerManager.getInstance().getCurPlayItem();
            // State 1 starts the new live stream only when the value returned by getExtend() has
            // operating set to yes.
            if (pre == 1) {
                String operation = getExtend().getString("operating");
                if (TextUtils.equals(operation, "yes")) {
                    // The live info is cached under the radio id of the item this interceptor last
                    // handled, not under the item currently playing.
                    CacheManager.getInstance().putLiveInfo(LiveInterceptor.this.playItem.getRadioId(), info);
                    PlayItem liveItem = info.createPlayItem("3");
                    ((LiveStreamPlayItem) liveItem).getRadioInfoData().setRadioName(LiveInterceptor.this.playItem.getRadioName());
                    PlayerLogUtil.log(getClass().getSimpleName(), "insert living stream : Radioname = " + LiveInterceptor.this.playItem.getRadioName());
                    PlayerManagerHelper.getInstance().playSong(liveItem);
                }

            } else if (cur instanceof LiveStreamPlayItem && cur.isLiving()) {
                // This branch applies only when a live stream is playing and its live id equals
                // the changed live's program id. Because it comes before the pre 3 check, pre 3
                // for the playing live lands here, not in the list update below.
                long albumId = ((LiveStreamPlayItem) cur).getLiveId();
                PlayerLogUtil.log(getClass().getSimpleName(), "LiveLifecycleListener albumId = " + albumId + " live id =" + info.getProgramId());
                if (albumId == info.getProgramId()) {
                    // With pre 0, the live entry is removed and playback moves to the list's
                    // current position, but only if the live has no playback. Any other state
                    // moves on without removing the entry.
                    if (pre == 0) {
                        if (!info.hasPlayback()) {
                            PlayerLogUtil.log(getClass().getSimpleName(), "LiveLifecycleListener playnext item !");
                            removeCurrentSongItem();
                            PlayerManagerHelper.getInstance().playItemInList(getCurrentPlayItem());
                        }
                    } else {
                        PlayerLogUtil.log(getClass().getSimpleName(), "LiveLifecycleListener playnext item 2!");
                        // When no earlier branch matches and pre is 3, the song list entry with
                        // the same live id gets the new URL and status instead.
                        PlayerManagerHelper.getInstance().playItemInList(getCurrentPlayItem());
                    }
                }
            } else if (pre == 3) {
                //更新本地播放列表中的播放状态
                updateSongItem ((LiveStreamPlayItem)info.createPlayItem("3"));

            }


        }
    };

    @Override
    public void intercept(PlayItem playItem, int i, ArrayList<InterceptChain> interceptChains, FinishListener finishListener) {
        this.playItem = playItem;
        init(i, interceptChains, finishListener);
        checkLiveStream();
    }

    private void checkLiveStream() {
        if (!NetworkUtils.isNetworkAvailable(AppDelegate.getInstance().getApplication(), false)) {
            proceed();
            return;
        }

        // The type is read from the intercepted item, which intercept stores before calling this.
        int type = playItem.getType();
        long liveId = LiveStateManager.getInstance().getRadioId();
        PlayerLogUtil.log(getClass().getSimpleName(), "getLiveStream : type = " + type + " id = " + playItem.getRadioId() + " live manager id =" + liveId);
        // Only types 3 and 61 look for lives; any other type exits the current radio in
        // LiveStateManager and then moves on.
        if (type == 3 || type == 61) {
            // parseLong throws if the radio id is not numeric. An id of 0, or one equal to the
            // radio LiveStateManager already tracks, skips the lookup. For example, with a tracked
            // id of 100, starting radio 100 again goes straight to proceed.
            long radioId = Long.parseLong(playItem.getRadioId());
            if (radioId != 0 && radioId != liveId) {
                PlayerLogUtil.log(getClass().getSimpleName(), "living stream id= " + LiveStateManager.getInstance().getRadioId() + "new radio id = " + radioId);
                LiveStateManager.getInstance().enterRadio(radioId);
                LiveStateManager.getInstance().getLives(radioId, lives -> {
                    // 处于播放中的直播状态变化回调
                    LiveStateManager.getInstance().addListener(radioId, liveListener);
                    if (CollectionUtils.isEmpty(lives)) {
                        proceed();
                        return;
                    }
                    // Only the first live in the returned list is considered.
                    RadioLiveInfo current = lives.get(0);
                    if (isPlayable(current)) {
                        CacheManager.getInstance().putLiveInfo(this.playItem.getRadioId(), current);
                        // This local shadows the field, so the live item is what gets played,
                        // while this.playItem remains the original radio item.
                        PlayItem playItem = current.createPlayItem("2");
                        ((LiveStreamPlayItem) playItem).getRadioInfoData().setRadioName(this.playItem.getRadioName());
                        PlayerLogUtil.log(getClass().getSimpleName(), "insert living stream, radioname = " + this.playItem.getRadioName());
                        PlayerManagerHelper.getInstance().playSong(playItem);
                        // Clearing next makes finish call the finish listener and end the chain
                        // here with the original item, so no later link runs.
                        next = null;
                        finish();
                    } else {
                        proceed();
                    }
                });
            } else {
                proceed();
            }
        } else {
            LiveStateManager.getInstance().exitRadio();
            proceed();
        }
    }

    /**
     * States 1 and 3 count as playable; null and every other state do not.
     */
    private boolean isPlayable(RadioLiveInfo live) {
        if (live == null) {
            return false;
        }

        if (live.getState() == 1) {
            return true;
        }
        if (live.getState() == 3) {
            return true;
        }
        return false;
    }

    /**
     * The result is the play list's entry at its current position, or null when that position is
     * negative or past the end.
     */
    private PlayItem getCurrentPlayItem() {
        IPlayListControl playListControl = PlayerManager.getInstance().getPlayListControl();
        int currentPosition = playListControl.getCurPosition();
        PlayerLogUtil.log(getClass().getSimpleName(), "live stream getCurrentPlayItem position = " + currentPosition);
        if (currentPosition >= 0 && playListControl.getPlayList().size() > currentPosition) {
            return playListControl.getPlayList().get(currentPosition);
        } else {
            PlayerLogUtil.log(getClass().getSimpleName(), "live stream getCurrentPlayItem is null");
            return null;
        }
    }

    /**
     * This acts only for a radio play list control, where it removes the currently playing item
     * from the song play list.
     */
    private void removeCurrentSongItem() {
        PlayerLogUtil.log(getClass().getSimpleName(), "removeSonPlayList current living stream no playback remove");
        IPlayListControl playListControl = PlayerManager.getInstance().getPlayListControl();
        if (playListControl instanceof RadioPlayListControl) {
            RadioPlayListControl radioPlayListControl = (RadioPlayListControl) playListControl;
            PlayItem current = PlayerManager.getInstance().getCurPlayItem();
            PlayerLogUtil.log(getClass().getSimpleName(), "removeSonPlayList current living stream no playback remove name =" + current.getTitle());
            radioPlayListControl.removeSongPlayItem(current);
        }
    }

    /**
     * The first song list entry whose live id matches gets the new play URL and status. Nothing
     * changes when the list is empty or no id matches.
     */
    private void updateSongItem(LiveStreamPlayItem liveStreamPlayItem){
        IPlayListControl playListControl = PlayerManager.getInstance().getPlayListControl();
        if (playListControl instanceof RadioPlayListControl) {
            final ArrayList<PlayItem> songPlayList = ((RadioPlayListControl) playListControl).getSongPlayList();
            if(CollectionUtils.isEmpty(songPlayList)){
                return;
            }
            for(int i=0, size = songPlayList.size(); i < size; i++){
                LiveStreamPlayItem data = (LiveStreamPlayItem) songPlayList.get(i);
                if(data != null){
                    if(data.getLiveId() == liveStreamPlayItem.getLiveId()){
                        data.setPlayUrl(liveStreamPlayItem.getPlayUrl());
                        data.setStatus(liveStreamPlayItem.getStatus());
                        break;
                    }
                }

            }
        }
    }
}
