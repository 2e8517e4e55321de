/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS7 padding, exchanging ciphertext as
 * Base64 text. Both directions derive the key through buildKey and use the same 16-byte zero IV,
 * so output of encrypt decrypts only with the same key string. Failures are printed and rethrown,
 * so the empty-string defaults are never returned on error.
 */
package com.pelvolio.kradio.common.util;

import android.util.Base64;


import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static String decrypt(String encrypt, String key) throws Exception {
        String decrypted = "";
        try {
            SecretKeySpec secretKey = buildKey(key);
            byte[] encrypted = Base64.decode(encrypt.getBytes("UTF8"), Base64.DEFAULT);
            byte[] raw = new byte[16];
            Arrays.fill(raw, (byte) 0);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(raw);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
            c.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
            byte[] original = c.doFinal(encrypted);
            decrypted = new String(original);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return decrypted;
    }

    /**
     * Turns the key string into exactly 16 bytes, so AES-128 is always used: UTF-8 bytes are
     * copied into a zeroed array, padding short keys and truncating long ones; a 20-byte key keeps
     * its first 16 bytes, a 5-byte key gets 11 trailing zeros.
     */
    private static SecretKeySpec buildKey(String key) throws UnsupportedEncodingException {
        byte[] raw = new byte[16];
        Arrays.fill(raw, (byte) 0);
        byte[] keyBytes = key.getBytes("UTF-8");
        System.arraycopy(keyBytes, 0, raw, 0, keyBytes.length < raw.length ? keyBytes.length : raw.length);
        return new SecretKeySpec(raw, "AES");
    }


    public static String encrypt(String content, String key) throws Exception {

        String encrypted = "";
        try {
            SecretKeySpec secretKey = buildKey(key);
            byte[] original = content.getBytes("UTF8");
            byte[] raw = new byte[16];
            Arrays.fill(raw, (byte) 0);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(raw);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
            c.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
            byte[] bb = c.doFinal(original);
            // Base64.DEFAULT wraps long output with line breaks; the DEFAULT decoding in decrypt
            // accepts them.
            encrypted = Base64.encodeToString(bb, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return encrypted;
    }
}
