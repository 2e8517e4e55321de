package com.pelvolio.ad.sdk.core.adnewrequest.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * ImageView 展示图片 (输出)
 */

interface BitmapDisplay {

    /**
     * 图片输出至 imageView
     *
     * @param bitmap    图片
     * @param imageView ImageView
     */
    void displayBitmap(final Bitmap bitmap, final ImageView imageView);
}
