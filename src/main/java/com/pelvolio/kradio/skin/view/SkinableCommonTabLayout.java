/*
 * Keeps the five colours of a CommonTabLayout in step with the active skin. The constructor reads
 * XML resource ids for the indicator, underline, divider, selected text and unselected text
 * colours, then applySelf resolves each one against the current skin and passes it to the matching
 * setter. applySkin runs the same step again on a skin change, so the stored ids are the state
 * that lets the view recolour itself later. An attribute given as a literal colour, not a
 * resource, leaves its id at 0 and is never touched.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinableCommonTabLayout extends CommonTabLayout implements SkinCompatSupportable {

    /**
     * Each of the five id fields holds a colour resource id from XML; 0 means none was given, and
     * the base class's own colour then stands.
     */
    private int mIndicatorColorResId;

    private int mUnderlineColorResId;

    private int mDividerColorResId;

    private int mTextSelectColorResId;

    private int mTextUnselectColorResId;

    public SkinableCommonTabLayout(Context context) {
        this(context, null, 0);
    }

    public SkinableCommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinableCommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is not passed here, so these ids come only from the tag, its style
        // attribute and the theme, not from a default style.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        // Each id is read only when its attribute is present; otherwise the field stays 0.
        if (typedArray.hasValue(R.styleable.CommonTabLayout_tl_indicator_color)) {
            mIndicatorColorResId = typedArray.getResourceId(com.pelvolio.kradio.pelvolio.R.styleable.CommonTabLayout_tl_indicator_color, 0);
        }
        if (typedArray.hasValue(R.styleable.CommonTabLayout_tl_underline_color)) {
            mUnderlineColorResId = typedArray.getResourceId(com.pelvolio.kradio.pelvolio.R.styleable.CommonTabLayout_tl_underline_color, 0);
        }
        if (typedArray.hasValue(R.styleable.CommonTabLayout_tl_divider_color)) {
            mDividerColorResId = typedArray.getResourceId(com.pelvolio.kradio.pelvolio.R.styleable.CommonTabLayout_tl_divider_color, 0);
        }
        if (typedArray.hasValue(R.styleable.CommonTabLayout_tl_textSelectColor)) {
            mTextSelectColorResId = typedArray.getResourceId(com.pelvolio.kradio.pelvolio.R.styleable.CommonTabLayout_tl_textSelectColor, 0);
        }
        if (typedArray.hasValue(R.styleable.CommonTabLayout_tl_textUnselectColor)) {
            mTextUnselectColorResId = typedArray.getResourceId(com.pelvolio.kradio.pelvolio.R.styleable.CommonTabLayout_tl_textUnselectColor, 0);
        }
        // Recycled before applySelf, which needs only the stored ids.
        typedArray.recycle();
        // Skins the view once at construction, so the first draw already uses skinned colours.
        applySelf();
    }

    /**
     * Each id goes through checkResourceId and the result is stored back, so later skin passes
     * reuse the checked value; a 0 result skips that colour and keeps whatever the base class set.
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
     * Called on a skin change; the same stored ids are resolved again, now against the new skin.
     */
    @Override
    public void applySkin() {
        applySelf();
    }
}
