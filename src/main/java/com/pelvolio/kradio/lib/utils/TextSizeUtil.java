/*
 * Sets a TextView's text size in raw pixels. It uses the landscape dimension when the app is in
 * landscape, and the portrait dimension for any other orientation value, including undefined.
 */
package com.pelvolio.kradio.lib.utils;

import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class TextSizeUtil {

    public static void setAdaptiveTextSize(View view, TextView textView, int portraitTextSize, int landTextSize) {
        if (ResUtil.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimension2(landTextSize));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimension2(portraitTextSize));
        }
    }
}
