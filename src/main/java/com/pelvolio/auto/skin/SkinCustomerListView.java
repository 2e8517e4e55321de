/*
 * A ListView that follows the skin-support library's skin switching; each constructor applies the
 * current skin via ViewUtils.applySkin and clears the scroll-container flag, and applySkin applies
 * the skin again on a change without notifying the adapter.
 */
package com.pelvolio.auto.skin;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.pelvolio.auto.util.ViewUtils;

import skin.support.widget.SkinCompatSupportable;

/**
 * <p>Description 可换肤的ListView</p>
 */

public final class SkinCustomerListView extends ListView implements SkinCompatSupportable {

    public SkinCustomerListView(Context context) {
        super(context);
        ViewUtils.applySkin(context, this);
        // Clearing the flag keeps the window from resizing this list as a scroll container when a
        // soft input method opens.
        setScrollContainer(false);
    }

    public SkinCustomerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtils.applySkin(context, this);
        setScrollContainer(false);
    }

    public SkinCustomerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtils.applySkin(context, this);
        setScrollContainer(false);
    }

    @TargetApi(21)
    public SkinCustomerListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ViewUtils.applySkin(context, this);
        setScrollContainer(false);
    }

    @Override
    public void applySkin() {
        ViewUtils.applySkin(getContext(), this);
    }
}
