/*
 * Static reads and writes against SharedPreferences files that must first be registered by name.
 * Every write goes through commit, which uses apply because useApply is never changed in this
 * class. Encrypted strings are stored under key + "_v2". getEncryptedString migrates a plain value
 * stored under the bare key: it writes the encrypted copy under _v2, removes the bare key in the
 * same edit, and returns the plain text with false.
 */
package com.pelvolio.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences统一写入读取的工具类&lt;br&gt;
 * 使用{@link #getEncryptedString(String, String, String)}读取加密字符串时如果key不存在并且不存在对应的_v2
 *     值时,会使用原来的值并且移除原来的SharedPreferences中的值,
 *     可以调用{@link #putEncryptedString(String, String, String)}和
 *     {@link #getEncryptedString(String, String, String)}对字符串进行加密解密读写
 * 
 */

public class PrefsHelper {
    private static boolean useApply = true;

    /**
     * Maps a name to its opened preferences. getPreferences throws for any name missing from this
     * map.
     */
    private static Map<String, SharedPreferences> preferencesMap = new HashMap<>();

    /**
     * [初始化SharedPreferences]
     *
     * @param context 上下文
     * @param name 偏好集的名称
     */
    public static void register(Context context, String name) {
        // A second register call with the same name is ignored here, whereas the two-argument
        // overload replaces the existing entry.
        if (!preferencesMap.containsKey(name)) {
            register(name, openPreferences(context, name));
        }
    }

    /**
     * [新增存储偏好]
     *
     * @param name 偏好集的名称
     * @param preferences sp
     */
    public static void register(String name, SharedPreferences preferences) {
        preferencesMap.put(name, preferences);
    }

    private static SharedPreferences openPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void remove(String name, String key) {
        SharedPreferences.Editor editor = edit(name);
        editor.remove(key);
        commit(editor);
    }

    /**
     * 移除加密的字符串
     * @param name 偏好集名称
     * @param key saveKey
     */
    public static void removeEncrypted(String name, String key) {
        SharedPreferences.Editor editor = edit(name);
        editor.remove(key);
        // Removes both the plain and the encrypted key, so a value that was never migrated is
        // removed too.
        editor.remove(key + "_v2");
        commit(editor);
    }

    public static void removeAll(String name, String... keys) {
        SharedPreferences.Editor editor = edit(name);
        for (String key : keys) {
            editor.remove(key);
        }
        commit(editor);
    }

    /**
     * 移除加密的字符串
     * @param name 偏好集名称
     * @param keys saveKey集合
     */

    public static void removeAllEncrypted(String name, String... keys) {
        SharedPreferences.Editor editor = edit(name);
        for (String key : keys) {
            editor.remove(key);
            editor.remove(key + "_v2");
        }
        commit(editor);
    }

    public static void putBoolean(String name, String key, boolean value) {
        SharedPreferences.Editor editor = edit(name);
        editor.putBoolean(key, value);
        commit(editor);
    }

    public static boolean getBoolean(String name, String key, boolean defaultValue) {
        SharedPreferences preferences = getPreferences(name);
        return preferences.getBoolean(key, defaultValue);
    }

    public static void putInt(String name, String key, int value) {
        SharedPreferences.Editor editor = edit(name);
        editor.putInt(key, value);
        commit(editor);
    }

    public static int getInt(String name, String key, int defaultValue) {
        SharedPreferences preferences = getPreferences(name);
        return preferences.getInt(key, defaultValue);
    }

    public static void putString(String name, String key, String value) {
        SharedPreferences.Editor editor = edit(name);
        editor.putString(key, value);
        commit(editor);
    }

    public static String getString(String name, String key, String defaultValue) {
        SharedPreferences preferences = getPreferences(name);
        return preferences.getString(key, defaultValue);
    }

    /**
     * 存储需要加密的字符串
     * @param name 偏好集名称
     * @param key saveKey
     * @param value 需要加密存储的字符串
     */
    public static void putEncryptedString(String name, String key, String value) {
        // Only the _v2 entry is written; any plain value under the bare key stays until
        // getEncryptedString migrates it or removeEncrypted deletes it.
        String purifiedKey = key + "_v2";
        String encrypted = EncryptManager.encrypt(value);
        putString(name, purifiedKey, encrypted);
    }


    /**
     * 读取加密的字符串
     * 兼容之前未加密的存储,会将未加密的内容进行加密并移除未加密saveKey
     * @param name 偏好集名称
     * @param key saveKey
     * @return pair(字符串的值, 字符串值是否为加密读取)
     */
    public static Pair<String, Boolean> getEncryptedString(String name, String key, String defValue) {
        SharedPreferences preferences = getPreferences(name);
        String purifiedKey = key + "_v2";
        String encrypted = preferences.getString(purifiedKey, defValue);
        String value;
        boolean isEncrypted;
        // An empty value, or one equal to defValue, is treated as no encrypted entry. For key
        // "token", "token_v2" is decrypted when present; otherwise "token" is read, and if neither
        // exists, defValue is returned with false.
        if (!TextUtils.isEmpty(encrypted) && !encrypted.equals(defValue)) {
            value = EncryptManager.decrypt(encrypted);
            isEncrypted = true;
        } else {
            value = preferences.getString(key, defValue);
            //兼容之前未加密时key的存储
            if (!TextUtils.isEmpty(value) && preferences.contains(key)) {
                // One editor holds both the encrypted write and the removal, so they are applied
                // together.
                SharedPreferences.Editor editor = preferences.edit();
                //清掉没用 key
                editor.putString(purifiedKey, EncryptManager.encrypt(value));
                editor.remove(key);
                commit(editor);
            }
            isEncrypted = false;
        }
        return new Pair<>(value, isEncrypted);
    }

    private static SharedPreferences.Editor edit(String name) {
        SharedPreferences preferences = getPreferences(name);
        return preferences.edit();
    }

    private static SharedPreferences getPreferences(String name) {
        SharedPreferences preferences = preferencesMap.get(name);
        if (preferences == null) {
            // Thrown when register was not called for this name.
            throw new NullPointerException(
                    "没有初始化名称为" + name + "的SharedPreferences");
        }
        return preferences;
    }

    private static void commit(SharedPreferences.Editor editor) {
        if (useApply) {
            editor.apply();
        } else {
            editor.commit();
        }
    }
}
