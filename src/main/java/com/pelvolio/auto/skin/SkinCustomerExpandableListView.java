/*
 * An ExpandableListView wired into the skin-support library's skin switching. Every constructor
 * lets the superclass build the view, then applies the current skin through ViewUtils.applySkin
 * and clears the scroll-container flag; applySkin repeats the skin step on a skin change and then
 * refreshes the adapter.
 */
package com.pelvolio.auto.skin;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.pelvolio.auto.util.ViewUtils;

import skin.support.widget.SkinCompatSupportable;

/**
 * <p>Description 可换肤的ExpandableListView</p>
 *
 */
public final class SkinCustomerExpandableListView extends ExpandableListView implements SkinCompatSupportable {

    public SkinCustomerExpandableListView(Context context) {
        super(context);
        ViewUtils.applySkin(context, this);
        // With the flag cleared, the window does not treat this list as a view to shrink when a
        // soft input method appears.
        setScrollContainer(false);
    }

    public SkinCustomerExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtils.applySkin(context, this);
        setScrollContainer(false);
    }

    public SkinCustomerExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtils.applySkin(context, this);
        setScrollContainer(false);
    }

    @TargetApi(21)
    public SkinCustomerExpandableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ViewUtils.applySkin(context, this);
        setScrollContainer(false);
    }

    @Override
    public void applySkin() {
        ViewUtils.applySkin(getContext(), this);
        ExpandableListAdapter expandableListAdapter = getExpandableListAdapter();
        // Only a BaseExpandableListAdapter is told to refresh, so its group and child rows are
        // rebuilt with the new skin's resources; other adapter types and a null adapter are left
        // alone.
        if (expandableListAdapter instanceof BaseExpandableListAdapter) {
            ((BaseExpandableListAdapter)expandableListAdapter).notifyDataSetChanged();
        }
    }
}
