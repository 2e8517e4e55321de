package com.pelvolio.kradio.lib.base.callback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

/**
 * Interface for WebView configuration and interception.
 */
public interface WebViewHelper {

    /**
     * Nested callback class
     */
    class Callback {
    }

    /**
     * Configure WebView settings
     * @param webView WebView instance
     */
    void configureWebView(WebView webView);

    /**
     * Get user agent string
     * @param context Context
     * @return User agent string
     */
    String getUserAgent(Context context);

    /**
     * Create new WebView with user agent
     * @param context Activity context
     * @param userAgent User agent string
     * @return New WebView instance
     */
    WebView createWebView(Activity context, String userAgent);

    /**
     * Check if web is enabled
     * @return true if enabled
     */
    boolean isWebEnabled();

    /**
     * Check if view should be intercepted
     * @param view View to check
     * @return true to intercept
     */
    boolean shouldInterceptView(View view);
}
