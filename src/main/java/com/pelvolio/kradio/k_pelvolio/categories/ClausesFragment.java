/*
 * Shows a terms-of-service page. initView styles the title bar and views, then loadClausesHtml
 * downloads the page's HTML on an IO thread. It restyles the HTML line by line for a dark
 * background with white text and loads the result into the WebView on the main thread. The back
 * button pops this fragment, which runs without a presenter.
 */
package com.pelvolio.kradio.k_pelvolio.categories;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class ClausesFragment extends BaseFragment<IPresenter> {

    @BindView(R.id.iv_title_back)
    ImageView mIvTitleBack;
    @BindView(R.id.tv_title_center)
    TextView mTvTitleCenter;
    @BindView(R.id.fl_title)
    FrameLayout mFlTitle;
    @BindView(R.id.tv_clauses_content)
    TextView mTvClausesContent;
    @BindView(R.id.wv_clauses_content)
    WebView mWvClausesContent;

    @Override
    public void initView(View view) {
        mTvTitleCenter.setText(R.string.qqmusic_clauses_of_service);
        // The same dark color is injected into the page's html and content styles below, so the
        // title bar and page background match.
        mFlTitle.setBackgroundColor(Color.parseColor("#0A0F29"));
        mTvClausesContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Color value 0 is fully transparent, so the layout behind shows through around the page.
        mWvClausesContent.setBackgroundColor(0);
        loadClausesHtml();
    }

    /**
     * A failed download or read reaches onError, which only disposes the subscription. The WebView
     * then stays empty and nothing retries.
     */
    private void loadClausesHtml() {

        // fromCallable runs on the IO scheduler set below. observeOn moves the result to the main
        // thread, where WebView calls must happen.
        Single.fromCallable(() -> {
                URL url = new URL("https://y.qq.com/y/static/tips/service_tips.html");
                // try-with-resources closes the reader and its stream whether reading finishes or
                // throws.
                try (BufferedReader bIn = new BufferedReader(new InputStreamReader(url.openStream()))) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Each rewrite below sees a single line, so a tag split across lines is left
                // unstyled. Lines are joined with a newline.
                for (String line = null;  (line = bIn.readLine()) != null;) {
                    //接下的一些行是对网页格式样式的转换
                    if (line.contains("<h1")) {
                        // Hides the page heading; String.replace changes every match on the line,
                        // not just the first.
                        line = line.replace("<h1", "<h1 style=\"display:none\"");
                    }
                    if (line.contains("<div class=\"content\"")) {
                        line = line.replace("<div class=\"content\"", "<div class=\"content\" style=\"margin:0px;padding:0px;background:#0A0F29;max-width:3000px\"");
                    }
                    if (line.contains("<div class=\"wrap\"")) {
                        line = line.replace("<div class=\"wrap\"", "<div class=\"wrap\" style=\"color:#fff\"");
                    }
                    // contains and replace match plain text, so any tag starting with <p, such as
                    // <pre, also gets this style.
                    if (line.contains("<p")) {
                        line = line.replace("<p", "<p style=\"font-size:16px; color:#fff\"");
                    }
                    if (line.contains("<strong")) {
                        line = line.replace("<strong", "<strong style=\"color:#fff\"");
                    }
                    if (line.contains("class=\"company\"")) {
                        line = line.replace("class=\"company\"", "class=\"company\" style=\"margin-bottom:0px\"");
                    }
                    if (line.contains("<html")) {
                        // Paints the root element with the title-bar color so no light background
                        // shows around short content.
                        line = line.replace("<html", "<html style=\"background:#0A0F29\"");
                    }
                    builder.append(line).append('\n');
                }
                return builder.toString();
                }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {

                    private Disposable subscription;

                    @Override
                    public void onSubscribe(Disposable d) {
                        subscription = d;
                    }

                    @Override
                    public void onSuccess(String html) {
                        showContent(html);
                    }

                    public void showContent(String html) {
                        // The download finishes asynchronously, so the bound view field may
                        // already be null; the HTML is then dropped.
                        if (mWvClausesContent == null) {
                            return;
                        }
                        // The base URL lets relative paths in the downloaded page resolve against
                        // its host; the HTML is passed as UTF-8 text.
                        mWvClausesContent.loadDataWithBaseURL("https://y.qq.com", html, "text/html", "utf-8", null);
                        disposeSubscription(subscription);
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposeSubscription(subscription);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clauses;
    }

    @Override
    protected IPresenter createPresenter() {
        // Returning null means this fragment works without a presenter.
        return null;
    }

    @OnClick(R.id.iv_title_back)
    public void onViewClicked() {
        pop();
    }

    /**
     * Tolerates a null Disposable, so it can be called from either result path.
     */
    private void disposeSubscription(Disposable subscription) {
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
