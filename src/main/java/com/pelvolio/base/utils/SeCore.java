package com.pelvolio.base.utils;

/**
 * 加密解密字符串类
 *
 */
public class SeCore {

    static {
        // Runs on first use of the class; if the library is missing, that first use fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("kaolafmse");
    }

    public native String hello();

    /**
     * 加密字符串
     *
     * @param plainText 未加密的字符串
     * @return 加密后的字符串
     */
    public native String encrypt(String plainText);

    /**
     * 解密字符串
     *
     * @param encrypted 已加密的字符串
     * @return 解密后的字符串
     */
    public native String decrypt(String encrypted);
}
