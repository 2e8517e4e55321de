/*
 * Finds the cover image and name views in an item view and stores them in a
 * BroadcastLocalViewHolder's fields; unbind clears them. Through ButterKnife's lookup,
 * construction fails if either id is missing or has the wrong view type.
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

public class BroadcastLocalViewHolder_ViewBinding implements Unbinder {
  private BroadcastLocalViewHolder target;

  @UiThread
  public BroadcastLocalViewHolder_ViewBinding(BroadcastLocalViewHolder target, View source) {
    this.target = target;

    target.mIvBroadcastCover = Utils.findRequiredViewAsType(source, R.id.iv_broadcast_cover, "field 'mIvBroadcastCover'", ImageView.class);
    target.mTvBroadcastName = Utils.findRequiredViewAsType(source, R.id.tv_broadcast_name, "field 'mTvBroadcastName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastLocalViewHolder target = this.target;
    // After the first unbind the target is null, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBroadcastCover = null;
    target.mTvBroadcastName = null;
  }
}
