/*
 * Binds four views of a SubcategoryFragment from a layout root into the fragment's fields, and
 * unbind later clears them. The constructor must run on the UI thread. ButterKnife's
 * findRequiredViewAsType throws if a view id is missing or has the wrong type.
 */
package com.pelvolio.kradio.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.pelvolio.kradio.common.widget.GridRecyclerView;
import com.pelvolio.kradio.pelvolio.R;

public class SubcategoryFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
     */
    private SubcategoryFragment target;

    @UiThread
    public SubcategoryFragment_ViewBinding(SubcategoryFragment target, View source) {
        this.target = target;

        // Each lookup passes the field name so that a missing view produces a readable error.
        target.mCtbSubcategoryTabTitle = Utils.findRequiredViewAsType(source, R.id.ctb_subcategory_tab_title, "field 'mCtbSubcategoryTabTitle'", CommonTabLayout.class);
        target.mGrvSubcategoryContent = Utils.findRequiredViewAsType(source, R.id.grv_subcategory_content, "field 'mGrvSubcategoryContent'", GridRecyclerView.class);
        target.mHsvSubcategoryTab = Utils.findRequiredViewAsType(source, R.id.hsv_subcategory_tab, "field 'mHsvSubcategoryTab'", HorizontalScrollView.class);
        target.mVsLayoutErrorPage = Utils.findRequiredViewAsType(source, R.id.vs_layout_error_page, "field 'mVsLayoutErrorPage'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubcategoryFragment target = this.target;
        // A second call to unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the binding no longer keeps
        // the fragment alive.
        this.target = null;

        target.mCtbSubcategoryTabTitle = null;
        target.mGrvSubcategoryContent = null;
        target.mHsvSubcategoryTab = null;
        target.mVsLayoutErrorPage = null;
    }
}
