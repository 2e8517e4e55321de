/*
 * Wraps an MMKV instance behind typed get and put methods that use the SharedPreferences editor
 * API. Both factories import the SharedPreferences file with the same ID into MMKV and then clear
 * that file. initFromPrefs rebinds the one shared instance, while createFromPrefs returns a
 * separate store. A store must come from one of these factories before any get or put, because
 * mmkv starts as null.
 */
package com.pelvolio.kradio.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * Preference store implementation backed by {@link com.tencent.mmkv.MMKV}.
 *
 */
public class PreferenceStore {
    /**
     * This flag is static and never changed here, so every write goes through apply.
     */
    private static boolean useApply = true;
    private MMKV mmkv = null;

    private PreferenceStore() {
    }

    /**
     * 从原SharedPreferences文件导入信息到单例，并清空原文件
     * @param context
     * @param mmkvID
     * @param mode
     * @return
     */
    public static PreferenceStore initFromPrefs(Context context, String mmkvID, int mode) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(mmkvID, mode);
        // Each call replaces the singleton's backing MMKV, so any code already holding the shared
        // instance reads the new ID's data from then on.
        SingletonHolder.instance.mmkv = MMKV.mmkvWithID(mmkvID);
        SingletonHolder.instance.mmkv.importFromSharedPreferences(prefs);
        // clear original sp file
        prefs.edit().clear().apply();
        return SingletonHolder.instance;
    }

    public static PreferenceStore createFromPrefs(Context context, String mmkvID, int mode) {
        if (context == null) {
            return null;
        }
        PreferenceStore store = new PreferenceStore();
        store.mmkv = MMKV.mmkvWithID(mmkvID);
        SharedPreferences prefs = context.getSharedPreferences(mmkvID, mode);
        store.mmkv.importFromSharedPreferences(prefs);
        // clear original sp file
        prefs.edit().clear().apply();
        return store;
    }

    private static class SingletonHolder {
        private static final PreferenceStore instance = new PreferenceStore();
    }

    /**
     * All keys are removed through one editor and written once. Unlike putInt, putLong and
     * putString, this method and putBoolean do not skip empty keys.
     */
    public void removeKeys(String... keys) {
        SharedPreferences.Editor editor = mmkv.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        commitEdits(editor);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mmkv.edit();
        editor.putBoolean(key, value);
        commitEdits(editor);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // An empty or null key returns the default without reaching MMKV.
        return TextUtils.isEmpty(key) ? defaultValue : mmkv.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = mmkv.edit();
            editor.putInt(key, value);
            commitEdits(editor);
        }
    }

    public int getInt(String key, int defaultValue) {
        return TextUtils.isEmpty(key) ? defaultValue : mmkv.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = mmkv.edit();
            editor.putLong(key, value);
            commitEdits(editor);
        }
    }

    public long getLong(String key, long defaultValue) {
        return TextUtils.isEmpty(key) ? defaultValue : mmkv.getLong(key, defaultValue);
    }

    public void putString(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = mmkv.edit();
            editor.putString(key, value);
            commitEdits(editor);
        }
    }

    public String getString(String key, String defaultValue) {
        return TextUtils.isEmpty(key) ? defaultValue : mmkv.getString(key, defaultValue);
    }

    /**
     * apply returns without reporting a result, while commit writes synchronously; the static flag
     * picks one for every write.
     */
    private void commitEdits(SharedPreferences.Editor editor) {
        if (useApply) {
            editor.apply();
        } else {
            editor.commit();
        }
    }
}
