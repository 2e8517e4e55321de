/*
 * An Android bound service that owns one ContextMediaPlayer and passes every binder command on to
 * it, deciding whether start and play may run based on audio focus. onCreate builds the player
 * wrapper. initPlayer on the binder initializes the media player and creates the default focus
 * manager, which requestAudioFocus and abandonAudioFocus need unless setCustomAudioFocus supplied
 * one. startInner either only prepares the URL or hands a full start to an RxJava io thread, and a
 * volatile flag drops new starts while one is running. Focus changes arrive through the internal
 * listener into managerAudioFocusChange, which ducks, pauses or resumes using the play state saved
 * before the loss.
 */
package com.pelvolio.opensdk.player.core;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;

import java.util.concurrent.Callable;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.player.core.listener.IPlayerBufferProgressListener;
import com.pelvolio.opensdk.player.core.listener.IPlayerInitCompleteListener;
import com.pelvolio.opensdk.player.core.listener.IPlayerStateCoreListener;
import com.pelvolio.opensdk.player.core.listener.OnAudioFocusChangeInner;
import com.pelvolio.opensdk.player.core.listener.OnAudioFocusChangeInter;
import com.pelvolio.opensdk.player.core.model.AAudioFocus;
import com.pelvolio.opensdk.player.core.model.AudioFadeConfig;
import com.pelvolio.opensdk.player.core.utils.AudioFocusManager;
import com.pelvolio.opensdk.player.core.utils.ContextMediaPlayer;
import com.pelvolio.opensdk.player.core.utils.PlayerCustomizeManager;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;

import io.reactivex.Single;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

public class PlayerService extends Service {

    /**
     * URI of the latest accepted start; copied to a local before the async task so the task plays
     * the URI from its own request.
     */
    private String mPlayingUri;

    OnAudioFocusChangeInter mIAudioFocusListener;

    ContextMediaPlayer mContextMediaPlayer;

    /**
     * Null until initPlayerInner creates the default manager or setCustomAudioFocus installs one;
     * both register the same internal listener.
     */
    private AAudioFocus mAudioFocusManager;

    /**
     * The app's listener is stored here, while the player itself receives the
     * iPlayerStateCoreListener forwarder.
     */
    IPlayerStateCoreListener mIPlayerStateCoreListener;

    /**
     * Starts true, so the first checkAudioFocus that needs focus asks for it; while false,
     * checkAudioFocus passes without a new request.
     */
    boolean isLoseAudioFocus = true;

    // 上一次收到的音频焦点变化
    private int mPreFocusChange = 0;

    /**
     * Play status saved before a focus loss; the code stores 4 when the player was playing, and
     * manageGainFocus resumes only on 4.
     */
    int mPrePlayStatus;

    int mCurrentAudioFocusState = AudioManager.AUDIOFOCUS_NONE;

    boolean mIsLiving;

    boolean audioFadeEnabled = true;

    String httpProxy = null;

    boolean clearDnsCache = false;

    AudioFadeConfig audioFadeConfig;

    /**
     * Volatile because the io thread clears it while binder callers read it; true from scheduling
     * until the async callback runs.
     */
    volatile boolean mIsAsyncStartExecuting = false;

    public PlayerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayerServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initContextMediaPlayer();
    }

    private void initContextMediaPlayer() {
        mContextMediaPlayer = new ContextMediaPlayer();
    }

    /**
     * The player is initialized before the focus manager is created, and the focus manager gets
     * onAudioFocusChangeInner, which already exists because field initializers run at
     * construction.
     */
    private void initPlayerInner() {
        mContextMediaPlayer.initPlayer(1, this);
        mAudioFocusManager = new AudioFocusManager(this);
        mAudioFocusManager.setAudioFocusListener(onAudioFocusChangeInner);
    }

    /**
     * Synchronized on the instance, so starts from different threads run one after another. A
     * start that arrives while an async start is in flight is dropped without updating
     * mPlayingUri. Example: disposePlay true means prepare only with autoplay off, so the app must
     * call play later.
     */
    private synchronized void startInner(String uri, long position, long duration, boolean needWait) {

        if (StringUtils.isEmpty(uri)) {
            return;
        }

        if (mIsAsyncStartExecuting) {
            return;
        }

        mPlayingUri = uri;

        PlayerCustomizeManager mPlayerCustomizeManager = PlayerCustomizeManager.getInstance();

        //App处理了音频焦点，音频焦点相关处理可以不做了
        if (mPlayerCustomizeManager.disposePlay()) {
            setPlayUrlInner(uri, position, duration);
            return;
        }

        if (!checkAudioFocus()) {
            // App没有处理音频焦点，但是SDK没有拿到音频焦点，播放器做出妥协，只设置播放地址
            setPlayUrlInner(uri, position, duration);
            return;
        }

        // Read on the caller thread. The fade, proxy and DNS fields are read inside call() on the
        // io thread, so changes made before the task runs still apply.
        final int streamChannel = mPlayerCustomizeManager.getStreamChannel();

        final String playingUri = mPlayingUri;

        synchronized (PlayerService.class) {
            PlayerLogUtil.log(getClass().getSimpleName(), "startInner", "async start executing.");
            // Set before subscribing, so isAsyncStartExecuting reports true as soon as the task is
            // queued.
            mIsAsyncStartExecuting = true;

            Single<Boolean> asyncOperation = Single.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    mContextMediaPlayer.getMediaPlayer().
                            start(playingUri, position, duration, streamChannel,
                                    audioFadeEnabled, audioFadeConfig, httpProxy, clearDnsCache);
                    return true;
                }
            });

            // The BiConsumer gets either a result or an error, so the flag is cleared whether
            // start returns or throws.
            asyncOperation.subscribeOn(Schedulers.io()).
                    subscribe(
                            new BiConsumer<Boolean, Throwable>() {
                                @Override
                                public void accept(Boolean aBoolean, Throwable throwable) throws Exception {
                                    // 只执行一次异步start过程
                                    PlayerLogUtil.log(getClass().getSimpleName(), "startInner", "async start executing finish.");
                                    mIsAsyncStartExecuting = false;
                                }
                            });
        }
    }

    /**
     * Same player call as seekInner.
     */
    private void setPositionInner(long position) {
        mContextMediaPlayer.getMediaPlayer().seek(position);
    }

    /**
     * Package-private so focus handling outside the binder can pause directly.
     */
    final void pauseInner() {
        mContextMediaPlayer.getMediaPlayer().pause();
    }

    /**
     * Returns without playing when the app handles focus itself or focus cannot be obtained;
     * callers get no signal in either case.
     */
    private void playInner() {

        if (PlayerCustomizeManager.getInstance().disposePlay())
            return;

        if (!checkAudioFocus())
            return;

        mContextMediaPlayer.getMediaPlayer().play();
    }

    private void stopInner() {
        mContextMediaPlayer.getMediaPlayer().stop();
    }

    final void resetInner() {
        mContextMediaPlayer.getMediaPlayer().reset();
    }

    private void releaseInner() {
        mContextMediaPlayer.getMediaPlayer().release();
    }

    private void seekInner(long position) {
        mContextMediaPlayer.getMediaPlayer().seek(position);
    }

    /**
     * Player events go to the PlayerStateForwarder built with this service, not straight to the
     * app listener stored above.
     */
    private void setPlayerStateListenerInner(IPlayerStateCoreListener listener) {
        mIPlayerStateCoreListener = listener;

        mContextMediaPlayer.getMediaPlayer().setPlayerStateListener(iPlayerStateCoreListener);
    }

    private void setPlayerBufferProgressListenerInner(IPlayerBufferProgressListener listener) {
        mContextMediaPlayer.getMediaPlayer().setBufferProgressListener(listener);
    }

    private void setInitCompleteListenerInner(IPlayerInitCompleteListener listener) {
        mContextMediaPlayer.getMediaPlayer().setInitPlayerInitCompleteListener(listener);
    }

    private void setLoudnessNormalizationInner(int switchValue) {
        mContextMediaPlayer.getMediaPlayer().setLoudnessNormalization(switchValue);
    }

    private boolean isPlayingInner() {
        return mContextMediaPlayer.getMediaPlayer().isPlaying();
    }

    /**
     * Null leaves the current manager in place; a new manager takes over the internal listener.
     */
    private void setCustomAudioFocusInner(AAudioFocus audioFocus) {
        if (null == audioFocus) {
            return;
        }
        mAudioFocusManager = audioFocus;
        mAudioFocusManager.setAudioFocusListener(onAudioFocusChangeInner);
    }

    private void setAudioFocusListenerInner(OnAudioFocusChangeInter audioFocusListener) {
        mIAudioFocusListener = audioFocusListener;
    }

    /**
     * Throws if neither initPlayer nor setCustomAudioFocus ran first, since mAudioFocusManager is
     * still null.
     */
    private boolean requestAudioFocusInner() {
        return mAudioFocusManager.requestAudioFocus();
    }

    private boolean abandonAudioFocusInner() {
        return mAudioFocusManager.abandonAudioFocus();
    }

    /**
     * For LOSS and LOSS_TRANSIENT this method does not save the play state;
     * saveLostAudioFocusBeforePlayState must run first, because manageLossFocus pauses the player.
     * Example duck while playing: status 4, volume 0.3 unless the app ducks itself.
     */
    final void managerAudioFocusChange(int focusChange) {
        PlayerLogUtil.log(getClass().getSimpleName(), "managerAudioFocusChange", "focusChange = " + focusChange);
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            //记录失去焦点前的播放状态
            if (isPlayingInner()) {
                PlayerLogUtil.log(getClass().getSimpleName(), "managerAudioFocusChange", "is playing");
                mPrePlayStatus = 4;
                //如果App处理了duck效果，就不用播放器来处理了
                if (!PlayerCustomizeManager.getInstance().disposeAudioFocusChangeDuck()) {
                    //进入降级模式，播放器音量降低
                    setMediaVolumeInner(0.3f, 0.3f);
                }

            }else {
                PlayerLogUtil.log(getClass().getSimpleName(), "managerAudioFocusChange", "is not playing");
                setMediaVolumeInner(1, 1);
                // Only the first of repeated duck events records the status, so a later duck does
                // not overwrite the state saved before the first.
                if (mPreFocusChange != focusChange) {
                    mPrePlayStatus = getPlayStatusInner();
                }
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            manageGainFocus();

        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            manageLossFocus();
        }
        // Recorded after handling, so manageGainFocus sees the change that preceded this gain.
        mPreFocusChange = focusChange;
    }

    /**
     * A pause by the user blocks any automatic resume. Example: playing, LOSS_TRANSIENT saves 4
     * and pauses; GAIN restores volume, plays and notifies true. After a duck only the volume is
     * restored, since playback never stopped. mPrePlayStatus is not cleared after resuming.
     */
    private void manageGainFocus() {
        boolean fromUser = PlayerManager.getInstance().isPauseFromUser();
        PlayerLogUtil.log(getClass().getSimpleName(), "manageGainFocus",
                "mPreFocusChange = " + mPreFocusChange + ", mPrePlayStatus = " + mPrePlayStatus
                        + ", isPauseFromUser = " + fromUser);
        if (fromUser)
            return;
        if (mPrePlayStatus == 4) {
            if (mPreFocusChange == AudioManager.AUDIOFOCUS_LOSS
                    || mPreFocusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                setMediaVolumeInner(1, 1);
                playInner();
                PlayerCustomizeManager.getInstance().notifyPlayerStateChangedByAudioFocus(true);
            } else if (mPreFocusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                setMediaVolumeInner(1, 1);
            }
        }
    }

    /**
     * Pauses only if playing, so the app is notified only when focus loss actually stopped
     * playback.
     */
    private void manageLossFocus() {
        boolean mPreviousState = isPlayingInner();
        PlayerLogUtil.log(getClass().getSimpleName(), "manageLossFocus", "isPlaying = " + mPreviousState);
        if (mPreviousState) {
            pauseInner();
            //通知App播放因音频焦点丢失而暂停
            PlayerCustomizeManager.getInstance().notifyPlayerStateChangedByAudioFocus(false);
        }
    }

    /**
     * True when the SDK is told not to request focus, or focus is not marked lost; otherwise the
     * result of a new focus request.
     */
    private boolean checkAudioFocus() {
        PlayerLogUtil.log(getClass().getSimpleName(), "checkAudioFocus", "isLoseAudioFocus = " + isLoseAudioFocus);
        if (!PlayerCustomizeManager.getInstance().isNeedRequestAudioFocus()) {
            PlayerLogUtil.log(getClass().getSimpleName(), "checkAudioFocus", "no need");
            return true;
        }

        return !isLoseAudioFocus || requestAudioFocusInner();

    }

    /**
     * Handles only the loss types that pause; duck state is saved inside managerAudioFocusChange.
     */
    final void saveLostAudioFocusBeforePlayState(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (isPlayingInner()) {
                mPrePlayStatus = 4;
            } else {
                mPrePlayStatus = 1;
            }
            PlayerLogUtil.log(getClass().getSimpleName(), "saveLostAudioFocusBeforePlayState",
                    "mPrePlayStatus=" + mPrePlayStatus);
        }
    }

    /**
     * Returns the player's raw status code; managerAudioFocusChange saves it during a duck while
     * paused.
     */
    private int getPlayStatusInner() {
        return mContextMediaPlayer.getMediaPlayer().getPlayStatus();
    }

    private long getCurrentPositionInner() {
        return mContextMediaPlayer.getMediaPlayer().getCurrentPosition();
    }

    private void setMediaVolumeInner(float leftVolume, float rightVolume) {
        mContextMediaPlayer.getMediaPlayer().setMediaVolume(leftVolume, rightVolume);
    }

    private void setLogInValidInner() {
        mContextMediaPlayer.getMediaPlayer().setLogInValid();
    }

    /**
     * Reset first so a previous source is cleared, and autoplay off so the player only prepares. A
     * position or duration of 0 or less is not applied, so 0 means start at the beginning with no
     * preset duration.
     */
    private void setPlayUrlInner(String url, long position, long duration) {
        PlayerLogUtil.log(getClass().getSimpleName(), "setPlayUrlInner", "url= " + url + "position = " + position + " duration = " + duration);
        mContextMediaPlayer.getMediaPlayer().reset();

        mContextMediaPlayer.getMediaPlayer().setAutoPlayOnPrepared(false);

        mContextMediaPlayer.getMediaPlayer().setDataSource(url);

        if (duration > 0)
            mContextMediaPlayer.getMediaPlayer().setDuration(duration, duration);

        if (position > 0)
            mContextMediaPlayer.getMediaPlayer().seekAtStart(position);

        mContextMediaPlayer.getMediaPlayer().prepare(1);
    }

    /**
     * Read by the next async start task, not applied to a start already playing.
     */
    private void setAudioFadeEnabledInner(boolean enabled) {
        audioFadeEnabled = enabled;
    }

    private void setHttpProxyInner(String proxy) {
        httpProxy = proxy;
    }

    private void setClearDnsCacheInner(boolean isClear) {
        clearDnsCache = isClear;
    }

    private void setAudioFadeConfigInner(AudioFadeConfig config) {
        audioFadeConfig = config;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Created at construction and bound to this service; initPlayerInner and
     * setCustomAudioFocusInner register this same instance.
     */
    private OnAudioFocusChangeInner onAudioFocusChangeInner = new InnerAudioFocusListener(this);

    private IPlayerStateCoreListener iPlayerStateCoreListener = new PlayerStateForwarder(this);

    /**
     * Each onBind returns a new binder, and all of them delegate to this one service instance and
     * its player.
     */
    public class PlayerServiceBinder extends Binder {

        public void initPlayer() {
            initPlayerInner();
        }

        /**
         * Clears the live flag and passes duration 0 to startInner.
         */
        public void start(String uri, long position) {
            mIsLiving = false;
            startInner(uri, position, 0, false);
        }

        /**
         * needWait is passed on to startInner, which does not act on it in the shown code.
         */
        public void start(String uri, long position, boolean needWait, boolean isLive) {
            mIsLiving = isLive;
            startInner(uri, position, 0, needWait);
        }

        public void start(String uri, long position, long duration, boolean isLive) {
            mIsLiving = isLive;
            startInner(uri, position, duration, false);
        }

        public void start(String uri, long position, long duration, boolean needWait, boolean isLive) {
            mIsLiving = isLive;
            startInner(uri, position, duration, needWait);
        }

        public void setPosition(long position) {
            setPositionInner(position);
        }

        public void pause() {
            pauseInner();
        }

        /**
         * Runs the same focus check as start, so play may do nothing when focus is refused.
         */
        public void play() {
            playInner();
        }

        public void stop() {
            stopInner();
        }

        public void reset() {
            resetInner();
        }

        public void release() {
            releaseInner();
        }

        public void seek(long position) {
            seekInner(position);
        }

        public void setPlayerStateListener(IPlayerStateCoreListener listener) {
            setPlayerStateListenerInner(listener);
        }

        public void setPlayerBufferProgressListener(IPlayerBufferProgressListener listener) {
            setPlayerBufferProgressListenerInner(listener);
        }

        public void setInitCompleteListener(IPlayerInitCompleteListener listener) {
            setInitCompleteListenerInner(listener);
        }

        public void setLoudnessNormalization(int switchValue) {
            setLoudnessNormalizationInner(switchValue);
        }

        public boolean isPlaying() {
            return isPlayingInner();
        }

        public int getPlayStatus() {
            return getPlayStatusInner();
        }

        public boolean requestAudioFocus() {
            return requestAudioFocusInner();
        }

        public boolean abandonAudioFocus() {
            return abandonAudioFocusInner();
        }

        public void setCustomAudioFocus(AAudioFocus audioFocus) {
            setCustomAudioFocusInner(audioFocus);
        }

        public void setAudioFocusListener(OnAudioFocusChangeInter audioFocusListener) {
            setAudioFocusListenerInner(audioFocusListener);
        }

        public long getCurrentPosition() {
            return getCurrentPositionInner();
        }

        public void setMediaVolume(float leftVolume, float rightVolume) {
            setMediaVolumeInner(leftVolume, rightVolume);
        }

        public void setLogInValid() {
            setLogInValidInner();
        }

        public void setPlayUrl(String url, long position, long duration) {
            setPlayUrlInner(url, position, duration);
        }

        /**
         * Turns off fading for later async starts; no binder method turns it back on.
         */
        public void disableAudioFade() {
            setAudioFadeEnabledInner(false);
        }

        public void setHttpProxy(String proxy) {
            setHttpProxyInner(proxy);
        }

        /**
         * Null proxy is what the next async start receives.
         */
        public void clearHttpProxy() {
            setHttpProxyInner(null);
        }

        public void clearDnsCache(boolean isClear) {
            setClearDnsCacheInner(isClear);
        }

        public void setAudioFadeConfig(AudioFadeConfig config) {
            setAudioFadeConfigInner(config);
        }

        /**
         * Lets callers tell whether a start call would be dropped right now.
         */
        public boolean isAsyncStartExecuting() {
            return mIsAsyncStartExecuting;
        }
    }
}
