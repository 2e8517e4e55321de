/*
 * Looks up the five child views of a broadcast channel list item and stores them in the view
 * holder's fields, then clears those fields again on unbind, following ButterKnife's Unbinder
 * contract.
 */
package com.pelvolio.kradio.player.ui.horizontal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class BroadcastPlayerActivity$BroadcastChannelAdapter$BroadcastChannelViewHolder_ViewBinding implements Unbinder {
    private BroadcastPlayerActivity.BroadcastChannelAdapter.BroadcastChannelViewHolder target;

    @UiThread
    public BroadcastPlayerActivity$BroadcastChannelAdapter$BroadcastChannelViewHolder_ViewBinding(BroadcastPlayerActivity.BroadcastChannelAdapter.BroadcastChannelViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the quoted field name only goes into that exception message.
        target.mTvBroadcastName = Utils.findRequiredViewAsType(source, R.id.tv_broadcast_name, "field 'mTvBroadcastName'", TextView.class);
        target.mTvBroadcastFreq = Utils.findRequiredViewAsType(source, R.id.tv_broadcast_freq, "field 'mTvBroadcastFreq'", TextView.class);
        target.mTvBroadcastType = Utils.findRequiredViewAsType(source, R.id.tv_broadcast_type, "field 'mTvBroadcastType'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        // llFreq is bound as a plain View, so only its presence is checked.
        target.llFreq = Utils.findRequiredView(source, R.id.llFreq, "field 'llFreq'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BroadcastPlayerActivity.BroadcastChannelAdapter.BroadcastChannelViewHolder target = this.target;
        // A second unbind throws; clearing the target first sends any later call into this branch.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBroadcastName = null;
        target.mTvBroadcastFreq = null;
        target.mTvBroadcastType = null;
        target.ivLogo = null;
        target.llFreq = null;
    }
}
