/*
 * Shows the app's about page: a version line, a back button, and two buttons that open the service
 * agreement or privacy policy in a WebView layer laid over the page. Clicks arrive through
 * onViewClicked, which picks a day or night URL resource by skin. loadWebPage then builds the full
 * address and may let a flavor-loaded WebViewHelper supply the WebView, and setupWebView installs
 * the settings and a client that keeps navigation inside that view. currentUrl, httpUrl and
 * pageStartTime are shared by these steps, the client callbacks and the theme-change handler, and
 * are reset when the web layer is closed. Tapping the title ten times within two seconds opens a
 * debug dialog.
 */
package com.pelvolio.kradio.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvolio.kradio.common.base.BaseSkinAppCompatActivity;

import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.common.helper.SkinPrefs;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.callback.ActivityHandler;
import com.pelvolio.kradio.lib.base.callback.WebViewHelper;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.sdk.utils.LogcatRecorder;
import com.pelvolio.kradio.lib.utils.AppConfig;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.http.urlmanager.ServerSetting;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.report.ReportHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCenterAboutUsActivity extends BaseSkinAppCompatActivity {
    private static final String TAG = UserCenterAboutUsActivity.class.getSimpleName();

    @BindView(R.id.aboutus_homeroom)
    ConstraintLayout homeRoom;

    @BindView(R.id.person_center_aboutus_secret_btn)
    Button mPersonCenterAboutUsScretBtn;
    @BindView(R.id.person_center_aboutus_service_btn)
    Button mPersonCenterAboutUsServiceBtn;
    @BindView(R.id.back_view)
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
    @BindView(R.id.tv_activity_title)
    TextView titleText;
    @BindView(R.id.web_view_back)
    ImageView webViewBack;
    @BindView(R.id.web_view_layout)
    ConstraintLayout webViewLayout;
    /**
     * Uptimes of the last ten title taps, oldest at index 0; they stay zero until ten taps have
     * been recorded, so fewer taps can never open the dialog.
     */
    long[] clickTimes = new long[10];
    /**
     * Cloned from homeRoom once in initFromBundle and edited on each orientation change;
     * onOrientationChanged assumes initFromBundle has already run and this is non-null.
     */
    private ConstraintSet constraintSet;

    /**
     * Wall-clock time the open web page started loading; -1 means no page is open, and it returns
     * to -1 after the timed report when the web layer closes.
     */
    private long pageStartTime = -1;
    /**
     * URL resource of the open page, before the server prefix and params are added; empty after
     * the layer is closed, and used as the prefix that in-page navigation must keep.
     */
    private String currentUrl;
    /**
     * Full address last passed to loadUrl, with common params and any theme suffix;
     * shouldOverrideUrlLoading falls back to it.
     */
    String httpUrl = "";
    int state = 0;

    /**
     * Returns no presenter; createPresenter passes this null on, so the activity runs without one.
     */
    protected NormalPresenter setupStatusBar() {
        return null;
    }

    @Override
    public String getPageId() {
        // Fixed page id that onResume hands to ReportHelper.
        return "131300";
    }

    @Override
    protected IPresenter createPresenter() {
        return setupStatusBar();
    }

    @Override
    public void initViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_center_aboutus_fragment;
    }

    /**
     * One-time view setup: snapshots the constraint layout, widens the back button's hit area by
     * the m60 dimension on all four sides, fills in the version text and wires the title tap
     * counter.
     */
    @Override
    public void initFromBundle(Bundle bundle) {
        // 初始化约束布局
        if (constraintSet == null) {
            constraintSet = new ConstraintSet();
            // Cloning copies homeRoom's current constraints, so later setMargin calls change only
            // the margins they name before applyTo.
            constraintSet.clone(homeRoom);
        }
        // 扩大返回按钮点击区域
        int margin = (int) getResources().getDimension(R.dimen.m60);
        ViewUtils.expandTouchArea(mLoginCloseBtn, margin, margin, margin, margin);
        // 通过PackageInfo对象，获取版本信息

        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            String versionName = pi.versionName;
            mPersonCenterAboutUsVersionTv.setText(getString(R.string.person_center_aboutus_version_str, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version text keeps its layout default.
            e.printStackTrace();
        }
        // 设置标题点击狂点事件
        setupTitleClick();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @OnClick({R.id.person_center_aboutus_secret_btn, R.id.person_center_aboutus_service_btn,
            R.id.back_view, R.id.web_view_back})
    public void onViewClicked(View view) {
        // The back button is handled before the fast-click check, so ClickUtils never debounces
        // it; a flavor-supplied ActivityHandler, when one loads, replaces the plain finish().
        switch (view.getId()){
            case R.id.back_view:
                ActivityHandler handler =
                        (ActivityHandler) FlavorImplLoader.newImpl("KRadioAboutUsExitImpl");
                if (handler != null) {
                    handler.handleActivity(this);
                } else {
                    finish();
                }
                return;
        }
        // The fast-click check is keyed by view id; a rejected click changes nothing.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.person_center_aboutus_service_btn: //服务协议
                // Night skin picks the night variant of each resource; changeTheme later matches
                // currentUrl against these same four strings.
                if (SkinPrefs.isNightSkin()) {
                    currentUrl = ResUtil.getString3(R.string.http_url_server_agreement_night);
                } else {
                    currentUrl = ResUtil.getString3(R.string.http_url_server_agreement);
                }
                loadWebPage(currentUrl);
                Log.i(TAG, "service=" + currentUrl);
                break;
            case R.id.person_center_aboutus_secret_btn: //私隐政策
                if (SkinPrefs.isNightSkin()) {
                    currentUrl = ResUtil.getString3(R.string.http_url_policy_night);
                } else {
                    currentUrl = ResUtil.getString3(R.string.http_url_policy);
                }
                loadWebPage(currentUrl);
                Log.i(TAG, "policy=" + currentUrl);
                break;

            case R.id.web_view_back:
                // Closing the layer clears currentUrl, which stops shouldOverrideUrlLoading from
                // redirecting. It then reports the time since pageStartTime under event id 131310
                // and resets the start time.
                currentUrl = "";
                ViewUtils.setVisibilityIfChanged(webViewLayout, View.GONE);
                ReportManager.reportTimed(pageStartTime, "131310");
                pageStartTime = -1;
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so returning to this page sets the
        // reporting page again.
        ReportHelper.getInstance().setPage(getPageId());
    }


    /**
     * 显示debug信息的dialog
     */
    private void showDebugInfoDialog() {

        int versionCode;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            // Being non-cancelable, the dialog ignores back and outside taps; AlertDialog closes
            // itself after any of its three button listeners runs.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this).setCancelable(false);
            String version_name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            final KaolaAccessToken token = AccessTokenManager.getInstance().getKaolaAccessToken();

            String content = " version_name: " + version_name + "-release" + "版\n" +
                    " version_code: " + versionCode + "\n" +
                    " build time: 2204261437\n" +
                    " openId: " + token.getOpenId() + "\n" +
                    " userId: " + AccessTokenManager.getInstance().getKaolaAccessToken().getUserId() + "\n" +
                    " token: " + token.getAccessToken() + "\n" +
                    " uDid: " + AppConfig.getInstance().getDeviceId();

            dialog.setMessage(content);
            dialog.setPositiveButton("关闭", (dialog1, which) -> {
                dialog1.dismiss();
            });
            dialog.setNegativeButton("输出日志到本地", (dialog12, which) -> {
                enableLogOutput();
            });
            dialog.setNeutralButton("清除Token", (dialog13, which) -> {
                // Calls clear() on the token reference read when the dialog was built, not on a
                // fresh lookup.
                token.clear();
            });
            dialog.show();
        } catch (PackageManager.NameNotFoundException e) {

        }
    }


    @Override
    protected void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        if (orientation == 2) {
            ConstraintLayout.LayoutParams layParams = (ConstraintLayout.LayoutParams) mLoginCloseBtn.getLayoutParams();
            layParams.setMargins((int) getResources().getDimension(R.dimen.m30), 0, 0, 0);
            constraintSet.setMargin(mPersonCenterAboutUsDetailTv.getId(), 1, ResUtil.getDimenPixelSize(R.dimen.x85));
            constraintSet.setMargin(mPersonCenterAboutUsDetailTv.getId(), 2, ResUtil.getDimenPixelSize(R.dimen.x85));
            constraintSet.setMargin(mPersonCenterAboutUsMailTv.getId(), 1, ResUtil.getDimenPixelSize(R.dimen.x85));
            constraintSet.setMargin(mPersonCenterAboutUsMailTv.getId(), 2, ResUtil.getDimenPixelSize(R.dimen.x85));
            constraintSet.setMargin(mPersonCenterAboutUsGZHTv.getId(), 1, ResUtil.getDimenPixelSize(R.dimen.x85));
            constraintSet.setMargin(mPersonCenterAboutUsGZHTv.getId(), 2, ResUtil.getDimenPixelSize(R.dimen.x85));
            LinearLayout.LayoutParams logoLayParams = (LinearLayout.LayoutParams) ivLogo.getLayoutParams();
            logoLayParams.setMargins(0, ResUtil.getDimenPixelSize(R.dimen.y30), 0, 0);
        } else {
            ConstraintLayout.LayoutParams layParams = (ConstraintLayout.LayoutParams) mLoginCloseBtn.getLayoutParams();
            layParams.setMargins((int) getResources().getDimension(R.dimen.m10), 0, 0, 0);
            LinearLayout.LayoutParams logoLayParams = (LinearLayout.LayoutParams) ivLogo.getLayoutParams();
            logoLayParams.setMargins(0, ResUtil.getDimenPixelSize(R.dimen.y33), 0, 0);
            constraintSet.setMargin(mPersonCenterAboutUsDetailTv.getId(), 1, (int) getResources().getDimension(R.dimen.aboutus_magin));
            constraintSet.setMargin(mPersonCenterAboutUsDetailTv.getId(), 2, (int) getResources().getDimension(R.dimen.aboutus_magin));
            constraintSet.setMargin(mPersonCenterAboutUsMailTv.getId(), 1, (int) getResources().getDimension(R.dimen.aboutus_magin));
            constraintSet.setMargin(mPersonCenterAboutUsMailTv.getId(), 2, (int) getResources().getDimension(R.dimen.aboutus_magin));
            constraintSet.setMargin(mPersonCenterAboutUsGZHTv.getId(), 1, (int) getResources().getDimension(R.dimen.aboutus_magin));
            constraintSet.setMargin(mPersonCenterAboutUsGZHTv.getId(), 2, (int) getResources().getDimension(R.dimen.aboutus_magin));
        }
        // Must come after the setMargin calls: applyTo rewrites the children's constraints from
        // the set, including the margins just changed.
        constraintSet.applyTo(homeRoom);

    }

    /**
     * Each tap shifts clickTimes left by one, dropping the oldest, and stores the current uptime
     * at the end. The dialog opens when the tap ten taps back is no more than 2000 ms old.
     * Example: ten taps from uptime 3500 to 5000 leave clickTimes[0] = 3500, which is at least
     * 5000 - 2000 = 3000, so the dialog shows. The array is not reset, so an eleventh quick tap
     * opens it again.
     */
    private void setupTitleClick() {
        titleText.setText(getString(R.string.person_center_aboutus_str));
        titleText.setOnClickListener(v -> {
            System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
            clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
            if (clickTimes[0] >= (SystemClock.uptimeMillis() - 2000)) {
                showDebugInfoDialog();
            }

        });
    }

    /**
     * Starts the logcat recorder with this context and no log dir, then turns on SDK debug logging.
     */
    private void enableLogOutput() {
        // 允许输出日志
        LogcatRecorder.getInstance(this, null).start();
        Logging.setDebug(true);
    }

    /**
     * Returns without showing anything if the layout has no web_view_content view, or if the
     * network check fails, which shows a toast. Otherwise the address is ServerSetting.url(url)
     * followed by AppConfig's common params, and the web layer is shown before loading.
     */
    private void loadWebPage(String url) {
        WebView webView = findViewById(R.id.web_view_content);
        if (webView == null) {
            return;
        }
        boolean isAvailable = NetworkUtil.isNetworkAvailableShowToast(this, true);
        if (!isAvailable) {
            return;
        }

        AppConfig appConfig = AppConfig.getInstance();
        StringBuilder params = new StringBuilder(ServerSetting.url(url));
        params.append(appConfig.getCommonParams());
        ViewUtils.setVisibilityIfChanged(webViewLayout, View.VISIBLE);

        WebViewHelper webViewHelper = (WebViewHelper) FlavorImplLoader.newImpl("UserCenterInterImpl");
        // When the helper loads and reports web enabled, it adds a theme parameter taken from its
        // user-agent string and supplies its own WebView, whose client is cleared before the
        // helper configures it.
        if (webViewHelper != null && webViewHelper.isWebEnabled()) {
            params.append("&theme=");
            String userAgent = webViewHelper.getUserAgent(this);
            params.append(userAgent);
            webView = webViewHelper.createWebView(this, params.toString());
            webView.setWebViewClient(null);
            webViewHelper.configureWebView(webView);
        }

        // setupWebView looks up the view by id again, while clearView, setVisibility and loadUrl
        // below use the local variable, which may be the helper's WebView.
        setupWebView();
        webView.clearView();
        // Stored before loading so that shouldOverrideUrlLoading can send off-prefix links back to
        // this address.
        httpUrl = params.toString();
        Log.i("showWebView", "httpUrl:" + httpUrl);
        // 需要在loadUrl()方法之前将visibility设置为INVISIBLE
        webView.setVisibility(View.INVISIBLE);
        webView.loadUrl(httpUrl);
        // Start of the duration reported when the web layer is closed.
        pageStartTime = System.currentTimeMillis();
    }

    /**
     * Configures the view with id web_view_content: wide viewport, JavaScript and password saving
     * off, text zoom from the web_view_zoom_size resource, no caching, a transparent background
     * and a software layer, then installs the client. It does nothing if the view is absent.
     */
    public void setupWebView() {
        final WebView webView = findViewById(R.id.web_view_content);
        if (webView == null) {
            return;
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setSavePassword(false);

        if (Build.VERSION.SDK_INT < 19 && webView != null) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        webSettings.setTextZoom(ResUtil.getInteger2(R.integer.web_view_zoom_size));
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(0);
        }
        webView.setBackgroundColor(0);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setDrawingCacheEnabled(false);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebViewHelper webViewHelper = (WebViewHelper) FlavorImplLoader.newImpl("UserCenterInterImpl");
                if (webViewHelper != null && webViewHelper.isWebEnabled() && !TextUtils.isEmpty(currentUrl) && !url.startsWith(currentUrl)) {
                    url = httpUrl;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("showWebView", "onPageFinished url :" + url);
                if (webView != null) {
                    // onPageFinished方法回调后将visibility设置为VISIBLE
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }


        });
    }

    /**
     * Detaches the web view from its parent, then stops, clears and destroys it; destroy() comes
     * last because the view must not be used after it.
     */
    public void releaseWebView() {
        WebView localwebView = findViewById(R.id.web_view_content);
        if (localwebView != null) {
            ViewGroup parent = (ViewGroup) localwebView.getParent();
            if (parent != null) {
                parent.removeView(localwebView);
            }

            localwebView.stopLoading();
            localwebView.getSettings().setJavaScriptEnabled(false);
            localwebView.clearHistory();
            localwebView.clearCache(true);
            localwebView.clearView();
            localwebView.removeAllViews();
            localwebView.destroy();
        }
    }

    @Override
    public void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTheme(WebViewHelper.Callback event) {
        WebViewHelper webViewHelper = (WebViewHelper) FlavorImplLoader.newImpl("UserCenterInterImpl");
        if (webViewHelper != null && webViewHelper.isWebEnabled() && webViewHelper.shouldInterceptView(webViewLayout)) {
            String service = ResUtil.getString3(R.string.http_url_server_agreement);
            String service_night = ResUtil.getString3(R.string.http_url_server_agreement_night);
            String policy = ResUtil.getString3(R.string.http_url_policy);
            String policy_night = ResUtil.getString3(R.string.http_url_policy_night);

            if (currentUrl.equals(service)) {
                loadWebPage(service);
            } else if (currentUrl.equals(policy)) {
                loadWebPage(policy);
            } else if (currentUrl.equals(service_night)) {
                loadWebPage(service_night);
            } else if (currentUrl.equals(policy_night)) {
                loadWebPage(policy_night);
            }
        }
        reloadWebView();
    }

    private void reloadWebView() {
        // Asks the page to reload itself through a javascript: URL rather than calling
        // WebView.reload().
        WebView webView = findViewById(R.id.web_view_content);
        if (webView != null) {
            webView.loadUrl("javascript:window.location.reload( true )");
        }
    }
}
