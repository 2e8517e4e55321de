/*
 * Keeps a PagerSlidingTabStrip's text, selected text, indicator and divider colours in step with
 * the active skin. The constructor reads the plain textColor attribute through a two-entry
 * attribute array and the three strip colours through the strip's own styleable, storing only
 * resource ids. applyIndicatorColor resolves all four ids against the current skin and feeds each
 * to its setter. applySkin reruns it on a skin change.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.player.ui.widget.PagerSlidingTabStrip;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinablePagerSlidingTabStrip extends PagerSlidingTabStrip implements SkinCompatSupportable {

    /**
     * Index 0 is textSize and index 1 is textColor; only index 1 is read.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.textSize, android.R.attr.textColor};

    private int mTextColorResId;

    private int mTextSelectedColorResId;

    private int mIndicatorColorResId;

    private int mDividerColorResId;

    public SkinablePagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public SkinablePagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinablePagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each TypedArray is recycled once before the next is obtained.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        if (a.hasValue(1)) {
            mTextColorResId = a.getResourceId(1, 0);
        }
        a.recycle();

        TypedArray b = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);

        if (b.hasValue(R.styleable.PagerSlidingTabStrip_pstsTextSelectedColor)) {
            mTextSelectedColorResId = b.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTextSelectedColor, 0);
        }

        if (b.hasValue(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor)) {
            mIndicatorColorResId = b.getResourceId(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, 0);
        }

        if (b.hasValue(R.styleable.PagerSlidingTabStrip_pstsDividerColor)) {
            mDividerColorResId = b.getResourceId(R.styleable.PagerSlidingTabStrip_pstsDividerColor, 0);
        }

        b.recycle();

        applyIndicatorColor();
    }

    private void applyIndicatorColor() {

        mTextColorResId = SkinCompatHelper.checkResourceId(mTextColorResId);
        if (mTextColorResId != 0) {
            // A resolved value of 0, which is also fully transparent black, is skipped and leaves
            // the current colour in place.
            int color = SkinCompatResources.getColor(getContext(), mTextColorResId);
            if (color != 0) {
                setTextColor(color);
            }
        }

        // Same check, resolve and skip-on-zero pattern for the selected tab's text colour, and
        // below for the indicator and divider.
        mTextSelectedColorResId = SkinCompatHelper.checkResourceId(mTextSelectedColorResId);
        if (mTextSelectedColorResId != 0) {
            int color = SkinCompatResources.getColor(getContext(), mTextSelectedColorResId);
            if (color != 0) {
                setSelectedTextColor(color);
            }
        }

        mIndicatorColorResId = SkinCompatHelper.checkResourceId(mIndicatorColorResId);
        if (mIndicatorColorResId != 0) {
            int color = SkinCompatResources.getColor(getContext(), mIndicatorColorResId);
            if (color != 0) {
                setIndicatorColor(color);
            }
        }

        mDividerColorResId = SkinCompatHelper.checkResourceId(mDividerColorResId);
        if (mDividerColorResId != 0) {
            int color = SkinCompatResources.getColor(getContext(), mDividerColorResId);
            if (color != 0) {
                setDividerColor(color);
            }
        }
    }

    /**
     * A skin change reruns the whole four-colour pass from the stored ids.
     */
    @Override
    public void applySkin() {
        applyIndicatorColor();
    }
}
