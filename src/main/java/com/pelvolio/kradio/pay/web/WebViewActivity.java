/*
 * Opens the URL given in the "web_url" extra in a WebView with a close button. initFromBundle
 * reads the URL and removes some legacy JavaScript interfaces. For a non-empty URL it then sets
 * the skin-dependent close icon, configures the WebView and loads the page. The lifecycle
 * overrides pause, resume and tear down the WebView.
 */
package com.pelvolio.kradio.pay.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.pelvolio.kradio.common.base.BaseSkinAppCompatActivity;
import com.pelvolio.kradio.common.helper.SkinPrefs;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.utils.ResUtil;

public class WebViewActivity extends BaseSkinAppCompatActivity {
    private WebView webView;
    private ImageView closeButton;

    public static void start(Context context, String url) {

        Intent intent = new Intent(context, WebViewActivity.class);
        // initFromBundle reads the URL back under this same "web_url" key.
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews() {
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        String url = getIntent().getStringExtra("web_url");
        Log.i("WebViewActivity", "url:" + url);
        webView = findViewById(R.id.webview);

        webView.getSettings().setSavePassword(false);
        // Below KitKat, the built-in JavaScript interfaces with these three names are removed from
        // the WebView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && webView != null) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        closeButton = findViewById(R.id.webview_close);
        closeButton.setOnClickListener(view -> finish());

        // A null or empty URL returns here, leaving an unconfigured WebView, the default close
        // icon and a working close button.
        if(TextUtils.isEmpty(url)) {
            return;
        }

        setupCloseIcon();
        configureWebView();
        webView.loadUrl(url);
    }

    private void setupCloseIcon() {
        Drawable closeIcon = SkinPrefs.isNightSkin() ? ResUtil.getDrawable2(R.drawable.globle_arrow_normal_white)
                : ResUtil.getDrawable2(R.drawable.globle_arrow_normal);
        closeButton.setImageDrawable(closeIcon);
    }

    @Override
    public void onResume() {
        // The WebView resumes before super.onResume, while onPause pauses it after super.onPause.
        if(webView != null) {
            webView.onResume();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }


    private void configureWebView() {

        final WebSettings settings = webView.getSettings();

        settings.setUseWideViewPort(true);

        // JavaScript starts on, but onPageFinished turns it off on this same settings object, so
        // later pages in this WebView load without JavaScript.
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);

        settings.setLoadsImagesAutomatically(true);
        // Pages are fetched from the network, not from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, mixed HTTP and HTTPS content uses the compatibility mode.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                settings.setJavaScriptEnabled(false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent before it is stopped, cleared and destroyed,
            // and the field is nulled so later onResume and onPause calls skip it.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


}
