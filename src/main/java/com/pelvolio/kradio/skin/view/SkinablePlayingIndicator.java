/*
 * Keeps a PlayingIndicator's bar colour in step with the active skin. The constructor stores the
 * bar_color resource id, and applyBarColorResource resolves it against the current skin and passes
 * it to setBarColor. applySkin repeats that on a skin change, then invalidates the view so the
 * bars redraw.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.pelvolio.kradio.common.widget.PlayingIndicator;
import com.pelvolio.kradio.pelvolio.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinablePlayingIndicator extends PlayingIndicator implements SkinCompatSupportable {

    private int mBarColorResId;

    public SkinablePlayingIndicator(Context context) {
        this(context, null);
    }

    public SkinablePlayingIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinablePlayingIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayingIndicator);
        // Only a resource reference gives a non-zero id; a literal colour leaves the field at 0,
        // and the base class's colour stands.
        if (typedArray.hasValue(R.styleable.PlayingIndicator_bar_color)) {
            mBarColorResId = typedArray.getResourceId(R.styleable.PlayingIndicator_bar_color, 0);
        }
        typedArray.recycle();

        applyBarColorResource();
    }


    private void applyBarColorResource() {
        mBarColorResId = SkinCompatHelper.checkResourceId(mBarColorResId);
        if (mBarColorResId != 0) {
            // The resolved colour is passed on even when it is 0.
            int color = SkinCompatResources.getColor(getContext(), mBarColorResId);
            setBarColor(color);
        }
    }

    @Override
    public void applySkin() {
        applyBarColorResource();
        // Invalidating after the colour change schedules a redraw, so the bars show the new skin
        // at once.
        invalidate();
    }
}
