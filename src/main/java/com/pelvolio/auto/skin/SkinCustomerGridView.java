/*
 * A GridView that follows the skin-support library's skin switching: each constructor applies the
 * current skin via ViewUtils.applySkin after the superclass has built the view, then clears the
 * scroll-container flag, and applySkin applies the skin again when it changes. Unlike the
 * expandable list, its adapter is not notified here.
 */
package com.pelvolio.auto.skin;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.pelvolio.auto.util.ViewUtils;

import skin.support.widget.SkinCompatSupportable;

/**
 * <p>Description 可换肤的GridView</p>
 *
 */

public final class SkinCustomerGridView extends GridView implements SkinCompatSupportable {

    public SkinCustomerGridView(Context context) {
        super(context);
        ViewUtils.applySkin(context, this);
        setScrollContainer(false);
    }

    public SkinCustomerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtils.applySkin(context, this);
        setScrollContainer(false);
    }

    public SkinCustomerGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtils.applySkin(context, this);
        setScrollContainer(false);
    }

    @TargetApi(21)
    public SkinCustomerGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ViewUtils.applySkin(context, this);
        setScrollContainer(false);
    }

    @Override
    public void applySkin() {
        ViewUtils.applySkin(getContext(), this);
    }
}
