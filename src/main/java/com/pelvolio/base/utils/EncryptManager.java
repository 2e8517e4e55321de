/*
 * Lazily created singleton that owns one SeCore; the static encrypt and decrypt calls create the
 * instance on first use and pass the string to SeCore's native methods. init only opens a private
 * SharedPreferences file named from the package name, and encrypt and decrypt do not depend on it
 * having been called.
 */
package com.pelvolio.base.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用来加密解密的管理器类
 * 
 *
 */
public class EncryptManager {

    private static EncryptManager instance;

    private SeCore seCore = new SeCore();

    private SharedPreferences preferences = null;

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both passed the outer check from each creating an instance.
     */
    public static EncryptManager getInstance() {
        if (instance == null) {
            synchronized (EncryptManager.class) {
                if (instance == null) {
                    instance = new EncryptManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        preferences = application.getSharedPreferences(application.getPackageName() + "sdk"
                + ".KaolaEncrypt.SharedPreferences", Context.MODE_PRIVATE);
    }

    /**
     * 对字符串进行加密
     * @param plaintext 明文
     * @return 加密后的密文
     */
    public static String encrypt(String plaintext) {
        return getInstance().seCore.encrypt(plaintext);
    }

    /**
     * 对字符串进行解密
     * @param encrypted 密文
     * @return 解密后的明文
     */
    public static String decrypt(String encrypted) {
        return getInstance().seCore.decrypt(encrypted);
    }


}
