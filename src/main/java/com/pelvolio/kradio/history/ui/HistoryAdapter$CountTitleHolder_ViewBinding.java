/*
 * Assigns the count-title row holder's two view fields from views found by id in the row's root
 * view, and nulls them again on unbind. Each lookup is required and typed, so a layout that lacks
 * either id, or has the wrong view type under it, fails as soon as this binding is built.
 */
package com.pelvolio.kradio.history.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class HistoryAdapter$CountTitleHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.CountTitleHolder target;

  @UiThread
  public HistoryAdapter$CountTitleHolder_ViewBinding(HistoryAdapter.CountTitleHolder target, View source) {
    this.target = target;

    target.tvHistoryCount = Utils.findRequiredViewAsType(source, R.id.tv_history_count, "field 'tvHistoryCount'", TextView.class);
    target.mIvclearHistory = Utils.findRequiredViewAsType(source, R.id.user_clear_his, "field 'mIvclearHistory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.CountTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target here means only the first unbind succeeds; any later call hits the null
    // check above and throws.
    this.target = null;

    target.tvHistoryCount = null;
    target.mIvclearHistory = null;
  }
}
