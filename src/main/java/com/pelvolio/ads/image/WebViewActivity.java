/*
 * Activity that shows an ad's web page in a WebView with a close button. start passes the URL as
 * the "web_url" extra. initFromBundle reads the URL and sets up the close icon. Only if the URL is
 * non-empty does it apply the WebView settings in setupStatusBar and load the page. onResume and
 * onPause forward the lifecycle to the WebView, and onDestroy detaches, clears and destroys it.
 */
package com.pelvolio.ads.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;

public class WebViewActivity extends BaseSkinAppCompatActivity {
    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the context must be one that can start an activity
     * without it, such as an Activity.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    private WebView webView;
    private ImageView closeView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ad_webview;
    }

    @Override
    public void initFromBundle(Bundle savedInstanceState) {

        Intent intent = getIntent();
        String   mUrl = intent.getStringExtra("web_url");
        Log.i("WebViewActivity","url:"+mUrl);
        webView = findViewById(R.id.ad_webview);
        // Password saving is switched off right after lookup, even when no URL will be loaded.
        webView.getSettings().setSavePassword(false);
        // On devices below API level 19, these three named JavaScript interfaces are removed from
        // the WebView.
        if (Build.VERSION.SDK_INT < 19) {
            if(webView != null){
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            }
        }

        closeView = findViewById(R.id.ad_webview_close);
        // The close icon is decoded and wrapped in an anti-aliased drawable before the URL check,
        // so the close button works even when no page loads.
        Bitmap bitmap  = BitmapFactory.decodeResource(getResources(), R.drawable.collapse);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        bitmapDrawable.setAntiAlias(true); // 消除锯齿
        closeView.setImageDrawable(bitmapDrawable);
        closeView.setOnClickListener(v -> finish());

        // With an empty URL, no settings or client are applied and nothing loads; only the close
        // button does anything.
        if(TextUtils.isEmpty(mUrl)) {
            return;
        }

        // setupStatusBar configures the WebView settings and client, and it must run before
        // loadUrl for them to apply to the first page.
        setupStatusBar();

        webView.loadUrl(mUrl);
    }

    @Override
    public void initViews() {

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        // The WebView is resumed before super.onResume and paused after super.onPause. The null
        // checks cover the time after onDestroy has cleared the field.
        if (webView != null) {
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


    private void setupStatusBar() {
        // JavaScript is off and caching is disabled, so each load is fetched again instead of
        // reused.
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setJavaScriptEnabled(false);
        webSettings.setSavePassword(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(0);//支持HTTP和HTTPS网页的混合模式
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Because the handler is cancelled, any page with a certificate error is never shown.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书错误时停止加载
            }
        });

    }

    @Override
    protected void onDestroy() {
        if(webView != null) {
            // The WebView is removed from its parent before loading is stopped, its state cleared
            // and destroy() called. Setting the field to null afterwards makes the lifecycle null
            // checks skip it.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if(parent != null) {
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
