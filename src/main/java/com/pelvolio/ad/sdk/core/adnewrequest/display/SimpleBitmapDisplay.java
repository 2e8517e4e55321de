/*
 * Puts the bitmap into the ImageView unchanged; AdImageShow uses it for DISPLAY_NORMAL and unknown
 * display types.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class SimpleBitmapDisplay implements BitmapDisplay {

    @Override
    public void displayBitmap(final Bitmap bitmap, final ImageView imageView) {
        imageView.setImageBitmap(bitmap);
    }
}
