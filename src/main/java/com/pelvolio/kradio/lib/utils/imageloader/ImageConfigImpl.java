/*
 * Settings for one image load, created only through the nested Builder. The private constructor
 * copies each Builder field, including url, imageView, placeholder and errorDrawable, which are
 * inherited from ImageConfig. GlideImageLoader reads them back through the getters to pick the
 * source, decode type, options, transformations and how the result is delivered. For anything a
 * caller leaves unset, the Builder's defaults decide the behaviour, not the defaults of the fields
 * here.
 */
package com.pelvolio.kradio.lib.utils.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.pelvolio.kradio.lib.utils.imageloader.callback.BitmapCallback;
import com.pelvolio.kradio.lib.utils.imageloader.callback.DrawableCallback;
import com.pelvolio.kradio.lib.utils.imageloader.callback.LoadCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 图片加载配置
 */
public class ImageConfigImpl extends ImageConfig {

    /**
     * Square size passed to Glide's override; 0 or less means no resize.
     */
    private int overrideSize;
    private Drawable fallbackDrawable;
    /**
     * When true, a non-empty url is read as a local file path instead of a network URL or model
     * string.
     */
    private boolean fromFile;
    private com.bumptech.glide.request.target.Target target;
    private LoadCallback loadCallback;
    private DrawableCallback drawableCallback;
    private BitmapCallback bitmapCallback;
    private boolean disableAnimation;
    /**
     * Used as the load source only when url is null or empty.
     */
    private final int resourceId;
    private boolean skipPlaceholder;
    private boolean skipMemoryCache;
    private boolean fitCenter;
    private boolean circleCrop;
    private boolean centerCrop;
    private ImageView[] imageViews;
    /**
     * 1 means Bitmap, 2 Drawable, 3 GIF, and any other value the plain-load branch in
     * GlideImageLoader.loadImage.
     */
    private int requestType;
    private com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy;
    /**
     * Pixel radius for RoundedCorners; applied only when positive.
     */
    private int cornerRadius;
    /**
     * Radius passed to BlurTransformation; applied only when positive.
     */
    private int blurRadius;
    /**
     * Extra transformations that run after all built-in ones, in array order.
     */
    private com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] transformations;

    /**
     * Each Builder field is copied once, so later changes to the Builder do not affect a config
     * already built; arrays and drawables are still shared by reference.
     */
    private ImageConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;

        this.placeholder = builder.placeholder;
        this.errorDrawable = builder.errorDrawable;
        this.fallbackDrawable = builder.fallbackDrawable;

        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.cornerRadius = builder.cornerRadius;
        this.blurRadius = builder.blurRadius;
        this.transformations = builder.transformations;

        this.imageViews = builder.imageViews;
        this.centerCrop = builder.centerCrop;
        this.circleCrop = builder.circleCrop;

        this.fitCenter = builder.fitCenter;

        this.skipMemoryCache = builder.skipMemoryCache;
        this.skipPlaceholder = builder.skipPlaceholder;
        this.resourceId = builder.resourceId;
        this.overrideSize = builder.overrideSize;
        this.disableAnimation = builder.disableAnimation;
        this.bitmapCallback = builder.bitmapCallback;
        this.drawableCallback = builder.drawableCallback;
        this.loadCallback = builder.loadCallback;
        this.target = builder.target;

        this.requestType = builder.requestType;
        this.fromFile = builder.fromFile;
    }

    public com.bumptech.glide.load.engine.DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] getTransformations() {
        return transformations;
    }

    public Drawable getFallbackDrawable() {
        return fallbackDrawable;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public boolean hasBlur() {
        // A radius of zero or below means no blur, e.g. -3 behaves like 0.
        return blurRadius > 0;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public boolean hasCornerRadius() {
        return cornerRadius > 0;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    public boolean isFitCenter() {
        return fitCenter;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getOverrideSize() {
        return overrideSize;
    }

    public boolean isAnimationDisabled() {
        return disableAnimation;
    }

    public BitmapCallback getBitmapCallback() {
        return bitmapCallback;
    }

    public DrawableCallback getDrawableCallback() {
        return drawableCallback;
    }

    public LoadCallback getLoadCallback() {
        return loadCallback;
    }

    public int getRequestType() {
        return requestType;
    }

    public boolean isFromFile() {
        return fromFile;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Source-retained marker with no members, so it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageType {
    }

    /**
     * Defaults: disk cache ALL, circle crop on, animation disabled, request type 2 (Drawable).
     * Every other field starts as null, false or 0.
     */
    public static final class Builder {
        private String url;
        private Drawable placeholder = null;
        private Drawable errorDrawable = null;
        private ImageView imageView;
        private com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.ALL;
        private int cornerRadius = 0;
        private int blurRadius = 0;
        private com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] transformations;
        private ImageView[] imageViews;
        private boolean centerCrop;
        /**
         * Circle crop stays on unless a caller passes false, so plain loads come out round.
         */
        private boolean circleCrop = true;
        private boolean fitCenter;
        private boolean skipMemoryCache;
        private boolean skipPlaceholder;
        private int resourceId = 0;
        /**
         * A public field, assigned directly rather than through a setter.
         */
        public int overrideSize = 0;
        private boolean disableAnimation = true;
        private BitmapCallback bitmapCallback;
        private DrawableCallback drawableCallback;
        private LoadCallback loadCallback;
        private com.bumptech.glide.request.target.Target target;
        private int requestType = 2;
        private boolean fromFile;
        private Drawable fallbackDrawable;

        private Builder() {

        }

        /**
         * A null or empty url makes the loader use resourceId instead.
         */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPlaceholder(Drawable placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder setErrorDrawable(Drawable errorDrawable) {
            this.errorDrawable = errorDrawable;
            return this;
        }

        public Builder setFallbackDrawable(Drawable drawable) {
            this.fallbackDrawable = drawable;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        /**
         * Passing null leaves Glide's own default strategy in place instead of ALL.
         */
        public Builder setDiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setCircleCrop(boolean circleCrop) {
            this.circleCrop = circleCrop;
            return this;
        }

        public Builder setFitCenter(boolean fitCenter) {
            this.fitCenter = fitCenter;
            return this;
        }

        public Builder setBitmapCallback(BitmapCallback callback) {
            this.bitmapCallback = callback;
            return this;
        }

        public Builder setLoadCallback(LoadCallback callback) {
            this.loadCallback = callback;
            return this;
        }

        /**
         * Values outside 1 to 3 all take the plain-load branch.
         */
        public Builder setRequestType(int requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setFromFile(boolean fromFile) {
            this.fromFile = fromFile;
            return this;
        }

        /**
         * Each call creates a new config from the Builder's current state, so one Builder can
         * produce several configs.
         */
        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
