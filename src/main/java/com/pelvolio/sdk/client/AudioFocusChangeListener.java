/*
 * Client-side base class whose Binder stub routes incoming focus changes to the subclass's
 * onAudioFocusChange.
 */
package com.pelvolio.sdk.client;

import android.os.RemoteException;

/**
 * 音频焦点变化监听器
 */
public abstract class AudioFocusChangeListener extends IAudioFocusChangeListener.Stub {

    @Override
    public abstract void onAudioFocusChange(int focusChange) throws RemoteException;
}
