/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the result as lowercase hex; hash() is the
 * same call.
 */
package com.pelvolio.kradio.lib.utils;

import java.security.MessageDigest;

public class HashUtil {

    /**
     * MD5摘要，32位小写十六进制
     */
    public static String digest(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder b = new StringBuilder();
            for (byte value : bytes) {
                // Masking with 0xff stops negative bytes from sign-extending, so byte 0x9c prints
                // as "9c" and every byte gives exactly two digits.
                b.append(String.format("%02x", value & 0xff));
            }
            return b.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null input, returns an empty string instead of throwing.
            return "";
        }
    }

    public static String hash(String str) {
        return digest(str);
    }
}
