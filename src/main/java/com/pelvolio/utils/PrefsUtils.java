/*
 * Keeps one flag, whether the user agreed to the user agreement, in the private kradio_prefs
 * SharedPreferences file. Reads return false until registerAgreeUserAgreement stores true.
 */
package com.pelvolio.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {

    private static final String PREFS_NAME = "kradio_prefs";
    private static final String KEY_AGREE_USER_AGREEMENT = "agree_user_agreement";

    /**
     * 用户是否已同意用户协议
     */
    public static boolean isAgreeUserAgreement(Context context) {
        return prefs(context).getBoolean(KEY_AGREE_USER_AGREEMENT, false);
    }

    /**
     * 记录用户已同意用户协议
     */
    public static void registerAgreeUserAgreement(Context context) {
        // apply writes to disk asynchronously, but the in-memory value is visible to the next read
        // at once.
        prefs(context).edit().putBoolean(KEY_AGREE_USER_AGREEMENT, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
