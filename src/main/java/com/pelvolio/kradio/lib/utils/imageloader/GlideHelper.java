/*
 * Thin static wrappers over Glide's entry points that return the photo cache directory, the Glide
 * singleton, or a request manager bound to a context or a view; GlideImageLoader gets every
 * request manager and its Glide instance through here.
 */
package com.pelvolio.kradio.lib.utils.imageloader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Glide帮助类
 */
public final class GlideHelper {

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @NonNull
    public static RequestManager getRequestManager(@NonNull Context context) {
        return Glide.with(context);
    }

    @NonNull
    public static RequestManager getViewRequestManager(@NonNull View view) {
        return Glide.with(view);
    }
}
