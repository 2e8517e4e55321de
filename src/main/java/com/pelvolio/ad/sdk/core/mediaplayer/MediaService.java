/*
 * Runs an Android bound service that owns one AndroidMediaPlayer and exposes it to clients through
 * MediaBinder. A client calls setManager and addPlayerStateListener, then start, which resets and
 * prepares the player inside a KaolaTask and reports the outcome to the registered
 * IPlayerStateListeners. Player callbacks arrive on the service itself, which fans them out to a
 * snapshot of the listener list. Audio focus is requested on play and abandoned on stop,
 * completion and destroy. A focus loss pauses through the static PlayerManager, and a regain
 * resumes only what the loss interrupted, tracked by mediaStatus, oldMediaStatus and
 * comefromlossfocus.
 */
package com.pelvolio.ad.sdk.core.mediaplayer;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.pelvolio.ad.sdk.core.personal.PlayerManager;
import com.pelvolio.ad.sdk.core.util.KaolaTask;
import com.pelvolio.ad.sdk.core.util.ListUtils;
import com.pelvolio.ad.sdk.core.util.LogUtil;

import java.util.ArrayList;

public class MediaService extends Service implements AbsMediaPlayer.OnCompletedListener, AbsMediaPlayer.OnErrorListener,
        AbsMediaPlayer.OnPausedCompletedListener, AbsMediaPlayer.OnPrepareCompleteListener,
        AbsMediaPlayer.OnProgressUpdateListener {

    /**
     * Tracks what the binder last asked of the player; the focus handler reads it to decide
     * whether a focus loss interrupted playback.
     */
    enum MediaStatus {
        Playing, Paused, Stopped
    }

    private MediaStatus mediaStatus = MediaStatus.Stopped;
    /**
     * Holds the mediaStatus seen at the last focus loss; on focus gain, playback resumes only if
     * this is Playing.
     */
    private MediaStatus oldMediaStatus = MediaStatus.Stopped;

    public class MediaBinder extends Binder {
        public void setManager(PlayerManager mPlayerManager) {
            // Stored in a static field, so every MediaService instance shares the last manager
            // set. The focus handler calls it without a null check, so this must run before a
            // focus change can arrive.
            MediaService.mPlayerManager = mPlayerManager;
        }

        public void start(final String url, final int type) {
            LogUtil.i("com.pelvolio.ad.sdk", "内部----播放链接" + url);

            // A null or empty url returns before any state changes, so no listener hears
            // onPlayerPreparing.
            if (url == null || url.length() == 0) {
                return;
            }
            mUrl = url;
            // stop() drops the player, so a start after it builds a new one on the calling thread.
            if (mPlayer == null) {
                mPlayer = new AndroidMediaPlayer(MediaService.this);
                setMediaPlayerListener(mPlayer, MediaService.this);
            }
            // One snapshot serves both onPlayerPreparing and onPlayerPlaying, so the same set
            // hears both even if listeners change while the task runs; the error path clones
            // afresh inside onError.
            final ArrayList<IPlayerStateListener> playerStateListeners = (ArrayList<IPlayerStateListener>) iPlayerStateListener
            .clone();
            onPlayerPreparing(playerStateListeners);
            new KaolaTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    try {
                        mPlayer.reset();

                        // Type 2 treats url as a number passed to playDefault, so "7" plays as 7.
                        // A non-numeric url throws NumberFormatException, which the catch turns
                        // into a null result and then onError(mPlayer, -1, -1).
                        switch (type) {
                            case 2:
                                mPlayer.playDefault(MediaService.this, Integer.parseInt(url));
                                break;
                            default:
                                mPlayer.setDataSource(url);
                                break;
                        }

                        mPlayer.prepare();
                        mPlayer.play();
                        requestAudioFocus();
                        mediaStatus = MediaStatus.Playing;
                        // mediaStatus becomes Playing only after prepare and play both succeed, so
                        // a focus change during preparation finds whatever status was there
                        // before.
                        mCanPlay = true;
                        return Boolean.TRUE;
                    } catch (Exception e) {
                        mCanPlay = false;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    // When a manager is set and reports the play already ended, the result is
                    // dropped, so neither onPlayerPlaying nor an error reaches listeners.
                    if (mPlayerManager != null && mPlayerManager.isPlayEnd()) {
                        LogUtil.i("com.pelvolio.ad.sdk", "onPostExecute 播放出错，播放完毕");
                        return;
                    }
                    if (Boolean.TRUE.equals(o)) {
                        onPlayerPlaying(playerStateListeners);
                    } else {
                        // Failure is reported as what = -1, which each listener receives through
                        // onPlayerError.
                        MediaService.this.onError(mPlayer, -1, -1);
                    }
                }
            }.execute();
        }

        private void onPlayerPlaying(ArrayList<IPlayerStateListener> playerStateListeners) {
            int len = playerStateListeners.size();
            IPlayerStateListener listener;
            for (int i = 0; i < len; i++) {
                listener = playerStateListeners.get(i);
                if (listener != null) {
                    listener.onPlayerPlaying();
                }
            }
        }

        private void onPlayerPreparing(ArrayList<IPlayerStateListener> playerStateListeners) {
            int len = playerStateListeners.size();
            IPlayerStateListener listener;
            for (int i = 0; i < len; i++) {
                listener = playerStateListeners.get(i);
                if (listener != null) {
                    listener.onPlayerPreparing();
                }
            }
        }

        public boolean isPlaying() {
            return mPlayer != null && mPlayer.isPlaying();
        }

        public void pause() {
            if (mPlayer != null) {
                mPlayer.pause();
                //同时暂停消息定时器
                mPlayer.pauseRemoveMsg();
                // Setting Paused here means a later focus loss records Paused in oldMediaStatus,
                // so regaining focus will not resume a pause made through the binder.
                mediaStatus = MediaStatus.Paused;
            }
        }

        public void play() {
            if (mPlayer != null) {
                // Focus is requested before resuming, so a resume after a focus loss reclaims
                // focus through the same afChangeListener.
                requestAudioFocus();
                mPlayer.play();
                mediaStatus = MediaStatus.Playing;

                ArrayList<IPlayerStateListener> playerStateListeners = (ArrayList<IPlayerStateListener>) iPlayerStateListener
                .clone();
                int len = playerStateListeners.size();
                IPlayerStateListener listener;
                for (int i = 0; i < len; i++) {
                    listener = playerStateListeners.get(i);
                    if (listener != null) {
                        listener.onPlayerPlay();
                    }
                }
            }
        }

        public void playError(int errorCode) {
            if (mPlayer != null) {
                // Only listener state and mediaStatus change; the player itself is not stopped or
                // released here.
                mediaStatus = MediaStatus.Stopped;

                ArrayList<IPlayerStateListener> playerStateListeners = (ArrayList<IPlayerStateListener>) iPlayerStateListener
                .clone();
                int len = playerStateListeners.size();
                IPlayerStateListener listener;
                for (int i = 0; i < len; i++) {
                    listener = playerStateListeners.get(i);
                    if (listener != null) {
                        listener.onPlayerError(errorCode);
                    }
                }
            }
        }

        public void stop() {
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                // Focus is abandoned with the same listener object it was requested with, which is
                // how AudioManager matches the two.
                abandonAudioFocus();
                mediaStatus = MediaStatus.Stopped;
                // After this, the null checks turn pause, play, playError, stop, reset and release
                // into no-ops and isPlaying into false, until start() creates a new player.
                mPlayer = null;
            }
        }

        public void stopPlayerService() {
            MediaService.this.stopPlayerService();
        }

        public void reset() {
            mIsPlaying = false;
            if (mPlayer == null) {
                return;
            }
            // If reset throws IllegalStateException, the catch skips the loop, so listeners hear
            // onPlayerEnd only after a successful reset.
            try {
                mPlayer.reset();
                ArrayList<IPlayerStateListener> playerStateListeners = (ArrayList<IPlayerStateListener>) iPlayerStateListener.clone();
                int len = playerStateListeners.size();
                IPlayerStateListener listener;
                for (int i = 0; i < len; i++) {
                    listener = playerStateListeners.get(i);
                    if (listener != null) {
                        listener.onPlayerEnd();
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        public void release() {
            // Unlike stop, this neither abandons focus, changes mediaStatus nor clears mPlayer, so
            // the null checks in the other binder methods still pass afterwards.
            if (mPlayer != null) {
                mPlayer.release();
            }
        }

        public void addPlayerStateListener(IPlayerStateListener listener) {
            // contains uses equals, so registering the same listener twice keeps one entry and it
            // is notified once per event.
            if (!iPlayerStateListener.contains(listener)) {
                iPlayerStateListener.add(listener);
            }
        }

        public void removePlayerStateListener(IPlayerStateListener listener) {
            if (iPlayerStateListener.contains(listener)) {
                iPlayerStateListener.remove(listener);
            }
        }

        public void removeAllPlayerStateListener() {
            if (!ListUtils.equalsNull(iPlayerStateListener)) {
                iPlayerStateListener.clear();
            }
        }
    }

    private boolean comefromlossfocus = false;

    private AudioManager audio = null;
    private AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            Log.d(MediaService.class.getCanonicalName(), "CAOonAudioFocusChange------------------>focusChange = " + focusChange + "--- comefromlossfocus = " + comefromlossfocus + "---- oldMediaStatus = " + oldMediaStatus + "-----mediaStatus = " + mediaStatus);
            mCurrentFocusChange = focusChange;
            // A duckable loss pauses like a full loss but leaves mCanPlay true; both record the
            // pre-loss status so the gain branch knows whether to resume. For example, Playing,
            // then a duck loss, then a gain runs pause() and then play(); Paused, then a duck
            // loss, then a gain runs neither.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                if (mediaStatus == MediaStatus.Playing) {
                    oldMediaStatus = MediaStatus.Playing;
                    comefromlossfocus = true;
                    mCanPlay = true;
                    mPlayerManager.pause();
                } else {
                    oldMediaStatus = mediaStatus;
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // comefromlossfocus is set only when a loss interrupted Playing, so a gain with no
                // such loss before it changes nothing.
                if (comefromlossfocus) {
                    comefromlossfocus = false;
                    mCanPlay = true;
                    if (oldMediaStatus == MediaStatus.Playing) {
                        mIsPlaying = true;
                        mPlayerManager.play();
                    }
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                       || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (mediaStatus == MediaStatus.Playing) {
                    oldMediaStatus = MediaStatus.Playing;
                    comefromlossfocus = true;
                    mCanPlay = false;
                    mPlayerManager.pause();
                } else {
                    oldMediaStatus = mediaStatus;
                }
            }
        }
    };

    private void requestAudioFocus() {
        // audio is set in onCreate, so before that both this and abandonAudioFocus do nothing.
        if (audio != null) {
            audio.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC,
                                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public static final int STATE_ON_IDLE = 0;
    public static final int STATE_ON_PREPARING = 1;
    public static final int STATE_ON_PLAYING = 2;
    public static final int STATE_ON_FAILED = 3;
    public static final int STATE_ON_PAUSED = 4;
    public static final int STATE_ON_END = 5;


    private MediaBinder mBinder;
    private int mState;
    private int mCurrentFocusChange;
    private static PlayerManager mPlayerManager;
    // 内置播放器
    private AndroidMediaPlayer mPlayer;

    public void onCreate() {
        super.onCreate();
        LogUtil.i("com.pelvolio.ad.sdk", "MediaService 启动");
        // The player built here is replaced by a fresh one in start() if stop() has cleared it in
        // between.
        mPlayer = new AndroidMediaPlayer(this);
        mBinder = new MediaBinder();

        audio = (AudioManager) this.getSystemService(this.AUDIO_SERVICE);
        // The service registers itself for all five player callbacks; start() repeats this for any
        // replacement player, which would otherwise report nothing.
        setMediaPlayerListener(mPlayer, this);
    }

    private void setMediaPlayerListener(AbsMediaPlayer player, MediaService listener) {
        if (player != null) {
            player.setErrorListener(listener);
            player.setPausedCompleteListener(listener);
            player.setPlayCompleteListener(listener);
            player.setPrepareCompleteListener(listener);
            player.setProgressUpdateListener(listener);
        }
    }

    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    private String mUrl;

    @Override
    public void onCompleted(AbsMediaPlayer player) {
        // Focus is given up before listeners hear onPlayerEnd, so a listener that starts the next
        // item gets focus requested anew by start.
        abandonAudioFocus();
        ArrayList<IPlayerStateListener> playerStateListeners = (ArrayList<IPlayerStateListener>) iPlayerStateListener.clone();
        int len = playerStateListeners.size();
        IPlayerStateListener listener;
        for (int i = 0; i < len; i++) {
            listener = playerStateListeners.get(i);
            if (listener != null) {
                listener.onPlayerEnd();
            }
        }
    }

    private void abandonAudioFocus() {
        if (audio != null) {
            audio.abandonAudioFocus(afChangeListener);
        }
    }

    @Override
    public boolean onError(AbsMediaPlayer player, int what, int extra) {
        // Each listener gets what, while extra is not passed on; returning false leaves any
        // further handling to AbsMediaPlayer.
        ArrayList<IPlayerStateListener> playerStateListeners = (ArrayList<IPlayerStateListener>) iPlayerStateListener
        .clone();
        int len = playerStateListeners.size();
        IPlayerStateListener listener;
        for (int i = 0; i < len; i++) {
            listener = playerStateListeners.get(i);
            if (listener != null) {
                listener.onPlayerError(what);
            }
        }
        return false;
    }

    @Override
    public void onPaused(AbsMediaPlayer player) {
        ArrayList<IPlayerStateListener> playerStateListeners = (ArrayList<IPlayerStateListener>) iPlayerStateListener
        .clone();
        int len = playerStateListeners.size();
        IPlayerStateListener listener;
        for (int i = 0; i < len; i++) {
            listener = playerStateListeners.get(i);
            if (listener != null) {
                listener.onPlayerPause();
            }
        }
    }

    @Override
    public void onPrepareComplete(AbsMediaPlayer player) {

    }

    @Override
    public void onProgress(AbsMediaPlayer player, long totalPosition, long playingPosition) {
        ArrayList<IPlayerStateListener> playerStateListeners = (ArrayList<IPlayerStateListener>) iPlayerStateListener
        .clone();
        int len = playerStateListeners.size();
        IPlayerStateListener listener;
        for (int i = 0; i < len; i++) {
            listener = playerStateListeners.get(i);
            if (listener != null) {
                // Both positions are narrowed from long to int with a cast, and mUrl tags the
                // update with the last url passed to start.
                listener.onProgress(mUrl, (int) totalPosition, (int) playingPosition);
            }
        }
    }

    private void stopPlayerService() {
        stopSelf();
    }

    /**
     * Public and shared by the binder and the callbacks; every dispatch iterates a clone, so a
     * listener may add or remove itself from its callback without changing the current round.
     */
    public ArrayList<IPlayerStateListener> iPlayerStateListener = new ArrayList<IPlayerStateListener>();

    private boolean mIsPlaying = false;
    private boolean mCanPlay = true;

    @Override
    public boolean onUnbind(final Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If stop() already cleared mPlayer, release throws NullPointerException and the catch
        // absorbs it; focus is abandoned before that call either way.
        try {
            abandonAudioFocus();
            mPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
