/*
 * Fills the search-history holder's TextView field from the tv_search_history_tag view inside the
 * given source view, and clears it on unbind so the holder no longer references that view.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class SearchHistoryAdapter$SearchHistoryHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.SearchHistoryHolder target;

  @UiThread
  public SearchHistoryAdapter$SearchHistoryHolder_ViewBinding(
      SearchHistoryAdapter.SearchHistoryHolder target, View source) {
    this.target = target;

    target.mTvSearchHistoryTag = Utils.findRequiredViewAsType(source, R.id.tv_search_history_tag, "field 'mTvSearchHistoryTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryAdapter.SearchHistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above, so each binding
    // can be unbound only once.
    this.target = null;

    target.mTvSearchHistoryTag = null;
  }
}
