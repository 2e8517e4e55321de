/*
 * Reads the current skin from SkinCompatManager and stores skin choices and a first-launch flag in
 * the private kradio.skin preferences.
 */
package com.pelvolio.kradio.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvolio.kradio.component.SharedConst;

import skin.support.SkinCompatManager;

@SharedConst
public class SkinPrefs {
    public static boolean isDaySkin() {
        return "day.skin".equals(SkinCompatManager.getInstance().getCurSkinName());
    }

    public static boolean isNightSkin() {
        return "night.skin".equals(SkinCompatManager.getInstance().getCurSkinName());
    }

    public static void saveSkinName(Context context, String skinName) {
        // The day skin is not stored, so pre_skin_name keeps the last non-day skin that was saved.
        if ("day.skin".equals(skinName)) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("kradio.skin", Context.MODE_PRIVATE);
        preferences.edit().putString("pre_skin_name", skinName).commit();
    }

    public static boolean isFirstLaunch(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("kradio.skin", Context.MODE_PRIVATE);
        // Returns true only on the first call after the preferences are created or cleared; commit
        // writes the false flag synchronously before the method returns.
        boolean isFirst = preferences.getBoolean("is_first_launch", true);
        if (isFirst) {
            preferences.edit().putBoolean("is_first_launch", false).commit();
        }
        return isFirst;
    }
}
