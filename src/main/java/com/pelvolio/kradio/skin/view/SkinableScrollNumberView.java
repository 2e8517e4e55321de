/*
 * Keeps a ScrollNumberView's text colour in step with the active skin. The constructor stores the
 * snv_textColor resource id, and applyColor resolves it against the current skin into
 * setTextColor. applySkin reruns applyColor on a skin change. When no resource id was given, the
 * field stays 0 and the colour is never touched.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.view.ScrollNumberView;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinableScrollNumberView extends ScrollNumberView implements SkinCompatSupportable {

    private int mSNVTextColorResId;

    public SkinableScrollNumberView(Context context) {
        this(context, null);
    }

    public SkinableScrollNumberView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinableScrollNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No default style is passed, so only the tag's attributes, its style attribute and the
        // theme are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrollNumberView);
        if (typedArray.hasValue(R.styleable.ScrollNumberView_snv_textColor)) {
            mSNVTextColorResId = typedArray.getResourceId(R.styleable.ScrollNumberView_snv_textColor, 0);
        }
        typedArray.recycle();
        applyColor();
    }

    private void applyColor() {
        // The checked id replaces the stored one, so every later skin pass starts from the checked
        // value.
        mSNVTextColorResId = SkinCompatHelper.checkResourceId(mSNVTextColorResId);
        if (mSNVTextColorResId != 0) {
            setTextColor(SkinCompatResources.getInstance().getColor(mSNVTextColorResId));
        }
    }

    @Override
    public void applySkin() {
        applyColor();
    }
}
