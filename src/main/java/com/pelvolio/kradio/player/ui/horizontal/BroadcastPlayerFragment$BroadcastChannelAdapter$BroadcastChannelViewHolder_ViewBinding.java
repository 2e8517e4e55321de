package com.pelvolio.kradio.player.ui.horizontal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class BroadcastPlayerFragment$BroadcastChannelAdapter$BroadcastChannelViewHolder_ViewBinding implements Unbinder {
  private BroadcastPlayerFragment.BroadcastChannelAdapter.BroadcastChannelViewHolder target;

  @UiThread
  public BroadcastPlayerFragment$BroadcastChannelAdapter$BroadcastChannelViewHolder_ViewBinding(BroadcastPlayerFragment.BroadcastChannelAdapter.BroadcastChannelViewHolder target, View source) {
    this.target = target;

    target.mTvBroadcastFreq = Utils.findRequiredViewAsType(source, R.id.tv_broadcast_freq, "field 'mTvBroadcastFreq'", TextView.class);
    target.mTvBroadcastName = Utils.findRequiredViewAsType(source, R.id.tv_broadcast_name, "field 'mTvBroadcastName'", TextView.class);
    target.mTvBroadcastType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvBroadcastType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastPlayerFragment.BroadcastChannelAdapter.BroadcastChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBroadcastFreq = null;
    target.mTvBroadcastName = null;
    target.mTvBroadcastType = null;
  }
}
