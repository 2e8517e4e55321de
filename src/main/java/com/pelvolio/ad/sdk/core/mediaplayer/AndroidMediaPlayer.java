/*
 * Wraps an Android MediaPlayer behind the AbsMediaPlayer interface and forwards its prepared,
 * completion and error callbacks to the base class's notify methods. A source is set with
 * setDataSource or playDefault, then prepare and play are called. After play() starts the player,
 * a Handler message loop reads the position every TIME_INTERVAL milliseconds and reports progress.
 * The loop stops when the position equals the duration, when the isPlayEnd flag has been set by a
 * callback, or when reset, stop, release, pauseRemoveMsg or an error removes the queued ticks.
 */
package com.pelvolio.ad.sdk.core.mediaplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.pelvolio.ad.sdk.core.util.LogUtil;

import java.io.IOException;

public class AndroidMediaPlayer extends AbsMediaPlayer implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    //播放器对象
    private MediaPlayer mPlayer;
    //播放是否结束
    private boolean isPlayEnd;
    //当前下载百分比
    private int mCurrentDownloadPercent;

    /**
     * What codes the Handler acts on: MSG_UPDATE_TIMESTAMP runs one progress tick and queues the
     * next, and MSG_STOP_UPDATE drops any queued ticks.
     */
    private static final int MSG_UPDATE_TIMESTAMP = 0;
    private static final int MSG_STOP_UPDATE = 1;
    /**
     * 更新进度间隔
     */
    public static final long TIME_INTERVAL = 1000;

    /**
     * 更新时间进度Handler
     */
    private Handler mHandler = new Handler() {
        // Runs on the Looper of the thread that built this object, because the Handler is created
        // with the no-argument constructor, so every progress callback arrives on that thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_TIMESTAMP:
                    int position = (int) getCurrentPosition();
                    int total = mPlayer.getDuration();
                    // The position must exactly equal the duration, for example 30000 == 30000.
                    // Then the loop clears its own queue, resets the player and reports completion
                    // itself.
                    if (position == total) {
                        LogUtil.i("com.pelvolio.ad.sdk", "播放文件错误--------------------------结束了______currentPosition == duration");
                        this.removeCallbacksAndMessages(null);
                        isPlayEnd = false;
                        mPlayer.reset();
                        notifyPlayComplete(AndroidMediaPlayer.this);
                        return;
                    }
                    // Set by onCompletion or onError, which have already notified listeners. This
                    // tick only clears the flag, resets the player and ends the loop, so
                    // completion is not reported twice.
                    if (isPlayEnd) {
                        LogUtil.i("com.pelvolio.ad.sdk", "播放文件错误--------------------------结束了____isPlayEnd");
                        isPlayEnd = false;
                        mPlayer.reset();
                        this.removeCallbacksAndMessages(null);
                        return;
                    }
                    // Rounds up to whole seconds, so 1 ms gives 1 and 1500 ms gives 2. Both
                    // branches below report the raw millisecond position and total.
                    int seconds = (int) Math.ceil((double) position / (double) 1000);

                    // 启播时立即回调进度
                    if (seconds >= 1) {
                        notifyProgressUpdate(AndroidMediaPlayer.this, position, total);
                    } else {
                        notifyProgressUpdate(AndroidMediaPlayer.this, position, total);
                    }
                    // The tick queues its own successor, which keeps the loop alive at one-second
                    // spacing until the messages are removed.
                    sendEmptyMessageDelayed(MSG_UPDATE_TIMESTAMP, TIME_INTERVAL);
                    break;

                case MSG_STOP_UPDATE:
                    removeMessages(MSG_UPDATE_TIMESTAMP);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public long getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 instead of throwing when the player is in a state that has no position, for
        // example after reset.
        long position = 0;
        try {
            position = mPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
        }

        return position;
    }

    @Override
    public boolean isPaused() {
        // Only the negation of isPlaying, so it is also true when the player is stopped, idle or
        // never started. It is false if the call throws.
        boolean playThisAd = false;
        try {
            playThisAd = !mPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return playThisAd;
    }

    @Override
    public boolean isPlaying() {
        boolean isPlaying = false;
        try {
            isPlaying = mPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPlaying;
    }

    @Override
    public void pause() {
        // Listeners are told of the pause only if pause() succeeded. Progress ticks keep running;
        // pauseRemoveMsg stops them.
        try {
            mPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        notifyPausedComplete(AndroidMediaPlayer.this);
    }

    /**
     * 停止更新进度
     */
    public void pauseRemoveMsg(){
        // Cancels the progress loop without touching the player's state.
        mHandler.removeMessages(MSG_UPDATE_TIMESTAMP);
    }

    /**
     * Only sets the data source from a raw resource, and clears isPlayEnd. The caller still has to
     * call prepare and play.
     */
    public void playDefault(Context context, int iResId) {
        this.isPlayEnd = false;
        AssetFileDescriptor afd = context.getResources().openRawResourceFd(iResId);
        if (afd != null) {
            try {
                mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The descriptor is closed whether setDataSource succeeded or threw.
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void play() {
        try {
            mPlayer.start();
            // Sends the first tick at once, so a progress callback arrives near position 0 rather
            // than one interval later.
            mHandler.sendEmptyMessage(MSG_UPDATE_TIMESTAMP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void preload(String url) {
    }

    @Override
    public void reset() {
        // Ticks are removed before the reset, so the loop stops polling a player that has been
        // returned to idle.
        mHandler.removeMessages(MSG_UPDATE_TIMESTAMP);
        mPlayer.reset();
    }

    @Override
    public void release() {
        mPlayer.release();
        mHandler.removeMessages(MSG_UPDATE_TIMESTAMP);
        this.releaseListeners(); // 必须释放此处监听器
    }

    @Override
    public void prepare() {
        try {
            mPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepare(int iDefaultDuration) {
    }

    @Override
    public void seekTo(long time) {
        try {
            mPlayer.seekTo((int) time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDataSource(String url) {
        // A new source clears the end flag and sets the download percent back to 0. It also stores
        // the URL in the base class's mUrl.
        isPlayEnd = false;
        super.mUrl = url;
        mCurrentDownloadPercent = 0;
        try {
            mPlayer.setDataSource(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        try {
            mHandler.removeMessages(MSG_UPDATE_TIMESTAMP);
            mPlayer.stop();
            // Stop is reported through the same paused notification that pause() uses.
            notifyPausedComplete(AndroidMediaPlayer.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getDnsAddress() {
        return null;
    }

    @Override
    public void setMediaVolume(float leftVol, float rightVol) {
    }


    @Override
    public boolean isPreDownloadComplete() {
        // True only at exactly 100.
        return mCurrentDownloadPercent == 100;
    }

    public AndroidMediaPlayer(Context context) {
        // This object registers itself as the completion, error and prepared listener. Those three
        // callbacks feed the base-class notifications and the isPlayEnd flag.
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnPreparedListener(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        notifyPrepareComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mHandler.removeMessages(MSG_UPDATE_TIMESTAMP);

        isPlayEnd = true;
        // The returned value tells MediaPlayer whether the error was handled. If it is false,
        // MediaPlayer goes on to call onCompletion.
        return notifyError(AndroidMediaPlayer.this, what, extra);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mHandler.removeMessages(MSG_UPDATE_TIMESTAMP);
        // Marks the end so a tick already being handled stops without a second notification.
        isPlayEnd = true;
        notifyPlayComplete(AndroidMediaPlayer.this);
    }
}
