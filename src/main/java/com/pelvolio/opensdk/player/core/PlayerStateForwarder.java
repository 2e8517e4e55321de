/*
 * Sits between the core player and the service's outside state listener, passing most callbacks on
 * unchanged when a listener is set. Preparing complete is the exception: it is never forwarded,
 * and instead either starts playback or, while audio focus is lost, resets or pauses and marks a
 * pending status. Progress is also dropped while the service flags an async start as running, a
 * flag that AsyncStartEndConsumer clears.
 */
package com.pelvolio.opensdk.player.core;

import com.pelvolio.opensdk.player.core.listener.IPlayerStateCoreListener;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;

import static android.media.AudioManager.AUDIOFOCUS_LOSS;
import static android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;

class PlayerStateForwarder implements IPlayerStateCoreListener {

    /**
     * 回调转发的处理方法
     */

    private final PlayerService service;

    PlayerStateForwarder(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onIdle(String url) {
        // Each forwarding method checks the listener for null first, so a callback that arrives
        // with no listener set is silently dropped.
        if (service.mIPlayerStateCoreListener != null) {
            service.mIPlayerStateCoreListener.onIdle(url);
        }
    }

    @Override
    public void onPlayerPreparingComplete(String url) {
        // Only full and transient loss block playback; any other focus state, including a
        // transient loss that allows ducking, falls to the else branch and plays at once.
        PlayerLogUtil.log(this.getClass().getSimpleName(),
                "onPlayerPreparingComplete",
                "mCurrentAudioFocusState = " + service.mCurrentAudioFocusState);
        //准备完成时未处于失去焦点状态则直接播放
        if (service.mCurrentAudioFocusState == AUDIOFOCUS_LOSS ||
                service.mCurrentAudioFocusState == AUDIOFOCUS_LOSS_TRANSIENT) {
            //处于丢失焦点状态时，
            //直播就直接重置
            if (service.mIsLiving) {
                // Live streams take the reset path and other content the pause path; both then set
                // the pending status below.
                service.resetInner();
            } else {
                service.pauseInner();
            }
            //设置准备状态标记
            service.mPrePlayStatus = 4;
        } else {
            //直接播放
            service.mContextMediaPlayer.getMediaPlayer().play();
        }
    }

    @Override
    public void onPlayerPreparing(String url) {
        if (service.mIPlayerStateCoreListener != null) {
            service.mIPlayerStateCoreListener.onPlayerPreparing(url);
        }
    }

    @Override
    public void onPlayerPlaying(String url) {
        if (service.mIPlayerStateCoreListener != null) {
            service.mIPlayerStateCoreListener.onPlayerPlaying(url);
        }
    }

    @Override
    public void onPlayerPaused(String url) {
        if (service.mIPlayerStateCoreListener != null) {
            service.mIPlayerStateCoreListener.onPlayerPaused(url);
        }
    }

    @Override
    public void onProgress(String url, long progress, long duration) {
        // While an async start is under way, progress reports are discarded rather than queued, so
        // the listener sees none until the flag is cleared.
        if (service.mIsAsyncStartExecuting) {
            //如果当前正在非阻塞方式处理异步
            return;
        }
        if (service.mIPlayerStateCoreListener != null) {
            service.mIPlayerStateCoreListener.onProgress(url, progress, duration);
        }
    }

    @Override
    public void onPlayerFailed(String url, int errorCode, int playerStatus, String message) {
        if (service.mIPlayerStateCoreListener != null) {
            service.mIPlayerStateCoreListener.onPlayerFailed(url, errorCode, playerStatus, message);
        }
    }

    @Override
    public void onPlayerEnd(String url) {
        if (service.mIPlayerStateCoreListener != null) {
            service.mIPlayerStateCoreListener.onPlayerEnd(url);
        }
    }

    @Override
    public void onSeekStart(String curUrl) {
        if (service.mIPlayerStateCoreListener != null) {
            service.mIPlayerStateCoreListener.onSeekStart(curUrl);
        }
    }

    @Override
    public void onSeekComplete(String curUrl) {
        if (service.mIPlayerStateCoreListener != null) {
            service.mIPlayerStateCoreListener.onSeekComplete(curUrl);
        }
    }

    @Override
    public void onBufferingStart(String url) {
        if (service.mIPlayerStateCoreListener != null) {
            service.mIPlayerStateCoreListener.onBufferingStart(url);
        }
    }

    @Override
    public void onBufferingEnd(String url) {
        if (service.mIPlayerStateCoreListener != null) {
            service.mIPlayerStateCoreListener.onBufferingEnd(url);
        }
    }

    @Override
    public void onInteractionFired(String url, int remainingTime, int questionId) {
        if (service.mIPlayerStateCoreListener != null) {
            service.mIPlayerStateCoreListener.onInteractionFired(url, remainingTime, questionId);
        }
    }
}
