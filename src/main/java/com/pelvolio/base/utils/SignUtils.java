package com.pelvolio.base.utils;

/**
 * Signing is just the EncodeUtils digest, with nothing added.
 */
public class SignUtils {

    /**
     * 签名：取MD5值
     */
    public static String sign(String str) {
        return EncodeUtils.encode(str);
    }
}
