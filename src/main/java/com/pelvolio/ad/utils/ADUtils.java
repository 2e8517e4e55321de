/*
 * Formatting helper for ad request parameters.
 */
package com.pelvolio.ad.utils;

/**
 * 广告工具类
 */
public class ADUtils {

    private ADUtils() {
    }

    /**
     * 可接受的广告类型，用","连接，例如 3,4,5
     */
    public static String getADTypeStr(int... types) {
        StringBuilder builder = new StringBuilder();
        for (int type : types) {
            // The comma goes before every type but the first; calling with no types gives an empty
            // string.
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(type);
        }
        return builder.toString();
    }
}
