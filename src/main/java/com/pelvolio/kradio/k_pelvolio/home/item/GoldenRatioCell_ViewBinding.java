/*
 * Looks up each of GoldenRatioCell's annotated views by id in a source layout and stores them on
 * the cell, then clears them in unbind. Binding must happen before mountView, which dereferences
 * every one of these fields except mSquareLayout and mViewItemHomeTextBg.
 */
package com.pelvolio.kradio.k_pelvolio.home.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.common.widget.RateView;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.widget.SquareLayout;
import com.pelvolio.kradio.lib.widget.ratio.RatioConstraintLayout;

public class GoldenRatioCell_ViewBinding implements Unbinder {
    private GoldenRatioCell target;

    @UiThread
    public GoldenRatioCell_ViewBinding(GoldenRatioCell target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing from source or its view has another
        // class, so the inflated layout must supply all nine ids.
        target.mIvItemHomeCover = Utils.findRequiredViewAsType(source, R.id.iv_item_home_cover, "field 'mIvItemHomeCover'", ImageView.class);
        target.mSquareLayout = Utils.findRequiredViewAsType(source, R.id.sv_item_home_place, "field 'mSquareLayout'", SquareLayout.class);
        target.mRclItemHomeContent = Utils.findRequiredViewAsType(source, R.id.rcl_item_home_content, "field 'mRclItemHomeContent'", RatioConstraintLayout.class);
        target.mTvItemHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_home_title, "field 'mTvItemHomeTitle'", TextView.class);
        target.mViewItemHomeCoverBg = Utils.findRequiredView(source, R.id.view_item_home_cover_bg, "field 'mViewItemHomeCoverBg'");
        target.mViewItemHomeTextBg = Utils.findRequiredView(source, R.id.view_item_home_text_bg, "field 'mViewItemHomeTextBg'");
        target.mTvItemHomeAdLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_home_ad_label, "field 'mTvItemHomeAdLabel'", TextView.class);
        target.mVipView = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'mVipView'", ImageView.class);

        target.mPlayingIcon = Utils.findRequiredViewAsType(source, R.id.vs_layout_playing, "field 'mPlayingIcon'", RateView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // this.target is cleared before the fields, so a repeated unbind throws
        // IllegalStateException. After unbind the cell's view fields are null, and mountView would
        // fail until the cell is bound again.
        GoldenRatioCell target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvItemHomeCover = null;
        target.mSquareLayout = null;
        target.mRclItemHomeContent = null;
        target.mTvItemHomeTitle = null;
        target.mViewItemHomeCoverBg = null;
        target.mViewItemHomeTextBg = null;
        target.mTvItemHomeAdLabel = null;
        target.mVipView = null;
        target.mPlayingIcon = null;
    }
}
