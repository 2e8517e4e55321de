// Stand-in for ijkplayer's customised IjkMediaPlayer (not served here; its decoder is native): a silent player that prepares, plays, pauses and seeks, and reports prepared, playing, position, seek, buffering and completion through its callback by the clock.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

public class IjkMediaPlayer {

    /** Receives the player's messages (the codes below) on the main thread. */
    public interface ijkPlayerCallBack {
        void message(int msg, int arg1, int arg2, Object obj);
    }

    private static final int MSG_PREPARED = 1;
    private static final int MSG_COMPLETED = 2;
    private static final int MSG_SEEK_COMPLETE = 4;
    private static final int MSG_PROGRESS = 6;
    private static final int MSG_BUFFER_PROGRESS = 8;
    private static final int MSG_PLAYING = 10;
    private static final int MSG_INIT_COMPLETE = 666666;

    /** The stand-in decodes nothing, so every source lasts this long. */
    private static final long DEFAULT_DURATION = 180000;
    private static final long TICK = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ijkPlayerCallBack callBack;
    private String dataSource;
    private String proxyAddress;
    private boolean autoPlayOnPrepared = true;
    private boolean prepared;
    private boolean playing;
    private long duration;
    private long startPosition;
    /** Position at {@link #playStartedAt}, or the current position while not playing. */
    private long position;
    private long playStartedAt;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private boolean audioFadeEnabled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long pos = getCurrentPosition();
            if (pos >= duration) {
                position = duration;
                playing = false;
                send(MSG_PROGRESS, (int) duration, (int) duration);
                send(MSG_COMPLETED, 0, 0);
                return;
            }
            send(MSG_PROGRESS, (int) pos, (int) duration);
            handler.postDelayed(this, TICK);
        }
    };

    private void send(int msg, int arg1, int arg2) {
        if (callBack != null) {
            callBack.message(msg, arg1, arg2, null);
        }
    }

    private void post(final int msg, final int arg1, final int arg2) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                send(msg, arg1, arg2);
            }
        });
    }

    public void setIjkPlayerCallBack(ijkPlayerCallBack callBack) {
        this.callBack = callBack;
        post(MSG_INIT_COMPLETE, 0, 0);
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public void setAutoPlayOnPrepared(boolean autoPlay) {
        autoPlayOnPrepared = autoPlay;
    }

    public void seekAtStart(long startTime) {
        startPosition = startTime;
    }

    /** Live-stream time window of the customised player; a clock-run source has none. */
    public void setDuration(long startTime, long seekStartTime) {
    }

    private final Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            duration = DEFAULT_DURATION;
            position = Math.min(startPosition, duration);
            prepared = true;
            send(MSG_PREPARED, 0, 0);
            send(MSG_BUFFER_PROGRESS, (int) duration, (int) duration);
            if (autoPlayOnPrepared) {
                play();
            }
        }
    };

    public void prepare(int integrationModel, int httpErrorFactor) {
        if (dataSource != null) {
            handler.removeCallbacks(prepareTask);
            handler.post(prepareTask);
        }
    }

    public void play() {
        if (!prepared || playing) {
            return;
        }
        if (position >= duration) {
            position = 0;
        }
        playing = true;
        playStartedAt = SystemClock.uptimeMillis();
        send(MSG_PLAYING, 0, 0);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK);
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(tick);
        }
    }

    public void seek(long msec) {
        if (!prepared) {
            startPosition = msec;
            return;
        }
        position = Math.max(0, Math.min(msec, duration));
        playStartedAt = SystemClock.uptimeMillis();
        post(MSG_SEEK_COMPLETE, (int) position, 0);
    }

    public void stop() {
        pause();
        prepared = false;
        handler.removeCallbacks(prepareTask);
    }

    public void reset() {
        stop();
        dataSource = null;
        duration = 0;
        position = 0;
        startPosition = 0;
    }

    public void release() {
        reset();
        callBack = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        return Math.min(duration, position + SystemClock.uptimeMillis() - playStartedAt);
    }

    public void setProxyAddress(String address) {
        proxyAddress = address;
    }

    public void clearProxyAddress() {
        proxyAddress = null;
    }

    /** Nothing is resolved, so there is no cache to clear. */
    public void clearDnsCache(String host) throws IOException {
    }

    public String getDnsAddress() {
        return proxyAddress;
    }

    public void setMediaVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    public void setLogInValid() {
    }

    public void setAudioFadeEnabled(boolean enabled) {
        audioFadeEnabled = enabled;
    }

    public void setAudioFadeInDuration(int type, long duration) {
    }

    public void setAudioFadeOutDuration(int type, long duration) {
    }
}
