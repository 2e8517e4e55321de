/*
 * Adapts LoadCallback to another pair of names: its default onSuccess and onError forward to
 * onLoadingComplete and onLoadingFailed, so implementers write only those two and can still be
 * passed wherever a LoadCallback is expected.
 */
package com.pelvolio.kradio.lib.utils.imageloader.listener;

import android.widget.ImageView;

import com.pelvolio.kradio.lib.utils.imageloader.callback.LoadCallback;

/**
 * 图片加载结果回调（{@link LoadCallback}）
 */
public interface OnImageLoaderListener extends LoadCallback {

    void onLoadingComplete(String url, ImageView view);

    void onLoadingFailed(String url, ImageView view, Exception e);

    @Override
    default void onSuccess(String path, ImageView target) {
        onLoadingComplete(path, target);
    }

    @Override
    default void onError(String path, ImageView target, Exception e) {
        onLoadingFailed(path, target, e);
    }
}
