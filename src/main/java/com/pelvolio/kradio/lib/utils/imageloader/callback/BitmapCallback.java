/*
 * One-method callback for consumers that need the loaded image as a Bitmap rather than a Drawable.
 */
package com.pelvolio.kradio.lib.utils.imageloader.callback;

import android.graphics.Bitmap;

/**
 * 以Bitmap形式返回加载的图片
 */
public interface BitmapCallback {

    void onBitmapLoaded(Bitmap bitmap);
}
