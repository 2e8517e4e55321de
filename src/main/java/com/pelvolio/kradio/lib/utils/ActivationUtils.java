/*
 * Reads and writes one boolean activation flag, kept under the key "activation_flag" in the
 * private preference store named "activation", and logs each read and write.
 */
package com.pelvolio.kradio.lib.utils;

import android.content.Context;
import android.util.Log;

/**
 * 激活工具类
 */
public class ActivationUtils {

    /**
     * 是否激活
     *
     * @param context
     * @return
     */
    public boolean isActivation(Context context) {
        // A flag that was never written reads as false, so a fresh install counts as not
        // activated.
        boolean flag = PreferenceStore.initFromPrefs(context,
                "activation",
                Context.MODE_PRIVATE)
                .getBoolean("activation_flag",
                        false);
        Log.i("ActivationUtils", "isActivation-----> flag = " + flag);
        return flag;
    }

    /**
     * 设置激活
     *
     * @param context
     * @param flag
     */
    public void setActivation(Context context, boolean flag) {
        // Uses the same store name and key as isActivation, so the two methods must change
        // together.
        PreferenceStore.initFromPrefs(context,
                "activation",
                Context.MODE_PRIVATE)
                .putBoolean("activation_flag",
                        flag);
        Log.i("ActivationUtils", "setActivation-----> flag = " + flag);
    }
}
