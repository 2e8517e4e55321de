/*
 * A support-library RecyclerView that follows the skin-support library's skin switching; its three
 * constructors apply the current skin via ViewUtils.applySkin and clear the scroll-container flag,
 * and applySkin applies the skin again on a change. Its adapter is not notified, so item views
 * that are already bound are not refreshed here.
 */
package com.pelvolio.auto.skin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.pelvolio.auto.util.ViewUtils;

import skin.support.widget.SkinCompatSupportable;

/**
 * <p>Description 可换肤的RecyclerView</p>
 */

public final class SkinCustomerRecyclerView extends RecyclerView implements SkinCompatSupportable {

    public SkinCustomerRecyclerView(Context context) {
        super(context);
        ViewUtils.applySkin(context, this);
        setScrollContainer(false);
    }

    public SkinCustomerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtils.applySkin(context, this);
        setScrollContainer(false);
    }

    public SkinCustomerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewUtils.applySkin(context, this);
        setScrollContainer(false);
    }

    @Override
    public void applySkin() {
        ViewUtils.applySkin(getContext(), this);
    }
}
