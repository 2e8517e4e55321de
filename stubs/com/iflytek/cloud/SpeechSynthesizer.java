// Stand-in for iFlytek MSC's SpeechSynthesizer (not served here; its engine is native and cloud-bound): reports init, then for each text its start, progress and completion by the clock, without sound.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    /** Time taken to "speak" one character. */
    private static final long CHAR_MILLIS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    /**
     * No audio is made and stored parameters such as volume change nothing. Progress is timed at
     * CHAR_MILLIS per character and onBufferProgress is never called, while the library
     * synthesizes real speech and reports buffering.
     */
    public int startSpeaking(String text, final SynthesizerListener listener) {
        stopSpeaking();
        final int length = text == null ? 0 : text.length();
        if (listener == null) {
            return ErrorCode.SUCCESS;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSpeakBegin();
            }
        });
        for (int i = 1; i <= length; i++) {
            final int pos = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onSpeakProgress(pos * 100 / length, pos - 1, pos);
                }
            }, pos * CHAR_MILLIS);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onCompleted(null);
            }
        }, length * CHAR_MILLIS + 1);
        return ErrorCode.SUCCESS;
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
    }
}
