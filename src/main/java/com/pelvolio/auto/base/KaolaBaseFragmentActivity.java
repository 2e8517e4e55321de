/*
 * Base activity for the app's screens. In onCreate it loads a flavor HomeSettingsInter by class
 * name and asks it to make the window full screen. Each of start, resume, pause and stop sends its
 * own broadcast after the matching super call. It offers a loading overlay that is inflated once
 * onto the window's decor view, reused, and hidden or shown on demand. Status-bar helpers look up
 * their flavor implementation on every call, and onDestroy removes the activity from ActivityUtil.
 */
package com.pelvolio.auto.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.edog.car.R;
import com.pelvolio.auto.flavor.ChangeStatusBarInter;
import com.pelvolio.auto.flavor.HomeSettingsInter;
import com.pelvolio.auto.util.ActivityUtil;
import com.pelvolio.auto.util.AnimationUtil;
import com.pelvolio.sdk.core.util.ClazzUtil;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

public abstract class KaolaBaseFragmentActivity extends RxFragmentActivity implements MvpProvider {

    protected HomeSettingsInter homeSettings;
    private BaseFragmentManager mvpDelegate;
    private View loadingView;

    /**
     * The delegate is assigned once, at construction, so getMvpDelegate returns the same object
     * from before onCreate until the activity is gone.
     */
    public KaolaBaseFragmentActivity() {
        mvpDelegate = new BaseFragmentManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null from the lookup is tolerated, and full-screen setup is then skipped.
        homeSettings = (HomeSettingsInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl.HomeSettingsImpl");
        if (homeSettings != null) {
            homeSettings.doFullScreen(KaolaBaseFragmentActivity.this);
        }
    }

    @Override
    public BaseFragmentManager getMvpDelegate() {
        return mvpDelegate;
    }

    private void showLoadingView() {
        // Inflating with a null parent drops the layout's root params, so explicit MATCH_PARENT
        // params are passed to addView below.
        loadingView = getLayoutInflater().inflate(R.layout.layout_loading, null);
        // Adding to the decor view puts the overlay above the whole window, including the content
        // view.
        ViewGroup parent = (ViewGroup) getWindow().getDecorView();
        parent.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Does nothing before the first showLoading. Otherwise it stops the spinner and sets the
     * overlay GONE, but leaves it attached for reuse.
     */
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.findViewById(R.id.img_login_loading).clearAnimation();
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The overlay is inflated only on the first call. Every call starts a new spinner animation
     * and makes the overlay visible.
     */
    public void showLoading() {
        if (loadingView == null) {
            showLoadingView();
        }
        Animation animation = AnimationUtil.getLoadingAnimation(this);
        loadingView.findViewById(R.id.img_login_loading).startAnimation(animation);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle broadcast is sent after the super call, so receivers hear of it once the
        // activity has entered that state.
        sendBroadcast(new Intent("com.edog.car.action.onresume"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        sendBroadcast(new Intent("com.edog.car.action.onstart"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        sendBroadcast(new Intent("com.edog.car.action.onpause"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        sendBroadcast(new Intent("com.edog.car.action.onstop"));
    }

    protected void applyStatusBarColor() {
        // The implementation is looked up on every call rather than cached. A null result skips
        // the colour change.
        ChangeStatusBarInter changeStatusBarInter = (ChangeStatusBarInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl.ChangeStatusBarImpl");
        if (changeStatusBarInter != null) {
            changeStatusBarInter.changeStatusBarColor(this, R.color.status_bar_color);
        }
    }

    protected void applyStatusBarForRootView() {
        ChangeStatusBarInter changeStatusBarInter = (ChangeStatusBarInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl.ChangeStatusBarImpl");
        if (changeStatusBarInter != null) {
            changeStatusBarInter.changeStatusBarForActivityRootView(KaolaBaseFragmentActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        // An IllegalStateException from super.onDestroy is printed and swallowed, so
        // removeActivity below still runs.
        try {
            super.onDestroy();
        } catch (IllegalStateException ill) {
            ill.printStackTrace();
        }
        ActivityUtil.removeActivity(this);
    }

}
