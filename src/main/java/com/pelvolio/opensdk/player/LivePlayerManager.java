/*
 * Plays live broadcasts through the shared PlayerManager and passes that player's state callbacks
 * on to listeners of the older IPlayerStateListener type. start(PlayItem) stores the item, enables
 * the live player, which registers the internal mPlayerStateListener with PlayerManager, and then
 * starts a builder keyed by the item's live id. The isLiveBroadcastPlayerEnable flag decides
 * whether most callbacks are forwarded. mCurrentPosition is reset on state changes and on control
 * calls, and onProgress uses it as a baseline to add to mAudioPlayedTime. The control methods pass
 * straight through to PlayerManager, and the instance is created by a nested holder class.
 */
package com.pelvolio.opensdk.player;

import android.text.TextUtils;

import com.pelvolio.base.utils.NetworkUtils;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;
import com.pelvolio.sdk.core.mediaplayer.IPlayerOptions;
import com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.util.PlayerBeanUtil;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播播放管理
 */
public final class LivePlayerManager implements IPlayerOptions<PlayItem> {

    /**
     * 当前直播播放器是否可播放（true: 可播放，false: 不可播放）
     */
    boolean isLiveBroadcastPlayerEnable;
    /**
     * 当前播放进度
     */
    long mCurrentPosition;
    /**
     * 已播放时长
     */
    long mAudioPlayedTime;
    /**
     * 播放音频对象
     */
    private PlayItem mPlayItem;
    /**
     * Created lazily by addGetContentListener, so it stays null until the first add. destroy
     * empties it, and notifyGetContent reads it through a copy.
     */
    private ArrayList<GeneralCallback> mGetContentGeneralCallbacks;
    /**
     * Targets of the internal mPlayerStateListener. addPlayerStateListener keeps out duplicates,
     * and null entries are skipped during dispatch.
     */
    List<IPlayerStateListener> mPlayerStateListeners = new ArrayList<>();
    /**
     * 播放器对象
     */
    private PlayerManager mPlayer;

    /**
     * The constructor is private, so the only instance comes from the holder class. It binds to
     * PlayerManager's shared instance, so stop, reset and release here act on that same player.
     */
    private LivePlayerManager() {
        mPlayer = PlayerManager.getInstance();
    }

    /**
     * The holder class is initialized on the first call, and JVM class initialization runs that
     * once, even when several threads call at the same time.
     */
    public static LivePlayerManager getInstance() {
        return PLAYER_LIVE_BROADCAST_MANAGER_INSTANCE.PLAYER_LIVE_BROADCAST_MANAGER;
    }

    @Override
    public void start(PlayItem playItem) {
        start(playItem, true);
    }

    @Override
    public void start() {
    }

    public PlayItem getPlayItem() {
        return mPlayItem;
    }

    public void play(PlayItem playItem) {
        start(playItem, true);
    }

    public String getRadioId() {
        return mPlayItem != null ? String.valueOf(mPlayItem.getLiveId()) : null;
    }

    /**
     * A null item, or one whose play URL is null or empty, is dropped silently and mPlayItem keeps
     * its old value. enablePlayer runs before mPlayer.start, so the flag is already true and the
     * internal listener is registered by the time the start reports its first states. The id goes
     * in as a string, so live id 1234 becomes "1234".
     */
    private void start(PlayItem playItem, boolean getContent) {
        if (playItem == null || TextUtils.isEmpty(playItem.getPlayUrl())) {
            return;
        }
        mPlayItem = playItem;
        enablePlayer();
        playItem.setPosition(0);
        PlayerBuilder builder = new PlayerBuilder().setType(5);
        builder.setId(String.valueOf(playItem.getLiveId()));
        mPlayer.start(builder);
    }

    /**
     * 播放器播放音频
     */
    public void play() {
        // Zeroing mCurrentPosition first makes the next onProgress tick only set a new baseline,
        // so the gap across a pause or stop is not counted as played time.
        initCacheVar();
        // checkBinderIsNull returns false, so control reaches mPlayer.play().
        if (checkBinderIsNull()) {
        } else {
            mPlayer.play();
        }
    }

    /**
     * 播放器暂停音频
     */
    public void pause() {
        initCacheVar();
        if (checkBinderIsNull()) {

        } else {
            mPlayer.pause();
        }
    }

    /**
     * 获取播放器正在播放的音频
     */
    public PlayItem getCurrentPlayItem() {
        return mPlayItem;
    }

    /**
     * 播放器停止播放
     */
    public void stop() {
        initCacheVar();
        mPlayer.stop();
    }

    /**
     * 重置播放器
     */
    public void reset() {
        initCacheVar();
        if (checkBinderIsNull()) {
        } else {
            mPlayer.reset();
        }
    }

    /**
     * 播放器释放相关资源
     */
    public void release() {
        // This zeroes the position and destroys the player, but leaves the enable flag and the
        // listener registrations alone; destroy() handles those.
        mCurrentPosition = 0;
        mPlayer.destroy();
    }

    /**
     * 切换播放状态
     * 如果处于播放中，就暂停
     * 如果处于非播放中，看是否可以重新开始播放 {@link #canReStartPlayer()}
     * 如果 canReStartPlayer()返回true，调用{@link #start()}
     * 如果 canReStartPlayer()返回false，调用{@link #play()}
     */
    public void switchPlayerStatus() {
        // isPlaying also needs the live flag, so while the live player is disabled the pause
        // branch is skipped, even if PlayerManager is playing something else.
        initCacheVar();
        if (checkBinderIsNull()) {
        } else {
            if (isPlaying()) {
                pause();
            } else {
                if (canReStartPlayer()) {
                    start();
                } else {
                    play();
                }
            }
        }
    }

    /**
     * 判断是否正在播放
     */
    public boolean isPlaying() {
        // This returns false whenever the live player is disabled, whatever state the shared
        // PlayerManager is in.
        return !checkBinderIsNull() && mPlayer.isPlaying() && isLiveBroadcastPlayerEnable;
    }

    /**
     * 播放进度拖拽
     */
    public void seek(int position) {
        // A seek while NetworkUtils reports no connection is dropped silently, and the caller gets
        // no feedback.
        if (!checkBinderIsNull() &&
                NetworkUtils.isNetworkConnected(KlSdkVehicle.getInstance().getContext())) {
            mPlayer.seek(position);
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // Clearing the flag and unregistering the internal listener stops all forwarding.
        // mPlayerStateListeners is kept, so a later enablePlayer resumes forwarding to the same
        // listeners.
        initCacheVar();
        isLiveBroadcastPlayerEnable = false;
        removeSelfPlayerStateListener();
        if (mGetContentGeneralCallbacks != null && mGetContentGeneralCallbacks.size() > 0) {
            mGetContentGeneralCallbacks.clear();
        }
    }

    /**
     * 当前直播播放器可播放
     */
    public void enablePlayer() {
        // The early return stops a second enable from registering mPlayerStateListener again or
        // calling disableOtherPlayer again.
        if (isLiveBroadcastPlayerEnable) {
            return;
        }
        isLiveBroadcastPlayerEnable = true;
        addSelfPlayerStateListener();
        disableOtherPlayer();
    }

    /**
     * 设置左右声道音量
     *
     * @param leftVolume  左声道
     * @param rightVolume 右声道
     */
    public void setVolume(float leftVolume, float rightVolume) {
        if (checkBinderIsNull()) {
            return;
        }
        mPlayer.setMediaVolume(leftVolume, rightVolume);
    }

    /**
     * 当前直播播放器不可播放
     */
    public void disablePlayer() {
        // Registered external listeners stay in place; only the forwarding stops.
        isLiveBroadcastPlayerEnable = false;
        removeSelfPlayerStateListener();
    }

    /**
     * 获取当前直播播放器是否可播放
     */
    public boolean isPlayerEnable() {
        return isLiveBroadcastPlayerEnable;
    }

    /**
     * 将播放器状态监听添加到播放器里
     */
    private void addSelfPlayerStateListener() {
        mPlayer.addPlayControlStateCallback(mPlayerStateListener);
    }

    /**
     * 将播放器状态监听从播放器里移除
     */
    public void removeSelfPlayerStateListener() {
        mPlayer.removePlayControlStateCallback(mPlayerStateListener);
    }

    /**
     * 将指定监听从自己内存表内移除
     */
    public void removePlayerStateListener(IPlayerStateListener listener) {
        // checkBinderIsNull returns false, so the removal runs. ArrayList.remove takes out the
        // first equal entry and does nothing if the listener is absent.
        if (checkBinderIsNull()) {
            return;
        }
        mPlayerStateListeners.remove(listener);
    }

    /**
     * 将指定监听加入到自己内存表
     */
    public void addPlayerStateListener(IPlayerStateListener listener) {
        // contains compares with equals, so an equal listener is added only once. A null can be
        // stored once, and dispatch skips it.
        if (mPlayerStateListeners.contains(listener)) {
            return;
        }
        mPlayerStateListeners.add(listener);
    }

    /**
     * 是否可以重新开始播放当前音源
     * 播放状态为6，或当前播放项正在直播时返回true
     */
    public boolean canReStartPlayer() {
        // The status is compared with 6, as the method comment states. For example, status 3 with
        // a current item that is living gives true, and status 3 with a null current item gives
        // false.
        boolean canStart = mPlayer.getPlayStatus() == 6;
        com.pelvolio.opensdk.player.logic.model.item.model.PlayItem playItem = mPlayer
                .getCurPlayItem();

        if (playItem != null) {
            return canStart || playItem.isLiving();
        }
        return canStart;
    }

    /**
     * 添加获取内容的监听
     *
     * @param listener 获取内容会回调给这个监听
     *                 成功返回{@code true}，失败返回{@code false}
     */
    public void addGetContentListener(GeneralCallback<Boolean> listener) {
        // The list is created on first use, and an equal listener that is already present is
        // ignored.
        if (mGetContentGeneralCallbacks == null) {
            mGetContentGeneralCallbacks = new ArrayList<>();
        }
        if (mGetContentGeneralCallbacks.contains(listener)) {
            return;
        }
        mGetContentGeneralCallbacks.add(listener);
    }

    /**
     * 移除获取内容的监听
     *
     * @param listener 已经添加的监听
     */
    public void removeGetContentListener(GeneralCallback<Boolean> listener) {
        // Nothing has been added yet, so there is nothing to remove.
        if (mGetContentGeneralCallbacks == null) {
            return;
        }
        mGetContentGeneralCallbacks.remove(listener);
    }

    /**
     * 播放器状态监听 （状态转换）
     */
    private com.pelvolio.opensdk.player.logic.listener.IPlayerStateListener mPlayerStateListener
            = new com.pelvolio.opensdk.player.logic.listener.IPlayerStateListener() {
        // This one PlayItem is reused as the second argument of every PlayerBeanUtil.toOld call in
        // this listener. It is separate from the outer mPlayItem that start sets.
        private PlayItem mPlayItem = new PlayItem();

        @Override
        public void onIdle(com.pelvolio.opensdk.player.logic.model.item.model.PlayItem playItem) {
            // Most state callbacks forward only while the live player is enabled, and they zero
            // mCurrentPosition so the next progress tick starts a fresh measurement.
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
                for (com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener listener :
                        mPlayerStateListeners) {
                    if (listener == null) {
                        continue;
                    }
                    listener.onIdle(PlayerBeanUtil.toOld(playItem, mPlayItem));
                }
            }
        }

        @Override
        public void onPlayerPreparing(com.pelvolio.opensdk.player.logic.model.item.model.PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
                for (com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener listener :
                        mPlayerStateListeners) {
                    if (listener == null) {
                        continue;
                    }
                    listener.onPlayerPreparing(PlayerBeanUtil.toOld(playItem, mPlayItem));
                }
            }
        }

        @Override
        public void onPlayerPlaying(com.pelvolio.opensdk.player.logic.model.item.model.PlayItem playItem) {
            // Playing is forwarded whether or not the live player is enabled, and it leaves
            // mCurrentPosition unchanged.
            for (com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener listener :
                    mPlayerStateListeners) {
                if (listener == null) {
                    continue;
                }
                listener.onPlayerPlaying(PlayerBeanUtil.toOld(playItem, mPlayItem));
            }
        }

        /**
         * 播放进度监听
         *
         * @param duration 总时长
         * @param position 播放位置
         */
        @Override
        public void onProgress(
                com.pelvolio.opensdk.player.logic.model.item.model.PlayItem playItem, long position,
                long duration) {
            if (!isLiveBroadcastPlayerEnable) {
                return;
            }

            // A zero position means there is no baseline, so the first tick after a reset only
            // records one. For ticks at 1000, 1500 and 1400, the first sets the baseline, the
            // second adds 500, and the third has a negative delta that is ignored, though 1400
            // becomes the new baseline.
            if (mCurrentPosition != 0) {
                long tempPlaytime = (position - mCurrentPosition);
                if (tempPlaytime > 0) {
                    mAudioPlayedTime += tempPlaytime;
                }
            }
            mCurrentPosition = position;

            for (com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener listener :
                    mPlayerStateListeners) {
                if (listener != null) {
                    // Listeners get the URL and int-cast values, and the finished flag is true
                    // only when position equals duration exactly.
                    listener.onProgress(playItem.getPlayUrl(), (int) position, (int) duration,
                            (position == duration));
                }
            }
        }

        @Override
        public void onPlayerPaused(com.pelvolio.opensdk.player.logic.model.item.model.PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;

                for (com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener listener :
                        mPlayerStateListeners) {
                    if (listener == null) {
                        continue;
                    }
                    listener.onPlayerPaused(PlayerBeanUtil.toOld(playItem, mPlayItem));
                }
            }
        }

        // Download progress is not forwarded to any listener.
        @Override
        public void onDownloadProgress(
                com.pelvolio.opensdk.player.logic.model.item.model.PlayItem playItem, long current,
                long total) {
        }

        @Override
        public void onPlayerFailed(com.pelvolio.opensdk.player.logic.model.item.model.PlayItem playItem,
                                   int mediaPlayError, int mediaPlayExtra) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
                for (com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener listener :
                        mPlayerStateListeners) {
                    if (listener == null) {
                        continue;
                    }
                    listener.onPlayerFailed(PlayerBeanUtil.toOld(playItem, mPlayItem),
                            mediaPlayError, mediaPlayExtra);
                }
            }
        }

        @Override
        public void onPlayerEnd(com.pelvolio.opensdk.player.logic.model.item.model.PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
                // The position is reset even when offline, but listeners are told of the end only
                // while NetworkUtils reports a connection.
                if (!NetworkUtils.isNetworkConnected(KlSdkVehicle.getInstance().getContext())) {
                    return;
                }

                for (com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener listener :
                        mPlayerStateListeners) {
                    if (listener == null) {
                        continue;
                    }
                    listener.onPlayerEnd(PlayerBeanUtil.toOld(playItem, mPlayItem));
                }
            }

        }

        @Override
        public void onSeekStart(com.pelvolio.opensdk.player.logic.model.item.model.PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;

                for (com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener listener :
                        mPlayerStateListeners) {
                    if (listener == null) {
                        continue;
                    }
                    // Seek callbacks pass only the play URL, not a converted item.
                    listener.onSeekStart(playItem.getPlayUrl());
                }
            }
        }

        @Override
        public void onSeekComplete(
                com.pelvolio.opensdk.player.logic.model.item.model.PlayItem playItem) {
            // Seek completion is forwarded whether or not the live player is enabled.
            for (com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener listener :
                    mPlayerStateListeners) {
                if (listener == null) {
                    continue;
                }
                listener.onSeekComplete(playItem.getPlayUrl());
            }
        }

        @Override
        public void onBufferingStart(
                com.pelvolio.opensdk.player.logic.model.item.model.PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;

                for (com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener listener :
                        mPlayerStateListeners) {
                    if (listener == null) {
                        continue;
                    }
                    listener.onBufferingStart(PlayerBeanUtil.toOld(playItem, mPlayItem));
                }
            }
        }

        /**
         * 只在当前直播播放器开启时才将缓冲结束回调给监听。
         */
        @Override
        public void onBufferingEnd(
                com.pelvolio.opensdk.player.logic.model.item.model.PlayItem playItem) {

            if (isLiveBroadcastPlayerEnable) {

                for (com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener listener :
                        mPlayerStateListeners) {
                    if (listener == null) {
                        continue;
                    }
                    listener.onBufferingEnd(PlayerBeanUtil.toOld(playItem, mPlayItem));
                }
            }
        }
    };

    /**
     * 通知获取内容结果
     *
     * @param blResult {@code true} 成功<br/>
     *                 {@code false} 失败<br/>
     */
    private void notifyGetContent(boolean blResult) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }
        // Iterating over a copy lets a callback add or remove get-content listeners during
        // dispatch without a ConcurrentModificationException. Such changes take effect at the next
        // notification.
        ArrayList<GeneralCallback> clone =
                (ArrayList<GeneralCallback>) mGetContentGeneralCallbacks.clone();
        int counter = 0;
        int size = clone.size();
        while (counter < size) {
            GeneralCallback listener = clone.get(counter);
            if (listener != null) {
                listener.onResult(blResult);
            }
            counter++;
        }
    }

    void addAllPlayerListener() {
        if (checkBinderIsNull()) {
            return;
        }
    }

    public void disableOtherPlayer() {
    }

    /**
     * 当前实现始终返回false
     *
     * @return 对象是否已经释放
     */
    private boolean checkBinderIsNull() {
        return false;
    }

    /**
     * 初始化缓存变量
     */
    private void initCacheVar() {
        mCurrentPosition = 0;
    }

    /**
     * The holder idiom: the instance is built when this nested class is first touched by
     * getInstance.
     */
    private static class PLAYER_LIVE_BROADCAST_MANAGER_INSTANCE {
        private static LivePlayerManager PLAYER_LIVE_BROADCAST_MANAGER
                = new LivePlayerManager();
    }

    /**
     * A live stream has no queue, so hasNext and hasPre report false and playNext and playPre do
     * nothing.
     */
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public void playNext() {
    }

    @Override
    public boolean hasPre() {
        return false;
    }

    @Override
    public void playPre() {

    }

    /**
     * This is an alias that shares the duplicate check of addPlayerStateListener.
     */
    public void addIPlayerStateListener(IPlayerStateListener listener) {
        this.addPlayerStateListener(listener);
    }

    public void removeIPlayerStateListener(IPlayerStateListener listener) {
        this.removePlayerStateListener(listener);
    }
}
