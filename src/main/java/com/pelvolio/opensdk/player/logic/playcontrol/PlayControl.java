/*
 * Drives audio playback as one shared instance: it binds to PlayerService, keeps the binder and
 * hands playback commands to an IPlayControl that PlayControlFactory builds for the current play
 * type. init must run first, because the binder exists only after onServiceConnected, which also
 * registers this class's state, buffer-progress and init-complete listeners on it. start records
 * the PlayItem, swaps the control when the type changes, rewinds the position and may let an
 * OnPlayStart hook delay the real start. Core player events pass through notifyState, which routes
 * events for the temporary task's URL to that TempTaskPlayItem and all others to the UI listener
 * on the main thread.
 */
package com.pelvolio.opensdk.player.logic.playcontrol;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.core.PlayerService;
import com.pelvolio.opensdk.player.core.listener.IPlayerBufferProgressListener;
import com.pelvolio.opensdk.player.core.listener.IPlayerInitCompleteListener;
import com.pelvolio.opensdk.player.core.listener.IPlayerStateCoreListener;
import com.pelvolio.opensdk.player.core.listener.OnAudioFocusChangeInter;
import com.pelvolio.opensdk.player.core.listener.OnPlayStart;
import com.pelvolio.opensdk.player.core.model.AAudioFocus;
import com.pelvolio.opensdk.player.core.model.AudioFadeConfig;
import com.pelvolio.opensdk.player.core.utils.PlayerCustomizeManager;
import com.pelvolio.opensdk.player.logic.factory.PlayControlFactory;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.listener.IPlayerInteractionFiredListener;
import com.pelvolio.opensdk.player.logic.model.item.InvalidPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.TempTaskPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;
import com.pelvolio.opensdk.player.logic.util.PlayerPreconditions;
import com.pelvolio.opensdk.player.logic.util.UIThreadUtil;

public class PlayControl {

    private Context mContext;

    /**
     * Null until the service connects; setIPlayControl passes each new control whatever value this
     * holds at that moment.
     */
    PlayerService.PlayerServiceBinder mPlayerBinder;

    /**
     * 界面更新使用的PlayItem
     */
    PlayItem mPlayItem;

    /**
     * 临时任务
     */
    TempTaskPlayItem mTempTaskPlayItem;

    /**
     * 不同播放控制类
     */
    IPlayControl mIPlayControl;

    /**
     * 根据不同iPlayControl，回调不同事件到界面
     */
    BasePlayStateListener mIPlayControlListener;
    /**
     * Type of the control now in mIPlayControl; it starts at 0 and is written only after a new
     * control has been built in start.
     */
    int mType;
    /**
     * Set when the core reports a failure for a non-temporary URL and cleared on playing; while
     * set, play() restarts mPlayItem instead of only resuming.
     */
    boolean isPlayError = false;


    /**
     * Lazy holder idiom: PlayInstance is loaded on the first call, and class initialisation makes
     * creating the single instance thread-safe.
     */
    public static PlayControl getInstance() {
        return PlayInstance.PLAYER;
    }

    private static class PlayInstance {
        private static final PlayControl PLAYER = new PlayControl();
    }

    private PlayControl() {

    }

    private IPlayerInitCompleteListener mInitCompleteListener;

    /**
     * Binding is asynchronous, so binder-based calls such as disableAudioFade or setHttpProxy work
     * only after onServiceConnected has run; BIND_AUTO_CREATE creates the service if it is not
     * running.
     */
    public void init(Context context, BasePlayStateListener listener,
                     IPlayerInitCompleteListener completeListener) {
        mContext = context;
        mIPlayControlListener = listener;
        mInitCompleteListener = completeListener;
        Intent intent = new Intent(mContext, PlayerService.class);
        mContext.bindService(intent, mPlayerServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection mPlayerServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Class.cast throws ClassCastException if the service returns a binder of another
            // type.
            mPlayerBinder = PlayerService.PlayerServiceBinder.class.cast(service);
            mPlayerBinder.initPlayer();
            // From here on every core event for any URL enters this singleton through
            // mIPlayerStateCoreListener and mBufferProgressListener.
            mPlayerBinder.setPlayerStateListener(mIPlayerStateCoreListener);
            mPlayerBinder.setPlayerBufferProgressListener(mBufferProgressListener);
            mPlayerBinder.setInitCompleteListener(iPlayerInitCompleteListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Relays the service's init result to the listener given to init, which may be null.
     */
    IPlayerInitCompleteListener iPlayerInitCompleteListener = new IPlayerInitCompleteListener() {
        @Override
        public void onPlayerInitComplete(boolean success) {
            if (mInitCompleteListener != null) {
                mInitCompleteListener.onPlayerInitComplete(success);
            }
        }
    };

    public void play() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        //重新请求资源
        if (isPlayError && mPlayItem != null) {
            isPlayError = false;
            mIPlayControl.start(mType, mPlayItem);
        }
        mIPlayControl.play();
    }

    public void pause() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        mIPlayControl.pause();
    }

    public void stop() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        mIPlayControl.stop();
    }

    public void reset() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        mIPlayControl.reset();
    }

    public void release() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        mIPlayControl.release();
    }

    /**
     * Toggles using the control's own isPlaying, then goes through pause() or play(), so the
     * error-retry path in play() applies here too.
     */
    public void switchPlayerStatus() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        if (mIPlayControl.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public void seek(int position) {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        mIPlayControl.seek(position);
    }

    public long getCurrentPosition() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            // -1 means no control has been created yet, that is, start has not been called.
            return -1;
        }
        return mIPlayControl.getCurrentPosition();
    }


    /**
     * 临时任务播放独立于当前播放task。在完成临时任务播放后，恢复到原任务播放。
     */
    public void startTempTask(TempTaskPlayItem tempTaskPlayItem) {
        // Stored before the null check, so isTempTask matches this URL even when no control exists
        // to play it.
        mTempTaskPlayItem = tempTaskPlayItem;
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        mIPlayControl.playTempTask(tempTaskPlayItem.getPlayUrl());
        // The main item is shown as paused because the temporary URL now occupies the player.
        if (mPlayItem != null) {
            mIPlayControlListener.onPlayerPaused(mPlayItem);
        }
    }

    public void stopTempTask() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }

        // The temporary item stays set when it does not ask for a follow-up action, so later
        // events for its URL still go to it.
        if (mTempTaskPlayItem == null) {
            return;
        }

        if (!mTempTaskPlayItem.isNeedNextInnerAction()) {
            PlayerLogUtil.log(getClass().getSimpleName(), "stopTempTask", "return");

            return;
        }

        boolean isPlaying = mTempTaskPlayItem.getPlayerIsPlaying();
        PlayerLogUtil.log(getClass().getSimpleName(), "stopTempTask", "i splaying =" + isPlaying);
        if (mPlayItem != null) {
            // If the player was playing when the temporary task began, the main item starts again;
            // otherwise only its URL, position and duration are loaded, so it stays paused where
            // it was.
            if (isPlaying) {
                mIPlayControl.start(mType, mPlayItem);
            } else {
                mIPlayControl.setPlayUrl(mPlayItem.getPlayUrl(), mPlayItem.getPosition(), mPlayItem.getDuration());
            }
            mTempTaskPlayItem = null;
        } else {
            // With no main item to return to, the player is reset and the temporary item gets
            // state 11, the same code onPlayerEnd sends.
            mIPlayControl.reset();
            mTempTaskPlayItem.notifyStateChange(11);
            mTempTaskPlayItem = null;
        }

    }

    public void setCustomAudioFocus(AAudioFocus aAudioFocus) {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        mIPlayControl.setCustomAudioFocus(aAudioFocus);
    }

    public void start(int type, PlayItem playItem) {
        PlayerLogUtil.log(getClass().getSimpleName(), "start",
                "Play control start....: " + playItem.getPlayUrl());
        mPlayItem = playItem;
        // A new control is built when the type changes or none exists yet; the null check covers
        // the first start, where type 0 would equal the initial mType.
        if (type != mType || PlayerPreconditions.checkNull(mIPlayControl)) {
            setIPlayControl(type);
            mType = type;
        }
        // Runs on every start, so starting the same item twice at 12000 ms gives 7000 and then
        // 2000.
        magicPlayPosition(playItem);
        // Goes through notifyState, and since mPlayItem is already the new item, the UI gets
        // preparing for it.
        mIPlayerStateCoreListener.onPlayerPreparing(playItem.getPlayUrl());
        OnPlayStart onPlayStart = PlayerCustomizeManager.getInstance().getOnPlayStart();
        if (onPlayStart != null) {
            PlayerLogUtil.log(this.getClass().getSimpleName(), "start",
                    "Play control start...intercept...");
            // The callback reads mPlayItem and mType when it runs, not when start was called, so
            // if another start came in meanwhile it plays that newer item; it also drops any
            // pending temporary task.
            onPlayStart.interceptPlay(playItem, () -> {
                PlayerLogUtil.log(getClass().getSimpleName(), "start",
                        "intercept end, playing");
                mTempTaskPlayItem = null;
                mIPlayControl.start(mType, mPlayItem);
            });
        } else {
            mIPlayControl.start(type, playItem);
        }
    }

    /**
     * The control gets the listener current at creation; a later setCallback changes only this
     * class's listener, which notifyState uses, not the one held by the existing control.
     */
    final void setIPlayControl(int type) {
        mIPlayControl = PlayControlFactory.getPlayControl(type);
        mIPlayControl.setBind(mPlayerBinder);
        mIPlayControl.setPlayStateListener(mIPlayControlListener);
    }

    public boolean requestAudioFocus() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return false;
        }
        return mIPlayControl.requestAudioFocus();
    }

    public boolean abandonAudioFocus() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return false;
        }
        return mIPlayControl.abandonAudioFocus();
    }

    IPlayerInteractionFiredListener mPlayerInteractionFiredListener;

    public void setPlayerInteractionFiredListener(
            IPlayerInteractionFiredListener playerInteractionFiredListener) {
        mPlayerInteractionFiredListener = playerInteractionFiredListener;
    }

    public void setCallback(BasePlayStateListener listener) {
        mIPlayControlListener = listener;
    }

    public void setLoudnessNormalization(int rate) {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        mIPlayControl.setLoudnessNormalization(rate);
    }

    public boolean isPlaying() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return false;
        }
        return mIPlayControl.isPlaying();
    }

    public int getPlayStatus() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            // 1 is the same code notifyState maps to onIdle.
            return 1;
        }
        return mIPlayControl.getPlayStatus();
    }

    public void setMediaVolume(float leftVolume, float rightVolume) {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        mIPlayControl.setMediaVolume(leftVolume, rightVolume);
    }

    /**
     * Silently does nothing before the service has connected.
     */
    public void setAudioFocusListener(OnAudioFocusChangeInter onAudioFocusChangeInter) {
        if (PlayerPreconditions.checkNull(mPlayerBinder)) {
            return;
        }
        mPlayerBinder.setAudioFocusListener(onAudioFocusChangeInter);
    }

    public void setLogInValid() {
        // Requires a control, that is, a prior start.
        mIPlayControl.setLogInValid();
    }

    /**
     * Fade, proxy and DNS settings are kept by the player service, so they go straight to the
     * binder and apply from the next start, also before any control exists.
     */
    public void disableAudioFade() {
        mPlayerBinder.disableAudioFade();
    }

    public void setHttpProxy(String proxy) {
        mPlayerBinder.setHttpProxy(proxy);
    }

    public void clearHttpProxy() {
        mPlayerBinder.clearHttpProxy();
    }

    /**
     * 清除域名解析等缓存
     *
     * @param disableCurrentUrl 是否清除当前播放URL
     */
    public void clearDnsCache(boolean disableCurrentUrl) {
        mPlayerBinder.clearDnsCache(disableCurrentUrl);
    }

    /**
     * 设置音频渐变配置
     *
     * @param step 音频渐变配置
     */
    public void setAudioFadeConfig(AudioFadeConfig step) {
        mPlayerBinder.setAudioFadeConfig(step);
    }

    /******************************************辅助工具方法**************************************************/


    IPlayerBufferProgressListener mBufferProgressListener = (bufferedPosition, duration) -> {
        if (PlayerPreconditions.checkNull(mIPlayControlListener)) {
            return;
        }
        mIPlayControlListener.onDownloadProgress(mPlayItem, bufferedPosition, duration);
    };


    /**
     * Each core callback becomes a state code for notifyState: idle 1, preparing 2, playing 4,
     * progress 5, paused 6, seek start 7 and complete 8, buffering start 9 and end 10, end 11,
     * failure 404 carrying errorCode and playerStatus as the two arguments.
     */
    IPlayerStateCoreListener mIPlayerStateCoreListener = new IPlayerStateCoreListener() {
        @Override
        public void onPlayerPreparing(String playUrl) {
            notifyState(playUrl, 2, 0, 0);
        }

        @Override
        public void onIdle(String url) {
            notifyState(url, 1, 0, 0);
        }

        @Override
        public void onPlayerPlaying(String url) {
            isPlayError = false;
            notifyState(url, 4, 0, 0);
        }

        @Override
        public void onPlayerPaused(String url) {
            notifyState(url, 6, 0, 0);
        }

        @Override
        public void onProgress(String url, long progress, long duration) {
            notifyState(url, 5, progress, duration);
        }

        @Override
        public void onPlayerFailed(String url, int errorCode, int playerStatus, String message) {
            // A failing temporary URL does not mark the main item for the retry in play().
            isPlayError = !isTempTask(url);
            notifyState(url, 404, errorCode, playerStatus);
        }

        @Override
        public void onPlayerEnd(String url) {
            notifyState(url, 11, 0, 0);
        }

        @Override
        public void onSeekStart(String url) {
            notifyState(url, 7, 0, 0);
        }

        @Override
        public void onSeekComplete(String url) {
            notifyState(url, 8, 0, 0);
        }

        @Override
        public void onBufferingStart(String url) {
            notifyState(url, 9, 0, 0);
        }

        @Override
        public void onBufferingEnd(String url) {
            notifyState(url, 10, 0, 0);
        }

        @Override
        public void onInteractionFired(String url, int remainingTime, int questionId) {
            // Interaction events for the temporary task are dropped; others reach the listener on
            // the UI thread with the current main item.
            if (mPlayerInteractionFiredListener != null && !isTempTask(url)) {
                UIThreadUtil.runUIThread(() -> mPlayerInteractionFiredListener.onInteractionFired(mPlayItem, remainingTime, questionId));
            }
        }

        // Async buffering and prepared events are deliberately not passed on.
        @Override
        public void onPlayerAsyncBuffering(String playUrl) {

        }

        @Override
        public void onPlayerPrepared(String playUrl, int duration) {

        }
    };


    /**
     * 把内核状态（与内核状态码一致）回调给临时任务或界面，回调在主线程执行
     */
    final void notifyState(String url, int state, long arg1, long arg2) {
        // Temporary-task events are delivered on the calling thread, only when the item asks for
        // them, and never reach the UI listener.
        if (isTempTask(url)) {
            if (mTempTaskPlayItem.isNeedPlayStateCallBack()) {
                mTempTaskPlayItem.notifyStateChange(state, arg1, arg2);
            }
            return;
        }
        UIThreadUtil.runUIThread(() -> {
            // Read when the runnable runs, not when it is posted, so a start in between reports
            // this state against the new item.
            PlayItem playItem = mPlayItem;
            if (mIPlayControlListener == null || playItem == null) {
                return;
            }
            switch (state) {
                case 1:
                    mIPlayControlListener.onIdle(playItem);
                    break;
                case 2:
                    mIPlayControlListener.onPlayerPreparing(playItem);
                    break;
                case 4:
                    mIPlayControlListener.onPlayerPlaying(playItem);
                    break;
                case 5:
                    // Progress from any other URL is ignored so a stale stream cannot overwrite
                    // the current item's position, which is kept as an int.
                    if (!url.equals(playItem.getPlayUrl())) {
                        break;
                    }
                    playItem.setPosition((int) arg1);
                    mIPlayControlListener.onProgress(playItem, arg1, arg2);
                    break;
                case 6:
                    mIPlayControlListener.onPlayerPaused(playItem);
                    break;
                case 7:
                    mIPlayControlListener.onSeekStart(playItem);
                    break;
                case 8:
                    mIPlayControlListener.onSeekComplete(playItem);
                    break;
                case 9:
                    mIPlayControlListener.onBufferingStart(playItem);
                    break;
                case 10:
                    mIPlayControlListener.onBufferingEnd(playItem);
                    break;
                case 11:
                    mIPlayControlListener.onPlayerEnd(playItem);
                    break;
                case 404:
                    mIPlayControlListener.onPlayerFailed(playItem, (int) arg1, (int) arg2);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 播放列表获取失败
     */
    public void notifyError(ApiException exception) {
        // A null URL never matches the temporary task, so this always takes the UI path, and it is
        // dropped there if there is no current play item.
        notifyState(null, 404, exception.getCode(), 0);
    }

    /**
     * 播放列表为空
     */
    public void notifyEmptyPlayList() {
        // Uses -1 as the error code to tell an empty list apart from an API error code.
        notifyState(null, 404, -1, 0);
    }

    public PlayItem getCurrentTempTaskPlayItem() {
        return mTempTaskPlayItem;
    }

    public PlayItem getCurrentPlayItem() {
        if (PlayerPreconditions.checkNull(mPlayItem)) {
            // Returns a new InvalidPlayItem on each call without storing it, so callers never get
            // null.
            return new InvalidPlayItem();
        }
        return mPlayItem;
    }

    /**
     * Matches by exact string equality against the temporary item's URL; an empty URL on either
     * side never matches.
     */
    final boolean isTempTask(String playUrl) {
        if (StringUtils.isEmpty(playUrl)) {
            return false;
        }

        if (mTempTaskPlayItem == null || StringUtils.isEmpty(
                mTempTaskPlayItem.getPlayUrl())) {
            return false;
        }

        if (mTempTaskPlayItem.getPlayUrl().equals(playUrl)) {
            PlayerLogUtil.log(getClass().getSimpleName(), "isTempTask", "playing a temp task");

            return true;
        }

        return false;
    }

    /**
     * 把当前的playItem置为无效
     */
    public void setInvalidPlayItem() {
        // Unlike null, this keeps notifyState delivering UI events, now against the invalid item.
        mPlayItem = new InvalidPlayItem();
    }

    public void stopBroadcastTimer() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }

        // Only broadcast controls have a timer; for other types this does nothing.
        if (mIPlayControl instanceof BroadcastPlayControl) {
            ((BroadcastPlayControl) mIPlayControl).stopTimer();
        }

    }

    /**
     * Unbinding a connection that was never bound, or was already unbound, throws
     * IllegalArgumentException; all failures are printed and swallowed so destroy can finish.
     */
    private void unBindService() {
        try {
            mContext.unbindService(mPlayerServiceConnection);
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Any existing control is destroyed first. The service is then always unbound here, since only
     * this class holds the connection.
     */
    public void destroy() {
        if (!PlayerPreconditions.checkNull(mIPlayControl)) {
            mIPlayControl.destroy();
        }
        unBindService();
    }

    //播放位置超过5秒时回退5秒
    private void magicPlayPosition(PlayItem playItem) {
        int position = playItem.getPosition();
        if (position > 5000) {
            position += -5 * 1000;
        }
        playItem.setPosition(position);
    }

    /**
     * 异步start是否正在执行
     *
     * @return boolean
     */
    public boolean isAsyncStartExecuting() {
        // Without a control, no asynchronous start can be running, so false is returned.
        if (!PlayerPreconditions.checkNull(mIPlayControl)) {
            return mIPlayControl.isAsyncStartExecuting();
        } else {
            return false;
        }
    }
}
