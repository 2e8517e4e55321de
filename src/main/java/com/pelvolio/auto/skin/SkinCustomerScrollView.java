/*
 * A ScrollView built on the skin-support library's SkinCompatScrollView, which already takes part
 * in skin changes; the constructors add a ViewUtils.applySkin pass and clear the scroll-container
 * flag, and applySkin runs the library's own step before this extra one.
 */
package com.pelvolio.auto.skin;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvolio.auto.util.ViewUtils;

import skin.support.widget.SkinCompatScrollView;

/**
 * <p>Description 可换肤的ScrollView</p>
 */

public final class SkinCustomerScrollView extends SkinCompatScrollView {

    public SkinCustomerScrollView(Context context) {
        super(context);
        ViewUtils.applySkin(context, this);
        // Cleared so the window does not resize this scroll view when a soft input method opens.
        setScrollContainer(false);
    }

    public SkinCustomerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtils.applySkin(context, this);
        setScrollContainer(false);
    }

    public SkinCustomerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtils.applySkin(context, this);
        setScrollContainer(false);
    }

    /**
     * Runs super.applySkin() first, so values set by applySkin are not overwritten by the superclass step.
     */
    @Override
    public void applySkin() {
        super.applySkin();

        ViewUtils.applySkin(getContext(), this);
    }
}
