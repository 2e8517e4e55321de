/*
 * Binds the login TextView of a HistoryAdapter.HeadHolder from its inflated view and clears it on
 * unbind. The constructor must run first, and unbind may succeed only once per binding.
 */
package com.pelvolio.kradio.history.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class HistoryAdapter$HeadHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.HeadHolder target;

  @UiThread
  public HistoryAdapter$HeadHolder_ViewBinding(HistoryAdapter.HeadHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if tv_history_login is missing from source or is not a
    // TextView, so a mismatched layout fails here.
    target.tvHistoryLogin = Utils.findRequiredViewAsType(source, R.id.tv_history_login, "field 'tvHistoryLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes any second unbind hit the check above and throw.
    this.target = null;

    target.tvHistoryLogin = null;
  }
}
