/*
 * ImageView that opts out of global skin switching: applySkin is empty, so a skin change leaves it
 * untouched. It still keeps background and image helpers loaded from its XML attributes, and
 * resource setters go through those helpers.
 */
package com.pelvolio.kradio.k_pelvolio.home.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatImageHelper;

/**
 * 全局皮肤切换时用来排除皮肤切换范围的ImageView
 */
public class NoSkinImageView extends SkinCompatImageView {

    private SkinCompatBackgroundHelper backgroundHelper;
    private SkinCompatImageHelper imageHelper;

    public NoSkinImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoSkinImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        imageHelper = new SkinCompatImageHelper(this);
        imageHelper.loadFromAttributes(attrs, defStyleAttr);
    }


    /**
     * Left empty on purpose: a skin refresh does not re-resolve this view's background or image.
     */
    @Override
    public void applySkin() {
    }


    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        // The helpers are assigned only after super() returns, so a call made during superclass
        // construction sees null and skips the helper.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        // super is not called; the image is set only through the helper, and nothing happens while
        // the helper is still null.
        if (imageHelper != null) {
            imageHelper.setImageResource(resId);
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
    }
}
