/*
 * Binds ActivityViewHolder's six view fields by id from the row view and clears them on unbind,
 * which may run only once.
 */
package com.pelvolio.kradio.activity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class ActivityViewHolder_ViewBinding implements Unbinder {
  private ActivityViewHolder target;

  @UiThread
  public ActivityViewHolder_ViewBinding(ActivityViewHolder target, View source) {
    this.target = target;

    // Text and image fields get a type-checked lookup; the two expiry views are bound as plain
    // View with only the presence check.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_activity, "field 'titleTextView'", TextView.class);
    target.desTextView = Utils.findRequiredViewAsType(source, R.id.des_activity, "field 'desTextView'", TextView.class);
    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.qrCode_image, "field 'qrCodeImage'", ImageView.class);
    target.qrTextView = Utils.findRequiredViewAsType(source, R.id.qrCode_textView, "field 'qrTextView'", TextView.class);
    target.qrExpireView = Utils.findRequiredView(source, R.id.qr_view_expire, "field 'qrExpireView'");
    target.qrExpireIcon = Utils.findRequiredView(source, R.id.qr_expire_icon, "field 'qrExpireIcon'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityViewHolder target = this.target;
    // Calling unbind again throws, since target is nulled on the first call before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.desTextView = null;
    target.qrCodeImage = null;
    target.qrTextView = null;
    target.qrExpireView = null;
    target.qrExpireIcon = null;
  }
}
