/*
 * Binds the holder's title TextView from the item view with ButterKnife and clears the field again
 * on unbind.
 */
package com.pelvolio.kradio.preferences;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class CustomizeAdapter$Holder_ViewBinding implements Unbinder {
  private CustomizeAdapter.Holder target;

  @UiThread
  public CustomizeAdapter$Holder_ViewBinding(CustomizeAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, naming the
    // field in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizeAdapter.Holder target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
