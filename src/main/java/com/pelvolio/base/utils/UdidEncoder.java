package com.pelvolio.base.utils;

/**
 * Same digest as EncodeUtils.encode, applied to the raw identifier.
 */
public class UdidEncoder {

    /**
     * UDID取原始标识的MD5值
     */
    public static String encode(String str) {
        return EncodeUtils.encode(str);
    }
}
