/*
 * Finds the cover image and station name views inside an item view and assigns them to the
 * matching fields of a BroadcastViewHolder, then clears them again in unbind. Through
 * ButterKnife's lookup, construction fails if either id is absent from the layout or has a
 * different view type.
 */
package com.pelvolio.kradio.k_pelvolio.categories.broadcast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class BroadcastListFragment$BroadcastAdapter$BroadcastViewHolder_ViewBinding implements Unbinder {
  private BroadcastListFragment.BroadcastAdapter.BroadcastViewHolder target;

  @UiThread
  public BroadcastListFragment$BroadcastAdapter$BroadcastViewHolder_ViewBinding(
      BroadcastListFragment.BroadcastAdapter.BroadcastViewHolder target, View source) {
    this.target = target;

    target.mIvBroadcastCover = Utils.findRequiredViewAsType(source, R.id.iv_broadcast_cover, "field 'mIvBroadcastCover'", ImageView.class);
    target.mTvBroadcastName = Utils.findRequiredViewAsType(source, R.id.tv_broadcast_name, "field 'mTvBroadcastName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastListFragment.BroadcastAdapter.BroadcastViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently clearing
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBroadcastCover = null;
    target.mTvBroadcastName = null;
  }
}
