/*
 * Binds a CommonCenterDialog's cancel and define views by id and sends their clicks through
 * debouncing listeners to the target's onViewClicked. No view is stored on the target; only the
 * two references kept here are used for unbinding. unbind may run only once: it nulls the target,
 * then detaches both listeners.
 */
package com.pelvolio.kradio.lib.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolio.kradio.lib.R;

public class CommonCenterDialog_ViewBinding implements Unbinder {
  private CommonCenterDialog target;

  private View cancelView;

  private View defineView;

  @UiThread
  public CommonCenterDialog_ViewBinding(CommonCenterDialog target, View source) {
    this.target = target;

    View view;
    // The message names only the method, since this view is bound to no field.
    view = Utils.findRequiredView(source, R.id.tv_dialog_center_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_center_define, "method 'onViewClicked'");
    defineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonCenterDialog target = this.target;
    // A repeated unbind throws rather than touching the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    defineView.setOnClickListener(null);
    defineView = null;
  }
}
