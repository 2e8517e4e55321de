/*
 * Shows a splash screen that requests a splash ad each time it resumes and closes itself according
 * to how the ad is shown. The ad listener switches to the main thread. It then either shows the
 * logo and closes after one second or, for type 3, runs a countdown of showTime milliseconds that
 * closes the page when it ends. The skip text ends that countdown early. The static isFirstLaunch
 * flag hides the logo on later launches in the same process, and onStop releases the ad image view
 * through AdImageManager.
 */
package com.pelvolio.auto.home;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edog.car.R;
import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.sdk.core.listener.AdListener;
import com.pelvolio.ad.sdk.core.personal.AdImageManager;
import com.pelvolio.auto.base.KaolaBaseFragmentActivity;
import com.pelvolio.auto.flavor.HomeSettingsInter;
import com.pelvolio.auto.util.ActivityRegistry;
import com.pelvolio.auto.util.ViewUtils;
import com.pelvolio.sdk.core.util.ClazzUtil;

/**
 * 闪屏页
 */

public class SplashActivity extends KaolaBaseFragmentActivity implements View.OnClickListener {

    private ImageView logoImage;
    private ImageView adImageContainer;
    private TextView countDownText;
    private TextView skipText;
    private CountDownTimer countDownTimer;
    private LinearLayout timerLayout;
    /**
     * Countdown length in milliseconds, taken from the splash_show_time extra, or 3000 when the
     * extra is absent.
     */
    private int showTime;
    /**
     * 是否首次启动应用.
     */
    public static boolean isFirstLaunch = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HomeSettingsInter homeSettingsInter = (HomeSettingsInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl.HomeSettingsImpl");
        if (homeSettingsInter != null) {
            // Full screen is applied through a flavor hook before the content view is set, and
            // only when that class is present.
            homeSettingsInter.doFullScreen(this);
        }

        setContentView(R.layout.activity_flash);
        applyStatusBarColor();
        Log.d("HubActivity329", "SplashActivity onCreate");
        timerLayout = (LinearLayout) findViewById(R.id.tiemrLinear);
        countDownText = (TextView) findViewById(R.id.flash_count_down_text);
        skipText = (TextView) findViewById(R.id.flash_skip_text);
        adImageContainer = (ImageView) findViewById(R.id.flash_ad_image_container_Layout);
        logoImage = (ImageView) findViewById(R.id.flash_show_logo);
        // The logo starts hidden; only the ad callbacks make it visible.
        ViewUtils.setVisibility(logoImage, View.INVISIBLE);
        skipText.setOnClickListener(this);
        showTime = getIntent().getIntExtra("splash_show_time", 3000);
        //不是首次启动应用时隐藏Logo.
        if (!isFirstLaunch) {
            logoImage.setVisibility(View.INVISIBLE);
        }
        // 之后的启动都不再是首次启动.
        isFirstLaunch = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        long delay = 0;
        // Even with a zero delay, loadAd runs as a later message on the main thread, after the
        // current resume finishes; it runs again on every resume.
        logoImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        }, delay);
    }

    @Override
    public void onClick(View view) {
        if (view == skipText) {
            if (countDownTimer != null) {
                // Calling onFinish directly cancels the timer and closes the page at once. Before
                // a countdown exists, a skip click does nothing.
                countDownTimer.onFinish();
            }
        }
    }

    private void loadAd() {
        ActivityRegistry.getInstance().showSplashAd(this, adImageContainer, new AdListener() {

            @Override
            public void onDataLoadingStarted() {
                Log.d("HubActivity329", "onDataLoadingStarted: ");
            }

            @Override
            public void onDataLoadAdFailed(int error) {
                Log.d("HubActivity329", "onDataLoadAdFailed: ");
                // When the ad fails, the logo is shown; this callback does not close the page.
                ViewUtils.setVisibility(logoImage, View.VISIBLE);
            }


            @Override
            public void onAdViewShow(final int type) {
                Log.d("HubActivity329", "onAdViewShow: type：" + type);

                // The UI work is posted to the main looper, so views are touched on the main
                // thread whatever thread delivers the callback.
                Handler handler = new Handler(getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any type other than 3 shows the logo and closes the page after 1000 ms;
                        // type 3 hides the logo and runs the countdown instead.
                        if (type != 3) {
                            ViewUtils.setVisibility(logoImage, View.VISIBLE);
                            logoImage.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    closeSplash();
                                }
                            }, 1000);
                        } else {
                            ViewUtils.setVisibility(logoImage, View.INVISIBLE);
                            ViewUtils.setVisibility(timerLayout, View.VISIBLE);
                            startCountDown(showTime);
                        }

                    }
                });

            }

            @Override
            public void onAdViewClick(String referer) {
                Log.d("HubActivity329", "onAdViewClick: ");
            }

            @Override
            public void onGetAdData(AdRequest adRequest, AdResponse adResponse) {
                Log.d("HubActivity329", "onGetAdData: ");
            }

        });
    }

    private void startCountDown(int showTime) {
        // Any previous timer is cancelled so that two timers never run together.
        cancelCountDown();
        countDownTimer = new CountDownTimer(showTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds are shown as whole seconds, rounded down: 2400 ms shows
                // 2.
                countDownText.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                cancelCountDown();
                closeSplash();
            }
        }.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void closeSplash() {
        this.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The ad image view is released every time the page stops, not only when it is destroyed.
        AdImageManager.getInstance().releaseAdImageView(adImageContainer);
    }
}
