// Stand-in for ijkplayer's customised IjkMediaPlayer (not served here; its decoder is native): a silent player that prepares, plays, pauses and seeks, and reports prepared, playing, position, seek, buffering and completion through its callback by the clock, for the length its source's WAV header gives.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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

    /** The stand-in decodes nothing, so a source whose header gives no length lasts this long. */
    private static final long DEFAULT_DURATION = 180000;
    private static final long TICK = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ijkPlayerCallBack callBack;
    private String dataSource;
    private String proxyAddress;
    /** The source whose length a thread of prepare() reads, until it is prepared or stopped. */
    private String preparing;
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

    /**
     * Progress here follows the uptime clock, not decoded media, so it keeps running and completes
     * at the length found even when the source cannot be read.
     */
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

    private void prepared(long length) {
        duration = length;
        position = Math.min(startPosition, duration);
        prepared = true;
        send(MSG_PREPARED, 0, 0);
        send(MSG_BUFFER_PROGRESS, (int) duration, (int) duration);
        if (autoPlayOnPrepared) {
            play();
        }
    }

    /** The length of a WAV source (URL or file) from its header: data size over byte rate. */
    private static long durationOf(String source) {
        // Only a WAV header yields a length here, as data size times 1000 over byte rate: a
        // 1,764,000-byte data chunk at 176,400 bytes a second gives 10,000 ms. The library's
        // FFmpeg-based native decoder finds the length for any format it decodes.
        try (DataInputStream in = new DataInputStream(source.contains("://")
                ? new URL(source).openStream() : new FileInputStream(source))) {
            byte[] id = new byte[12];
            in.readFully(id);
            if (!new String(id, StandardCharsets.US_ASCII).matches("(?s)RIFF....WAVE")) {
                // So an MP3 or any other non-WAV source lasts 180,000 ms here, whatever its real
                // length.
                return DEFAULT_DURATION;
            }
            long byteRate = 0;
            while (true) {
                in.readFully(id, 0, 4);
                String chunk = new String(id, 0, 4, StandardCharsets.US_ASCII);
                long size = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                if (chunk.equals("data")) {
                    return byteRate > 0 ? size * 1000 / byteRate : DEFAULT_DURATION;
                }
                if (chunk.equals("fmt ")) {
                    in.readFully(id, 0, 8);                     // format, channels, sample rate
                    byteRate = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                    size -= 12;
                }
                in.skipBytes((int) (size + (size & 1)));
            }
        } catch (IOException e) {
            return DEFAULT_DURATION;
        }
    }

    public void prepare(int integrationModel, int httpErrorFactor) {
        final String source = dataSource;
        if (source != null) {
            preparing = source;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final long length = durationOf(source);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (preparing == source) {
                                preparing = null;
                                prepared(length);
                            }
                        }
                    });
                }
            }).start();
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
        preparing = null;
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

    /**
     * The volumes are only stored, because this player makes no sound; ijkplayer's volume setters
     * change its audio output.
     */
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
