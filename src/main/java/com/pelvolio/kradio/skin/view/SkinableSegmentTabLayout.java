/*
 * Keeps a SegmentTabLayout's bar, indicator and unselected text colours in step with the active
 * skin. The constructor stores the three colour resource ids from XML, and applySelf resolves them
 * against the current skin. The indicator and text colours go through public setters. The bar
 * colour is written straight into the base class's private mBarColor field by reflection, followed
 * by invalidate. applySkin reruns applySelf on a skin change.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.flyco.tablayout.R;
import com.flyco.tablayout.SegmentTabLayout;

import java.lang.reflect.Field;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinableSegmentTabLayout extends SegmentTabLayout implements SkinCompatSupportable {

    private int mBarColorResId;
    private int mIndicatorColorResId;
    private int mTextUnselectColorResId;

    public SkinableSegmentTabLayout(Context context) {
        this(context, null, 0);
    }

    public SkinableSegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinableSegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SegmentTabLayout);
        if (typedArray.hasValue(R.styleable.SegmentTabLayout_tl_bar_color)) {
            mBarColorResId = typedArray.getResourceId(com.pelvolio.kradio.pelvolio.R.styleable.SegmentTabLayout_tl_bar_color, 0);
        }

        if (typedArray.hasValue(R.styleable.SegmentTabLayout_tl_indicator_color)) {
            mIndicatorColorResId = typedArray.getResourceId(com.pelvolio.kradio.pelvolio.R.styleable.SegmentTabLayout_tl_indicator_color, 0);
        }

        if (typedArray.hasValue(R.styleable.SegmentTabLayout_tl_textUnselectColor)) {
            mTextUnselectColorResId = typedArray.getResourceId(com.pelvolio.kradio.pelvolio.R.styleable.SegmentTabLayout_tl_textUnselectColor, 0);
        }

        typedArray.recycle();

        applySelf();

    }

    private void applySelf() {
        // Only the bar colour sits inside the try, since only it uses reflection.
        try {
            mBarColorResId = SkinCompatHelper.checkResourceId(mBarColorResId);
            if (mBarColorResId != 0) {
                int color = SkinCompatResources.getInstance().getColor(mBarColorResId);
                // SegmentTabLayout has no setter for the bar color, so it is written by reflection
                Field barColorValue = this.getClass().getSuperclass().getDeclaredField("mBarColor");
                barColorValue.setAccessible(true);
                // The int colour is boxed for Field.set and unboxed back into the int field.
                barColorValue.set(this, color);
                // A direct field write goes around the setters and does not redraw, so invalidate
                // is called here.
                invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        mIndicatorColorResId = SkinCompatHelper.checkResourceId(mIndicatorColorResId);
        if (mIndicatorColorResId != 0) {
            setIndicatorColor(SkinCompatResources.getInstance().getColor(mIndicatorColorResId));
        }
        mTextUnselectColorResId = SkinCompatHelper.checkResourceId(mTextUnselectColorResId);
        if (mTextUnselectColorResId != 0) {
            setTextUnselectColor(SkinCompatResources.getInstance().getColor(mTextUnselectColorResId));
        }
    }

    @Override
    public void applySkin() {
        applySelf();
    }
}
