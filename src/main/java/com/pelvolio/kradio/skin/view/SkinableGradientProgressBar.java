/*
 * Keeps a GradientProgressBar's progress drawable and background in step with the active skin. The
 * constructor hands the background attributes to a SkinCompatBackgroundHelper and records the
 * progressDrawable resource id. applyDropDownBackgroundResource then loads that id from the
 * current skin and sets it as the progress drawable. applySkin repeats both steps on a skin
 * change, and setBackgroundResource keeps the helper told of background ids set in code.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.pelvolio.kradio.common.widget.GradientProgressBar;
import com.pelvolio.kradio.pelvolio.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinableGradientProgressBar extends GradientProgressBar implements SkinCompatSupportable {

    /**
     * Index 0 is progressDrawable and index 1 is progress; only index 0 is read.
     */
    private static final int[] ATTRS = {
            R.attr.progressDrawable,
            R.attr.progress
    };


    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    private int mProgressDrawableResId;

    public SkinableGradientProgressBar(Context context) {
        this(context, null);
    }

    public SkinableGradientProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinableGradientProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper is null while super's constructor runs, because fields are set only after it
        // returns; this is why the methods below check it for null.
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        // A literal value that is not a resource yields id 0, which leaves the progress drawable
        // alone.
        if (typedArray.hasValue(0)) {
            mProgressDrawableResId = typedArray.getResourceId(0, 0);
        }

        typedArray.recycle();
        applyDropDownBackgroundResource();
    }

    private void applyDropDownBackgroundResource() {
        mProgressDrawableResId = SkinCompatHelper.checkResourceId(mProgressDrawableResId);
        if (mProgressDrawableResId != 0) {
            // A null drawable leaves the current progress drawable unchanged.
            Drawable drawable = SkinCompatResources.getDrawable(getContext(), mProgressDrawableResId);
            if (drawable != null) {
                setProgressDrawable(drawable);
            }
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Recording the new id lets applySkin reload this background from the next skin.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void applySkin() {
        // The progress drawable is reapplied first, then the background; each works only from its
        // own recorded id.
        applyDropDownBackgroundResource();
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
    }
}
