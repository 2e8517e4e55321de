/*
 * Looks up eight views by ID in a given root view and assigns them to fields of a
 * BaseIndicatorViewpagerFragment, including two tab indicators, a view pager, a loading view and
 * several layouts and images. The constructor fills the fields in one pass, and unbind() later
 * sets them all back to null. unbind() may be called only once per instance.
 */
package com.pelvolio.auto.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edog.car.R;
import com.pelvolio.auto.view.LoadingView;
import com.pelvolio.auto.view.NoScrollViewPager;
import com.pelvolio.auto.view.viewpagerindicator.CategoryTabPageIndicator;
import com.pelvolio.auto.view.viewpagerindicator.TabPageIndicator;

public class BaseIndicatorViewpagerFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields are filled; null means unbind() has already run.
     */
    private BaseIndicatorViewpagerFragment target;

    /**
     * Every lookup is required, so if any of the eight IDs is missing from source or has the wrong
     * view type, construction stops with an exception whose message includes the quoted field
     * description.
     */
    public BaseIndicatorViewpagerFragment_ViewBinding(BaseIndicatorViewpagerFragment target, View source) {
        this.target = target;

        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
        target.mCommonCategoryTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.common_category_tab_page_indicator, "field 'mCommonCategoryTabPageIndicator'", CategoryTabPageIndicator.class);
        target.mCommonTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.common_tab_page_indicator, "field 'mCommonTabPageIndicator'", TabPageIndicator.class);
        target.mCommonViewPager = Utils.findRequiredViewAsType(source, R.id.common_view_pager, "field 'mCommonViewPager'", NoScrollViewPager.class);
        target.mIvOpenAllCategory = Utils.findRequiredViewAsType(source, R.id.iv_open_all_category, "field 'mIvOpenAllCategory'", ImageView.class);
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.indicator_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.common_indicator_main_relativeLayout = Utils.findRequiredViewAsType(source, R.id.common_indicator_main_relativeLayout, "field 'common_indicator_main_relativeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the fragment's fields
        // are reset, so a second unbind() call hits the null check and throws instead of repeating
        // the work.
        BaseIndicatorViewpagerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing each field drops the fragment's references to the old view hierarchy, so those
        // views are not kept alive after unbinding.
        target.mContentLayout = null;
        target.mCommonCategoryTabPageIndicator = null;
        target.mCommonTabPageIndicator = null;
        target.mCommonViewPager = null;
        target.mIvOpenAllCategory = null;
        target.iv_cover = null;
        target.mLoadingView = null;
        target.common_indicator_main_relativeLayout = null;
    }
}
