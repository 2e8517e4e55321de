/*
 * Binds each view field of the subscription row holder to the child view with the matching id
 * under the given source view, and unbind sets those fields back to null. Every lookup is a
 * required one, so a missing id or a view of the wrong class makes the Butter Knife lookup fail
 * inside the constructor. The holder can be unbound only once.
 */
package com.pelvolio.kradio.subscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class SubscriptionFragment$SubscriptionAdapter$SubscriptionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder from construction until unbind; null means the bindings have already
   * been cleared.
   */
  private SubscriptionFragment.SubscriptionAdapter.SubscriptionViewHolder target;

  @UiThread
  public SubscriptionFragment$SubscriptionAdapter$SubscriptionViewHolder_ViewBinding(SubscriptionFragment.SubscriptionAdapter.SubscriptionViewHolder target,
      View source) {
    this.target = target;

    target.ivPlayCover = Utils.findRequiredViewAsType(source, R.id.iv_play_cover, "field 'ivPlayCover'", ImageView.class);
    target.userTabTitle = Utils.findRequiredViewAsType(source, R.id.user_tab_title, "field 'userTabTitle'", TextView.class);
    target.userTabContent = Utils.findRequiredViewAsType(source, R.id.user_tab_content, "field 'userTabContent'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.userSubscriptionOffline = Utils.findRequiredViewAsType(source, R.id.user_subscription_offline, "field 'userSubscriptionOffline'", ImageView.class);
    // rootView is looked up as a plain View, so unlike the other fields it gets no class check.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.ivSubscriptionSubscribe = Utils.findRequiredViewAsType(source, R.id.iv_subscription_subscribe, "field 'ivSubscriptionSubscribe'", ImageView.class);
    target.mVipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'mVipIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionFragment.SubscriptionAdapter.SubscriptionViewHolder target = this.target;
    // A second unbind reaches this line with target already null and throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder.
    this.target = null;

    target.ivPlayCover = null;
    target.userTabTitle = null;
    target.userTabContent = null;
    target.ivPlay = null;
    target.userSubscriptionOffline = null;
    target.rootView = null;
    target.ivSubscriptionSubscribe = null;
    target.mVipIcon = null;
  }
}
