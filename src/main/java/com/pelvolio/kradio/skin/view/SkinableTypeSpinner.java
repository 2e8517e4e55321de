/*
 * Search type spinner wired to the skin library's background and text helpers. The constructor has
 * the helpers read the XML attributes, and the overridden setters report each later resource
 * change to them. applySkin then asks both helpers to reapply those resources from the current
 * skin.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.pelvolio.kradio.k_pelvolio.search.TypeSpinner;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatTextHelper;

/**
 * 支持换肤的搜索TypeSpinner
 */

public class SkinableTypeSpinner extends TypeSpinner implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper mBackgroundTintHelper;
    private SkinCompatTextHelper mTextHelper;

    /**
     * Both shorter constructors delegate to the three-argument one, so the helpers are always
     * created, with null attributes and a zero default style when the view is built from code.
     */
    public SkinableTypeSpinner(Context context) {
        this(context, null);
    }

    public SkinableTypeSpinner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinableTypeSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        this.mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        this.mTextHelper = SkinCompatTextHelper.create(this);
        this.mTextHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        // The null check matters because the superclass constructor may call this override before
        // the helper fields are assigned.
        if (this.mBackgroundTintHelper != null) {
            this.mBackgroundTintHelper.onSetBackgroundResource(resId);
        }

    }

    @Override
    public void setTextAppearance(int resId) {
        // The one-argument form routes through the two-argument one, so the text helper hears
        // about the change either way.
        this.setTextAppearance(this.getContext(), resId);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (this.mTextHelper != null) {
            this.mTextHelper.onSetTextAppearance(context, resId);
        }

    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(@DrawableRes int start, @DrawableRes int top, @DrawableRes int end, @DrawableRes int bottom) {
        // The compound drawable ids are passed on so the helper can swap them for skinned versions
        // when applySkin runs.
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        if (this.mTextHelper != null) {
            this.mTextHelper.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        }

    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int start, @DrawableRes int top, @DrawableRes int end, @DrawableRes int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        if (this.mTextHelper != null) {
            this.mTextHelper.onSetCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        }

    }

    @Override
    public void applySkin() {
        // Each helper is checked for null, as in the setters, in case applySkin is called before
        // construction finishes.
        if (this.mBackgroundTintHelper != null) {
            this.mBackgroundTintHelper.applySkin();
        }

        if (this.mTextHelper != null) {
            this.mTextHelper.applySkin();
        }

    }
}
