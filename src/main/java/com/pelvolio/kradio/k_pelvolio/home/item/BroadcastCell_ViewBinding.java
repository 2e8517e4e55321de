/*
 * Wires a BroadcastCell's annotated view fields to the views found by id in a source layout, and
 * clears them again in unbind. The constructor must run on an inflated item layout before
 * BroadcastCell.mountView touches any view. unbind may run only once per binding.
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

public class BroadcastCell_ViewBinding implements Unbinder {
    private BroadcastCell target;

    @UiThread
    public BroadcastCell_ViewBinding(BroadcastCell target, View source) {
        this.target = target;

        // Each required lookup throws if its id is absent from source or the view is not of the
        // given class. Whatever layout is passed as source must therefore hold every id below with
        // a matching view class.
        target.mIvItemHomeCover = Utils.findRequiredViewAsType(source, R.id.iv_item_home_cover, "field 'mIvItemHomeCover'", ImageView.class);
        target.mSquareLayout = Utils.findRequiredViewAsType(source, R.id.sv_item_home_place, "field 'mSquareLayout'", SquareLayout.class);
        target.mRclItemHomeContent = Utils.findRequiredViewAsType(source, R.id.rcl_item_home_content, "field 'mRclItemHomeContent'", RatioConstraintLayout.class);
        target.mTvItemHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_home_title, "field 'mTvItemHomeTitle'", TextView.class);
        target.mViewItemHomeCoverBg = Utils.findRequiredView(source, R.id.view_item_home_cover_bg, "field 'mViewItemHomeCoverBg'");
        target.mViewItemHomeTextBg = Utils.findRequiredView(source, R.id.view_item_home_text_bg, "field 'mViewItemHomeTextBg'");
        target.mTvItemHomeAdLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_home_ad_label, "field 'mTvItemHomeAdLabel'", TextView.class);
        target.tvFreq = Utils.findRequiredViewAsType(source, R.id.tvFreq, "field 'tvFreq'",TextView.class);

        target.mPlayingIcon = Utils.findRequiredViewAsType(source, R.id.vs_layout_playing, "field 'mPlayingIcon'", RateView.class);
        target.llFreq = Utils.findRequiredView(source, R.id.llFreq, "field 'llFreq'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is read and nulled before any field is cleared, so a second call throws
        // IllegalStateException instead of clearing fields twice. Afterwards the cell's view
        // fields are null, and mountView must not run until the cell is bound again.
        BroadcastCell target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvItemHomeCover = null;
        target.mSquareLayout = null;
        target.mRclItemHomeContent = null;
        target.mTvItemHomeTitle = null;
        target.mViewItemHomeCoverBg = null;
        target.mViewItemHomeTextBg = null;
        target.mTvItemHomeAdLabel = null;
        target.tvFreq = null;
        target.mPlayingIcon = null;
        target.llFreq = null;
    }
}
