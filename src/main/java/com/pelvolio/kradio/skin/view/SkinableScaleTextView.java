/*
 * Keeps a ScaleTextView's background and text resources in step with the active skin through the
 * skin library's background and text helpers. Each constructor creates both helpers and loads them
 * from the XML attributes. The overrides of setBackgroundResource, setTextAppearance and the
 * compound drawable setters let the base class act first, then tell the right helper the new
 * resource id. applySkin asks both helpers to reapply their recorded ids from the current skin.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.pelvolio.kradio.lib.widget.ScaleTextView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatTextHelper;

public class SkinableScaleTextView extends ScaleTextView implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    private SkinCompatTextHelper mTextHelper;

    /**
     * Every constructor creates the helpers, so applySkin works however the view is built.
     */
    public SkinableScaleTextView(Context context) {
        super(context);
        // With no attributes, the helpers still read the theme's text view style, because
        // android.R.attr.textViewStyle is passed as the default style.
        initSkinHelpers(null, android.R.attr.textViewStyle);
    }

    public SkinableScaleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSkinHelpers(attrs, android.R.attr.textViewStyle);
    }

    /**
     * Used by the first two constructors after super; the third repeats the same four steps inline
     * with the caller's defStyleAttr. The background helper is loaded before the text helper.
     */
    private void initSkinHelpers(@Nullable AttributeSet attrs, int defStyleAttr) {
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        mTextHelper = SkinCompatTextHelper.create(this);
        mTextHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    public SkinableScaleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        mTextHelper = SkinCompatTextHelper.create(this);
        mTextHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        // The helper is null while the base constructor runs, since fields are set only after
        // super returns.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setTextAppearance(int resId) {
       // Routes to the two-argument form, so the helper is notified from one place.
       setTextAppearance(getContext(), resId);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (mTextHelper != null) {
            // The helper is told after the base class has applied the appearance, so it records
            // the id now in use.
            mTextHelper.onSetTextAppearance(context, resId);
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(@DrawableRes int start, @DrawableRes int top, @DrawableRes int end, @DrawableRes int bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        if (mTextHelper != null) {
            // The helper keeps these drawable ids so applySkin can reload them from a new skin;
            // the non-relative setter below does the same.
            mTextHelper.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int left, @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (mTextHelper != null) {
            mTextHelper.onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    @Override
    public void applySkin() {
        // The background is reapplied before the text; each helper works only from the ids it has
        // recorded.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
        if (mTextHelper != null) {
            mTextHelper.applySkin();
        }
    }
}
