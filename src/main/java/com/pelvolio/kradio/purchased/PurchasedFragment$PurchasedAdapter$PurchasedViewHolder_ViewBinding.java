/*
 * Binds the six views of one purchased-item row to fields of the view holder, looking each one up
 * by id in the row's root view, and clears those fields again on unbind. The constructor has to
 * run before the holder binds any item, and each binding can be unbound only once.
 */
package com.pelvolio.kradio.purchased;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class PurchasedFragment$PurchasedAdapter$PurchasedViewHolder_ViewBinding implements Unbinder {
  private PurchasedFragment.PurchasedAdapter.PurchasedViewHolder target;

  @UiThread
  public PurchasedFragment$PurchasedAdapter$PurchasedViewHolder_ViewBinding(PurchasedFragment.PurchasedAdapter.PurchasedViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type.
    // The quoted field name appears in that error message.
    target.ivPlayCover = Utils.findRequiredViewAsType(source, R.id.iv_play_cover, "field 'ivPlayCover'", ImageView.class);
    target.userTabTitle = Utils.findRequiredViewAsType(source, R.id.user_tab_title, "field 'userTabTitle'", TextView.class);
    target.userTabContent = Utils.findRequiredViewAsType(source, R.id.user_tab_content, "field 'userTabContent'", TextView.class);
    target.userPurchasedOffline = Utils.findRequiredViewAsType(source, R.id.user_purchased_offline, "field 'userPurchasedOffline'", ImageView.class);
    target.ivBuyType = Utils.findRequiredViewAsType(source, R.id.ivBuyType, "field 'ivBuyType'", ImageView.class);
    // The root frame is stored as a plain View, because the holder only toggles its selected
    // state.
    target.mItemUserPurchasedInfo = Utils.findRequiredView(source, R.id.fl_item_user_purchased_info_root, "field 'mItemUserPurchasedInfo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasedFragment.PurchasedAdapter.PurchasedViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlayCover = null;
    target.userTabTitle = null;
    target.userTabContent = null;
    target.userPurchasedOffline = null;
    target.ivBuyType = null;
    target.mItemUserPurchasedInfo = null;
  }
}
