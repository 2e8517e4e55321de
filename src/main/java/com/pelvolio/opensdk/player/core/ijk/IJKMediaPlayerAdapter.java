/*
 * Adapts an IjkMediaPlayer to the AMediaPlayer contract, forwarding control calls to one wrapped
 * player and mirroring its state changes into an integer play status plus listener callbacks
 * tagged with the current data source. Many forwarding calls catch and print exceptions so that a
 * failing native call does not stop the status update that follows it. Events from the native side
 * come back through the nested IJKCallBack, which maps message codes onto the same private notify
 * methods. start() bundles the full setup sequence: stop, reset, proxy and DNS options, fade
 * settings, source, optional start offsets, then prepare. The play status is only what the notify
 * methods last wrote; it is never read back from the wrapped player.
 */
package com.pelvolio.opensdk.player.core.ijk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.player.core.listener.IPlayerBufferProgressListener;
import com.pelvolio.opensdk.player.core.listener.IPlayerInitCompleteListener;
import com.pelvolio.opensdk.player.core.listener.IPlayerStateCoreListener;
import com.pelvolio.opensdk.player.core.model.AMediaPlayer;
import com.pelvolio.opensdk.player.core.model.AudioFadeConfig;

import java.io.IOException;
import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * IJK 适配器
 */
public class IJKMediaPlayerAdapter extends AMediaPlayer {

    /**
     * Used only by the failure log in the callback; the general message log there uses its own
     * fixed tag.
     */
    private static final String TAG = "IJKMediaPlayerAdapter";

    /**
     * Created once in the constructor and never replaced, so each new start() reuses this instance
     * after stopping and resetting it.
     */
    private IjkMediaPlayer mIjkMediaPlayer;

    /**
     * 是否是不需要自动播放 例如预加载。。
     */
    private boolean isNotAutoPlay = false;

    /** 播放状态 */
    private int mPlayStatus;

    /** 播放器状态监听 */
    private IPlayerStateCoreListener mIPlayerState;

    /** 缓冲进度监听 */
    private IPlayerBufferProgressListener mIPlayerBufferProgressListener;

    /** 播放器资源准备完成监听 */
    private IPlayerInitCompleteListener mIPlayerInitCompleteListener;

    /** 媒资 */
    private String mDataSource;

    /**
     * The callback is registered right away, so native messages can reach the notify methods from
     * the first call on.
     */
    public IJKMediaPlayerAdapter() {
        mIjkMediaPlayer = new IjkMediaPlayer();
        mIjkMediaPlayer.setIjkPlayerCallBack(new IJKCallBack(this));
    }

    @Override
    public long getDuration() {
        return mIjkMediaPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return mIjkMediaPlayer.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return mIjkMediaPlayer.isPlaying();
    }

    @Override
    public void pause() {
        // The paused status (6) and listener call below run even when the native pause throws.
        try {
            mIjkMediaPlayer.pause();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        notifyPlayerPaused();
    }

    @Override
    public void play() {
        try {
            mIjkMediaPlayer.play();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void reset() {
        // Resets the native player first, then reports idle (status 1) for the current source.
        resetIjk();
        notifyPlayerIdle();
    }

    private void resetIjk() {
        try {
            mIjkMediaPlayer.reset();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void release() {
        // Unlike the other wrappers, the exception is dropped without printing, and no status or
        // listener change is made.
        try {
            mIjkMediaPlayer.release();
        } catch (Exception ex) {
            // ignore
        }
    }

    @Override
    public void prepare() {
        // Delegates with default arguments, so prepare() ends up as prepare(0, 3).
        prepare(0);
    }

    @Override
    public void prepare(int integrationModel) {
        prepare(integrationModel, 3);
    }

    @Override
    public void prepare(int integrationModel, int httpErrorFactor) {
        try {
            mIjkMediaPlayer.prepare(integrationModel, httpErrorFactor);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Status becomes 2 whether or not the native prepare succeeded; no listener is told about
        // this state.
        notifyPlayerPreparing();
    }

    @Override
    public void seek(long seekTime) {
        try {
            mIjkMediaPlayer.seek(seekTime);
            // Reached only when the native seek returned normally, so a throwing seek leaves the
            // status unchanged.
            notifySeekStart();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setDataSource(String path) {
        // Stored before the native call so later listener callbacks carry this path even if the
        // native setDataSource fails.
        mDataSource = path;
        try {
            mIjkMediaPlayer.setDataSource(path);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void stop() {
        // Idle is reported before the native stop, so listeners see the state change even when
        // stopping throws.
        notifyPlayerIdle();
        stopIjk();
    }

    private void stopIjk() {
        try {
            mIjkMediaPlayer.stop();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void start(String path, long startTime, long seekTime, int integrationModel,
            boolean isFadeInOut, AudioFadeConfig fadeConfig, String outOfChina,
            boolean isClearDns) {
        // Set before notifyPlayerIdle so the idle callback already carries the new path rather
        // than the previous one.
        mDataSource = path;
        notifyPlayerIdle();
        stopIjk();
        // 释放ijk相关资源
        resetIjk();

        //非自动播放 针对预加载
        mIjkMediaPlayer.setAutoPlayOnPrepared(false);

        // The IOException catch compiles only because at least one of these proxy or DNS calls
        // declares it; a failure here skips the DNS clearing but the setup continues.
        try {
            if (!StringUtils.isEmpty(outOfChina)) {
                mIjkMediaPlayer.setProxyAddress(outOfChina);
            } else {
                mIjkMediaPlayer.clearProxyAddress();
            }
            if (isClearDns) {
                mIjkMediaPlayer.clearDnsCache("1");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        //设置是否开启淡入淡出
        setAudioFadeEnabled(isFadeInOut);

        //是否需要默认淡入淡出配置
        if (isFadeInOut) {
            // setAudioFadeConfig reads the config without a null check, so a missing config is
            // replaced with a default instance before the call.
            if (fadeConfig == null) {
                fadeConfig = new AudioFadeConfig();
                setAudioFadeConfig(fadeConfig);
            } else {
                setAudioFadeConfig(fadeConfig);
            }
        }

        setDataSource(path);

        //设置缓冲开始时长
        if (startTime > 0) {
            // Both arguments receive the same start time; a zero or negative value skips the call.
            setDuration(startTime, startTime);
        }
        //设置跳转开始时长
        if (seekTime > 0) {
            // With seekTime > 0 the start position is set before preparing, and the first prepare
            // argument becomes 1; for example seekTime 5000 gives seekAtStart(5000) then
            // prepare(1, integrationModel), while seekTime 0 gives prepare(0, integrationModel).
            seekAtStart(seekTime);
            prepare(1, integrationModel);
        } else {
            prepare(0, integrationModel);
        }
    }

    @Override
    public void setAudioFadeConfig(AudioFadeConfig audioFadeConfig) {
        // Needs a non-null config; each enabled flag sends its duration under a fixed op code,
        // fade-ins through the fade-in setter and fade-outs through the fade-out setter, and
        // disabled flags send nothing.
        if (audioFadeConfig.isPlayStartFadeIn()) {
            setAudioFadeInDuration(17,
                    audioFadeConfig.getPlayStartFadeInDuration());
        }

        if (audioFadeConfig.isSeekStartFadeIn()) {
            setAudioFadeInDuration(18,
                    audioFadeConfig.getSeekStartFadeInDuration());
        }

        if (audioFadeConfig.isPauseStartFadeIn()) {
            setAudioFadeInDuration(20,
                    audioFadeConfig.getPauseStartFadeInDuration());
        }

        // The three fade-out settings below use the fade-out setter with their own op codes.
        if (audioFadeConfig.isPlayFinishFadeOut()) {
            setAudioFadeOutDuration(33,
                    audioFadeConfig.getPlayFinishFadeOutDuration());
        }

        if (audioFadeConfig.isPlayStopFadeOut()) {
            setAudioFadeOutDuration(34,
                    audioFadeConfig.getPlayStopFadeOutDuration());
        }

        if (audioFadeConfig.isPauseFadeOut()) {
            setAudioFadeOutDuration(36,
                    audioFadeConfig.getPauseFadeOutDuration());
        }
    }

    @Override
    public void preload(String path) {
        //TODO 预加载
    }

    @Override
    public void setPlayRatio(float playRatio) {
        //TODO  设置播放倍速
    }

    @SuppressLint("Wakelock")
    public void setWakeMode(Context context, int mode) {
        //TODO 设置手机锁屏后播放器能否正常工作
    }

    @Override
    public String getDnsAddress() {
        return mIjkMediaPlayer.getDnsAddress();
    }

    @Override
    public void setMediaVolume(float leftVolume, float rightVolumn) {
        mIjkMediaPlayer.setMediaVolume(leftVolume, rightVolumn);
    }

    @Override
    public void setPlayerStateListener(IPlayerStateCoreListener playerState) {
        mIPlayerState = playerState;
    }

    @Override
    public void setBufferProgressListener(IPlayerBufferProgressListener playBufferProgress) {
        mIPlayerBufferProgressListener = playBufferProgress;
    }

    @Override
    public void setInitPlayerInitCompleteListener(IPlayerInitCompleteListener playerInitComplete) {
        mIPlayerInitCompleteListener = playerInitComplete;
    }


    @Override
    public void setDuration(long startTime, long seekStartTime) {
        try {
            mIjkMediaPlayer.setDuration(startTime, seekStartTime);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void seekAtStart(long startTime) {
        try {
            mIjkMediaPlayer.seekAtStart(startTime);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the value written by the last notify helper or setPlayStatus, not a value queried
     * from the native player.
     */
    @Override
    public int getPlayStatus() {
        return mPlayStatus;
    }

    /**
     * Public, so outside callers can overwrite the status that the notify helpers maintain.
     */
    public void setPlayStatus(int playStatus) {
        mPlayStatus = playStatus;
    }

    /**
     * The notify helpers write fixed statuses before calling the listener: 3 preparing complete, 2
     * preparing, 1 idle, 4 playing, 6 paused, 404 failed, 11 end, 7 seek start, 8 seek complete, 9
     * buffering start, 10 buffering end; progress, buffer progress, init complete and interaction
     * leave the status as it was.
     */
    private void notifyPlayerPreparingComplete() {
        setPlayStatus(3);
        if (mIPlayerState != null) {
            mIPlayerState.onPlayerPreparingComplete(mDataSource);
        }
    }

    /**
     * Only updates the status; there is no listener call for this state.
     */
    private void notifyPlayerPreparing() {
        setPlayStatus(2);
    }

    private void notifyPlayerIdle() {
        setPlayStatus(1);
        if (mIPlayerState != null) {
            mIPlayerState.onIdle(mDataSource);
        }
    }

    private void notifyPlayerPlaying() {
        setPlayStatus(4);
        if (mIPlayerState != null) {
            mIPlayerState.onPlayerPlaying(mDataSource);
        }
    }

    private void notifyPlayerPaused() {
        setPlayStatus(6);
        if (mIPlayerState != null) {
            mIPlayerState.onPlayerPaused(mDataSource);
        }
    }

    /**
     * Leaves the play status untouched, since progress arrives repeatedly during playback.
     */
    private void notifyProgress(long position, long totalTime) {
        if (mIPlayerState != null) {
            mIPlayerState.onProgress(mDataSource, position, totalTime);
        }
    }

    /**
     * Besides the native error pair, the listener receives the DNS address the callback read from
     * the player just before this call.
     */
    private void notifyPlayerFailed(int player, int extra, String outOfChina) {
        setPlayStatus(404);
        if (mIPlayerState != null) {
            mIPlayerState.onPlayerFailed(mDataSource, player, extra, outOfChina);
        }
    }

    private void notifyPlayerEnd() {
        setPlayStatus(11);
        if (mIPlayerState != null) {
            mIPlayerState.onPlayerEnd(mDataSource);
        }
    }

    private void notifySeekStart() {
        setPlayStatus(7);
        if (mIPlayerState != null) {
            mIPlayerState.onSeekStart(mDataSource);
        }
    }

    private void notifySeekComplete() {
        setPlayStatus(8);
        if (mIPlayerState != null) {
            mIPlayerState.onSeekComplete(mDataSource);
        }
    }

    private void notifyBufferingStart() {
        setPlayStatus(9);
        if (mIPlayerState != null) {
            mIPlayerState.onBufferingStart(mDataSource);
        }
    }

    private void notifyBufferingEnd() {
        setPlayStatus(10);
        if (mIPlayerState != null) {
            mIPlayerState.onBufferingEnd(mDataSource);
        }
    }

    /**
     * Goes to the separate buffer-progress listener, not the state listener, and ignores the data
     * source.
     */
    private void notifyBufferProgress(long passedTime, long totalTime) {
        if (mIPlayerBufferProgressListener != null) {
            mIPlayerBufferProgressListener.onBufferProgress(passedTime, totalTime);
        }
    }

    /**
     * Always reports true; this listener has no failure path here.
     */
    private void notifyInitComplete() {
        if (mIPlayerInitCompleteListener != null) {
            mIPlayerInitCompleteListener.onPlayerInitComplete(true);
        }
    }

    private void notifyInteractionFired(int wsTime, int outputTime) {
        if (mIPlayerState != null) {
            mIPlayerState.onInteractionFired(mDataSource, wsTime, outputTime);
        }
    }

    @Override
    public void setLogInValid() {
        mIjkMediaPlayer.setLogInValid();
    }

    @Override
    public void setAutoPlayOnPrepared(boolean autoPlay) {
        // Stores the inverse of autoPlay, so passing false makes the callback suppress the next
        // preparing-complete notification once.
        isNotAutoPlay = !autoPlay;
        mIjkMediaPlayer.setAutoPlayOnPrepared(autoPlay);
    }

    @Override
    public void setAudioFadeEnabled(boolean value) {
        mIjkMediaPlayer.setAudioFadeEnabled(value);
    }

    private void setAudioFadeInDuration(int opCode, long value) {
        mIjkMediaPlayer.setAudioFadeInDuration(opCode, value);
    }

    private void setAudioFadeOutDuration(int opCode, long value) {
        mIjkMediaPlayer.setAudioFadeOutDuration(opCode, value);
    }

    /**
     * Static, so it holds no implicit reference to the adapter; it reaches it only through the
     * weak reference below.
     */
    private static class IJKCallBack implements IjkMediaPlayer.ijkPlayerCallBack {

        /**
         * mArg1 and mArg2 keep the previous error pair across messages; both start at 0, so the
         * first matching error always triggers a replay.
         */
        private int mArg1;

        private int mArg2;

        /**
         * A weak reference lets the adapter be garbage collected while the native player still
         * holds this callback.
         */
        private WeakReference<IJKMediaPlayerAdapter> ijkMediaPlayerAdapterWeakReference;

        public IJKCallBack(IJKMediaPlayerAdapter ijkMediaPlayerAdapter) {
            ijkMediaPlayerAdapterWeakReference = new WeakReference<>(ijkMediaPlayerAdapter);
        }

        /**
         * 重新播放
         */
        private void rePlay() {
            // Reset reports idle, then the stored source is set again and played with the default
            // prepare(0, 3); any Throwable is caught so the error message handling can continue.
            IJKMediaPlayerAdapter ijkMediaPlayerAdapter = ijkMediaPlayerAdapterWeakReference.get();
            if(ijkMediaPlayerAdapter == null) return;
            try {
                ijkMediaPlayerAdapter.reset();
                ijkMediaPlayerAdapter.setDataSource(ijkMediaPlayerAdapter.mDataSource);
                ijkMediaPlayerAdapter.prepare();
                ijkMediaPlayerAdapter.play();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void message(int msg, int arg1, int arg2, Object obj) {
            IJKMediaPlayerAdapter ijkMediaPlayerAdapter = ijkMediaPlayerAdapterWeakReference.get();
            // Once the adapter has been collected, messages are dropped without logging.
            if(ijkMediaPlayerAdapter == null) return;

            //避免频繁的消息输出太多日志
            if (msg != 6
                    && msg != 8
                    && msg != 3) {
                Log.i("player_log_tag",
                        "message = " + msg + ", arg1 = " + arg1 + ", arg2 = " + arg2);
            }

            // Message codes not listed below are ignored after logging.
            switch (msg) {
                case 10:
                    ijkMediaPlayerAdapter.notifyPlayerPlaying();
                    break;
                case 1:
                    // When setAutoPlayOnPrepared(false) was called, the preparing-complete
                    // notification is skipped for this message, and the flag is cleared, so a
                    // later prepared message notifies again.
                    if (!ijkMediaPlayerAdapter.isNotAutoPlay) {
                        ijkMediaPlayerAdapter.notifyPlayerPreparingComplete();
                    }
                    ijkMediaPlayerAdapter.isNotAutoPlay = false;
                    break;
                case 4:
                    ijkMediaPlayerAdapter.notifySeekComplete();
                    break;
                case 200:
                    // Only these two sub-codes change state; any other arg1 under message 200 is
                    // ignored.
                    if (arg1 == 701) {
                        ijkMediaPlayerAdapter.notifyBufferingStart();
                    } else if (arg1 == 702) {
                        ijkMediaPlayerAdapter.notifyBufferingEnd();
                    }
                    break;
                case 2:
                    ijkMediaPlayerAdapter.notifyPlayerEnd();
                    break;
                case 20001:
                    ijkMediaPlayerAdapter.notifyInteractionFired(arg1, arg2);
                    break;
                case 100:
                    //出现 -10000/-110 错误且上次不是该错误时重新播放
                    if (arg1 == -10000 && arg2 == -110
                            && (mArg1 != -10000 || mArg2 != -110)) {
                        // With stored pair (0, 0), a first (-10000, -110) replays; an immediate
                        // repeat of that same pair does not, until a different error pair has been
                        // recorded in between.
                        rePlay();
                    }
                    // Recorded after the check, so the comparison above always sees the previous
                    // error rather than this one.
                    mArg1 = arg1;
                    mArg2 = arg2;
                    // The replay above does not end the handling; the failure is still logged and
                    // reported, which sets status 404.
                    String outOfChina = ijkMediaPlayerAdapter.getDnsAddress();
                    Log.i(TAG, "notifyPlayerFailed:IJKERROR" + ":" + arg1 + "---->" + arg2);
                    ijkMediaPlayerAdapter.notifyPlayerFailed(arg1, arg2, outOfChina);
                    break;
                case 6:
                    // Arguments are passed straight through as position and total, widened from
                    // int to long.
                    ijkMediaPlayerAdapter.notifyProgress(arg1, arg2);
                    break;
                case 8:
                    // An equal pair is forwarded before the negative check runs; otherwise a pair
                    // with a negative value is dropped and any other pair is forwarded.
                    if (arg1 == arg2) {
                        ijkMediaPlayerAdapter.notifyBufferProgress(arg1, arg2);
                    } else if (arg1 < 0 || arg2 < 0) {
                        //这种情况属于无效回调，直接return
                        return;
                    } else {
                        ijkMediaPlayerAdapter.notifyBufferProgress(arg1, arg2);
                    }
                    break;
                case 666666:
                    // Reports only to the init-complete listener, which this code calls with true.
                    ijkMediaPlayerAdapter.notifyInitComplete();
                    break;
            }

        }
    }
}
