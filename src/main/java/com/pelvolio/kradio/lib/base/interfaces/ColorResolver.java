/*
 * Turns loose arguments into a color int, applies a color resource to an activity and tints a
 * view, reporting booleans.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import android.app.Activity;
import android.support.annotation.ColorRes;
import android.view.View;

public interface ColorResolver {
    int resolveColor(Object... args);

    boolean applyColor(Activity activity, @ColorRes int color);

    boolean tintView(View v, int screenOff);
}
