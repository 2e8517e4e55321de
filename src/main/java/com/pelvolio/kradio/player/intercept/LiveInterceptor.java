/*
 * Chain link for radio-type items (types 3 and 61) that tracks which radio is being
 * live-monitored. On entering a new radio id it queries that radio's lives. If the first live is
 * playable, it starts a live stream item in place of the original and ends the chain without
 * passing the item on. Other item types make LiveStateManager exit the radio. A lifecycle listener
 * added per radio id handles later live events: inserting a stream, moving to the list's current
 * item when the playing live ends, and refreshing a stream's URL and status.
 */
package com.pelvolio.kradio.player.intercept;

import android.text.TextUtils;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.radiolive.LiveLifecycleListener;
import com.pelvolio.kradio.player.radiolive.LiveStateManager;
import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;
import com.pelvolio.kradio.player.utils.RadioLiveInfoCache;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.IPlayListControl;
import com.pelvolio.opensdk.player.logic.model.item.LiveStreamPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.playlist.RadioPlayListControl;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;

import java.util.ArrayList;

/**
 * <p>Description  : 直播流拦截器.</p>
 */
public class LiveInterceptor extends Interceptor2 {

    /**
     * Reads LiveInterceptor.this.playItem, the item last intercepted, for the radio id and name of
     * inserted streams.
     */
    private LiveLifecycleListener liveListener = new LiveLifecycleListener() {
        @Override
        public void onLiveChanged(int type, RadioLiveInfo liveInfo) {
            PlayerLogUtil.log(getClass().getSimpleName(), "LiveLifecycleListener: state: " + type);
            PlayItem playItem = PlayerManager.getInstance().getCurPlayItem();
            // Type 1 is handled whatever is playing, but only when the listener's extend entry
            // "operating" is "yes"; other types first check whether the current item is a living
            // stream.
            if (type == 1) {
                String foreground = getExtend().getString("operating");
                if (TextUtils.equals(foreground, "yes")) {
                    // 缓存一下当前直播信息
                    RadioLiveInfoCache.getInstance().putInfo(LiveInterceptor.this.playItem.getRadioId(), liveInfo);
                    PlayItem item = liveInfo.toPlayItem("3");
                    // The cast assumes toPlayItem returns a LiveStreamPlayItem.
                    LiveStreamPlayItem i = (LiveStreamPlayItem) item;
                    // 新插入直播流使用原电台的名称
                    i.getRadioInfoData().setRadioName(LiveInterceptor.this.playItem.getRadioName());
                    PlayerLogUtil.log(getClass().getSimpleName(), "insert living stream : Radioname = " + LiveInterceptor.this.playItem.getRadioName());
                    PlayerManagerHelper.getInstance().startPlayItem(item);
                }
            } else if (playItem instanceof LiveStreamPlayItem && playItem.isLiving()) {
                // 处于直播状态
                LiveStreamPlayItem live = (LiveStreamPlayItem) playItem;
                long albumId = live.getLiveId();
                PlayerLogUtil.log(getClass().getSimpleName(), "LiveLifecycleListener albumId = " + albumId + " live id =" + liveInfo.getLiveId());
                // Events for a different live id are ignored.
                if (albumId == liveInfo.getLiveId()) {
                    // Type 0 with no playback removes the live item before playing what is now at
                    // the current position; any other type plays that position without removing.
                    if (type == 0) {
                        // 没有回放时移除当前直播流
                        if (!liveInfo.hasPlayback()) {
                            PlayerLogUtil.log(getClass().getSimpleName(), "LiveLifecycleListener playnext item !");
                            removeCurrentLive();
                            PlayerManagerHelper.getInstance().playItemInList(getCurrentLivePlayItem());
                        }
                    } else {
                        PlayerLogUtil.log(getClass().getSimpleName(), "LiveLifecycleListener playnext item 2!");
                        PlayerManagerHelper.getInstance().playItemInList(getCurrentLivePlayItem());
                    }
                }
            } else if (type == 3) {
                // 更新直播状态
                updateLiveStream((LiveStreamPlayItem) liveInfo.toPlayItem("3"));
            }
        }
    };

    public LiveInterceptor() {
    }

    @Override
    public void intercept(PlayItem playItem, int index, ArrayList<Interceptor2> interceptors, EndCallback endCallback) {
        this.playItem = playItem;
        init(index, interceptors, endCallback);
        handleLive();
    }

    private void handleLive() {
        // Without network the live check is skipped and the chain continues.
        if (!NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
            proceed();
            return;
        }

        int type = playItem.getType();
        long oldId = LiveStateManager.getInstance().getRadioId();
        PlayerLogUtil.log(getClass().getSimpleName(), "getLiveStream : type = " + type + " id = " + playItem.getRadioId() + " live manager id =" + oldId);
        // For types 3 and 61 the radio id must parse as a long; an id of 0, or one equal to the
        // radio already entered, skips the query and proceeds.
        if (type == 3 || type == 61) {
            long newId = Long.parseLong(playItem.getRadioId());
            if (newId != 0 && newId != oldId) {
                PlayerLogUtil.log(getClass().getSimpleName(), "living stream id= " + LiveStateManager.getInstance().getRadioId() + "new radio id = " + newId);
                // Entering before the query means a repeat intercept of the same radio proceeds at
                // once while the query is still pending.
                LiveStateManager.getInstance().enterRadio(newId);
                LiveStateManager.getInstance().queryLives(newId, result -> {
                    // The lifecycle listener is added when the query answers, even if the result
                    // is empty.
                    LiveStateManager.getInstance().addLifecycleListener(newId, liveListener);
                    if (CollectionUtils.isEmpty(result)) {
                        proceed();
                        return;
                    }
                    // Only the first returned live is considered; with status 3 its stream starts
                    // playing, with status 2 the chain proceeds.
                    RadioLiveInfo liveInfo = result.get(0);
                    if (isPlayable(liveInfo)) {
                        RadioLiveInfoCache.getInstance().putInfo(playItem.getRadioId(), liveInfo);
                        PlayItem item = liveInfo.toPlayItem("2");
                        LiveStreamPlayItem i = (LiveStreamPlayItem) item;
                        // 新插入直播流使用原电台的名称
                        i.getRadioInfoData().setRadioName(playItem.getRadioName());
                        PlayerLogUtil.log(getClass().getSimpleName(), "insert living stream, radioname = " + playItem.getRadioName());
                        PlayerManagerHelper.getInstance().startPlayItem(item);
                        // Clearing next makes finish run the end callback now, so the chain ends
                        // at this link instead of passing the replaced item on.
                        this.next = null;
                        finish();
                    } else {
                        proceed();
                    }
                });
                return;
            }
        } else {
            // A non-radio item stops live monitoring of the previously entered radio.
            LiveStateManager.getInstance().exitRadio();
        }
        proceed();
    }

    /**
     * Only statuses 1 and 3 count as playable; null or any other status returns false.
     */
    private boolean isPlayable(RadioLiveInfo liveInfo) {
        if (liveInfo == null) return false;
        if (liveInfo.getStatus() == 1) {
            return true;
        }
        if (liveInfo.getStatus() == 3) {
            return true;
        }
        return false;
    }

    private PlayItem getCurrentLivePlayItem() {
        IPlayListControl control = PlayerManager.getInstance().getPlayListControl();
        int position = control.getCurPosition();
        PlayerLogUtil.log(getClass().getSimpleName(), "live stream getCurrentPlayItem position = " + position);
        // Returns null when the position is negative or past the end of the list.
        if (position >= 0 && control.getPlayList().size() > position) {
            return control.getPlayList().get(position);
        }
        PlayerLogUtil.log(getClass().getSimpleName(), "live stream getCurrentPlayItem is null");
        return null;
    }

    private void removeCurrentLive() {
        PlayerLogUtil.log(getClass().getSimpleName(), "removeSonPlayList current living stream no playback remove");
        IPlayListControl control = PlayerManager.getInstance().getPlayListControl();
        // Removal applies only to radio play lists; other list controls are left as they are.
        if (control instanceof RadioPlayListControl) {
            RadioPlayListControl radioPlayListControl = (RadioPlayListControl) control;
            PlayItem playItem = PlayerManager.getInstance().getCurPlayItem();
            PlayerLogUtil.log(getClass().getSimpleName(), "removeSonPlayList current living stream no playback remove name =" + playItem.getTitle());
            radioPlayListControl.removeSongPlayItem(playItem);
        }
    }

    private void updateLiveStream(LiveStreamPlayItem live) {
        IPlayListControl control = PlayerManager.getInstance().getPlayListControl();
        if (control instanceof RadioPlayListControl) {
            RadioPlayListControl radioPlayListControl = (RadioPlayListControl) control;
            ArrayList<PlayItem> songItems = radioPlayListControl.getSongPlayList();
            if (CollectionUtils.isEmpty(songItems)) {
                return;
            }
            for (int i = 0; i < songItems.size(); i++) {
                // Each entry is cast to LiveStreamPlayItem, so the song list must hold only live
                // stream items; the first entry whose live id matches takes the new URL and
                // status.
                LiveStreamPlayItem item = (LiveStreamPlayItem) songItems.get(i);
                if (item != null && item.getLiveId() == live.getLiveId()) {
                    item.setPlayUrl(live.getPlayUrl());
                    item.setStatus(live.getStatus());
                    break;
                }
            }
        }
    }
}
