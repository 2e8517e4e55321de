/*
 * Runs app startup as a small state machine, from permission and startup checks, through an
 * optional agreement notice and a splash layout, to SDK activation, ad loading and finally the
 * home screen. setState stores a step in state and dispatchState reacts to it at once, so one call
 * can run a whole chain of steps on the same stack. Optional behaviour comes from
 * FlavorImplLoader.newImpl by name, and a null result means that hook is absent. Flags such as
 * inBackground, canGoNextPage and noticeVisible tie the lifecycle callbacks to the flow. The flow
 * ends when the image-ad hide listener starts LauncherActivity and finishes this screen.
 */
package com.pelvolio.auto.home;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.Group;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolio.KradioApplication;
import com.pelvolio.ad.ADDataHandle.ADMapCallback;
import com.pelvolio.ad.ADDataHandle.GetAdDataMap;
import com.pelvolio.ad.KradioAdAudioManager;
import com.pelvolio.ad.adreport.AdReportImpl;
import com.pelvolio.ad.conflict.AdConflict;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.ad.timer.TimedAdvertManager;
import com.pelvolio.ad.utils.ADUtils;
import com.pelvolio.ads.image.AdActivityHelper;
import com.pelvolio.ads.image.ImageAdvertisingImpl;
import com.pelvolio.kradio.common.base.BaseSkinAppCompatActivityLight;
import com.pelvolio.kradio.common.KradioSdkManager;
import com.pelvolio.kradio.common.crypto.PermissionHelper;

import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.common.helper.SkinPrefs;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.AppManager;
import com.pelvolio.kradio.lib.base.callback.CallbackRegistrar;
import com.pelvolio.kradio.lib.base.callback.Executor2;
import com.pelvolio.kradio.lib.base.callback.Initializer;
import com.pelvolio.kradio.lib.base.callback.ActivityHandler;
import com.pelvolio.kradio.lib.base.callback.Condition;
import com.pelvolio.kradio.lib.base.callback.Stopper;
import com.pelvolio.kradio.lib.base.callback.ActivityContextChecker;
import com.pelvolio.kradio.lib.base.callback.Gate;
import com.pelvolio.kradio.lib.base.callback.IntentHandler;
import com.pelvolio.kradio.lib.base.callback.Dispatcher;
import com.pelvolio.kradio.lib.base.callback.Handler2;
import com.pelvolio.kradio.lib.base.callback.ColorHandler;
import com.pelvolio.kradio.lib.base.callback.WebViewHelper;
import com.pelvolio.kradio.lib.sdk.utils.PerformanceSettingMananger;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.PreferenceStore;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.TimeConstants;
import com.pelvolio.kradio.lib.utils.IntentUtils;
import com.pelvolio.kradio.lib.utils.AppConfig;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.user.ui.UserLoginActions;
import com.pelvolio.launcher.InitService;
import com.pelvolio.launcher.LauncherActivity;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.ButtonClickReportEvent;
import com.pelvolio.utils.AppVersionUtils;
import com.pelvolio.utils.PrefsUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * App启动的HubActivity
 */
public class HubActivity extends BaseSkinAppCompatActivityLight {

    /**
     * Static, so all instances share it. goLauncher raises it from 1000 to 3000 on the first
     * launch when the home start splash setting is on.
     */
    private static int splashDuration = 1000;
    /**
     * Makes sure the first-launch part of goLauncher, which registers the data callback and the
     * 2-second timeout, runs only once per instance.
     */
    private boolean firstLaunch = true;
    /**
     * True between onPause and onResume. goNextPage holds back ad exposure while it is set, and
     * the back key is blocked only while it is false.
     */
    private boolean inBackground = false;
    /**
     * Set by goNextPage and cleared by exposeAd once it goes ahead, so onResume retries the
     * exposure if it was held back or skipped.
     */
    private boolean canGoNextPage = false;
    /**
     * Lets onResume skip the audio-focus request on the first resume and make it only on later
     * returns to the screen.
     */
    private boolean firstResume = true;
    /**
     * Assigned only in showSplash. The gotNextPage state and handleAdTimeout read it, so they
     * depend on the splash having been shown first.
     */
    GetAdDataMap adDataMap;
    /**
     * Created in exposeAd. onDestroy uses it to detach adListener.
     */
    private ImageAdvertisingImpl adImageManager;
    /**
     * Created in onCreate and again in initApplication. exposeAd, requestPermission and onStop
     * rely on it being non-null.
     */
    PermissionHelper permissionManager;

    /**
     * Holds one of the app_state_ codes. It starts as app_state_splash and changes only through
     * setState or resetState.
     */
    private int state = app_state_splash;
    /**
     * Keys are states in which requestState is ignored. Only the keys are read, and resetState
     * adds app_state_hasPermission.
     */
    Map<Integer, Integer> stateTransitions = new HashMap<>();

    /**
     * Created in showSplash. It delivers the 2-second ad-data timeout back to this activity
     * through a weak reference.
     */
    LaunchHandler launchHandler;
    /**
     * Makes sure an empty permission result schedules only one delayed task-closing timer.
     */
    private boolean permissionTimerScheduled = false;
    /**
     * Set when permissions are refused while a rationale could still be shown. After that,
     * onResume stops asking for audio focus.
     */
    private boolean permissionDenied = false;
    /**
     * While true, onResume returns early and a configuration change rebuilds the notice layout.
     */
    boolean noticeVisible;
    /**
     * Stays null until the user first opens a document or ticks the box. showLaunchNotice uses
     * null to decide whether to show the toast and whether to restore the checkbox and the open
     * page.
     */
    private AgreementState agreementState;
    /**
     * -1 means no notice timing is running. It is set when the notice is first shown, kept when
     * the notice is rebuilt, and reset to -1 after each timed report.
     */
    protected long noticeStartTime = -1;
    /**
     * Registered with the SDK manager in startLauncherDelay and removed in onDestroy. It is still
     * null there if that registration never happened.
     */
    private KradioSdkManager.ActivationCallback dataReadyCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // When a user-prompt hook is present and allows this activity, the hook takes over here
        // and startInit is not called. Otherwise startup begins at once.
        Log.i("app_start", "HubActivity oncreate...");
        // Removes the window background drawable before super.onCreate, so only the layouts set
        // later draw the screen.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);

        //记录HubActivity初始化时间
        TimeConstants.hubCreateTime = SystemClock.elapsedRealtime();

        // Created before the hook check, so onStop and exposeAd have a helper whichever path is
        // taken.
        permissionManager = new PermissionHelper(this);
        ActivityContextChecker userPrompt = (ActivityContextChecker) FlavorImplLoader.newImpl("KRadioHubUserPromptImpl");
        if (userPrompt != null && userPrompt.isAllowed(this)) {
            userPrompt.onActivity(this);
        } else {
            startInit();
        }

    }

    /**
     * Order matters. resetState must put app_state_hasPermission into stateTransitions before
     * startStartupLogic can call requestState, and initApplication then starts the permission
     * check that moves the flow on.
     */
    public void startInit() {
        resetState();
        startStartupLogic();
        initApplication();
    }

    /**
     * Registers the activity with the application, runs the optional audio-focus hook, checks
     * permissions and, when the window is not full screen, applies the transparent status-bar
     * hook.
     */
    private void initApplication() {
        KradioApplication.getInstance().addActivity(this);

        Executor2 kRadioRequestAudioFocusInter = (Executor2) FlavorImplLoader.newImpl("KRadioApplicationRequestAudioFocusImpl");
        if (kRadioRequestAudioFocusInter != null) {
            kRadioRequestAudioFocusInter.execute();
        }
        Log.i("PlayerInitializer", "application init RequestAudioFocus ------>kRadioRequestAudioFocusInter = " + kRadioRequestAudioFocusInter);
        // A fresh helper replaces the one from onCreate just before permissions are checked.
        permissionManager = new PermissionHelper(this);

        // Either continues straight into app_state_StartupLogicDone or opens the system dialog,
        // whose answer arrives in onRequestPermissionsResult.
        requestPermission();

        //设置状态栏透明
        if (!getResources().getBoolean(com.pelvolio.kradio.lib.R.bool.isWindowFullScreen)) {
            ColorHandler kRadioTransStatusBarInter = (ColorHandler) FlavorImplLoader.newImpl("KRadioTransStatusBarImpl");
            if (kRadioTransStatusBarInter != null) {
                kRadioTransStatusBarInter.applyColor(this, com.pelvolio.kradio.lib.R.color.transparent_color);
            }
        }

    }

    /**
     * Creates the state on first use. Creating it also means showLaunchNotice will no longer show
     * the first toast and will restore this state when the notice is rebuilt.
     */
    private AgreementState getAgreementState() {
        if (agreementState == null) {
            agreementState = new AgreementState();
        }
        return agreementState;
    }

    /**
     * Builds the whole notice layout again on every call. dispatchState calls it, and so does
     * onConfigurationChanged, so everything that must survive a rebuild lives in agreementState
     * and noticeStartTime.
     */
    private void showLaunchNotice() {
        setContentView(R.layout.launch_notice);
        if (agreementState == null) {
            ToastUtil.showTextRes(HubActivity.this, R.string.launcher_agreement_first_toast);
        }
        noticeVisible = true;
        // Keeps the first start time across rebuilds, so the timed report covers the whole time
        // the notice was visible.
        if (noticeStartTime == -1) {
            noticeStartTime = System.currentTimeMillis();
        }
        final TextView tvContent = findViewById(R.id.tvContent);
        final TextView tvTitle = findViewById(R.id.tvTitle);
        String content = getString(R.string.launch_notice_content);
        // Finds two 《…》 ranges in the text. The +1 makes the exclusive span end include the
        // closing mark. For "a《X》b《Y》" the values are 1, 4, 5 and 8. The string must contain both
        // pairs, or the indices are not valid span bounds.
        int index1 = content.indexOf("《", 0);
        int index2 = content.indexOf("》", index1) + 1;
        int index3 = content.indexOf("《", index2);
        int index4 = content.indexOf("》", index3) + 1;
        // group shows the notice text and group1 the document view. Every handler below shows
        // exactly one of them.
        final Group group = findViewById(R.id.group);
        final Group group1 = findViewById(R.id.group1);
        final ImageView ivBack = findViewById(R.id.ivBack);
        // Widens the back icon's touch area by the m60 dimension on each side.
        int p = (int) getResources().getDimension(R.dimen.m60);
        ViewUtils.expandTouchArea(ivBack, p, p, p, p);

        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Goes back to the notice text and records NONE, so a rebuild does not reopen a
                // document.
                group1.setVisibility(View.GONE);
                group.setVisibility(View.VISIBLE);
                tvTitle.setText(R.string.launch_notice);
                getAgreementState().agreementPage = AgreementState.NONE;
            }
        });
        WebView tempWebView = findViewById(R.id.webView);

        // Below API 19 the three named built-in JavaScript bridges are removed from the WebView.
        if (Build.VERSION.SDK_INT < 19 && tempWebView != null) {
            tempWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            tempWebView.removeJavascriptInterface("accessibility");
            tempWebView.removeJavascriptInterface("accessibilityTraversal");
        }
        // A final copy, so the click handlers below can capture it.
        final WebView webView = tempWebView;
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Without a network the link does nothing apart from the toast that the network
                // check shows.
                if (!NetworkUtil.isNetworkAvailableShowToast(HubActivity.this, true)) {
                    return;
                }
                group1.setVisibility(View.VISIBLE);
                group.setVisibility(View.GONE);
                tvTitle.setText("");
                String url = ResUtil.getString3(R.string.http_url_server_agreement);
                loadAgreementPage(webView, url);
                // Recording the page lets a rebuild after a configuration change reopen the same
                // document.
                getAgreementState().agreementPage = AgreementState.AGREEMENT;
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default link underline. The colour comes from the separate
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        }, index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.agreement_content_jump_txt))
                , index1, index2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same as the first span, but it opens the policy URL and records POLICY.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!NetworkUtil.isNetworkAvailableShowToast(HubActivity.this, true)) {
                    return;
                }
                group1.setVisibility(View.VISIBLE);
                group.setVisibility(View.GONE);
                tvTitle.setText("");
                String url = ResUtil.getString3(R.string.http_url_policy);
                loadAgreementPage(webView, url);
                getAgreementState().agreementPage = AgreementState.POLICY;
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, index3, index4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.agreement_content_jump_txt))
                , index3, index4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(style);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        final CheckBox cb = findViewById(R.id.cb);
        TextView tvCb = findViewById(R.id.tvCb);
        tvCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the box and fires its change listener, so the label behaves
                // like part of the checkbox.
                cb.performClick();
            }
        });
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the box into agreementState so a rebuild restores the tick.
                getAgreementState().agreementChecked = isChecked;
            }
        });
        findViewById(R.id.tvStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonClickReportEvent event = new ButtonClickReportEvent("04");
                ReportHelper.getInstance().addEvent(event);
                // Only a ticked box moves on. Saving show=false in the "k_notice" preferences
                // makes dispatchState skip the notice on later launches.
                if (cb.isChecked()) {
                    noticeVisible = false;
                    ReportManager.reportTimed(noticeStartTime, getReportPageId());
                    noticeStartTime = -1;

                    PreferenceStore.initFromPrefs(v.getContext(), "k_notice", Context.MODE_PRIVATE).putBoolean("show", false);
                    showSplash();
                    // Called directly because noticeVisible is now false. onResume then runs its
                    // normal path instead of returning early.
                    onResume();
                } else {
                    ToastUtil.showTextRes(v.getContext(), R.string.launcher_agreement_first_toast);
                }
            }
        });
        findViewById(R.id.tvExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonClickReportEvent event = new ButtonClickReportEvent("05");
                ReportHelper.getInstance().addEvent(event);
                // Ends the notice timing and closes the screen without saving the preference, so
                // the notice appears again next time.
                ReportManager.reportTimed(noticeStartTime, getReportPageId());
                noticeStartTime = -1;

                finish();
            }
        });
        // Restores the state after a rebuild. It does nothing on the first showing, when no
        // interaction has happened yet.
        if (agreementState != null) {
            cb.setChecked(agreementState.agreementChecked);
            switch (agreementState.agreementPage) {
                case AgreementState.AGREEMENT:
                    group1.setVisibility(View.VISIBLE);
                    group.setVisibility(View.GONE);
                    tvTitle.setText("");
                    String url = ResUtil.getString3(R.string.http_url_server_agreement);
                    loadAgreementPage(webView, url);
                    break;
                case AgreementState.POLICY:
                    group1.setVisibility(View.VISIBLE);
                    group.setVisibility(View.GONE);
                    tvTitle.setText("");
                    String url1 = ResUtil.getString3(R.string.http_url_policy);
                    loadAgreementPage(webView, url1);
                    break;
            }
        }
    }

    /**
     * The URL is the base string, then the app id, then &theme= followed by dark or light or the
     * user-centre value, then &version=. For example a base ending in "id=", app id A, a night
     * skin and version 1.0 give "id=A&theme=dark&version=1.0".
     */
    private void loadAgreementPage(WebView webView, String baseUrl) {
        AppConfig config = AppConfig.getInstance();
        StringBuilder url = new StringBuilder(baseUrl);
        url.append(config.getAppId());
        WebViewHelper userCenter = (WebViewHelper) FlavorImplLoader.newImpl("UserCenterInterImpl");
        // With no user-centre hook, or one that is not web-enabled, the theme follows the
        // night-skin setting.
        if (userCenter == null || !userCenter.isWebEnabled()) {
            url.append("&theme=");
            if (SkinPrefs.isNightSkin()) {
                url.append("dark");
            } else {
                url.append("light");
            }
        } else {
            url.append("&theme=");
            url.append(userCenter.getUserAgent(this));
            // The hook supplies its own WebView. It receives the URL as built so far, before the
            // version parameter is added.
            webView = userCenter.createWebView(this, url.toString());
        }
        url.append("&version=").append(AppVersionUtils.getVersionName(this));

        configureWebView(webView);
        webView.clearView();
        String urlStr = url.toString();
        // The view stays invisible until onPageFinished shows it, so stale content is not seen
        // while the page loads.
        webView.setVisibility(View.INVISIBLE);
        webView.loadUrl(urlStr);
    }

    /**
     * Sets up the view for static document pages: JavaScript off, no cache, a transparent
     * background and software rendering.
     */
    private void configureWebView(final WebView webView) {
        WebSettings webSettings = webView.getSettings();
        //设置WebView可视区域大小 (这个属性是如果网页有自己的适应手机屏幕的代码,根据情况决定是否需要设置)
        webSettings.setUseWideViewPort(true);

        webSettings.setJavaScriptEnabled(false);
        //是否保存表单数据
        webSettings.setSavePassword(false);
        webSettings.setTextZoom(ResUtil.getInteger2(R.integer.web_view_zoom_size));
        //是否加载网络图片
        webSettings.setLoadsImagesAutomatically(true);
        //关闭webview中缓存
        webSettings.setAppCacheEnabled(false);
        //webView缓存设置(此处设置不使用缓存而且加载最新的网络数据)
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 on, HTTP resources are allowed inside HTTPS pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setBackgroundColor(0x0);
        //软件渲染
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //默认不开启
        webView.setDrawingCacheEnabled(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this same view, and returning true stops the system
                // from handling the navigation.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of going ahead.
                handler.cancel();
            }
        });
    }

    //重置状态引导程序
    private void resetState() {
        // From here on, requestState is ignored while the flow is in app_state_hasPermission.
        state = app_state_splash;
        stateTransitions.put(app_state_hasPermission, app_state_StartupLogicDone);
    }

    /**
     * State codes 100 to 105, read by dispatchState.
     */
    private final static int app_state_splash = 100;
    private final static int app_state_StartupLogicDone = 101;
    private final static int app_state_hasPermission = 102;
    private final static int app_state_NoPermission = 103;
    private final static int app_state_dataReady = 104;
    private final static int app_state_gotNextPage = 105;

    /**
     * Runs dispatchState synchronously, so the handler for the new state finishes before setState
     * returns.
     */
    private void setState(int targetState) {
        state = targetState;
        dispatchState();
    }

    private void requestState(int targetState) {
        // Only the key lookup matters. For example, in app_state_hasPermission the map has an
        // entry, so requestState(app_state_StartupLogicDone) is ignored, while from
        // app_state_splash it goes ahead.
        Integer state1 = stateTransitions.get(state);
        if (state1 != null) {
            return;
        }
        setState(targetState);
    }

    private void dispatchState() {
        Log.i("updateState", "mState = " + state);
        switch (state) {
            case app_state_splash://初始状态
                break;
            case app_state_StartupLogicDone://客制化处理完毕
                // Starts SDK initialisation and activation before choosing between the notice and
                // the splash.
                removeSplashCallbacks();
                Gate inter = (Gate) FlavorImplLoader.newImpl("KRadioLauncherNoticeImpl");
                if (inter == null || inter.isOpen()) {
                    // The default of true means the notice shows on every launch until the start
                    // button saves false.
                    boolean show = PreferenceStore.initFromPrefs(HubActivity.this, "k_notice", Context.MODE_PRIVATE).getBoolean("show", true);
                    Log.d("HubActivity", "show notice " + show);
                    if (show) {
                        showLaunchNotice();
                        return;
                    }
                }
                showSplash();
                break;
            case app_state_hasPermission://授予权限
                break;
            case app_state_NoPermission://未授予权限
                // Without permissions the check runs again, which either continues or opens the
                // system dialog.
                requestPermission();
                break;
            case app_state_dataReady://首页数据获取完毕通知
                goLauncher();
                break;
            case app_state_gotNextPage://去往下个界面
                // Clears the registered ad callbacks before moving on, so a late ad-data answer
                // does not dispatch this state again.
                adDataMap.clearAllCB();
                goNextPage();
                break;
        }
    }

    private void startInitService() {
        InitService.start(this);
    }

    /**
     * The theme is set before setContentView, and adDataMap and launchHandler are created before
     * any later state that uses them.
     */
    public void showSplash() {
        applyTheme();
        initFullScreen();
        setContentView(R.layout.splash_layout);
        adDataMap = GetAdDataMap.getInstance();
        launchHandler = new LaunchHandler(this);

        requestAudioFocus();
        //处理自动播放
        handleIntentAutoPlay();

        initPlayerService();

        Condition kRadioInitInter = (Condition) FlavorImplLoader.newImpl("KRadioHubInitImpl");
        //等待拦截，不进入首页
        if (kRadioInitInter != null && kRadioInitInter.isSatisfied(this)) {
            return;
        }
        setState(app_state_dataReady);
    }

    private void initPlayerService() {
        IntentUtils.getInstance().notifyAppOpen(AppDelegate.getInstance().getApplication());
    }

    /**
     * Each branch that sets app_state_hasPermission makes the requestState call at the end a
     * no-op. Startup then waits for requestPermission or onRequestPermissionsResult to move it on.
     */
    private void startStartupLogic() {
        boolean isAgreeUserAgreement = PrefsUtils.isAgreeUserAgreement(this);
        // On a first run the agreement is registered here, and the state is held at
        // app_state_hasPermission.
        if (!isAgreeUserAgreement) {
            PrefsUtils.registerAgreeUserAgreement(this);
            setState(app_state_hasPermission);
        }
        Initializer myStartUpLogic = (Initializer) FlavorImplLoader.newImpl("KRadioCustomizedStartupLogicInterImpl");
        if (myStartUpLogic != null) {
            myStartUpLogic.initWith(AppDelegate.getInstance().getApplication(), new HubInitListener(this));
            setState(app_state_hasPermission);
        }

        //请求获取设备信息
        CallbackRegistrar deviceInfoImpl = (CallbackRegistrar) FlavorImplLoader.newImpl("DeviceInfoSettingASyncImpl");
        if (deviceInfoImpl != null) {
            // With the device-info hook present, the state change is left to HubCallbackListener.
            deviceInfoImpl.registerCallback(this, new HubCallbackListener(this));
        } else {
            requestState(app_state_StartupLogicDone);
        }
    }

    private void handleIntentAutoPlay() {
        Intent intent = getIntent();
        if (intent != null) {
            // The flag is consumed from the intent, and playback is toggled only if the player is
            // not already playing.
            boolean autoPlay = IntentUtils.getInstance().consumeAutoPlayFlag(intent);
            Log.i("app_start", "onCreate------>start autoPlay = " + autoPlay);
            if (autoPlay && !PlayerManager.getInstance().isPlaying()) {
                PlayerManagerHelper.getInstance().togglePlayPause(false);
            }
        }
    }

    private void requestAudioFocus() {
        Executor2 kRadioApplicationRequestAudioFocusImpl = (Executor2) FlavorImplLoader.newImpl("KRadioApplicationRequestAudioFocusImpl");
        Handler2 kRadioRequestAudioFocusImpl = null;
        // The activity-level hook runs only when no application-level audio-focus hook exists. The
        // log shows null in every other case.
        if (kRadioApplicationRequestAudioFocusImpl == null) {
            kRadioRequestAudioFocusImpl = (Handler2) FlavorImplLoader.newImpl("KRadioRequestAudioFocusImpl");
            if (kRadioRequestAudioFocusImpl != null) {
                kRadioRequestAudioFocusImpl.handle();
            }
        }
        Log.i("app_start", "onCreate------>kRadioRequestAudioFocusInter = " + kRadioRequestAudioFocusImpl);
    }

    private void applyTheme() {
        // useEmptyTheme returns false here, so only a subclass that overrides it gets the empty
        // theme.
        if (useEmptyTheme()) {
            setTheme(R.style.AppThemeCompat_spempty);
        }
    }

    private void initFullScreen() {
        ActivityHandler kRadioFullScreenInter = (ActivityHandler) FlavorImplLoader.newImpl("KRadioFullScreenImpl");
        if (kRadioFullScreenInter != null) {
            kRadioFullScreenInter.handleActivity(this);
        }
    }

    public void exposePreloadingAd() {
        // Asks the ad manager to pre-expose ads for that position, using the screen size as
        // strings and the type string built from 3, 4 and 5.
        int httpPosition = GetAdDataMap.getADSpaceBySceneID(1);//预加载的位置id是1

        String type = ADUtils.getADTypeStr(3, 4, 5);
        AdvertisingManager.getInstance().exposePreloading(String.valueOf(httpPosition),
                10002,
                String.valueOf(DisplayUtil.getScreenWidth()),
                String.valueOf(DisplayUtil.getScreenHeight()),
                type,
                "");
    }

    private void initGetAdData() {
        Log.e("HubActivity", "initGetAdData: ");
        // Success and failure both lead to app_state_gotNextPage, and the callback unregisters
        // itself either way.
        adDataMap.registerCallBack(new ADMapCallback() {

            @Override
            public void updateADMapData() {
                setState(app_state_gotNextPage);
                adDataMap.unregisterCallBack(this);
            }

            @Override
            public void handleFail() {
                setState(app_state_gotNextPage);
                adDataMap.unregisterCallBack(this);
            }
        });
        adDataMap.getAdData();
    }

    private void exposeAd() {
        Log.d("app_start", "exposeAd");
        // No ads are shown while the permission dialog is open. onResume calls this again while
        // canGoNextPage stays true, that is until an ad has been exposed.
        if (permissionManager.isDialogShowing()) {
            return;
        }
        // Cleared only after the dialog check, so a skipped attempt is retried on the next resume.
        canGoNextPage = false;
        adImageManager = new ImageAdvertisingImpl();
        adImageManager.initSpecialView(this);
        // adListener is what finally opens the home screen and finishes this activity when the ad
        // hides.
        adImageManager.addListener(adListener);
        AdvertisingManager.getInstance().setImager(adImageManager);

        AdvertisingManager.getInstance().setReporter(new AdReportImpl());
        AdActivityHelper.setTargetActivity(LauncherActivity.class);

        KradioAdAudioManager.getInstance().init();

        int timedPosId = GetAdDataMap.getADSpaceBySceneID(6);
        // Timed ads start only when scene 6 maps to a positive position id.
        if (timedPosId > 0) {
            TimedAdvertManager.getInstance().start(timedPosId,
                    String.valueOf(DisplayUtil.getScreenWidth()),
                    String.valueOf(DisplayUtil.getScreenHeight()));
        }

        AdConflict.init();
        exposePreloadingAd();
    }

    private void requestPermission() {
        // Trace of a first run with permissions already granted: startStartupLogic has left the
        // state at app_state_hasPermission, so its requestState is ignored, and the setState below
        // shows the notice.
        boolean start = permissionManager.hasAllPermissions();
        Log.i("app_start", "requestPermission start flag = " + start);
        if (start) {
            startStartupLogic();
            setState(app_state_StartupLogicDone);
        } else {
            // Request code 10000. The answer comes back in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissionManager.getPermissions(), 10000);
        }
    }

    @RequiresApi
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result ends the request without answers. After 500 ms, every task of the app is
        // finished and removed, and the flag keeps this to a single timer.
        if (grantResults == null || grantResults.length == 0) {
            if (permissionTimerScheduled) {
                return;
            }
            permissionTimerScheduled = true;
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.AppTask> appTasks = am.getAppTasks();
                    for (ActivityManager.AppTask appTask : appTasks) {
                        appTask.finishAndRemoveTask();
                    }
                    timer.cancel();
                }
            };
            timer.schedule(task, 500);
            return;
        }
        // The request code is not checked, so any permission result goes through this logic.
        int deniedCount = 0;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                deniedCount++;
            }
        }
        if (deniedCount != 0) {
            boolean refused = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // A denial for which no rationale should be shown sets refused, and then the
                    // helper's own dialog is shown instead of closing the app.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        refused = true;
                    }
                }
            }
            if (refused) {
                permissionManager.showPermissionDialog();
            } else {
                // Otherwise playback stops, audio focus is released and all of the app's tasks are
                // closed.
                boolean isPlaying = PlayerManager.getInstance().isPlaying();
                Log.i("app_start", "Permission denied isPlaying = " + isPlaying);
                if (isPlaying) {
                    PlayerManagerHelper.getInstance().togglePlayPause(false);
                }
                PlayerManager.getInstance().abandonAudioFocus();
                permissionDenied = true;
                Log.i("app_start", "Permission denied abandonAudioFocus");
                ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.AppTask> appTasks = am.getAppTasks();
                for (ActivityManager.AppTask appTask : appTasks) {
                    appTask.finishAndRemoveTask();
                }
            }
        } else {
            // Startup logic holds the state at app_state_hasPermission until the permissions are
            // granted; from there the startup goes on.
            if (state == app_state_hasPermission) {
                setState(app_state_StartupLogicDone);
            }
        }
    }

    private void startLauncherDelay() {
        // The callback starts the ad-data request through the SDK manager's observers. The
        // 2-second timeout below is the fallback.
        dataReadyCallback = () -> initGetAdData();
        KradioSdkManager.getInstance().addObserver(dataReadyCallback);
        UserLoginActions loginStateInter = (UserLoginActions) FlavorImplLoader.newImpl("AccountInterworkImpl");
        if (loginStateInter != null && loginStateInter.isAvailable()) {
            // An available account hook is logged out during startup.
            loginStateInter.onLogout();
        }
        startLauncherTimerTask();

    }

    private void startLauncherTimerTask() {
        // After 2000 ms a message with what = 1 is sent, and LaunchHandler turns it into
        // handleAdTimeout.
        launchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                launchHandler.sendMessage(message);
            }
        }, 2000);
    }

    private void removeSplashCallbacks() {
        // Starts SDK initialisation and activation. It is called from the
        // app_state_StartupLogicDone branch of dispatchState.
        KradioSdkManager.getInstance().initAndActivate();
    }

    private void goLauncher() {
        Log.i("app_start", "goLauncher start");
        // Starts InitService each time it is called. Only the first call registers the data
        // callback and the timeout.
        startInitService();
        if (firstLaunch) {
            firstLaunch = false;
            startLauncherDelay();
            if (PerformanceSettingMananger.getInstance().isHomeStartSplash()) {
                splashDuration = 3000;
            }
        }
    }

    /**
     * 启动首页
     */
    protected void startLauncher() {
        Intent intent = getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, com.pelvolio.launcher.LauncherActivity.class);//LauncherActivity为app项目的首页
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);//清除task中所有activity，重新创建LauncherActivity
        //客制化功能(特殊点击动作答复)
        IntentHandler kRadioOperateClickInter = (IntentHandler) FlavorImplLoader.newImpl("KRadioOperateClickImpl");
        if (kRadioOperateClickInter != null) {
            if (kRadioOperateClickInter.canHandle(intent)) {
                // An operate-click hook that recognises the intent may change it before launch.
                kRadioOperateClickInter.handleIntent(intent);
            }
        }
        intent.putExtra("client_extra_type", getIntent().getIntExtra("client_extra_type", -1));
        // Puts the value back with a default of -1, so start_page is always present for the home
        // screen.
        intent.putExtra("start_page", intent.getIntExtra("start_page", -1));
        Log.i("app_start", "startToLauncher------------>START_PAGE：" + intent.getIntExtra("start_page", -1));
        startActivity(intent);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (noticeVisible) {
            showLaunchNotice();
        }
    }

    private void goNextPage() {
        Log.d("app_start", "goNextPage hubActivityInBackground : " + inBackground);
        // Set before the background check, so onResume can expose the ad later if the app was in
        // the background.
        canGoNextPage = true;
        if (!inBackground) {
            exposeAd();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once inBackground is set, goNextPage holds back the ad and the back key works normally.
        inBackground = true;
        Log.i("app_start", "onPause start");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("app_start", "onStart start");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A stop hook, when present, replaces the whole permission check below.
        Stopper inter = (Stopper) FlavorImplLoader.newImpl("KRadioHubOnStopImpl");
        if (inter != null) {
            inter.stop();
            return;
        }

        boolean isGrant = permissionManager.hasAllPermissions();
        Log.i("app_start", "onStop start isGrant = " + isGrant);
        // Without all permissions, the app exits unless the permission hook says it handled the
        // case.
        if (!isGrant) {
            Dispatcher permissionImpl = (Dispatcher) FlavorImplLoader.newImpl("KRadioPermissionImpl");
            if (permissionImpl != null) {
                boolean handled = permissionImpl.dispatch();
                if (handled) {
                    return;
                }
            }
            AppManager.getInstance().exitApp();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("app_start", "onNewIntent ");
        IntentHandler kRadioOperateClickInter = (IntentHandler) FlavorImplLoader.newImpl("KRadioOperateClickImpl");
        if (kRadioOperateClickInter != null) {
            // A matching click intent opens the home screen at once, without finishing this
            // activity.
            if (kRadioOperateClickInter.isAvailable() && kRadioOperateClickInter.canHandle(intent)) {
                startLauncher();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("app_start", "onResume start , canGoNextPage : " + canGoNextPage);
        inBackground = false;
        Log.i("app_start", "onResume start");
        // While the notice is showing, resuming does nothing else. The start button calls onResume
        // again after hiding it.
        if (noticeVisible) {
            return;
        }
        if (canGoNextPage) {
            exposeAd();
        }
        // Audio focus is asked for again only on later resumes, and never after permissions were
        // denied.
        if (!firstResume && !permissionDenied) {
            requestAudioFocus();
        }
        firstResume = false;
    }


    @Override
    public void finish() {
        super.finish();
        Log.i("app_start", "HubActivity finish");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("app_start", "onRestart start");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed while the screen is in the foreground. When inBackground is
        // true it goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !inBackground) {
            //back key is disabled during startup
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KradioApplication.getInstance().removeActivity(this);
        // Detaches the hide listener so the ad manager no longer calls back into a destroyed
        // activity.
        if (adImageManager != null && adListener != null) {
            adImageManager.removeListener(adListener);
        }
        KradioSdkManager.getInstance().removeObserver(dataReadyCallback);
        // Calls init() on the customized startup-logic hook if one exists.
        Initializer startupLogic = (Initializer) FlavorImplLoader.newImpl("KRadioCustomizedStartupLogicInterImpl");
        if (startupLogic != null) {
            startupLogic.init();
        }
    }

    private ImageAdvertisingImpl.HideListener adListener = new ImageAdvertisingImpl.HideListener() {
        @Override
        public void onHide() {
            Log.d("app_start", "adListener onAdError");
            startLauncher();
            finish();
        }
    };

    static class LaunchHandler extends Handler {
        /**
         * A weak reference, so a pending message does not keep a destroyed activity alive.
         */
        private WeakReference<Activity> activityRef;

        public LaunchHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final HubActivity splashActivity = (HubActivity) activityRef.get();
            // Only message 1 triggers the timeout. The reference is cleared after any message, so
            // later messages do nothing.
            if (msg.what == 1 && splashActivity != null) {
                handleAdTimeout(splashActivity);
            }
            activityRef.clear();
        }
    }

    private static void handleAdTimeout(HubActivity splashActivity) {
        Log.i("app_start", "2秒接口没有返回直接当作失败处理,mGetAdDataMap.mState = " + splashActivity.adDataMap.mState);
        // The timeout does nothing when mState is 2 or 3. Otherwise it sets mState to 1 and forces
        // app_state_gotNextPage, whose dispatch then clears the ad callbacks.
        if (splashActivity.adDataMap.mState == 3
                || splashActivity.adDataMap.mState == 2) {
            return;
        }
        Log.i("app_start", "2秒接口没有返回直接当作失败处理");
        splashActivity.adDataMap.mState = 1;
        splashActivity.setState(app_state_gotNextPage);
    }

    /**
     * A subclass can override this so that showSplash applies the empty theme.
     */
    public boolean useEmptyTheme() {
        return false;
    }

    /**
     * 获取上报的页面id
     *
     * @return 页面id 类型 字符串
     */
    public String getReportPageId() {
        return "131300";
    }

    /**
     * Holds the notice's checkbox and the document being viewed, so they survive rebuilds of the
     * layout.
     */
    private class AgreementState {

        final static int NONE = 0;
        final static int AGREEMENT = 1;
        final static int POLICY = 2;
        boolean agreementChecked = false;
        //0 主页面，1用户协议，2隐私声明
        int agreementPage = NONE;
    }


}
