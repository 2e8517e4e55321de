/*
 * Abstract holder of the common image-load settings, the source URL, target view, placeholder and
 * error drawable, read through getters and written only by subclasses or code in this package.
 */
package com.pelvolio.kradio.lib.utils.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 图片加载配置的基础信息
 */
public abstract class ImageConfig {

    protected String url;
    protected ImageView imageView;
    protected Drawable placeholder;
    protected Drawable errorDrawable;

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }
}
