/*
 * Maps an advert subtype to one shared audio advert player, with the mapping built once in a
 * static block.
 */
package com.pelvolio.ad.audioad;

import android.util.SparseArray;
import com.pelvolio.ad.AdConstant;
import com.pelvolio.ad.control.KradioAdSceneConstants;

public class AudioADFactory {


    /**
     * Each entry is a single instance reused for every advert of that subtype, so a callback set
     * on it stays there across later calls.
     */
    private static SparseArray<BaseAudioAD> AD_PLAYER_ARRAY = new SparseArray<>();

    static {
        AD_PLAYER_ARRAY.put(KradioAdSceneConstants.SUB_TYPE_SWITCH_PROGROM, new AudioStartAudioAD());
        AD_PLAYER_ARRAY.put(KradioAdSceneConstants.AD_TYPE_SWITCH_RADIO_AUDIO, new AudioEndAudioAD());
        AD_PLAYER_ARRAY.put(KradioAdSceneConstants.SUB_TYPE_SPRAND_SCREEN, new FlashAudioAD());
        AD_PLAYER_ARRAY.put(AdConstant.TYPE_TIMED_ADVERT, new TimerAudioAD());
    }

    // 防止实例化
    private AudioADFactory() {
    }

    public static BaseAudioAD getAdPlayer(int subtype) {
        BaseAudioAD adPlayer = AD_PLAYER_ARRAY.get(subtype);
        // An unknown subtype gets a fresh TimerAudioAD on every call, and it is not stored, so
        // state set on it is lost by the next lookup.
        if (adPlayer == null) {
            // 返回默认的音频广告
            adPlayer = new TimerAudioAD();
        }
        return adPlayer;
    }
}
