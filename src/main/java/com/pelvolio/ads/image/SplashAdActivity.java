/*
 * Full-screen splash image ad shown before the main screen. onCreate builds the views hidden,
 * reads an ImageAdvert from the "advert" intent extra, loads its locally stored image, and
 * registers a local broadcast receiver that closes the ad. Once the image loads, showAd reveals
 * the container, starts the skip countdown if jumping is allowed, and starts an exposure timer of
 * exposeDuration seconds. When that timer fires, navigateToMain starts the activity class given by
 * AdActivityHelper and finishes. Pausing, rotation, the close broadcast and the back key are the
 * other ways out. Reports go through AdvertisingManager's reporter, most of them only for types
 * other than 5 with a positive duration.
 */
package com.pelvolio.ads.image;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolio.ad.api.model.ImageAdvert;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppManager;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.lib.utils.imageloader.callback.LoadCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class SplashAdActivity extends Activity {

    /**
     * 广告内容视图
     */
    private ConstraintLayout adContainer;

    /**
     * 广告默认图片视图
     */
    private ImageView adImageView;

    /**
     * 跳过广告视图
     */
    private TextView skipView;

    /**
     * 是否暂停
     */
    protected boolean paused = false;

    /**
     * 广告数据
     */
    private ImageAdvert advert;

    /**
     * 跳过广告的秒数
     */
    private int jumpSeconds;

    /**
     * 跳过广告的倒计时计时器
     */
    private Disposable countdownDisposable;

    /**
     * 广告展示的时间
     */
    protected long exposeDuration;

    /**
     * 展示广告倒计时的计时器
     */
    protected Disposable timerDisposable;

    /**
     * 关闭广告的广播接收器
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        // Disposing the exposure timer first stops it from navigating a second time; then a skip
        // is reported and the main screen opens with isSkip true.
        @Override
        public void onReceive(Context context, Intent intent) {
            disposeTimer();
            AdvertisingManager.getInstance().getReporter().skip(advert);
            navigateToMain(true);
        }
    };

    /**
     * Kept as a field so that onDestroy unregisters the same receiver.
     */
    private LocalBroadcastManager broadcastManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("app_start", "SplashAdActivity oncreate...");
        // initViews must run before loadAdvert, because loadAdvert hands adImageView to the image
        // loader and may navigate away at once.
        initViews();
        loadAdvert();

        // 注册关闭广告界面的本地广播
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter actionFilter = new IntentFilter();
        // Only broadcasts with this action string sent through LocalBroadcastManager reach
        // closeReceiver.
        actionFilter.addAction("com.edog.car.close.spash");
        broadcastManager.registerReceiver(closeReceiver, actionFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 当暂停时，若继续进入应用
        if (paused) {
            navigateToMain(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * 初始化视图对象
     */
    private void initViews() {
        setContentView(R.layout.ad_image_view_layout);
        adContainer = findViewById(R.id.cl_ad_view);
        adImageView = findViewById(R.id.iv_ad);
        skipView = findViewById(R.id.tv_ad_skip);

        // INVISIBLE keeps the layout measured while the ad stays hidden until showAd.
        adContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * 获取广告对象，并加载广告图片
     */
    public void loadAdvert() {
        try {
            // If reading the extra throws, advert stays null and the method returns below without
            // loading the image or navigating.
            advert = getIntent().getParcelableExtra("advert");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (advert == null) {
            return;
        }

        jumpSeconds = advert.getJumpSeconds();
        exposeDuration = advert.getExposeDuration();

        // 获取本地图片的位置
        String imagePath = advert.getLocalPath();
        File image = null;
        try {
            // new File(null) throws NullPointerException; the catch leaves image null, so a
            // missing path falls through to the main screen.
            image = new File(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (image != null && image.exists()) {
            ImageLoader.getInstance().loadFileImageWithCallback(this, imagePath, adImageView, new ImageLoadListener());

            // Display is reported when the load starts, not when it succeeds, and only for types
            // other than 5 with a positive exposure time.
            if (advert.getType() != 5 && exposeDuration > 0) {
                AdvertisingManager.getInstance().getReporter().display(advert);
            }
        } else {
            // Without a local image file the ad is skipped, and the main screen opens with isSkip
            // true.
            navigateToMain(true);
        }
    }

    /**
     * 加载图片成功后，显示广告视图
     */
    private void showAd() {
        // isJump decides between running the skip countdown and hiding the skip view entirely.
        if (advert.isJump()) {
            // 开始跳过倒计时
            startCountdown();
        } else {
            skipView.setVisibility(View.GONE);
        }
        adContainer.setVisibility(View.VISIBLE);
        // 开始展示广告倒计时
        startTimer();
    }

    /**
     * 加载图片监听
     */
    public class ImageLoadListener implements LoadCallback {
        @Override
        public void onSuccess(String imageUri, ImageView view) {
            // showAd runs only from here, so the container and both timers start only after a
            // successful image load.
            showAd();
        }

        @Override
        public void onError(String imageUri, ImageView view, Exception e) {

        }
    }

    /**
     * 开启计时器，延迟时长为广告播放时长
     */
    public void startTimer() {
        // The timer emits one value after exposeDuration seconds and then completes. For example,
        // with 5 it waits 5 s, navigates in onNext unless paused, and reports in onComplete. With
        // 0 it fires at once and the end report is skipped, because exposeDuration > 0 fails.
        Observable.timer(exposeDuration, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        timerDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (!paused) {
                            navigateToMain(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposeTimer();
                    }

                    @Override
                    public void onComplete() {
                        // End of display is reported only when the attached image URL is empty and
                        // the same type and duration conditions as the display report hold.
                        if (advert.getType() != 5 && TextUtils.isEmpty(advert.getAttachImage().getUrl())
                                && exposeDuration > 0) {
                            AdvertisingManager.getInstance().getReporter().endDisplay(advert);
                        }
                        disposeTimer();
                    }
                });
    }

    /**
     * 开启计时器，延迟时长为广告跳过倒计时
     */
    public void startCountdown() {
        // With zero or negative seconds the skip text is shown and can be clicked at once.
        if (jumpSeconds <= 0) {
            skipView.setText("跳过广告");
            skipView.setOnClickListener(v -> closeAd());
            return;
        }
        // Same arithmetic as the exposure-side countdown: jumpSeconds 5 shows 5, 4, 3, 2, 1, 0
        // about one second apart, and then the click listener is set.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(jumpSeconds + 1)
                .onTerminateDetach()
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return jumpSeconds - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        countdownDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        skipView.setText(aLong + "s后可跳过广告");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        skipView.setText("跳过广告");
                        skipView.setOnClickListener(v -> closeAd());
                        disposeCountdown();
                    }
                });
    }

    /**
     * 关闭广告
     */
    private void closeAd() {
        // The exposure timer is disposed so it cannot also navigate; this method itself neither
        // navigates nor finishes the activity.
        disposeTimer();
        AdvertisingManager.getInstance().close();
    }

    /**
     * 进入主页
     *
     * @param isAd 是否跳过广告
     */
    private void navigateToMain(boolean isAd) {
        navigateToMain(isAd, false);
    }

    /**
     * 进入主页
     *
     * @param isAd      是否跳过广告
     * @param isRotated 是否发生旋转变化
     */
    private void navigateToMain(boolean isAd, boolean isRotated) {
        // The target class comes from AdActivityHelper. Both flags travel as extras, and finish()
        // removes the splash screen from the back stack.
        Intent intent = new Intent(this, AdActivityHelper.getActivityClass());
        intent.putExtra("isSkip", isAd);
        intent.putExtra("isImageSkip", isRotated);
        startActivity(intent);
        finish();
    }

    /**
     * 取消广告显示倒计时
     */
    private void disposeTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * 取消跳过广告倒计时
     */
    private void disposeCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    /**
     * 捕获物理返回按键，关闭广告
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always finishes, exits the app and releases the imager, and returns true so the
            // key is consumed. The advert is closed only when its attached image URL is empty. The
            // cast requires getImager() to return an ImageAdvertisingImpl.
            if (TextUtils.isEmpty(advert.getAttachImage().getUrl())) {
                AdvertisingManager.getInstance().close(advert);
            }
            finish();
            AppManager.getInstance().exitApp();
            ImageAdvertisingImpl impl = (ImageAdvertisingImpl) AdvertisingManager.getInstance().getImager();
            impl.release();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change leaves the ad at once with isImageSkip true. Skip is reported
        // only for a non-null advert of a type other than 5 with a positive duration.
        navigateToMain(false, true);

        if (advert != null && exposeDuration > 0 && advert.getType() != 5) {
            AdvertisingManager.getInstance().getReporter().skip(advert);
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered and both timers are disposed, so no broadcast or timer
        // callback runs on the destroyed activity.
        broadcastManager.unregisterReceiver(closeReceiver);
        super.onDestroy();
        disposeCountdown();
        disposeTimer();
    }

}
