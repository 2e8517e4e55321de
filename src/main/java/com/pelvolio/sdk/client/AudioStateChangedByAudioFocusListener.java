package com.pelvolio.sdk.client;

import android.os.RemoteException;

/**
 * sdk内部因焦点状态变化导致播放或者暂停监听器
 */
public abstract class AudioStateChangedByAudioFocusListener extends IAudioStateChangedByAudioFocusListener.Stub {

    /**
     * 获取到音频焦点,播放音频,该回调适用于因获取到焦点后对音频的播放,其它状态下导致的不走该回调.
     */
    @Override
    public abstract void onAudioStatePlayingByGainAudioFocus() throws RemoteException;

    /**
     * 失去到音频焦点,暂停音频,该回调适用于因获取到焦点后对音频的暂停,其它状态下导致的不走该回调.
     */
    @Override
    public abstract void onAudioStatePausedByLossAudioFocus() throws RemoteException;
}
