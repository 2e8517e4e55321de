/*
 * Butterknife binding for HomeBackBar. The constructor looks up the exit and back views, which
 * must exist in the source layout, and routes their clicks to the target's onViewClicked through
 * debouncing listeners. unbind must then be called once to detach them.
 */
package com.pelvolio.kradio.k_pelvolio.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class HomeBackBar_ViewBinding implements Unbinder { private HomeBackBar target;

  private View exitView;

  private View backView;

  @UiThread
  public HomeBackBar_ViewBinding(final HomeBackBar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its error message names the bound method.
    view = Utils.findRequiredView(source, R.id.iv_home_exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_back, "method 'onViewClicked'");
    backView = view;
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
    HomeBackBar target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the inner classes' references to the target.
    exitView.setOnClickListener(null);
    exitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
