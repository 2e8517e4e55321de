/*
 * Base result contract: success and error both report the image path and target view, and error
 * also carries the exception.
 */
package com.pelvolio.kradio.lib.utils.imageloader.callback;

import android.widget.ImageView;

/**
 * 图片加载结果回调
 */
public interface LoadCallback {

    void onSuccess(String path, ImageView target);

    void onError(String path, ImageView target, Exception e);
}
