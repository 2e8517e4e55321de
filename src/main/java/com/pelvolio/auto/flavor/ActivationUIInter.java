/*
 * Contract for an activation screen's loading, error and retry UI, set up from an Activity.
 */
package com.pelvolio.auto.flavor;

import android.app.Activity;
import android.view.View;

/**
 * @Description 激活页面接口类
 */
public interface ActivationUIInter {

    void retryLoadOnClick(View.OnClickListener l);

    void hideLoading();

    boolean initLoadingView(Activity activity);

    void showLoading();

    void showError(int errorCode);
}
