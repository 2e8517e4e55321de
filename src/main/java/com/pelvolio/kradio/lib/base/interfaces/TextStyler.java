/*
 * Void hook that receives a TextView and returns nothing.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import android.widget.TextView;

public interface TextStyler {

    void styleText(TextView textView);
}
