/*
 * Turns an ImageConfigImpl into a Glide request and starts it. loadImage first picks the context
 * and drops loads for a destroyed activity, then chooses the decode type from the request type.
 * Every branch picks the source from the URL, the file path or the resource id, then runs
 * applyOptions, applyListener and applyTarget on the same builder in that order. applyOptions adds
 * caching, drawables, sizing and the transformation chain, which is also registered for animated
 * WebP. clearMemory moves to the main thread before it clears Glide's memory cache.
 */
package com.pelvolio.kradio.lib.utils.imageloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.pelvolio.kradio.lib.base.callback.Recognizer;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.imageloader.transform.BlurTransformation;

import java.io.File;

/**
 * 图片加载 <br>
 * 加载不同样式图片的实现
 */
public class GlideImageLoader implements ImageLoadStrategy<ImageConfigImpl>, MemoryCleaner {

    /**
     * Optional hook looked up by name. When it is present and recognize() returns true, an
     * activity context is swapped for the application context; when it is null, the context is
     * left unchanged.
     */
    private Recognizer lifecycleInterceptor;

    public GlideImageLoader() {
        // newImpl can yield null, and the only use checks for that, so a missing implementation
        // just turns off the context swap.
        lifecycleInterceptor = (Recognizer) FlavorImplLoader.newImpl("KRadioImgLoaderLifecycleInterceptImpl");
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadImage(Context ctx, ImageConfigImpl config) {
        // A null context or config is logged and ignored rather than thrown, so the caller gets no
        // callback at all in that case.
        if (ctx == null || config == null) {
            Log.i("GlideImageLoaderS", "loadImage: Context=" + ctx + "或ImageConfigImpl="
                    + config + "为空");
            return;
        }

        Context context = ctx;
        // Loading with the application context ties the request to the app's lifetime instead of
        // the activity's, so it is not paused or cleared when the activity stops or is destroyed.
        if (lifecycleInterceptor != null && lifecycleInterceptor.recognize()) {
            if (context instanceof Activity) {
                context = context.getApplicationContext();
            }
        }

        // Glide throws for a load on a destroyed activity. isDestroyed exists only from API 17, so
        // older devices skip this check. It is reached only when the context was not swapped
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && context instanceof Activity
                && ((Activity) context).isDestroyed()) {
            return;
        }

        // Request types: 1 decodes a Bitmap, 2 a Drawable (the Builder default), 3 a GIF. Any
        // other value, such as 0, uses a plain load whose result type is Drawable.
        switch (config.getRequestType()) {
            case 1:
                RequestBuilder<Bitmap> builder = GlideHelper.getRequestManager(context)
                        .asBitmap()
                        .placeholder(config.placeholder);
                if (config.isCenterCrop()) {
                    builder.centerCrop();
                }
                loadRequest(config, builder);
                break;
            case 2:
                RequestBuilder<Drawable> drawableBuilder = GlideHelper.getRequestManager(context)
                        .asDrawable();
                if (config.isCenterCrop()) {
                    drawableBuilder.centerCrop();
                }
                loadRequest(config, drawableBuilder);
                break;
            case 3:
                // GIF results arrive as a Drawable subclass, so without an ImageView they reach
                // the drawable callback in applyTarget.
                loadRequest(config, GlideHelper.getRequestManager( context).asGif());
                break;
            // Same source choice as loadRequest, but load is called on the RequestManager itself,
            // which gives a Drawable builder.
            default:
                RequestManager requestManager = GlideHelper.getRequestManager(context);

                RequestBuilder<Drawable> requestBuilder;
                // TextUtils.isEmpty treats null and "" alike, so either one falls back to the
                // resource id, which the Builder starts at 0.
                if (!TextUtils.isEmpty(config.getUrl())) {
                    if (config.isFromFile()) {
                        requestBuilder = requestManager.load(new File(config.getUrl()));
                    } else {
                        requestBuilder = requestManager.load(config.getUrl());
                    }
                } else {
                    requestBuilder = requestManager.load(
                            config.getResourceId());
                }
                applyOptions(config, requestBuilder);
                applyListener(config, requestBuilder);
                applyTarget(config, requestBuilder);
                break;
        }
    }

    @SuppressLint("CheckResult")
    public <T> void loadRequest(ImageConfigImpl config, RequestBuilder<T> requestBuilder) {
        RequestBuilder<T> glideRequestBuilder;
        if (!TextUtils.isEmpty(config.getUrl())) {
            if (config.isFromFile()) {
                glideRequestBuilder = requestBuilder.load(new File(config.getUrl()));
            } else {
                glideRequestBuilder = requestBuilder.load(config.getUrl());
            }
        } else {
            glideRequestBuilder = requestBuilder.load(
                    config.getResourceId());
        }
        applyOptions(config, glideRequestBuilder);
        applyListener(config, glideRequestBuilder);
        applyTarget(config, glideRequestBuilder);
    }

    /**
     * With an ImageView, Glide loads straight into the view; otherwise a SimpleTarget passes the
     * result on to the config's callbacks.
     */
    private <T> void applyTarget(ImageConfigImpl config, RequestBuilder<T> builder) {
        if (config.getImageView() != null) {
            builder.into(config.getImageView());
        } else {
            builder.into(new com.bumptech.glide.request.target.SimpleTarget<T>() {
                @Override
                public void onResourceReady(@NonNull T resource, @Nullable com.bumptech.glide.request.transition.Transition<? super T> transition) {
                    // A Bitmap result goes to the bitmap callback and a Drawable result to the
                    // drawable callback; if the matching callback is null, the result is dropped.
                    // For example, a type 1 load with only a bitmap callback calls onBitmapLoaded.
                    if (config.getBitmapCallback() != null && resource instanceof Bitmap) {
                        config.getBitmapCallback().onBitmapLoaded((Bitmap) resource);
                    } else if (config.getDrawableCallback() != null && resource instanceof Drawable) {
                        config.getDrawableCallback().onDrawableLoaded((Drawable) resource);
                    }
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    private <T> void applyListener(ImageConfigImpl config, RequestBuilder<T> builder) {
        if (config.getLoadCallback() != null) {
            builder.listener(new com.bumptech.glide.request.RequestListener<T>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<T> target,
                                 boolean isFirstResource) {
                    config.getLoadCallback().onError(config.url, config.imageView, e);
                    // Returning false lets Glide carry on as usual, showing the error drawable or
                    // handing the resource to the target; true would suppress that.
                    return false;
                }

                @Override
                public boolean onResourceReady(T resource, Object model, com.bumptech.glide.request.target.Target<T> target,
                                 DataSource dataSource, boolean isFirstResource) {
                    config.getLoadCallback().onSuccess(config.url, config.imageView);
                    return false;
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    private <T> void applyOptions(ImageConfigImpl config, RequestBuilder<T> builder) {
        com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy = config.getDiskCacheStrategy();
        if (diskCacheStrategy != null) {
            builder.diskCacheStrategy(diskCacheStrategy);
        }

        applyTransformations(config, builder);

        if (config.getPlaceholder() != null) {
            builder.placeholder(config.getPlaceholder());
        }
        if (config.getErrorDrawable() != null) {
            builder.error(config.getErrorDrawable());
        }
        if (config.getFallbackDrawable() != null) {
            builder.fallback(config.getFallbackDrawable());
        }
        // One value sets both width and height, e.g. 200 makes Glide resize to 200 by 200; 0 or
        // less skips the override.
        if (config.getOverrideSize() > 0) {
            builder.override(config.getOverrideSize());
        }
        // The Builder starts disableAnimation at true, so unless a caller changes it this passes
        // false and animated resources do not use the animation pool.
        builder.useAnimationPool(!config.isAnimationDisabled());
    }

    @SuppressLint("CheckResult")
    private <T> void applyTransformations(ImageConfigImpl config, RequestBuilder<T> builder) {
        // The order is fixed: center crop (request types 1 and 2), circle, fit center, corners,
        // blur, then custom. With circle crop on by default, that step runs unless it is turned off.
        java.util.List<com.bumptech.glide.load.Transformation<Bitmap>> list = new java.util.ArrayList<>();
        // Request types 0 and 3 never get center crop from this flag.
        if (config.isCenterCrop() && (config.getRequestType() == 1 || config.getRequestType() == 2)) {
            list.add(new com.bumptech.glide.load.resource.bitmap.CenterCrop());
        }
        if (config.isCircleCrop()) {
            list.add(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
        }
        if (config.isFitCenter()) {
            list.add(new com.bumptech.glide.load.resource.bitmap.FitCenter());
        }
        if (config.hasCornerRadius()) {
            list.add(new RoundedCorners(config.getCornerRadius()));
        }
        if (config.hasBlur()) {
            list.add(new BlurTransformation(config.getBlurRadius()));
        }
        // Custom transformations go after the built-in ones, so they receive bitmaps that are
        // already cropped, rounded or blurred.
        if (config.getTransformations() != null) {
            java.util.Collections.addAll(list, config.getTransformations());
        }
        // An empty list applies nothing, e.g. setCircleCrop(false) with no other flags leaves the
        // image untransformed.
        if (!list.isEmpty()) {
            applyWebpTransformations(builder, list.toArray(new com.bumptech.glide.load.Transformation[0]));
        }
    }

    /**
     * 同时为WebP动图应用相同的变换
     */
    @SuppressLint("CheckResult")
    private <T> void applyWebpTransformations(RequestBuilder<T> builder, com.bumptech.glide.load.Transformation<android.graphics.Bitmap>... transformations) {
        // The chained transformation is registered twice: once directly, and once wrapped for the
        // WebP decoder class, so both paths get the same output.
        com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation = transformations.length == 1
                ? transformations[0]
                : new com.bumptech.glide.load.MultiTransformation<>(transformations);
        // A single transformation is used as it is, while two or more are wrapped in a
        // MultiTransformation that runs them in array order. optionalTransform applies the WebP
        // wrapper only when the decoded resource is a WebpDrawable, and does not fail for other
        // types.
        builder.transform(transformation)
                .optionalTransform(com.bumptech.glide.integration.webp.decoder.WebpDrawable.class,
                        new com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(transformation));
    }

    @Override
    public void clearMemory(Context context) {
        if (context != null) {
            // Glide's clearMemory must run on the main thread, so the call is posted there through
            // RxJava's main-thread scheduler and may run after this method returns; a null context
            // makes the method do nothing.
            io.reactivex.Observable.just(0)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(integer -> GlideHelper.getGlide(context).clearMemory());
        }
    }
}
