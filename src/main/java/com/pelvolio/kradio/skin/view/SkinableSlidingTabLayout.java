/*
 * Tab strip that keeps the resource ids of five color attributes from its XML and re-resolves them
 * against the current skin. The constructor reads the ids once, then calls applySelf to paint the
 * starting colors, and applySkin runs the same pass again whenever the skin changes. The stored
 * ids are the only state between passes. Colors are looked up fresh on each pass rather than
 * cached.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.flyco.tablayout.R;
import com.flyco.tablayout.SlidingTabLayout;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

// 换肤后自动调用 applySelf 方法
public class SkinableSlidingTabLayout extends SlidingTabLayout implements SkinCompatSupportable {

    /**
     * These hold resource ids rather than color values, so each skin change can look them up
     * again; 0 means the attribute was absent or rejected, and that color is then left to the base
     * class.
     */
    private int mIndicatorColorResId;
    private int mUnderlineColorResId;
    private int mDividerColorResId;
    private int mTextSelectColorResId;
    private int mTextUnselectColorResId;

    public SkinableSlidingTabLayout(Context context) {
        this(context, null, 0);
    }

    public SkinableSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here. super runs first, so the skinned colors that
     * applySelf sets come after anything the base constructor applies.
     */
    public SkinableSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);

        // hasValue guards each read, so a missing attribute keeps its field at 0. A literal such
        // as #FF0000 has no resource id, so getResourceId returns 0 and that color is not
        // re-skinned.
        if (typedArray.hasValue(R.styleable.SlidingTabLayout_tl_indicator_color)) {
            mIndicatorColorResId = typedArray.getResourceId(com.pelvolio.kradio.k_pelvolio.R.styleable.SlidingTabLayout_tl_indicator_color, 0);
        }
        if (typedArray.hasValue(R.styleable.SlidingTabLayout_tl_underline_color)) {
            mUnderlineColorResId = typedArray.getResourceId(com.pelvolio.kradio.k_pelvolio.R.styleable.SlidingTabLayout_tl_underline_color, 0);
        }
        if (typedArray.hasValue(R.styleable.SlidingTabLayout_tl_divider_color)) {
            mDividerColorResId = typedArray.getResourceId(com.pelvolio.kradio.k_pelvolio.R.styleable.SlidingTabLayout_tl_divider_color, 0);
        }
        if (typedArray.hasValue(R.styleable.SlidingTabLayout_tl_textSelectColor)) {
            mTextSelectColorResId = typedArray.getResourceId(com.pelvolio.kradio.k_pelvolio.R.styleable.SlidingTabLayout_tl_textSelectColor, 0);
        }
        if (typedArray.hasValue(R.styleable.SlidingTabLayout_tl_textUnselectColor)) {
            mTextUnselectColorResId = typedArray.getResourceId(com.pelvolio.kradio.k_pelvolio.R.styleable.SlidingTabLayout_tl_textUnselectColor, 0);
        }

        // Only the stored ids are needed from here on, so the array is released before applySelf.
        typedArray.recycle();
        applySelf();
    }

    /**
     * Each id passes through checkResourceId and the result is written back, so a rejected id
     * stays 0 on later passes. A nonzero id has its color fetched from the active skin through
     * SkinCompatResources and passed to the matching setter. The five blocks do not depend on one
     * another.
     */
    private void applySelf() {
        mIndicatorColorResId = SkinCompatHelper.checkResourceId(mIndicatorColorResId);
        if (mIndicatorColorResId != 0) {
            setIndicatorColor(SkinCompatResources.getInstance().getColor(mIndicatorColorResId));
        }

        mUnderlineColorResId = SkinCompatHelper.checkResourceId(mUnderlineColorResId);
        if (mUnderlineColorResId != 0) {
            setUnderlineColor(SkinCompatResources.getInstance().getColor(mUnderlineColorResId));
        }

        mDividerColorResId = SkinCompatHelper.checkResourceId(mDividerColorResId);
        if (mDividerColorResId != 0) {
            setDividerColor(SkinCompatResources.getInstance().getColor(mDividerColorResId));
        }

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
     * The skin framework calls this on a skin change, and it reruns the same resolution as
     * construction so the tab colors follow the new skin.
     */
    @Override
    public void applySkin() {
        applySelf();
    }
}
