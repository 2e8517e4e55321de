/*
 * Lifecycle contract for an audio ad view: create returns the view, and every other method signals
 * a state change without arguments or results.
 */
package com.pelvolio.ad.implement;

import com.pelvolio.ad.view.KradioAdAudioSuperView;

/**
 * 音频广告视图的状态接口
 */
public interface KradioAdAudioViewStatusImpl {

    KradioAdAudioSuperView create();

    void show();

    void hide();

    void dismiss();

    void distroy();

    void pause();

    void cancel();

    void updateTime();

    void timerend();

    void reset();

    void interrupt();

    void playAdOver();
}
