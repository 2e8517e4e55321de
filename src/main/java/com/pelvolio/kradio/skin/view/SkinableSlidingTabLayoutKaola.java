/*
 * Skinnable form of a project-local tab strip that stores resource ids for five color attributes
 * plus an indicator drawable and resolves them against the active skin. The constructor reads the
 * ids, recycles the TypedArray and calls applySelf for the first look. applySkin repeats that pass
 * after each skin change. The indicator color, indicator drawable and both text colors reach the
 * base class through its setters.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.flyco.tablayout.R;
import com.pelvolio.kradio.lib.widget.tab.SlidingTabLayout;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinableSlidingTabLayoutKaola extends SlidingTabLayout implements SkinCompatSupportable {

    /**
     * These are resource ids kept so they can be looked up again on a skin change; 0 means the
     * attribute was absent or rejected by checkResourceId.
     */
    private int mIndicatorColorResId;
    private int mUnderlineColorResId;
    private int mDividerColorResId;
    private int mTextSelectColorResId;
    private int mTextUnselectColorResId;
    /**
     * Id of a custom indicator drawable, skinned alongside the indicator color.
     */
    private int mIndicatorDrawableId;

    public SkinableSlidingTabLayoutKaola(Context context) {
        this(context, null, 0);
    }

    public SkinableSlidingTabLayoutKaola(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * super runs first, then the attribute ids are read, and the closing applySelf gives the
     * starting skinned look.
     */
    public SkinableSlidingTabLayoutKaola(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);

        // Each read is guarded by hasValue, so an absent attribute leaves its field at 0. An
        // inline color literal also gives id 0 from getResourceId and is not re-skinned.
        if (typedArray.hasValue(com.pelvolio.kradio.k_pelvolio.R.styleable.SlidingTabLayout_tl_indicator_color)) {
            mIndicatorColorResId = typedArray.getResourceId(com.pelvolio.kradio.k_pelvolio.R.styleable.SlidingTabLayout_tl_indicator_color, 0);
        }

        if (typedArray.hasValue(com.pelvolio.kradio.k_pelvolio.R.styleable.SlidingTabLayout_tl_indicator_drawable)) {
            mIndicatorDrawableId = typedArray.getResourceId(com.pelvolio.kradio.k_pelvolio.R.styleable.SlidingTabLayout_tl_indicator_drawable,0);
        }
        if (typedArray.hasValue(com.pelvolio.kradio.k_pelvolio.R.styleable.SlidingTabLayout_tl_underline_color)) {
            mUnderlineColorResId = typedArray.getResourceId(com.pelvolio.kradio.k_pelvolio.R.styleable.SlidingTabLayout_tl_underline_color, 0);
        }
        if (typedArray.hasValue(com.pelvolio.kradio.k_pelvolio.R.styleable.SlidingTabLayout_tl_divider_color)) {
            mDividerColorResId = typedArray.getResourceId(com.pelvolio.kradio.k_pelvolio.R.styleable.SlidingTabLayout_tl_divider_color, 0);
        }
        if (typedArray.hasValue(com.pelvolio.kradio.k_pelvolio.R.styleable.SlidingTabLayout_tl_textSelectColor)) {
            mTextSelectColorResId = typedArray.getResourceId(com.pelvolio.kradio.k_pelvolio.R.styleable.SlidingTabLayout_tl_textSelectColor, 0);
        }
        if (typedArray.hasValue(com.pelvolio.kradio.k_pelvolio.R.styleable.SlidingTabLayout_tl_textUnselectColor)) {
            mTextUnselectColorResId = typedArray.getResourceId(com.pelvolio.kradio.k_pelvolio.R.styleable.SlidingTabLayout_tl_textUnselectColor, 0);
        }

        // Only the stored ids are used after this point, so the array is released before
        // applySelf.
        typedArray.recycle();
        applySelf();
    }

    /**
     * Each id goes through checkResourceId and is written back, so later passes reuse the checked
     * value. Only nonzero ids are resolved from the active skin.
     */
    private void applySelf() {
        mIndicatorColorResId = SkinCompatHelper.checkResourceId(mIndicatorColorResId);
        if (mIndicatorColorResId != 0) {
            setIndicatorColor(SkinCompatResources.getInstance().getColor(mIndicatorColorResId));
        }
        // This runs after the indicator color, so when both are set the drawable is applied
        // second. It is resolved with getDrawable, so the skin can supply its own image.
        mIndicatorDrawableId = SkinCompatHelper.checkResourceId(mIndicatorDrawableId);
        if (mIndicatorDrawableId != 0){
            setmCustomIndicatorDrawable(SkinCompatResources.getInstance().getDrawable(mIndicatorDrawableId));
        }
        mUnderlineColorResId = SkinCompatHelper.checkResourceId(mUnderlineColorResId);
        if (mUnderlineColorResId != 0) {
            SkinCompatResources.getInstance().getColor(mUnderlineColorResId);
        }

        mDividerColorResId = SkinCompatHelper.checkResourceId(mDividerColorResId);
        if (mDividerColorResId != 0) {
            SkinCompatResources.getInstance().getColor(mDividerColorResId);
        }

        // The text colors are resolved the same way. The select color is set before the unselect
        // color, and each only when its id survived the check.
        mTextSelectColorResId = SkinCompatHelper.checkResourceId(mTextSelectColorResId);
        if (mTextSelectColorResId != 0) {
            setTextSelectColor(SkinCompatResources.getInstance().getColor(mTextSelectColorResId));
        }

        mTextUnselectColorResId = SkinCompatHelper.checkResourceId(mTextUnselectColorResId);
        if (mTextUnselectColorResId != 0) {
            setTextUnselectColor(SkinCompatResources.getInstance().getColor(mTextUnselectColorResId));
        }
    }

    /**
     * Entry point the skin framework calls; it reruns applySelf with the stored ids.
     */
    @Override
    public void applySkin() {
        applySelf();
    }
}
