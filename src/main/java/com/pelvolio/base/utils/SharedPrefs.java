/*
 * Static wrapper over named SharedPreferences instances held in one shared map. A name must be
 * registered through init, initDefault or registerPreferences before any get, put or remove,
 * otherwise getPreferences throws NullPointerException. Every write goes through commitEdit.
 * Encrypted strings live under the key plus "_v2", and reading one moves an older plain value
 * under the bare key into that encrypted slot.
 */
package com.pelvolio.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存在sp中的值的操作集合。
 */

public class SharedPrefs {

    /**
     * Keyed by preferences file name; holds one instance per name.
     */
    private static Map<String, SharedPreferences> preferencesMap = new HashMap<>();

    /**
     * Nothing here assigns it, so commitEdit takes the asynchronous apply branch.
     */
    private static boolean useApply = true;

    public static void initDefault(Context context) {
        init(context, "utils_default");
    }

    public static void init(Context context, String name) {
        // An already registered name is left alone, so an instance passed to registerPreferences
        // is not replaced by init.
        if (!preferencesMap.containsKey(name)) {
            SharedPreferences preferences = openPreferences(context, name);
            registerPreferences(name, preferences);
        }
    }

    /**
     * Unlike init, this overwrites any existing entry for the name.
     */
    public static void registerPreferences(String name, SharedPreferences preferences) {
        preferencesMap.put(name, preferences);
    }

    private static SharedPreferences openPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void remove(String name, String key) {
        commitEdit(edit(name).remove(key));
    }

    public static void removeEncrypted(String name, String key) {
        // Clears both the plain key and its "_v2" twin, covering either place getEncryptedString
        // may find data.
        commitEdit(edit(name).remove(key).remove(key + "_v2"));
    }

    public static void removeAll(String name, String... keys) {
        SharedPreferences.Editor editor = edit(name);
        for (String key : keys) {
            editor.remove(key);
        }
        commitEdit(editor);
    }

    public static void removeAllEncrypted(String name, String... keys) {
        SharedPreferences.Editor editor = edit(name);
        for (String key : keys) {
            editor.remove(key).remove(key + "_v2");
        }
        commitEdit(editor);
    }

    public static void putBoolean(String name, String key, boolean value) {
        SharedPreferences.Editor tmp = edit(name);
        tmp.putBoolean(key, value);
        commitEdit(tmp);
    }

    public static boolean getBoolean(String name, String key, boolean defValue) {
        return getPreferences(name).getBoolean(key, defValue);
    }

    public static void putInt(String name, String key, int value) {
        commitEdit(edit(name).putInt(key, value));
    }

    public static int getInt(String name, String key, int defValue) {
        return getPreferences(name).getInt(key, defValue);
    }

    public static void putString(String name, String key, String value) {
        commitEdit(edit(name).putString(key, value));
    }

    public static void putDefaultString(String key, String value) {
        putString("utils_default", key, value);
    }

    public static String getString(String name, String key, String defValue) {
        return getPreferences(name).getString(key, defValue);
    }

    public static String getDefaultString(String key, String defValue) {
        return getString("utils_default", key, defValue);
    }

    public static void putEncryptedString(String name, String key, String plain) {
        // Only the "_v2" key is written; an older plain value under key stays until
        // removeEncrypted, and getEncryptedString ignores it once a cipher exists.
        putString(name, key + "_v2", EncryptManager.encrypt(plain));
    }

    /**
     * The Boolean is true only when the value was decrypted from the "_v2" key; it is false for a
     * plain or default value.
     */
    public static Pair<String, Boolean> getEncryptedString(String name, String key, String defValue) {
        SharedPreferences preferences = getPreferences(name);
        String cipher = preferences.getString(key + "_v2", defValue);
        // A cipher equal to defValue counts as absent; for example with defValue null an unset
        // "_v2" key yields null and falls through to the plain key.
        if (TextUtils.isEmpty(cipher) || cipher.equals(defValue)) {
            // Falls back to the plain value and migrates it to the encrypted key.
            final String plain = preferences.getString(key, defValue);
            // An empty or missing plain value is returned without writing; a non-empty one is
            // saved encrypted and its plain key removed, yet this call still reports false.
            if (!TextUtils.isEmpty(plain)) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(key + "_v2", EncryptManager.encrypt(plain));
                editor.remove(key);
                commitEdit(editor);
            }
            return new Pair<>(plain, false);
        } else {
            return new Pair<>(EncryptManager.decrypt(cipher), true);
        }
    }

    private static SharedPreferences.Editor edit(String name) {
        return getPreferences(name).edit();
    }

    private static SharedPreferences getPreferences(String name) {
        SharedPreferences sp = preferencesMap.get(name);
        if (sp != null) {
            return sp;
        }
        // Thrown for any name never registered; the message says no SharedPreferences with that
        // name was initialized.
        throw new NullPointerException("没有初始化名称为" + name + "的SharedPreferences");
    }

    private static void commitEdit(SharedPreferences.Editor editor) {
        if (useApply) {
            editor.apply();
        } else {
            editor.commit();
        }
    }
}
