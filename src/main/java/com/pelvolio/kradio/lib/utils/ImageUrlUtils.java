/*
 * Rewrites image URLs to the size and format chosen in the performance settings, and maps URLs to
 * local file paths. When the jpg/webp home setting is on, a webp query with a resize parameter is
 * appended. Otherwise a size segment such as "/250_250" before the extension is swapped for the
 * chosen one through regex replace rules. getLocalPicPath tries the URL as given and then its
 * 250_250 variant, and passes each through LocalPicPaths and an optional flavor hook.
 */
package com.pelvolio.kradio.lib.utils;

import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.kradio.lib.base.callback.StringSupplier;
import com.pelvolio.kradio.lib.sdk.utils.PerformanceSettingMananger;
import com.pelvolio.kradio.lib.utils.image.LocalPicPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ImageUrlUtils {


    /**
     * These are the size segments recognised in URLs; index 1, "/250_250", is the fallback used by
     * getLocalPicPath.
     */
    private static String[] SIZE_SUFFIXES = new String[] {
            "/100_100", "/250_250", "/340_340", "/720_254", "/550_550", "/1280_1280", "/default",
    };
    /**
     * Loaded once at class initialisation; when it is null, the local paths are used unchanged.
     */
    private static StringSupplier localUriImpl = FlavorImplLoader.newImpl("KRadioImageLocalUriImpl");

    // =============================Image Url Related=============================

    public static String getAdaptivePicUrl(String rulePattern, String picUrl) {
        if (TextUtils.isEmpty(picUrl)) {
            return "";
        }
        if (TextUtils.isEmpty(rulePattern)) {
            return picUrl;
        }
        // The rule pattern is applied only when the jpg/webp setting is off; when it is on, the
        // pattern is ignored and the webp path is taken.
        if (!PerformanceSettingMananger.getInstance().isHomeJpgOrWebp()) {
            return applyReplaceRules(rulePattern, picUrl);
        } else {
            return getAdaptiveUrl(picUrl);
        }
    }

    public static String getAdaptiveUrl(String picUrl) {
        if (TextUtils.isEmpty(picUrl)) {
            return "";
        }
        if (PerformanceSettingMananger.getInstance().isHomeJpgOrWebp()) {
            return appendWebpSuffix(picUrl);
        } else {
            return appendSizeSuffix(picUrl);
        }
    }

    // NOTE: add webp suffix
    public static String appendWebpSuffix(String url) {
        if (url == null) {
            return "";
        }
        // For example, "a.jpg" with size type 0 becomes "a.jpg?f=webp&resize=p_5,w_250,h_250".
        String suffix = url + "?f=webp&resize=p_5,";
        String picUrl = "";
        String sb = picUrl;
        int type = PerformanceSettingMananger.getInstance().getHomeImageSize();
        if (100 == type) {
            sb += "w_100,h_100";
        } else if (0 == type) {
            sb += "w_250,h_250";
        } else if (1 == type) {
            sb += "w_340,h_340";
        } else if (2 == type) {
            sb += "w_549,h_549";
        } else {
            // Any other type value is used directly as the pixel width and height, so 480 gives
            // "w_480,h_480".
            sb += "w_" + type + ",h_" + type;
        }
        Log.i("kradio.img", "设置图片分辨率:getCustomPicUrl: type=" + picUrl);
        if (TextUtils.isEmpty(picUrl)) {
            return suffix + sb;
        }

        return suffix + sb;


    }


    // NOTE: add this suffix

    public static String appendSizeSuffix(String url) {
        if (url == null) {
            return "";
        }
        String picUrl = "";
        int type = PerformanceSettingMananger.getInstance().getHomeImageSize();
        // Type values other than 100, 0, 1 and 2 leave picUrl empty, and the URL is returned
        // unchanged.
        if (100 == type) {
            picUrl = "/100_100";
        } else if (0 == type) {
            picUrl = "/250_250";
        } else if (1 == type) {
            picUrl = "/340_340";
        } else if (2 == type) {
            picUrl = "/550_550";
        }
        Log.i("kradio.img", "设置图片分辨率:getCustomPicUrl: type=" + picUrl);
        if (TextUtils.isEmpty(picUrl)) {
            return url;
        }

        return applyReplaceRules(picUrl, url);

    }

    public static String replaceSizeSuffix(String url, String suffix) {
        if (url == null) {
            return "";
        }
        if (TextUtils.isEmpty(suffix)) {
            return url;
        }

        return applyReplaceRules(suffix, url);

    }

    private static String applyReplaceRules(String suffix, String url) {
        List<StringUtils.ReplaceRule> rules = new ArrayList<>();

        for (int i = 0; i < SIZE_SUFFIXES.length; i++) {
            // For each known size other than the target, three regex rules are built, one each for
            // jpg, jpeg and png. Each rule matches a URL ending in that size segment plus
            // extension and replaces the pair with the target segment. For example, target
            // "/340_340" turns "x/100_100.jpg" into "x/340_340.jpg".
            if (!SIZE_SUFFIXES[i].equals(suffix)) {
                rules.add(new StringUtils.ReplaceRule(".*" + SIZE_SUFFIXES[i] + ".jpg$",
                        SIZE_SUFFIXES[i] + ".jpg", suffix + ".jpg"));

                rules.add(new StringUtils.ReplaceRule(".*" + SIZE_SUFFIXES[i] + ".jpeg$",
                        SIZE_SUFFIXES[i] + ".jpeg", suffix
                                + ".jpeg"));

                rules.add(new StringUtils.ReplaceRule(".*" + SIZE_SUFFIXES[i] + ".png$",
                        SIZE_SUFFIXES[i] + ".png", suffix + ".png"));
            }
        }
        return StringUtils.applyRules(rules, url);
    }

    /**
     * 获取本地（本项目逻辑）的图片路径，不确定路径返回是否存在
     *
     * @param picUrl 网络图片路径
     * @return 本地路径
     */
    public static String getLocalPicPath(String picUrl) {
        if (TextUtils.isEmpty(picUrl)) {
            return null;
        }
        String localPath = resolveLocalPicUri(picUrl);
        // When the first path is null or no file exists there, the 250_250 variant is tried. That
        // result is returned without checking whether the file exists.
        if (localPath == null || !new File(localPath).exists()) {
            String samePath = replaceSizeSuffix(picUrl, SIZE_SUFFIXES[1]);
            localPath = resolveLocalPicUri(samePath);
        }
        return localPath;
    }

    private static String resolveLocalPicUri(String picUrl) {
        String localPath = null;
        // An exception from LocalPicPaths is logged and leaves localPath null, but the flavor hook
        // below still runs on that null.
        try {
            localPath = LocalPicPaths.fromUrl(picUrl);
            Log.i("kradio.client", "getLocalPicUri: picUrl=" + picUrl);
            Log.i("kradio.client", "              : localPicUrl=" + localPath);
        } catch (Exception ex) {
            Log.i("kradio.client", "getLocalPicUri: error=" + ex);
        }
        if (localUriImpl != null) {
            localPath = localUriImpl.supply(localPath);
        }
        return localPath;
    }


}
