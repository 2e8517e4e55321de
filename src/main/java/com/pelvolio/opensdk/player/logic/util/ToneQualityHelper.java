/*
 * Holds the chosen tone quality in a lazily created singleton. The value lives in memory and is
 * also written to private SharedPreferences once initToneSetValue has supplied a Context.
 */
package com.pelvolio.opensdk.player.logic.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 音质设置，保存在SharedPreferences中
 */
public class ToneQualityHelper {

    private static final String SP_NAME = "player_tone_quality";
    private static final String KEY_TONE_QUALITY = "tone_quality";

    private SharedPreferences mSharedPreferences;
    /**
     * Used until initToneSetValue runs, and used as the fallback when nothing is stored.
     */
    private int mToneQuality = PlayerConstants.ToneQuality.MIDDLE_TONE_QUALITY;

    private ToneQualityHelper() {
    }

    public static ToneQualityHelper getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final ToneQualityHelper INSTANCE = new ToneQualityHelper();
    }

    public void initToneSetValue(Context context) {
        mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The current in-memory value is the default here, so a value set before init survives
        // only if the preferences hold no entry.
        mToneQuality = mSharedPreferences.getInt(KEY_TONE_QUALITY, mToneQuality);
    }

    public int getToneQuality() {
        return mToneQuality;
    }

    public void setToneQuality(int toneQuality) {
        mToneQuality = toneQuality;
        if (mSharedPreferences != null) {
            mSharedPreferences.edit().putInt(KEY_TONE_QUALITY, toneQuality).apply();
        }
    }
}
