/*
 * One-method callback for consumers that take the loaded image as a Drawable, the counterpart of
 * BitmapCallback.
 */
package com.pelvolio.kradio.lib.utils.imageloader.callback;

import android.graphics.drawable.Drawable;

/**
 * 以Drawable形式返回加载的图片
 */
public interface DrawableCallback {

    void onDrawableLoaded(Drawable drawable);
}
