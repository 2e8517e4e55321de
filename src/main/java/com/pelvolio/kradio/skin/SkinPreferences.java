/*
 * Static helpers over the "kradio.skin" SharedPreferences file and the current skin name reported
 * by SkinCompatManager. One helper stores the last non-day skin name; another reports a first
 * launch exactly once.
 */
package com.pelvolio.kradio.skin;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvolio.kradio.component.SharedConst;

import skin.support.SkinCompatManager;

/**
 * 换肤相关的本地偏好设置.
 */
@SharedConst
public class SkinPreferences {

    public static boolean isDaySkin() {
        return "day.skin".equals(SkinCompatManager.getInstance().getCurSkinName());
    }

    public static void saveSkinName(Context context, String skinName) {
        // The day skin is never written, so "pre_skin_name" keeps the most recent non-day skin.
        if ("day.skin".equals(skinName)) {
            return;
        }
        SharedPreferences mSharePref = context.getSharedPreferences("kradio.skin", Context.MODE_PRIVATE);
        mSharePref.edit().putString("pre_skin_name", skinName).commit();
    }

    /**
     * Returns true only while "is_first_launch" is missing or true. It then writes false, so later
     * calls return false. commit() writes synchronously before returning.
     */
    public static boolean consumeFirstLaunch(Context context) {
        SharedPreferences mSharePref = context.getSharedPreferences("kradio.skin", Context.MODE_PRIVATE);
        boolean firstLaunch = mSharePref.getBoolean("is_first_launch", true);
        if (firstLaunch) {
            mSharePref.edit().putBoolean("is_first_launch", false).commit();
        }
        return firstLaunch;
    }
}
