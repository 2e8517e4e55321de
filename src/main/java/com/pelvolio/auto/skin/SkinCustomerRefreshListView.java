/*
 * Wraps a RefreshListView for skin switching; the skin is applied to the inner list returned by
 * getListView rather than to the wrapper, both at construction and in applySkin, while the
 * scroll-container flag is cleared on the wrapper itself.
 */
package com.pelvolio.auto.skin;

import android.content.Context;
import android.util.AttributeSet;

import com.mivanix.library.RefreshListView;
import com.pelvolio.auto.util.ViewUtils;

import skin.support.widget.SkinCompatSupportable;

/**
 * <p>Description 可换肤的ListView</p>
 */

public final class SkinCustomerRefreshListView extends RefreshListView implements SkinCompatSupportable {

    public SkinCustomerRefreshListView(Context context) {
        super(context);
        ViewUtils.applySkin(context, getListView());
        setScrollContainer(false);
    }

    public SkinCustomerRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtils.applySkin(context, getListView());
        setScrollContainer(false);
    }

    @Override
    public void applySkin() {
        ViewUtils.applySkin(getContext(), getListView());
    }
}
