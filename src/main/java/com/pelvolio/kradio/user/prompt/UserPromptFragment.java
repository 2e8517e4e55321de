/*
 * Shows the user-agreement prompt and records acceptance. The user toggles the agree state by
 * tapping the check image or its label. The accept button proceeds only while agreed: it writes
 * isFirst=false to the "first.sp" preferences, hides the prompt and calls PromptListener.onAgreed.
 * Two clickable ranges in the agreement text open the agreement and policy URLs in an embedded
 * WebView overlay, which the back icon hides. A flavor implementation may take over the bottom
 * options, and onDestroyView tears the WebView down.
 */
package com.pelvolio.kradio.user.prompt;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.k_pelvolio.R;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.Requester;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.PreferenceStore;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.AppConfig;

/**
 * 用户协议提示
 */
public class UserPromptFragment extends BaseFragment implements UserPromptView {
    @BindView(R.id.user_account_main_layout)
    ConstraintLayout userAccountMainLayout;
    @BindView(R.id.user_prompt_title)
    TextView userPromptTitle;
    @BindView(R.id.user_prompt_content)
    TextView userPromptContent;
    @BindView(R.id.user_prompt_scroll_view)
    ScrollView userPromptScrollView;
    /**
     * Assigned only when the default bottom options are wired; they stay null if the flavor
     * implementation handles them.
     */
    ImageView agreeImage;
    TextView agreeText;
    TextView agreeUse;
    /**
     * Assigned by newPresenter, which createPresenter calls.
     */
    UserPromptPresenter presenter;
    /**
     * The accept button reads this field when clicked, but the flavor requester receives its value
     * at init time. For that path, setListener must be called before initView runs.
     */
    private PromptListener listener;
    @BindView(R.id.web_view_back)
    ImageView webViewBack;
    @BindView(R.id.web_view_content)
    WebView webViewContent;
    @BindView(R.id.web_view_layout)
    ConstraintLayout webViewLayout;

    /**
     * Agree state shared by the image and label handlers. It starts false, so accept does nothing
     * until the user ticks it.
     */
    boolean agreed = false;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    public static UserPromptFragment newInstance() {
        UserPromptFragment fragment = new UserPromptFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_prompt;
    }

    /**
     * Keeps the presenter in a field as well as returning it. Because the method is protected, a
     * subclass can supply another presenter.
     */
    protected UserPromptPresenter newPresenter() {
        presenter = new UserPromptPresenter(this);
        return presenter;
    }

    @Override
    public void initView(View v) {
        initBottomOptions(v);
        // Back only hides the overlay. The page stays in the WebView until the next openUrl or
        // releaseWebView.
        webViewBack.setOnClickListener(v1 -> ViewUtils.setVisibilityIfChanged(webViewLayout, View.GONE));
        initAgreementText();
    }

    private void initBottomOptions(View v) {
        // The stub must be inflated before the flavor requester or the findViewById calls below
        // can reach the bottom option views.
        ViewStub viewStub = (ViewStub) v.findViewById(R.id.user_prompt_bottom_options_viewStub);
        viewStub.inflate();
        // If a flavor implementation exists and its request returns true, it owns the bottom
        // options and the default handlers are never attached.
        Requester requester = (Requester) FlavorImplLoader.newImpl("KRadioUserPromptBottomOptionsImpl");
        if (requester != null && requester.request(v, listener)) {
            return;
        }
        agreeImage = (ImageView) v.findViewById(R.id.user_prompt_agree_image);
        agreeImage.setOnClickListener(view -> {
            // Taps that ClickUtils.isFastClick flags for this view id are ignored, so a quick
            // double tap does not flip the state straight back.
            if (ClickUtils.isFastClick(view.getId())) {
                return;
            }
            agreed = !agreed;
            updateAgreeState();
        });
        agreeText = (TextView) v.findViewById(R.id.user_prompt_agree_text);
        agreeText.setOnClickListener(view -> {
            if (ClickUtils.isFastClick(view.getId())) {
                return;
            }
            agreed = !agreed;
            updateAgreeState();
        });
        agreeUse = (TextView) v.findViewById(R.id.user_prompt_agree_use);
        agreeUse.setOnClickListener(view -> {
            if (ClickUtils.isFastClick(view.getId())) {
                return;
            }
            // Accept does nothing until agreed; the activated state set by updateAgreeState only
            // shows this visually.
            if (!agreed) {
                return;
            }
            // Writes isFirst=false to the private "first.sp" preferences before hiding the layout
            // and notifying the listener.
            PreferenceStore.createFromPrefs(AppDelegate.getInstance().getApplication(), "first.sp", Context.MODE_PRIVATE).putBoolean("isFirst", false);
            ViewUtils.setVisibilityIfChanged(userAccountMainLayout, View.GONE);
            if (listener != null) {
                listener.onAgreed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseWebView();
    }

    public void setListener(PromptListener listener) {
        this.listener = listener;
    }

    public interface PromptListener {
        void onAgreed();
    }

    /**
     * Keeps the accept button's activated state, the check icon and the label color in step with
     * agreed.
     */
    private void updateAgreeState() {
        if (agreed) {
            agreeUse.setActivated(true);
            agreeImage.setImageResource(R.drawable.ic_user_prompt_agree_click);
            agreeText.setTextColor(ResUtil.getColor2(R.color.text_color_1));
        } else {
            agreeUse.setActivated(false);
            agreeImage.setImageResource(R.drawable.ic_user_prompt_agree);
            agreeText.setTextColor(ResUtil.getColor2(R.color.text_color_5));
        }
    }

    /**
     * Builds the agreement text with two clickable ranges. Characters 29 to 34 open the agreement
     * URL and 36 to 41 open the policy URL, because span end offsets are exclusive. The offsets
     * are fixed, so they must match the string resource; a string shorter than 42 characters makes
     * setSpan throw IndexOutOfBoundsException.
     */
    private void initAgreementText() {
        String fullContent = ResUtil.getString3(R.string.user_prompt_content_str);
        SpannableString spannableString = new SpannableString(fullContent);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openUrl(ResUtil.getString3(R.string.http_url_server_agreement));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResUtil.getColor2(R.color.user_prompt_active_color));
                ds.setUnderlineText(false);
            }
        }, 29, 35, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openUrl(ResUtil.getString3(R.string.http_url_policy));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResUtil.getColor2(R.color.user_prompt_active_color));
                ds.setUnderlineText(false);
            }
        }, 36, 42, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // These ForegroundColorSpans color the same two ranges. The clickable spans'
        // updateDrawState also sets that color and removes the underline.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResUtil.getColor2(R.color.user_prompt_active_color));
        spannableString.setSpan(colorSpan, 29, 35, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ResUtil.getColor2(R.color.user_prompt_active_color));
        spannableString.setSpan(colorSpan2, 36, 42, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the press background. LinkMovementMethod is what lets the
        // ClickableSpans receive taps.
        userPromptContent.setHighlightColor(Color.TRANSPARENT);
        userPromptContent.setMovementMethod(LinkMovementMethod.getInstance());
        userPromptContent.setText(spannableString);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateScrollHeight(newConfig.orientation);
    }

    /**
     * Landscape caps the scroll area at the y380 dimension; portrait lets it wrap its content. It
     * only edits the existing layout params and runs only from onConfigurationChanged.
     */
    private void updateScrollHeight(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            userPromptScrollView.getLayoutParams().height = ResUtil.getDimenPixelSize(R.dimen.y380);
        } else {
            userPromptScrollView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Appends the app id to the URL as-is, so the resource URL must end where the id belongs. If
     * the network check fails it returns and the overlay stays hidden. Otherwise it clears the old
     * page, shows the overlay, reapplies settings and loads the URL.
     */
    private void openUrl(String url) {
        url = url + AppConfig.getInstance().getAppId();
        if (!NetworkUtil.isNetworkAvailableShowToast(getContext(), true)) {
            return;
        }
        webViewContent.clearView();
        ViewUtils.setVisibilityIfChanged(webViewLayout, View.VISIBLE);
        configureWebView();
        // 加载URL
        webViewContent.loadUrl(url);
    }

    /**
     * Runs on every openUrl, reapplying the settings and installing a new WebViewClient each time.
     */
    private void configureWebView() {
        WebSettings webSettings = webViewContent.getSettings();
        // 根据分辨率，动态计算出适宜网页的缩放比例，然后缩放整个网页
        webSettings.setUseWideViewPort(true);
        // 禁用JavaScript
        webSettings.setJavaScriptEnabled(false);
        // 禁止保存密码
        webSettings.setSavePassword(false);
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop on; older versions keep their default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // webview背景透明
        webViewContent.setBackgroundColor(0);
        // 支持其他webview接口
        webViewContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                handler.cancel();
            }
        });
    }

    /**
     * Detaches the WebView from its parent first, then stops, clears and destroys it. destroy
     * comes last, and after it the WebView can no longer be used.
     */
    public void releaseWebView() {
        if (webViewContent != null) {
            ViewGroup parent = (ViewGroup) webViewContent.getParent();
            if (parent != null) {
                parent.removeView(webViewContent);
            }
            webViewContent.stopLoading();
            webViewContent.getSettings().setJavaScriptEnabled(false);
            webViewContent.clearHistory();
            webViewContent.clearCache(true);
            webViewContent.clearView();
            webViewContent.removeAllViews();
            webViewContent.destroy();
        }
    }
}
