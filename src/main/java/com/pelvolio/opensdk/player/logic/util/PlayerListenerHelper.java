/*
 * Keeps the listener lists behind PlayerManager and fans out each player, play-list, init and
 * audio-focus callback to them. The internal listeners returned by the getters are the entry
 * points, and each callback loops over its copy-on-write list. mReportedStatus remembers the last
 * state sent, so notifyPlayControl drops a repeated status. After an end callback, the helper asks
 * PlayerManager to play the next item. It also keeps the last audio focus value, the init result
 * and whether a pause came from the user.
 */
package com.pelvolio.opensdk.player.logic.util;

import com.pelvolio.opensdk.player.core.listener.IPlayerInitCompleteListener;
import com.pelvolio.opensdk.player.core.listener.KLAudioStateChangedByAudioFocusListener;
import com.pelvolio.opensdk.player.core.listener.OnAudioFocusChangeInter;
import com.pelvolio.opensdk.player.core.listener.OnPlayEnd;
import com.pelvolio.opensdk.player.core.utils.PlayerCustomizeManager;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.listener.IGeneralListener;
import com.pelvolio.opensdk.player.logic.listener.IPlayListStateListener;
import com.pelvolio.opensdk.player.logic.listener.IPlayerStateListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * PlayerManager的监听者管理：保存各类监听者，并把播放器、播放列表、音频焦点的回调分发给它们
 */
public class PlayerListenerHelper {

    /**
     * The copy-on-write lists make each loop below run over a snapshot, so a listener may
     * unregister itself during a callback without a ConcurrentModificationException. Each add or
     * remove copies the array, which suits lists that rarely change.
     */
    private final List<IPlayerStateListener> mPlayerStateListeners = new CopyOnWriteArrayList<>();
    private final List<IPlayListStateListener> mPlayListStateListeners = new CopyOnWriteArrayList<>();
    private final List<OnAudioFocusChangeInter> mAudioFocusListeners = new CopyOnWriteArrayList<>();
    private final List<IPlayerInitCompleteListener> mInitCompleteListeners = new CopyOnWriteArrayList<>();
    private final List<IGeneralListener> mGeneralListeners = new CopyOnWriteArrayList<>();

    /**
     * Set only through setPauseFromUser, and cleared when audio focus pauses or resumes playback.
     */
    private boolean mPauseFromUser;
    /**
     * Last value reported through the init-complete listener, and false until one arrives.
     */
    private boolean mPlayerInitSuccess;
    /**
     * Last focus value given to notifyAudioFocus, and 0 before any.
     */
    private int mAudioFocusStatus;
    /** 最近一次分发给监听者的播放状态（1/2/4/6/11），内核已报告过的状态不再重复分发 */
    private int mReportedStatus;

    /**
     * 播放器状态，分发给所有播放状态监听者
     */
    private final BasePlayStateListener mBasePlayStateListener = new BasePlayStateListener() {
        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            // The state is recorded even when this callback is invoked directly instead of through
            // notifyPlayControl, so a following notifyPlayControl(2, ...) is dropped.
            mReportedStatus = 2;
            for (IPlayerStateListener l : mPlayerStateListeners) l.onPlayerPreparing(playItem);
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
            mReportedStatus = 4;
            for (IPlayerStateListener l : mPlayerStateListeners) l.onPlayerPlaying(playItem);
        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {
            mReportedStatus = 6;
            for (IPlayerStateListener l : mPlayerStateListeners) l.onPlayerPaused(playItem);
        }

        @Override
        public void onIdle(PlayItem playItem) {
            mReportedStatus = 1;
            for (IPlayerStateListener l : mPlayerStateListeners) l.onIdle(playItem);
        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int what, int extra) {
            // Failure, buffering, progress and seek callbacks leave mReportedStatus unchanged, so
            // a status repeated after them is still dropped.
            for (IPlayerStateListener l : mPlayerStateListeners) l.onPlayerFailed(playItem, what, extra);
        }

        @Override
        public void onBufferingStart(PlayItem playItem) {
            for (IPlayerStateListener l : mPlayerStateListeners) l.onBufferingStart(playItem);
        }

        @Override
        public void onBufferingEnd(PlayItem playItem) {
            for (IPlayerStateListener l : mPlayerStateListeners) l.onBufferingEnd(playItem);
        }

        @Override
        public void onPlayerEnd(PlayItem playItem) {
            // 11 is stored before playNext runs, so a preparing status (2) reported for the next
            // item differs and gets through.
            mReportedStatus = 11;
            for (IPlayerStateListener l : mPlayerStateListeners) l.onPlayerEnd(playItem);
            // 播放结束后播放下一个，设置了OnPlayEnd时先交给它拦截一次
            OnPlayEnd onPlayEnd = PlayerCustomizeManager.getInstance().getOnPlayEnd();
            if (onPlayEnd != null) {
                // In this branch playNext runs only if the interceptor calls the callback passed
                // to it, so the interceptor can delay or skip the automatic advance.
                onPlayEnd.interceptPlayEnd(playItem, () -> PlayerManager.getInstance().playNext());
            } else {
                PlayerManager.getInstance().playNext();
            }
        }

        @Override
        public void onDownloadProgress(PlayItem playItem, long currentDuration, long totalDuration) {
            for (IPlayerStateListener l : mPlayerStateListeners) l.onDownloadProgress(playItem, currentDuration, totalDuration);
        }

        @Override
        public void onProgress(PlayItem playItem, long currentDuration, long totalDuration) {
            for (IPlayerStateListener l : mPlayerStateListeners) l.onProgress(playItem, currentDuration, totalDuration);
        }

        @Override
        public void onSeekStart(PlayItem playItem) {
            for (IPlayerStateListener l : mPlayerStateListeners) l.onSeekStart(playItem);
        }

        @Override
        public void onSeekComplete(PlayItem playItem) {
            for (IPlayerStateListener l : mPlayerStateListeners) l.onSeekComplete(playItem);
        }
    };

    /**
     * 播放列表变化，分发给所有播放列表监听者；失败时也通知通用监听者
     */
    private final IPlayListStateListener mPlayListStateListener = new IPlayListStateListener() {
        @Override
        public void onPlayListChange(List<PlayItem> playItems) {
            for (IPlayListStateListener l : mPlayListStateListeners) l.onPlayListChange(playItems);
        }

        @Override
        public void onPlayListChangeError(int errorCode) {
            for (IPlayListStateListener l : mPlayListStateListeners) l.onPlayListChangeError(errorCode);
            // Play-list errors reach two groups: first the play-list listeners, then each general
            // listener through getPlayListError.
            for (IGeneralListener l : mGeneralListeners) l.getPlayListError(errorCode);
        }
    };

    private final IPlayerInitCompleteListener mPlayerInitCompleteListener = new IPlayerInitCompleteListener() {
        @Override
        public void onPlayerInitComplete(boolean initComplete) {
            // Stored before the listeners run, so a listener that calls isPlayerInitSuccess
            // already sees the new value.
            mPlayerInitSuccess = initComplete;
            for (IPlayerInitCompleteListener l : mInitCompleteListeners) l.onPlayerInitComplete(initComplete);
        }
    };

    /**
     * Focus changes from the player go through notifyAudioFocus, so the stored status and the
     * listeners stay in step.
     */
    private final OnAudioFocusChangeInter mOnAudioFocusChangeInter = this::notifyAudioFocus;

    /**
     * 因音频焦点丢失导致的暂停不算用户暂停
     */
    private final KLAudioStateChangedByAudioFocusListener mAudioStateChangedByAudioFocusListener = new KLAudioStateChangedByAudioFocusListener() {
        @Override
        public void onAudioStatePausedByLossAudioFocus() {
            // Both focus-driven changes reset the flag, so a later check does not mistake a focus
            // pause or resume for a user pause.
            mPauseFromUser = false;
        }

        @Override
        public void onAudioStatePlayingByGainAudioFocus() {
            mPauseFromUser = false;
        }
    };

    public BasePlayStateListener getBasePlayStateListener() {
        return mBasePlayStateListener;
    }

    public IPlayListStateListener getPlayListStateListener() {
        return mPlayListStateListener;
    }

    public IPlayerInitCompleteListener getPlayerInitCompleteListener() {
        return mPlayerInitCompleteListener;
    }

    public OnAudioFocusChangeInter getOnAudioFocusChangeInter() {
        return mOnAudioFocusChangeInter;
    }

    public KLAudioStateChangedByAudioFocusListener getAudioStateChangedByAudioFocusListener() {
        return mAudioStateChangedByAudioFocusListener;
    }

    /**
     * 按播放状态码通知播放状态监听者，状态码与播放内核一致（1空闲 2准备 4播放 6暂停 11结束）
     */
    public void notifyPlayControl(int status, PlayItem playItem) {
        // Repeats are dropped. With playing (4) already reported, notifyPlayControl(4, item) does
        // nothing, while 6 dispatches onPlayerPaused and stores 6.
        if (status == mReportedStatus) {
            return;
        }
        switch (status) {
            case 1:
                mBasePlayStateListener.onIdle(playItem);
                break;
            case 2:
                mBasePlayStateListener.onPlayerPreparing(playItem);
                break;
            case 4:
                mBasePlayStateListener.onPlayerPlaying(playItem);
                break;
            case 6:
                mBasePlayStateListener.onPlayerPaused(playItem);
                break;
            // Reaching 11 here also starts the play-next step in onPlayerEnd.
            case 11:
                mBasePlayStateListener.onPlayerEnd(playItem);
                break;
            // Any other code is ignored and leaves mReportedStatus unchanged.
            default:
                break;
        }
    }

    public void notifyAudioFocus(int focus) {
        // Stored before notifying, so getAudioFocusStatus called inside a listener returns the new
        // value.
        mAudioFocusStatus = focus;
        for (OnAudioFocusChangeInter l : mAudioFocusListeners) l.onAudioFocusChange(focus);
    }

    public int getAudioFocusStatus() {
        return mAudioFocusStatus;
    }

    public boolean isPauseFromUser() {
        return mPauseFromUser;
    }

    public void setPauseFromUser(boolean pauseFromUser) {
        mPauseFromUser = pauseFromUser;
    }

    public boolean isPlayerInitSuccess() {
        return mPlayerInitSuccess;
    }

    public void addPlayControlStateCallback(IPlayerStateListener listener) {
        // Null and duplicate listeners are skipped, so a listener is called once per event however
        // often it is added. Each add method below follows the same rule.
        if (listener != null && !mPlayerStateListeners.contains(listener)) mPlayerStateListeners.add(listener);
    }

    public void removePlayControlStateCallback(IPlayerStateListener listener) {
        // Removing a listener that was never added does nothing.
        mPlayerStateListeners.remove(listener);
    }

    public void addPlayListControlStateCallback(IPlayListStateListener listener) {
        if (listener != null && !mPlayListStateListeners.contains(listener)) mPlayListStateListeners.add(listener);
    }

    public void removePlayListControlStateCallback(IPlayListStateListener listener) {
        mPlayListStateListeners.remove(listener);
    }

    public void addAudioFocusListener(OnAudioFocusChangeInter listener) {
        if (listener != null && !mAudioFocusListeners.contains(listener)) mAudioFocusListeners.add(listener);
    }

    public void removeAudioFocusListener(OnAudioFocusChangeInter listener) {
        mAudioFocusListeners.remove(listener);
    }

    public void addPlayerInitComplete(IPlayerInitCompleteListener listener) {
        if (listener != null && !mInitCompleteListeners.contains(listener)) mInitCompleteListeners.add(listener);
    }

    public void removePlayerInitComplete(IPlayerInitCompleteListener listener) {
        mInitCompleteListeners.remove(listener);
    }

    public void addGeneralListener(IGeneralListener listener) {
        if (listener != null && !mGeneralListeners.contains(listener)) mGeneralListeners.add(listener);
    }

    public void removeGeneralListener(IGeneralListener listener) {
        mGeneralListeners.remove(listener);
    }

    /**
     * Clears every listener list but not the flags, the stored focus or mReportedStatus, so
     * afterwards a status equal to the last one is still dropped.
     */
    public void release() {
        mPlayerStateListeners.clear();
        mPlayListStateListeners.clear();
        mAudioFocusListeners.clear();
        mInitCompleteListeners.clear();
        mGeneralListeners.clear();
    }
}
