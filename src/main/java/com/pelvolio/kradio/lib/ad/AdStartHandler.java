/*
 * Provides one shared instance whose onAdStart, called when an audio ad starts, only writes an
 * info log line.
 */
package com.pelvolio.kradio.lib.ad;

import android.util.Log;

/**
 * 音频广告开始播放时的处理入口
 */
public class AdStartHandler {

    private static final String TAG = "AdStartHandler";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AdStartHandler INSTANCE = new AdStartHandler();

    private AdStartHandler() {
    }

    public static AdStartHandler getInstance() {
        return INSTANCE;
    }

    public void onAdStart() {
        Log.i(TAG, "onAdStart");
    }
}
