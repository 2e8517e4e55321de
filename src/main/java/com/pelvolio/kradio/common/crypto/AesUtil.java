/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, passing ciphertext around
 * as Base64 text. Both methods build a 16-byte key through buildKey and use the same fixed 16-byte
 * IV of zeros. decrypt logs any failure and rethrows it, while encrypt logs it and returns an
 * empty string.
 */
package com.pelvolio.kradio.common.crypto;

import android.util.Base64;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    /**
     * Key string read from the AES_KEY string resource once, when the class is initialized.
     */
    public static final String aesKey = ResUtil.getString3(R.string.AES_KEY);

    public static String decrypt(String input,String key) throws Exception{
        String data = "";
        try {
            SecretKeySpec keySpec = buildKey(key);
            byte[] decode = Base64.decode(input.getBytes("UTF8"),Base64.DEFAULT);

            // This IV must match the one in encrypt byte for byte; changing either one breaks
            // decryption of text the other produced.
            byte[] zeroIv = new byte[16];
            Arrays.fill(zeroIv, (byte) 0);
            IvParameterSpec ivSpec = new IvParameterSpec(zeroIv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            data = new String(cipher.doFinal(decode));
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return data;
    }

    public static String encrypt(String input,String key) throws Exception{
        String data = "";
        try {
            SecretKeySpec keySpec = buildKey(key);
            byte[] raw = input.getBytes("UTF8");

            byte[] zeroIv = new byte[16];//default IV
            Arrays.fill(zeroIv, (byte) 0);
            IvParameterSpec ivSpec = new IvParameterSpec(zeroIv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // Base64.DEFAULT wraps long output with line breaks and adds a trailing newline; the
            // DEFAULT decode in decrypt accepts both.
            data = Base64.encodeToString(cipher.doFinal(raw),Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    // Pads or truncates the key to 16 bytes
    private static SecretKeySpec buildKey(String key) throws UnsupportedEncodingException {
        byte[] keyFinalBytes = new byte[16];
        Arrays.fill(keyFinalBytes,(byte) 0);
        byte[] keyRealBytes = key.getBytes("UTF-8");
        // Copies the shorter of the key length and 16 bytes: a 3-byte key fills bytes 0 to 2 and
        // leaves 3 to 15 zero, and a 20-byte key keeps only its first 16 bytes, giving an AES-128
        // key.
        System.arraycopy(keyRealBytes, 0,keyFinalBytes,0, (keyRealBytes.length<keyFinalBytes.length)?keyRealBytes.length:keyFinalBytes.length);
        return  new SecretKeySpec(keyFinalBytes, "AES");
    }
}
