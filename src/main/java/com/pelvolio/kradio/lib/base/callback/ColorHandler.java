/*
 * Gets a color from varargs and applies colors to an Activity by resource id or to a View.
 */
package com.pelvolio.kradio.lib.base.callback;

import android.app.Activity;
import android.support.annotation.ColorRes;
import android.view.View;

public interface ColorHandler {

    int getColor(Object... args);
    boolean applyColor(Activity activity, @ColorRes int resId);
    boolean applyViewColor(View view, int color);

}
