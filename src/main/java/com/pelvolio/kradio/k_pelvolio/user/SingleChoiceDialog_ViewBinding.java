/*
 * Finds a SingleChoiceDialog's title text view and list view in its layout and stores them in the
 * dialog; unbind clears both fields and may be called only once.
 */
package com.pelvolio.kradio.k_pelvolio.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class SingleChoiceDialog_ViewBinding implements Unbinder {
  private SingleChoiceDialog target;

  @UiThread
  public SingleChoiceDialog_ViewBinding(SingleChoiceDialog target, View source) {
    this.target = target;

    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    // The list is found by the platform id android.R.id.list, not an app id, so the layout's
    // ListView must carry that id.
    target.dialogList = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'dialogList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleChoiceDialog target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.dialogList = null;
  }
}
