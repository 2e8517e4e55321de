/*
 * Static helpers that rewrite an ad image URL to a sized variant and build pipe-separated
 * statistics strings.
 */
package com.pelvolio.ad.sdk.core.util;

import android.text.TextUtils;

public final class UrlUtil {
    /**
     * Compared against the upper-cased extension, so ".jpg" and ".Png" also match.
     */
    private static final String JPEG_STR = ".JPEG";
    private static final String PNG_STR = ".PNG";
    private static final String JPG_STR = ".JPG";
    /**
     * Values for getCustomPicUrl's append argument; the chosen value replaces the file name part
     * of the URL.
     */
    public static final String PIC_550_550 = "/550_550";
    public static final String PIC_340_340 = "/340_340";
    public static final String PIC_250_250 = "/250_250";
    public static final String PIC_100_100 = "/100_100";
    public static final String PIC_720_254 = "/720_254";

    private UrlUtil() {

    }

    /**
     * 取得广告图片Url自定义尺寸Url
     *
     * @param append 自定义的尺寸参数
     * @param url    原图片url地址
     * @return 替换了文件名的url，不符合条件时返回原url
     */
    public static String getCustomPicUrl(String append, String url) {
        // A null url yields "", while an empty append returns the url unchanged.
        if (url == null) {
            return "";
        }
        // 如果参数有为空，则直接反馈原来的地址
        if (TextUtils.isEmpty(append)) {
            return url;
        }
        // 验证url是否合法
        int dotIndex = url.lastIndexOf(".");
        int slashIndex = url.lastIndexOf("/");

        if (dotIndex < 0 || slashIndex < 0 || TextUtils.isEmpty(url)) {
            return url;
        }

        String suffix = url.substring(dotIndex); // 取得后缀
        String upperSuffix = suffix.toUpperCase();
        // 只允许jpeg/jpg/png类型的图片
        if (JPG_STR.equals(upperSuffix) || PNG_STR.equals(upperSuffix)
                || JPEG_STR.equals(upperSuffix)) {
            url = StringUtil.join(url.substring(0, slashIndex), append, suffix);
            return url;
        } else {
            return url;
        }
    }

    /**
     * 构造统计参数
     *
     * @param builder
     * @param value
     */
    public static void appendValue(StringBuilder builder, String value) {
        if (builder == null) {
            return;
        }
        // Each value is followed by "|". For example, appendValue(b, "a") then appendValue(b, "x",
        // false) gives "a|x". A null value is appended as "null".
        builder.append(value).append("|");
    }

    /**
     * 构造统计参数
     *
     * @param builder
     * @param value
     * @param append
     */
    public static void appendValue(StringBuilder builder, String value,
                                   boolean append) {
        // A null builder is ignored. With append false, no separator is added, which suits the
        // last field.
        if (builder == null) {
            return;
        }
        builder.append(value);
        if (append) {
            builder.append("|");
        }
    }

}
