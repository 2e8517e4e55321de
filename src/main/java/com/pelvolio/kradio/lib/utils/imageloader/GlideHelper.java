package com.pelvolio.kradio.lib.utils.imageloader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.e_2;

import java.io.File;

/**
 * Glide帮助类
 */
public final class GlideHelper {

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // May return null, as the annotation states. Callers must check before use.
        return e_2.a(context);
    }

    @NonNull
    public static e_2 getGlide(@NonNull Context context) {
        return e_2.b(context);
    }

    @NonNull
    public static GlideRequestManager getRequestManager(@NonNull Context context) {
        // The cast throws ClassCastException if the returned manager is not a GlideRequestManager.
        return (GlideRequestManager) e_2.c(context);
    }

    @NonNull
    public static GlideRequestManager getViewRequestManager(@NonNull View view) {
        // Same cast rule as getRequestManager, but keyed to the view.
        return (GlideRequestManager) e_2.a(view);
    }
}
