/*
 * Wires a NewsMainFragment's view fields to views found in an inflated layout, then clears them on
 * request. The constructor looks up each required view by resource id and assigns it to the
 * fragment, and unbind nulls those same fields and drops the fragment reference, so unbind must
 * come after construction and run only once.
 */
package com.pelvolio.auto.fragment.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edog.car.R;
import com.pelvolio.auto.view.LoadingView;
import com.pelvolio.auto.view.pager.ViewPager;
import com.pelvolio.auto.view.viewpagerindicator.BroadcastTabPageIndicator;

public class NewsMainFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as cleared.
     */
    private NewsMainFragment target;

    public NewsMainFragment_ViewBinding(NewsMainFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // name goes into that error message.
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.mCommonViewPager = Utils.findRequiredViewAsType(source, R.id.common_view_pager, "field 'mCommonViewPager'", ViewPager.class);
        target.common_tab_page_indicator = Utils.findRequiredViewAsType(source, R.id.common_tab_news_page_indicator, "field 'common_tab_page_indicator'", BroadcastTabPageIndicator.class);
        target.layout_root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", RelativeLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.indicator_loading_view, "field 'mLoadingView'", LoadingView.class);
        target.mGuideImageView = Utils.findRequiredViewAsType(source, R.id.guide_imageview, "field 'mGuideImageView'", ImageView.class);
        // Kept as a plain View, so no type check applies here.
        target.mTopLineView = Utils.findRequiredView(source, R.id.common_new_top_line_view, "field 'mTopLineView'");
    }

    @Override
    public void unbind() {
        NewsMainFragment target = this.target;
        // A second unbind call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_search = null;
        target.mCommonViewPager = null;
        target.common_tab_page_indicator = null;
        target.layout_root = null;
        target.mLoadingView = null;
        target.mGuideImageView = null;
        target.mTopLineView = null;
    }
}
