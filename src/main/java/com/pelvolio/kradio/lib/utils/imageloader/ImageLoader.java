/*
 * Process-wide entry point for image loads: a lazily created singleton that holds default
 * placeholder and error drawables and a Glide-backed strategy. Each public load method builds an
 * ImageConfigImpl from a fixed mix of URL, target view, callbacks, file flag, crop flags and
 * drawables, then hands it to the strategy. The defaults are read at call time, so
 * setDefaultDrawables affects only loads started after it.
 */
package com.pelvolio.kradio.lib.utils.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.pelvolio.kradio.lib.utils.imageloader.callback.BitmapCallback;
import com.pelvolio.kradio.lib.utils.imageloader.callback.LoadCallback;

/**
 * 图片加载工具类
 */
public  class ImageLoader implements ImageLoaderApi,MemoryCleaner {

    /**
     * Null until setDefaultDrawables is called; null drawables are simply not applied to requests.
     */
    private Drawable placeholder;
    private Drawable errorDrawable;
    /**
     * Always a GlideImageLoader, set in the constructor and not replaced in this class.
     */
    @NonNull
    private ImageLoadStrategy strategy;

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile ImageLoader instance;

    private ImageLoader(){
        strategy = new GlideImageLoader();
    }

    public static ImageLoader getInstance() {
        // The outer check avoids locking once the instance exists; the inner one, under the lock,
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 设置默认图片 <br>
     *     设置后在没有指定的情况下则使用默认图片进行图片加载
     * @param placeholder
     * @param errorDrawable
     */
    public void setDefaultDrawables(Drawable placeholder, Drawable errorDrawable) {
        this.placeholder = placeholder;
        this.errorDrawable = errorDrawable;
    }

    @Override
    public void clearMemory(Context context) {
        // Delegates to the strategy, which does the clearing on the main thread.
        strategy.clearMemory(context);
    }

    public void loadImage(Context context, String url, BitmapCallback callback) {
        // Type 1 with no ImageView, so the Bitmap goes to the callback, circle-cropped by the
        // Builder default.
        ImageConfigImpl imageConfig = ImageConfigImpl.builder()
                .setUrl(url)
                .setRequestType(1)
                .setBitmapCallback(callback)
                .setPlaceholder(placeholder)
                .setErrorDrawable(errorDrawable)
                .build();
        strategy.loadImage(context, imageConfig);
    }

    public void loadImageWithCornerRadius(Context context, String url, int cornerRadius, BitmapCallback callback) {
        // Same as loadImage, plus RoundedCorners after CircleCrop; a radius of 0 or less adds
        // nothing.
        ImageConfigImpl imageConfig = ImageConfigImpl.builder()
                .setUrl(url)
                .setRequestType(1)
                .setBitmapCallback(callback)
                .setPlaceholder(placeholder)
                .setErrorDrawable(errorDrawable)
                .setCornerRadius(cornerRadius)
                .build();
        strategy.loadImage(context, imageConfig);
    }

    public void loadImageWithBuilder(Context context, ImageConfigImpl.Builder builder) {

        // Any placeholder, error or fallback drawable the caller put on the builder is replaced by
        // the defaults, and the error drawable also serves as the fallback.
        ImageConfigImpl imageConfig = builder.setPlaceholder(placeholder)
                .setErrorDrawable(errorDrawable)
                .setFallbackDrawable(errorDrawable)
                .build();
        strategy.loadImage(context, imageConfig);
    }

    public void loadImageInto(Context context, String url, ImageView imageView) {
        // The type stays 2 (Drawable) and circle crop stays on; the error drawable also serves as
        // the fallback drawable.
        ImageConfigImpl imageConfig = ImageConfigImpl.builder()
                .setUrl(url)
                .setImageView(imageView)
                .setPlaceholder(placeholder)
                .setErrorDrawable(errorDrawable)
                .setFallbackDrawable(errorDrawable)
                .build();
        strategy.loadImage(context, imageConfig);
    }

    public void loadImageWithPlaceholder(Context context, String url, ImageView imageView, Drawable placeholder) {
        // The given placeholder is used for placeholder, error and fallback alike, in place of the
        // defaults.
        ImageConfigImpl imageConfig = ImageConfigImpl.builder()
                .setUrl(url)
                .setImageView(imageView)
                .setPlaceholder(placeholder)
                .setErrorDrawable(placeholder)
                .setFallbackDrawable(placeholder)
                .build();
        strategy.loadImage(context, imageConfig);
    }

    public void loadImageWithPlaceholderAndCallback(Context context, String url, ImageView imageView, Drawable placeholder, LoadCallback callback) {
        ImageConfigImpl imageConfig = ImageConfigImpl.builder()
                .setUrl(url)
                .setImageView(imageView)
                .setPlaceholder(placeholder)
                .setErrorDrawable(placeholder)
                .setFallbackDrawable(placeholder)
                .setLoadCallback(callback)
                .build();
        strategy.loadImage(context, imageConfig);
    }

    public void loadImageWithCallback(Context context, String url, ImageView imageView, LoadCallback callback) {
        ImageConfigImpl imageConfig = ImageConfigImpl.builder()
                .setUrl(url)
                .setImageView(imageView)
                .setPlaceholder(placeholder)
                .setErrorDrawable(errorDrawable)
                .setFallbackDrawable(errorDrawable)
                .setLoadCallback(callback)
                .build();
        strategy.loadImage(context, imageConfig);
    }

    public void loadFitCenterImageWithCallback(Context context, String url, ImageView imageView, LoadCallback callback) {
        ImageConfigImpl imageConfig = ImageConfigImpl.builder()
                .setUrl(url)
                .setImageView(imageView)
                .setPlaceholder(placeholder)
                .setErrorDrawable(errorDrawable)
                .setFallbackDrawable(errorDrawable)
                .setFitCenter(true)
                .setLoadCallback(callback)
                .build();
        strategy.loadImage(context, imageConfig);
    }

    public void loadFitCenterImageWithPlaceholder(Context context, String url, ImageView imageView, Drawable placeholder) {
        // No fallback drawable is set here, unlike the other fit-center method; circle crop stays
        // on, so the chain is CircleCrop then FitCenter.
        ImageConfigImpl imageConfig = ImageConfigImpl.builder()
                .setUrl(url)
                .setImageView(imageView)
                .setPlaceholder(placeholder)
                .setErrorDrawable(placeholder)
                .setFitCenter(true)
                .build();
        strategy.loadImage(context, imageConfig);
    }

    public void loadImageWithoutCircle(Context context, String url, ImageView imageView) {
        // Type 0 takes the plain-load branch and fromFile makes the url a file path. With circle
        // crop off and no other flags, no transformation is applied.
        ImageConfigImpl config = ImageConfigImpl.builder()
                .setUrl(url)
                .setRequestType(0)
                .setFromFile(true)
                .setCircleCrop(false)
                .setPlaceholder(placeholder)
                .setErrorDrawable(errorDrawable)
                .setFallbackDrawable(errorDrawable)
                .setImageView(imageView)
                .build();
        strategy.loadImage(context, config);
    }

    public void loadFitCenterFileImage(Context context, String url, ImageView imageView) {
        // Circle crop is left on here, so the image is circle-cropped before fit center.
        ImageConfigImpl config = ImageConfigImpl.builder()
                .setUrl(url)
                .setRequestType(0)
                .setFromFile(true)
                .setFitCenter(true)
                .setPlaceholder(placeholder)
                .setErrorDrawable(errorDrawable)
                .setFallbackDrawable(errorDrawable)
                .setImageView(imageView)
                .build();
        strategy.loadImage(context, config);
    }

    public void loadFileImageWithCallback(Context context, String url, ImageView imageView, LoadCallback callback) {
        // Like loadImageWithoutCircle, plus a LoadCallback that is told about success or failure.
        ImageConfigImpl config = ImageConfigImpl.builder()
                .setUrl(url)
                .setRequestType(0)
                .setFromFile(true)
                .setCircleCrop(false)
                .setLoadCallback(callback)
                .setPlaceholder(placeholder)
                .setErrorDrawable(errorDrawable)
                .setFallbackDrawable(errorDrawable)
                .setImageView(imageView)
                .build();
        strategy.loadImage(context, config);
    }
}
