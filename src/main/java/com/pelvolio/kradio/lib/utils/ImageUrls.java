/*
 * Rewrites image URLs for a configured display size. Depending on the performance setting, it
 * either appends a webp resize query or swaps a known size segment before the .jpg, .jpeg or .png
 * extension. It also maps a remote URL to a local file path. If no local file exists, it falls
 * back to the 250_250 variant and passes the result through an optional flavor-specific text
 * provider.
 */
package com.pelvolio.kradio.lib.utils;

import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.kradio.lib.base.interfaces.TextProvider;
import com.pelvolio.kradio.lib.sdk.utils.PerformanceSettingMananger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改图片URL，支持不同分辨率的图片后缀名
 */
public final class ImageUrls {

    /**
     * These are the size segments that rewriteSizeSuffix recognizes and swaps. Each includes its
     * leading slash.
     */
    private static String[] PIC_SIZE_SUFFIXES = {"/100_100", "/250_250", "/340_340", "/720_254",
            "/550_550", "/1280_1280", "/default"};

    /**
     * This may be null when the flavor provides no implementation. In that case resolveLocalPicUri
     * returns paths unchanged.
     */
    private static TextProvider localUriImpl = (TextProvider) FlavorImplLoader
            .newImpl("KRadioImageLocalUriImpl");

    /**
     * fallbackSuffix is used only when the webp setting is off. When the setting is on, the call
     * goes through getPicUrl, which checks the setting again and returns the webp form.
     */
    public static String getPicUrlWithFallback(String fallbackSuffix, String originUrl) {
        if (originUrl == null) {
            return "";
        } else if (TextUtils.isEmpty(fallbackSuffix)) {
            return originUrl;
        } else {
            if (PerformanceSettingMananger.getInstance().isHomeJpgOrWebp()) {
                return getPicUrl(originUrl);
            } else {
                return rewriteSizeSuffix(fallbackSuffix, originUrl);
            }
        }
    }

    /**
     * 通过配置项判断使用webp地址还是带尺寸后缀的地址
     */
    public static String getPicUrl(String originUrl) {
        if (originUrl == null) return "";
        if (PerformanceSettingMananger.getInstance().isHomeJpgOrWebp()) {
            return getWebpPicUrl(originUrl);
        } else {
            return getSizedPicUrl(originUrl);
        }
    }

    /**
     * webpCdn地址拼接与宽高
     */
    public static String getWebpPicUrl(String originUrl) {
        if (originUrl == null) return "";

        String tempUrl = originUrl + "?f=webp&resize=p_5,";
        int type = PerformanceSettingMananger.getInstance().getHomeImageSize();
        String customerUrl;
        // Size codes map to pixels: 100 to 100, 0 to 250, 1 to 340 and 2 to 549. Any other value
        // is used as the pixel size itself, so 480 gives "?f=webp&resize=p_5,w_480,h_480".
        if (100 == type) {
            customerUrl = tempUrl + "w_100,h_100";
        } else if (0 == type) {
            customerUrl = tempUrl + "w_250,h_250";
        } else if (1 == type) {
            customerUrl = tempUrl + "w_340,h_340";
        } else if (2 == type) {
            customerUrl = tempUrl + "w_549,h_549";
        } else {
            customerUrl = tempUrl + "w_" + type + ",h_" + type;
        }
        Log.i("kradio.img", "设置图片分辨率:getCustomPicUrl: type=" + "");
        if (TextUtils.isEmpty("")) {
            return customerUrl;
        }
        return customerUrl;
    }

    public static String getSizedPicUrl(String originUrl) {
        if (originUrl == null) return "";

        String type = "";
        int imageSize = PerformanceSettingMananger.getInstance().getHomeImageSize();
        // Code 2 maps to 550_550 here, unlike the 549 used for webp. An unrecognized code leaves
        // the type empty and returns the URL unchanged. For example, ".../340_340.jpg" with code 0
        // becomes ".../250_250.jpg".
        if (100 == imageSize) {
            type = "/100_100";
        } else if (0 == imageSize) {
            type = "/250_250";
        } else if (1 == imageSize) {
            type = "/340_340";
        } else if (2 == imageSize) {
            type = "/550_550";
        }
        Log.i("kradio.img", "设置图片分辨率:getCustomPicUrl: type=" + type);
        if (TextUtils.isEmpty(type)) {
            return originUrl;
        }
        return rewriteSizeSuffix(type, originUrl);
    }

    /**
     * 根据指定的规则改写图片url
     */
    public static String getPicUrlForSize(String originUrl, String typeRule) {
        if (originUrl == null) return "";
        if (TextUtils.isEmpty(typeRule)) return originUrl;
        return rewriteSizeSuffix(typeRule, originUrl);
    }

    /**
     * Builds three rules for every known suffix other than the target, one per extension. Each
     * rule pairs an end-of-URL pattern with the literal segment to replace by the target. A URL
     * already at the target size gets no rule. A target outside the list, such as "/480_480", gets
     * rules for all seven suffixes.
     */
    private static String rewriteSizeSuffix(String type, String originUrl) {

        List<StringUtils.Replacement> customPicRules = new ArrayList<StringUtils.Replacement>();

        for (int i = 0; i < PIC_SIZE_SUFFIXES.length; i++) {
            if (!PIC_SIZE_SUFFIXES[i].equals(type)) {
                customPicRules.add(new StringUtils.Replacement(".*" + PIC_SIZE_SUFFIXES[i] + ".jpg$", PIC_SIZE_SUFFIXES[i] + ".jpg", type + ".jpg"));
                customPicRules.add(new StringUtils.Replacement(".*" + PIC_SIZE_SUFFIXES[i] + ".jpeg$", PIC_SIZE_SUFFIXES[i] + ".jpeg", type + ".jpeg"));
                customPicRules.add(new StringUtils.Replacement(".*" + PIC_SIZE_SUFFIXES[i] + ".png$", PIC_SIZE_SUFFIXES[i] + ".png", type + ".png"));
            }
        }
        return StringUtils.replaceAll(customPicRules, originUrl);
    }

    public static String getLocalPicPath(String originUrl) {

        if (TextUtils.isEmpty(originUrl)) {
            return null;
        }

        // Tries the URL as given first. If there is no path or the file is missing, it retries
        // with the 250_250 variant, and that second result is returned without an existence check.
        String url = resolveLocalPicUri(originUrl);
        if (url == null || !new File(url).exists()) {
            url = resolveLocalPicUri(getPicUrlForSize(originUrl, "/250_250"));
        }
        return url;
    }

    private static String resolveLocalPicUri(String url) {
        String localUri = null;
        // Any exception is logged and swallowed, leaving localUri null. That null is still passed
        // to localUriImpl when one is present.
        try {
            localUri = com.pelvolio.kradio.lib.utils.image.LocalPicPaths.fromUrl(url);
            Log.i("kradio.client", "getLocalPicUri: picUrl=" + url);
            Log.i("kradio.client", "              : localPicUrl=" + localUri);
        } catch (Exception e) {
            Log.i("kradio.client", "getLocalPicUri: error=" + e);
        }

        return localUriImpl == null ? localUri : localUriImpl.getText(localUri);
    }
}
