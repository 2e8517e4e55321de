package com.pelvolio.kradio.lib.base.interfaces;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

/**
 * 创建、配置 WebView 的接口
 */
public interface WebViewHost {

    /**
     * Declares no members.
     */
    class WebViewSettings {
    }

    /**
     * 创建 WebView。
     * @param activity 宿主 Activity
     */
    WebView createWebView(Activity activity, String url);

    /**
     * 配置 WebView。
     * @param webView 由 createWebView 创建出的实例
     */
    void configureWebView(WebView webView);

    String getUserAgent(Context context);

    boolean isSupported();

}
