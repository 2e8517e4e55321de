package com.pelvolio.kradio.lib.base.callback;

import com.pelvolio.kradio.lib.base.callback.recorder.AudioRecorderInterface;

/**
 * ChainListener is told when recording stops; getConfig hands back an AudioRecorderInterface.
 */
public interface ChainHandler {

    boolean handleChain(Object... args);
    boolean continueChain(Object... args);
    boolean cancelChain(Object... args);
    AudioRecorderInterface getConfig();
    void setListener(ChainListener listener);

    interface ChainListener {
        void onStop(AudioRecorderInterface recorderInterface);
    }

}
