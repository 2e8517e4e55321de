package com.pelvolio.base.utils;

import com.pelvolio.kradio.lib.utils.HashUtil;

/**
 * Thin delegate to HashUtil.digest, shared by SignUtils and UdidEncoder.
 */
public class EncodeUtils {

    /**
     * MD5编码，32位小写
     */
    public static String encode(String str) {
        return HashUtil.digest(str);
    }
}
