/*
 * Shows the QR login screen for the login type passed in the arguments. Type 3 selects the
 * music_wechat_login texts and QR loader; any other value selects the QQ ones. The presenter's
 * rewritten HTML is rendered in a WebView, and every navigation attempt is intercepted and handed
 * to the presenter as an authorization redirect. The QR reloads each time the fragment becomes
 * visible and when the network monitor reports a nonzero status. A login success finishes at once
 * with result 10 and a login event, or waits until the fragment is shown again if it is hidden;
 * both exits, back press and back arrow, post a cancel event.
 */
package com.pelvolio.kradio.k_pelvolio.categories.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.categories.AllCategoriesFragment;
import com.pelvolio.kradio.k_pelvolio.categories.ClausesFragment;
import com.pelvolio.kradio.k_pelvolio.categories.bean.QQMusicLoginEvent;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.NetworkMonitor;
import com.pelvolio.kradio.lib.utils.ResUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * QQ二维码扫描登录页面
 */
public class QRCodeFragment extends BaseFragment<LoginPresenter> implements LoginView {

    @BindView(R.id.iv_login_title_back)
    ImageView mIvLoginTitleBack;

    @BindView(R.id.tv_login_title_center)
    TextView mTvLoginTitleCenter;

    @BindView(R.id.iv_qr_code_image)
    ImageView mIvQrCodeImage;

    @BindView(R.id.wv_qr_code_show)
    WebView mWvQrCodeShow;

    @BindView(R.id.tv_qr_code_name)
    TextView mTvQrCodeName;

    @BindView(R.id.tv_qr_code_teams_of_service)
    TextView mTvQrCodeTeamsOfService;

    /**
     * Read once from the login_type argument. It stays 0 when there are no arguments, which takes
     * the non-3 branch everywhere.
     */
    private int loginType;
    private NetworkMonitor.NetworkStatusListener statusListener;
    /**
     * Mirrors onHiddenChanged and is reset to false in onStart; onLoginSuccess reads it to decide
     * whether to finish now.
     */
    private boolean hidden;
    /**
     * Set when login succeeds while the fragment is hidden, so the result is delivered on the next
     * show instead of being lost.
     */
    private boolean loginPendingResult;

    ViewGroup rootView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qr_code;
    }

    protected LoginPresenter newPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initArgs() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            loginType = arguments.getInt("login_type");
        }
    }

    @Override
    public void initView(final View contentView) {
        rootView = ((ViewGroup) contentView);
        if (loginType == 3) {
            mTvLoginTitleCenter.setText(R.string.music_wechat_login);
            mTvQrCodeName.setText(R.string.login_with_wechat_scan);
        } else {
            mTvLoginTitleCenter.setText(R.string.music_qq_login);
            mTvQrCodeName.setText(R.string.login_with_qq_scan);
        }

        //设置服务条款文字的点击事件和颜色
        final SpannableString spannableString = new SpannableString(ResUtil.getString3(R.string.read_and_agree_to_the_terms_of_service_single_line));
        // Colors and links the last 4 characters of the resource string. A string shorter than 4
        // characters makes the start index negative, and setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(ResUtil.getColor2(R.color.colorMain)), spannableString.length() - 4, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Repeated taps inside the ClickUtils window are ignored, so the clauses page is
                // not pushed twice.
                if (ClickUtils.isFastClick(widget.getId())) {
                    return;
                }
                // The cast assumes the parent is an AllCategoriesFragment; any other parent type
                // throws ClassCastException.
                final AllCategoriesFragment parentFragment = (AllCategoriesFragment) getParentFragment();
                if (parentFragment != null) {
                    parentFragment.extraTransaction().start(new ClausesFragment());
                }
            }

            @Override
            public void updateDrawState(final TextPaint ds) {
                // The span draws in the paint's link color without an underline, replacing
                // ClickableSpan's default look.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, spannableString.length() - 4, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the press highlight that LinkMovementMethod would
        // otherwise draw over the link.
        mTvQrCodeTeamsOfService.setHighlightColor(Color.TRANSPARENT);
        mTvQrCodeTeamsOfService.setMovementMethod(LinkMovementMethod.getInstance());
        mTvQrCodeTeamsOfService.setText(spannableString);

        WebSettings webSettings = mWvQrCodeShow.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(false);

        mWvQrCodeShow.setVerticalScrollBarEnabled(false);
        mWvQrCodeShow.setHorizontalScrollBarEnabled(false);
        mWvQrCodeShow.setScrollContainer(false);
        mWvQrCodeShow.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWvQrCodeShow.setFitsSystemWindows(true);

        mWvQrCodeShow.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (mPresenter != null) {
                    mPresenter.handleAuthCode(loginType, url);
                }

                return true;
            }
        });

        statusListener = (newStatus, oldStatus) -> {
            Log.i("QRCodeFragment", "onStatusChanged: newStatus=" + newStatus + ", oldStatus=" + oldStatus);
            // Status 0 is skipped; any other status requests a fresh QR.
            if (newStatus != 0) {
                refreshQrCode();
            }
        };
        // Registered here and unregistered in onDestroyView, so the listener lives exactly as long
        // as the fragment's view.
        NetworkMonitor.getInstance(getContext()).registerNetworkStatusListener(statusListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.attach();
        hidden = false;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every visibility change to shown, so returning to the page always requests a new
        // QR.
        refreshQrCode();
    }

    public void refreshQrCode() {
        if (loginType == 3) {
            mPresenter.loadWeChatQrCode();
        } else {
            mPresenter.loadQqQrCode();
        }
    }

    @OnClick({R.id.iv_login_title_back})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        // Result code 12 is set after popping, and the cancel event is posted.
        pop();
        setFragmentResult(12, null);
        EventBus.getDefault().post(QQMusicLoginEvent.cancelInstance());
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden && loginPendingResult) {
            loginPendingResult = false;
            finishWithResult(10, getString(R.string.login_success));
        }
    }

    @Override
    public void onLoginSuccess() {
        ToastUtil.show(getContext(), R.string.login_success);
        // The toast shows immediately. If the fragment is hidden, finishing is deferred and
        // onHiddenChanged completes it later.
        if (!hidden) {
            finishWithResult(10, getString(R.string.login_success));
        } else {
            loginPendingResult = true;
        }
    }

    private void finishWithResult(int resultCode, String ignoredString) {
        setFragmentResult(resultCode, null);
        // The login event is posted only after the result code is set.
        EventBus.getDefault().post(QQMusicLoginEvent.loginInstance());
    }

    @Override
    public void displayQrCode(final String htmlString) {
        // The rewritten page is passed inline; the fixed base URL is what relative links and
        // images in it resolve against.
        mWvQrCodeShow.loadDataWithBaseURL("http://open.weixin.qq.com",
                htmlString, "text/html", "utf-8", null);
    }

    @Override
    public boolean onBackPressedSupport() {
        // The cancel event is posted before the default back handling runs.
        EventBus.getDefault().post(QQMusicLoginEvent.cancelInstance());
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        // The WebView is removed from the root and destroyed before super.onDestroyView.
        // removeView detaches it only if rootView is its direct parent.
        rootView.removeView(mWvQrCodeShow);
        mWvQrCodeShow.removeAllViews();
        mWvQrCodeShow.destroy();
        NetworkMonitor.getInstance(getContext()).unregisterNetworkStatusListener(statusListener);
        super.onDestroyView();
    }
}
