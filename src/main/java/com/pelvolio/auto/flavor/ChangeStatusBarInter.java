/*
 * Status-bar hook that colours an activity or a view, or adjusts an activity's root view; each
 * call returns a boolean.
 */
package com.pelvolio.auto.flavor;

import android.app.Activity;
import android.view.View;

/**
 * @Description 沉浸式状态栏接口类
 */
public interface ChangeStatusBarInter {

    boolean changeStatusBarColor(Activity context, int colorRes);

    boolean changeStatusBarForView(View view, int colorRes);

    boolean changeStatusBarForActivityRootView(Object... objs);

}
