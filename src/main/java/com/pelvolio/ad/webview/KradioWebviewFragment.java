/*
 * Shows a URL passed in through the fragment arguments inside an embedded WebView that has a close
 * button. newInstance stores the URL in the argument bundle under WEBVIEW_URL. initView reads it
 * back and returns early when it is empty. Otherwise it strips some JavaScript interfaces on old
 * platform versions, wires the close button to pop(), applies the WebView settings in
 * setWebViewSetting and then loads the URL.
 */
package com.pelvolio.ad.webview;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;

public class KradioWebviewFragment extends BaseFragment {
    private static final String TAG = "KradioWebviewFragment";

    private static final String WEBVIEW_URL = "webview_url";

    private WebView mWebView;
    private ImageView mCloseView;

    /**
     * The URL has to travel through setArguments, because initView reads it back from
     * getArguments(); a null or empty URL makes initView stop before any view is looked up.
     */
    public static KradioWebviewFragment newInstance(String url){

        KradioWebviewFragment fragment = new KradioWebviewFragment();

        Bundle mBundle = new Bundle();
        mBundle.putString(WEBVIEW_URL, url);
        fragment.setArguments(mBundle);

        return fragment;
    }


    /**
     * Returns no presenter, so this fragment has no presenter.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_webview;
    }

    @Override
    public void initView(View view) {
        String loadUrl = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            loadUrl = arguments.getString(WEBVIEW_URL);
        }

        // Returning here leaves mWebView and mCloseView unassigned, so with an empty URL the close
        // button gets no click listener.
        if (TextUtils.isEmpty(loadUrl)) {
            Log.i(TAG, "webview loadurl is null");
            return;
        }

        mWebView = (WebView) view.findViewById(R.id.ad_webview);
        // On devices below API level 19, the WebView has these three named JavaScript interfaces
        // removed before anything is loaded.
        if (Build.VERSION.SDK_INT < 19) {
            if(mWebView != null){
                mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
                mWebView.removeJavascriptInterface("accessibility");
                mWebView.removeJavascriptInterface("accessibilityTraversal");
            }
        }

        mCloseView = view.findViewById(R.id.ad_webview_close);
        mCloseView.setOnClickListener(v -> pop());

        // Settings and the client are applied before loadUrl, so the very first page load already
        // uses them.
        setWebViewSetting();
        mWebView.loadUrl(loadUrl);
    }


    private void setWebViewSetting() {
        // JavaScript is disabled and password saving is off. LOAD_NO_CACHE makes each load go to
        // the network instead of using cached copies.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setJavaScriptEnabled(false);
        webSettings.setSavePassword(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(0);//支持HTTP和HTTPS网页的混合模式
        }

        // Setting a WebViewClient keeps link navigation inside this WebView. Both overrides only
        // call super.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

    }

}
