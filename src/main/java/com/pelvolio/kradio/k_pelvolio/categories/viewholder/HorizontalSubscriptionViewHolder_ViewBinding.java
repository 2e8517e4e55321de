/*
 * Connects HorizontalSubscriptionViewHolder's @BindView fields to the views in an item layout and
 * releases them again. The constructor looks up each id in the source view and assigns the result
 * to the holder's package-private fields. unbind clears those fields and may be called only once.
 */
package com.pelvolio.kradio.k_pelvolio.categories.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.view.OvalImageView;

public class HorizontalSubscriptionViewHolder_ViewBinding implements Unbinder {
  private HorizontalSubscriptionViewHolder target;

  @UiThread
  public HorizontalSubscriptionViewHolder_ViewBinding(HorizontalSubscriptionViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredView and findRequiredViewAsType throw IllegalStateException when an id is
    // missing or the view has the wrong type, so the layout must contain all eight views.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", OvalImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.layout_offline = Utils.findRequiredView(source, R.id.layout_offline, "field 'layout_offline'");
    target.viewItemSubscriptionMongolian = Utils.findRequiredView(source, R.id.view_item_subscription_mongolian, "field 'viewItemSubscriptionMongolian'");
    target.vipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipIcon'", ImageView.class);
    target.llFreq = Utils.findRequiredView(source, R.id.llFreq, "field 'llFreq'");
    target.tvFreq = Utils.findRequiredViewAsType(source, R.id.tvFreq, "field 'tvFreq'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalSubscriptionViewHolder target = this.target;
    // target is set to null first, so a second unbind fails at once instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvNumber = null;
    target.layout_offline = null;
    target.viewItemSubscriptionMongolian = null;
    target.vipIcon = null;
    target.llFreq = null;
    target.tvFreq = null;
  }
}
