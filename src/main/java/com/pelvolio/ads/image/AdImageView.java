/*
 * Ad image view that puts a skip-button countdown on top of BaseAdImageView. bindAd copies the
 * skip settings from the AdDisplayInfo. It then shows the skip button right away when the ad is
 * visible; otherwise the button appears once AdImageListener reports a successful image load.
 * showSkipButton does one of three things: it hides the button, makes it clickable at once, or
 * runs a one-second RxJava countdown that makes it clickable at the end. A click cancels the base
 * timer and reports onAdSkip. Detaching from the window disposes both the countdown and the base
 * timer.
 */
package com.pelvolio.ads.image;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelvolio.ads.image.base.BaseAdImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class AdImageView extends BaseAdImageView {

    /**
     * 能否跳过
     */
    private boolean canSkip;

    /**
     * 跳过倒计时
     */
    private int skipSeconds;

    /**
     * 跳过按钮倒计时
     */
    private Disposable skipDisposable;

    public AdImageView(Context context) {
        super(context);
    }

    public AdImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Disposing the countdown here stops its observer from writing to skipView after the view has
     * left the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCountdown();
        cancelTimer();
    }

    /**
     * skipSeconds comes from config.getType() and canSkip from config.isFinished(); both must be
     * set before showSkipButton runs, because it reads them.
     */
    @Override
    public void bindAd(AdDisplayInfo config) {
        super.bindAd(config);
        skipSeconds = config.getType();
        canSkip = config.isFinished();
        if (config.isVisible()) {
            showSkipButton();
        }
    }

    @Override
    protected ImageViewListener getListener() {
        // Each call creates a new listener bound to this view.
        return new AdImageListener(this);
    }

    /**
     * 显示跳过按钮
     */
    public void showSkipButton() {
        // When skipping is not allowed, the button is hidden and no click listener is attached.
        if (!canSkip) {
            skipView.setVisibility(GONE);
            return;
        }

        // With zero or negative seconds there is no countdown, and the button can be clicked at
        // once.
        if (skipSeconds <= 0) {
            skipView.setText("跳过广告");
            skipView.setOnClickListener(v -> {
                // The listener is cleared first, so a second tap cannot report a skip twice.
                skipView.setOnClickListener(null);
                cancelTimer();
                adListener.onAdSkip();
            });
            return;
        }

        // A running countdown is disposed first, so that calls from both bindAd and onSuccess do
        // not leave two timers writing to the same text.
        cancelCountdown();
        // interval emits 0, 1, 2 and so on, starting immediately and then once a second.
        // take(skipSeconds + 1) keeps that many ticks, and map turns tick n into skipSeconds - n.
        // For example, skipSeconds 3 yields 3, 2, 1, 0 over about three seconds, followed by
        // onComplete.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(skipSeconds + 1)
                .onTerminateDetach()
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return skipSeconds - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Runs on the main thread because of observeOn, and shows every remaining
                        // value down to 0 before onComplete enables the button.
                        skipView.setText(aLong + "s后可跳过广告");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The disposable is kept so that cancelCountdown can stop this countdown
                        // later.
                        skipDisposable = disposable;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        skipView.setText("跳过广告");
                        skipView.setOnClickListener(v -> {
                            skipView.setOnClickListener(null);
                            cancelTimer();
                            adListener.onAdSkip();
                        });
                        cancelCountdown();
                    }
                });
    }

    /**
     * 取消跳过按钮的倒计时
     */
    private void cancelCountdown() {
        // The null and disposed checks make this a no-op when no countdown is running.
        if (skipDisposable != null && !skipDisposable.isDisposed()) {
            skipDisposable.dispose();
            skipDisposable = null;
        }
    }

    /**
     * 图片加载监听，加载成功后显示跳过按钮，加载失败时通知广告监听
     */
    class AdImageListener extends ImageViewListener {

        /**
         * onSuccess goes through this reference and skips showing the button if the view
         * has already been cleared.
         */
        private WeakReference<AdImageView> viewRef;

        /**
         * The view goes to the base listener, and a weak reference is also kept for onSuccess.
         */
        public AdImageListener(AdImageView imageView) {
            super(imageView);
            viewRef = new WeakReference<>(imageView);
        }

        @Override
        public void onError(String imageUri, ImageView view, Exception e) {
            // A failed load only notifies the ad listener; no skip button is shown.
            AdImageView.this.adListener.onImageLoadFailed();
        }

        @Override
        public void onSuccess(String imageUri, ImageView imageView) {
            // The skip button is shown before the base success handling runs.
            AdImageView ref = viewRef.get();
            if (ref != null) {
                ref.showSkipButton();
            }
            super.onSuccess(imageUri, imageView);
        }
    }

}
