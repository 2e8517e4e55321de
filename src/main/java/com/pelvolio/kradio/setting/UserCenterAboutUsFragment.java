/*
 * Shows an about screen with the app version, two buttons that open agreement pages in an embedded
 * WebView layered over the page, and a close button. initView fills in the version and snapshots
 * the root constraints, which showAccordingToScreen later edits for each orientation and applies.
 * A page button records its base address in currentUrl and calls showWebView, which appends the
 * app id and an optional theme, applies configWebView's settings and keeps the WebView hidden
 * until a page finishes. Ten title taps within two seconds open a diagnostics dialog.
 */
package com.pelvolio.kradio.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.flavor.KRadioAboutUsExitInter;
import com.pelvolio.kradio.lib.base.flavor.UserCenterInter;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.AntiShake;
import com.pelvolio.kradio.lib.utils.AppConfigManager;
import com.pelvolio.kradio.lib.utils.ClassUtil;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtil;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.report.ReportHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCenterAboutUsFragment extends BaseFragment {

    /**
     * Lazily filled by getInstance and never reset here, so every call after the first returns the
     * same fragment object.
     */
    private static UserCenterAboutUsFragment instance;

    /**
     * Base address of the page shown, without app id or theme; it is empty when the web layout is
     * closed, and changeTheme switches on it to reopen the same page.
     */
    private String currentUrl;
    /**
     * Snapshot of homeRoom's constraints taken once in initView; showAccordingToScreen edits
     * margins on it and applies it back, so it must exist before that method runs.
     */
    private ConstraintSet constraintSet;

    public static UserCenterAboutUsFragment getInstance() {
        if (instance == null) {
            instance = new UserCenterAboutUsFragment();
        }
        return instance;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_center_aboutus_fragment;
    }

    /**
     * Times of the last ten title taps, oldest at index 0, shifted left on each tap by
     * setupTitleClick.
     */
    long[] clickTimes = new long[5 * 2];
    int clickCount = 0;

    @Override
    public void initView(View view) {
        // Cloned only once; later initView calls reuse the existing snapshot, which applyTo
        // matches to views by id.
        if (constraintSet == null) {
            constraintSet = new ConstraintSet();
            constraintSet.clone(homeRoom);
        }
        int margin = (int) getResources().getDimension(R.dimen.m60);
        // Grows the close icon's touch area by the m60 dimension on all four sides so the small
        // icon is easier to hit.
        ViewUtil.expandViewTouchDelegate(mLoginCloseBtn, margin, margin, margin, margin);
        PackageManager manager = getContext().getPackageManager();
        try {
            // Flag 0 asks for no extra package data, since only versionName is needed for the
            // label.
            PackageInfo info = manager.getPackageInfo(
                    getContext().getPackageName(), 0);
            String version = info.versionName;
            mPersonCenterAboutUsVersionTv.setText(getString(R.string.person_center_aboutus_version_str, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        setupTitleClick();
    }

    /**
     * The fields below are assigned by UserCenterAboutUsFragment_ViewBinding and set back to null
     * on unbind.
     */
    @BindView(R.id.aboutus_homeroom)
    ConstraintLayout homeRoom;
    @BindView(R.id.person_center_aboutus_secret_btn)
    Button mPersonCenterAboutUsScretBtn;
    @BindView(R.id.person_center_aboutus_service_btn)
    Button mPersonCenterAboutUsServiceBtn;
    @BindView(R.id.login_close_btn)
    ImageView mLoginCloseBtn;
    @BindView(R.id.person_center_aboutus_tingbanlogo_iv)
    ImageView ivLogo;
    @BindView(R.id.person_center_aboutus_version_tv)
    TextView mPersonCenterAboutUsVersionTv;
    @BindView(R.id.person_center_aboutus_details_tv)
    TextView mPersonCenterAboutUsDetailTv;
    @BindView(R.id.person_center_aboutus_mail_tv)
    TextView mPersonCenterAboutUsMailTv;
    @BindView(R.id.person_center_aboutus_gongzhonghao_tv)
    TextView mPersonCenterAboutUsGZHTv;
    @BindView(R.id.login_title)
    TextView titleText;
    @BindView(R.id.web_view_back)
    ImageView webViewBack;
    @BindView(R.id.web_view_layout)
    ConstraintLayout webViewLayout;

    /**
     * Shared by four views; the close icon is handled first, and the rest pass a debounce before
     * the second switch picks the action.
     */
    @OnClick({R.id.person_center_aboutus_secret_btn, R.id.person_center_aboutus_service_btn, R.id.login_close_btn, R.id.web_view_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_close_btn:
                // A flavor may supply its own exit behavior, loaded by name; when none is found
                // the fragment pops itself off the stack.
                KRadioAboutUsExitInter aboutUsExitImpl = ClassUtil.getInstance("KRadioAboutUsExitImpl");

                if (aboutUsExitImpl != null) {
                    aboutUsExitImpl.exit(getActivity());
                } else {
                    pop();
                }
                // Returning here keeps the close icon out of the AntiShake check, so it is never
                // dropped as a repeat.
                return;
            default:
                // AntiShake.check returning true means this click counts as a repeat of the same
                // id, and it is ignored.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                break;
        }

        switch (view.getId()) {
            case R.id.person_center_aboutus_service_btn:
                // currentUrl stores the raw base before UrlUtil.getUrl, and the link handler
                // compares requested URLs against this prefix.
                currentUrl = "https://m.radio.example/location/serverAgreement.html?appid=";
                showWebView(com.pelvolio.kradio.common.utils.UrlUtil.getUrl("https://m.radio.example/location/serverAgreement.html?appid="));
                break;
            case R.id.person_center_aboutus_secret_btn:
                currentUrl = "https://m.radio.example/location/policy.html?appid=";
                showWebView(com.pelvolio.kradio.common.utils.UrlUtil.getUrl("https://m.radio.example/location/policy.html?appid="));
                break;
            case R.id.web_view_back:
                // Clearing currentUrl turns off the link redirect in shouldOverrideUrlLoading and
                // sends changeTheme to its default case.
                currentUrl = "";
                ViewUtil.setViewVisibility(webViewLayout, View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 再次回到关于我们页面的时候发送打点
        ReportHelper.getInstance().setPage("131300");
    }

    /**
     * Builds a non-cancelable diagnostics dialog from the package version, the current access
     * token and the device id; a NameNotFoundException is swallowed and no dialog appears.
     */
    private void showAboutInfoDialog() {
        try {
            int version_code = getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionCode;

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setCancelable(false);

            String version_name = getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName;

            KaolaAccessToken token = AccessTokenManager.getInstance().getKaolaAccessToken();
            builder.setMessage(" version_name: " + version_name + "-release版"
                    + "\n version_code: " + version_code
                    + "\n build time: 2112160946"
                    + "\n openId: " + token.getOpenId()
                    + "\n userId: " + AccessTokenManager.getInstance().getKaolaAccessToken().getUserId()
                    + "\n token: " + token.getAccessToken()
                    + "\n uDid: " + AppConfigManager.getInstance().getUdid()
            )
                    .setPositiveButton("关闭", (dialog, which) -> dialog.dismiss())
                    .setNegativeButton("输出日志到本地", (dialog, which) -> enableDebugLog());
            // Clears the token object fetched above, through the same reference whose values the
            // message shows.
            builder.setNeutralButton("清除Token", (dialog, which) -> token.clear());
            builder.show();
        } catch (PackageManager.NameNotFoundException pme) {
        }

    }

    @Override
    protected void showAccordingToScreen(int currentOrientation) {
        super.showAccordingToScreen(currentOrientation);
        // Landscape uses the m30 close-icon margin, x85 side margins on the three text views and a
        // y50 logo top offset; portrait uses m10, aboutus_magin and y200.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The casts assume the close icon sits in a RelativeLayout and the logo in a
            // LinearLayout; any other parent throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = RelativeLayout.LayoutParams.class.cast(mLoginCloseBtn.getLayoutParams());
            layoutParams.setMargins((int) getResources().getDimension(R.dimen.m30), 0, 0, 0);
            // Anchors 1 and 2 are ConstraintSet.LEFT and ConstraintSet.RIGHT, so each text view
            // gets equal left and right margins.
            constraintSet.setMargin(mPersonCenterAboutUsDetailTv.getId(), 1, ResUtil.getDimen(R.dimen.x85));
            constraintSet.setMargin(mPersonCenterAboutUsDetailTv.getId(), 2, ResUtil.getDimen(R.dimen.x85));
            constraintSet.setMargin(mPersonCenterAboutUsMailTv.getId(), 1, ResUtil.getDimen(R.dimen.x85));
            constraintSet.setMargin(mPersonCenterAboutUsMailTv.getId(), 2, ResUtil.getDimen(R.dimen.x85));
            constraintSet.setMargin(mPersonCenterAboutUsGZHTv.getId(), 1, ResUtil.getDimen(R.dimen.x85));
            constraintSet.setMargin(mPersonCenterAboutUsGZHTv.getId(), 2, ResUtil.getDimen(R.dimen.x85));
            LinearLayout.LayoutParams imgParams = LinearLayout.LayoutParams.class.cast(ivLogo.getLayoutParams());
            imgParams.setMargins(0, ResUtil.getDimen(R.dimen.y50), 0, 0);
        } else {
            RelativeLayout.LayoutParams layoutParams = RelativeLayout.LayoutParams.class.cast(mLoginCloseBtn.getLayoutParams());
            layoutParams.setMargins((int) getResources().getDimension(R.dimen.m10), 0, 0, 0);
            LinearLayout.LayoutParams imgParams = LinearLayout.LayoutParams.class.cast(ivLogo.getLayoutParams());
            imgParams.setMargins(0, ResUtil.getDimen(R.dimen.y200), 0, 0);
            constraintSet.setMargin(mPersonCenterAboutUsDetailTv.getId(), 1, (int) getResources().getDimension(R.dimen.aboutus_magin));
            constraintSet.setMargin(mPersonCenterAboutUsDetailTv.getId(), 2, (int) getResources().getDimension(R.dimen.aboutus_magin));
            constraintSet.setMargin(mPersonCenterAboutUsMailTv.getId(), 1, (int) getResources().getDimension(R.dimen.aboutus_magin));
            constraintSet.setMargin(mPersonCenterAboutUsMailTv.getId(), 2, (int) getResources().getDimension(R.dimen.aboutus_magin));
            constraintSet.setMargin(mPersonCenterAboutUsGZHTv.getId(), 1, (int) getResources().getDimension(R.dimen.aboutus_magin));
            constraintSet.setMargin(mPersonCenterAboutUsGZHTv.getId(), 2, (int) getResources().getDimension(R.dimen.aboutus_magin));
        }
        // Pushes the edited margins from the shared snapshot onto the live layout; the close icon
        // and logo are changed through their own layout params instead.
        constraintSet.applyTo(homeRoom);
    }

    private void setupTitleClick() {
        titleText.setText(getString(R.string.person_center_aboutus_str));
        titleText.setOnClickListener(v -> {
            // Shifting drops the oldest tap so the array always holds the ten most recent ones.
            System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
            //实现左移，然后最后一个位置更新距离开机的时间，如果最开始的时间在2秒之内，即2秒内连续点击10次
            clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
            // This passes when the tenth-latest tap is within 2000 ms of now. With taps every 200
            // ms from 50000, the last lands at 51800, and 50000 >= 49800 opens the dialog; with
            // 250 ms spacing the last lands at 52250, and 50000 < 50250 does not.
            if (clickTimes[0] >= (SystemClock.uptimeMillis() - 1000 * 2)) {
                showAboutInfoDialog();
            }

        });
    }

    /**
     * Saves the log through LogSaver first, then switches SDK Logging into debug mode.
     */
    private void enableDebugLog() {
        com.pelvolio.kradio.lib.sdk.utils.LogSaver.getInstance(getContext(), null)
                .save();
        Logging.setDebug(true);
    }

    /**
     * Full address last requested by showWebView, including app id and theme; the link handler
     * falls back to it when a themed page tries to leave currentUrl.
     */
    String loadedUrl = "";

    private void showWebView(String httpUrl) {

        // Each early return is silent: no fragment view, no WebView in the layout, or no network
        // leaves the web layout as it was.
        if (getView() == null) {
            return;
        }
        WebView webView = getView().findViewById(R.id.web_view_content);
        if (webView == null) {
            return;
        }
        if(!NetworkUtil.isNetworkAvailable(getContext(),true)){
            return;
        }
        AppConfigManager preferencesHelper = AppConfigManager.getInstance();
        // The base ends with an app id query key, so appending the id completes it; a theme then
        // adds a parameter, giving base + id + &theme= + theme name.
        StringBuilder webViewRequestUrl = new StringBuilder(httpUrl);
        webViewRequestUrl.append(preferencesHelper.getAppId());
        ViewUtil.setViewVisibility(webViewLayout, View.VISIBLE);

        // When themes are supported, the theme implementation supplies the WebView to load into;
        // its client is removed and then set up by initWebView.
        UserCenterInter themeImpl = ClassUtil.getInstance("UserCenterInterImpl");
        if (themeImpl != null && themeImpl.isThemeSupported()) {
            webViewRequestUrl.append("&theme=")
                    .append(themeImpl.getTheme(getContext()));
            webView = themeImpl.getWebView(getActivity(), webViewRequestUrl.toString());
            webView.setWebViewClient(null);
            themeImpl.initWebView(webView);
        }

        // configWebView looks up the WebView by id again, so its settings and client go to the
        // layout's view.
        this.configWebView();
        webView.clearView();
        // Saved before loading so shouldOverrideUrlLoading can redirect back to it.
        loadedUrl = webViewRequestUrl.toString();
        Log.i("showWebView", "httpUrl:" + loadedUrl);

        // 隐藏WebView等待页面加载完成后再显示
        webView.setVisibility(View.INVISIBLE);
        //加载需要显示的网页
        webView.loadUrl(loadedUrl);
    }

    /**
     * webView 配置
     */
    public void configWebView() {
        if (getView() == null) {
            return;
        }
        WebView webView = getView().findViewById(R.id.web_view_content);
        if (webView == null) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        // Lets the page's viewport meta tag set the layout width instead of fitting it to the
        // WebView's width.
        webSettings.setUseWideViewPort(true);
        // 让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        // The text zoom percent comes from an integer resource, so each screen configuration can
        // scale page text differently.
        webSettings.setTextZoom(ResUtil.getInt(R.integer.web_view_zoom_size));

        // 关闭应用缓存
        webSettings.setAppCacheEnabled(false);
        // 设置缓存模式,一共有四种模式LOAD_CACHE_ONLY, LOAD_NORMAL,LOAD_NO_CACHE,LOAD_CACHE_ELSE_NETWORK
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // WebView在安卓5.0之前默认允许其加载混合网络协议内容
        // 在安卓5.0之后，默认不允许加载http与https混合内容，需要设置webview允许其加载混合网络协议内容
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 设置控件背景色为透明
        webView.setBackgroundColor(0);
        // 使用软件绘制
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        webView.setDrawingCacheEnabled(false);

        // This client replaces any earlier one on the layout's WebView, including the null set in
        // showWebView when that same view is the themed one.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Only in themed mode are links kept on the document: a URL that does not start
                // with currentUrl is swapped for loadedUrl, so following it reloads the page that
                // was opened.
                UserCenterInter themeImpl = ClassUtil.getInstance("UserCenterInterImpl");
                if (themeImpl != null && themeImpl.isThemeSupported()) {
                    if (!TextUtils.isEmpty(currentUrl) && !url.startsWith(currentUrl)) {
                        url = loadedUrl;
                    }
                }
                // Loading in this same view and returning true keeps every link, redirected or
                // not, inside the WebView rather than in an outside browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("showWebView", "onPageFinished url :" + url);
                // Shows the layout's WebView once a page finishes, undoing the INVISIBLE set
                // before loading so the page appears only after it has loaded.
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
            }
        });
    }

    /**
     * Tears down the layout's WebView: it is detached first, then loading stops, scripts are
     * disabled, and history, cache and children are cleared before destroy.
     */
    public void destroyWebView() {
        if (getView() == null) {
            return;
        }
        WebView webView = getView().findViewById(R.id.web_view_content);
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                // Once it is removed from its parent, findViewById no longer finds it, so a second
                // call such as the one from onDestroy does nothing.
                parent.removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before the base class so getView still returns the hierarchy that holds the
        // WebView.
        destroyWebView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first closes an open web layout and consumes the press; only when the layout is
        // hidden does back go to the base class.
        if (webViewLayout != null && webViewLayout.getVisibility() == View.VISIBLE) {
            ViewUtil.setViewVisibility(webViewLayout, View.GONE);
            return true;
        }
        return super.onBackPressedSupport();
    }


    /**
     * Delivered on the main thread because it touches views and the WebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTheme(UserCenterInter.ThemeChangeEvent theme) {
        UserCenterInter themeImpl = ClassUtil.getInstance("UserCenterInterImpl");
        if (themeImpl != null && themeImpl.isThemeSupported()) {
            // Reopening through showWebView rebuilds the address with the new theme parameter; an
            // empty or unmatched currentUrl falls through to default.
            if (themeImpl.isViewVisible(webViewLayout)) {
                switch (currentUrl) {
                    case "https://m.radio.example/location/policy.html?appid=":
                        showWebView(com.pelvolio.kradio.common.utils.UrlUtil.getUrl("https://m.radio.example/location/policy.html?appid="));
                        break;
                    case "https://m.radio.example/location/serverAgreement.html?appid=":
                        showWebView(com.pelvolio.kradio.common.utils.UrlUtil.getUrl("https://m.radio.example/location/serverAgreement.html?appid="));
                        break;
                    default:
                        break;
                }
            }
        }
        // Runs for every event, themed or not, and reloads whatever the WebView currently shows.
        reloadWebView();
    }

    private void reloadWebView() {
        if (getView() == null) {
            return;
        }
        WebView webView = getView().findViewById(R.id.web_view_content);
        if (webView != null) {
            // A javascript: URL runs location.reload in the current page instead of navigating to
            // a new address.
            webView.loadUrl("javascript:window.location.reload( true )");
        }
    }

    /**
     * Returns null; createPresenter hands back whatever this returns, so a subclass that overrides
     * it supplies the presenter.
     */
    protected NormalPresenter createNormalPresenter() {
        return null;
    }

    @Override
    protected IPresenter createPresenter() {
        return createNormalPresenter();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Same page id that onResume sends to ReportHelper.
     */
    @Override
    public String getPageId() {
        return "131300";
    }

}
