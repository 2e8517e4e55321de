/*
 * Binds the holder's search type label from an item view, and clears it again on unbind.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class SearchTypeAdapter$SearchTypeHolder_ViewBinding implements Unbinder {
  private SearchTypeAdapter.SearchTypeHolder target;

  @UiThread
  public SearchTypeAdapter$SearchTypeHolder_ViewBinding(SearchTypeAdapter.SearchTypeHolder target,
      View source) {
    this.target = target;

    // Looks up the required TextView by id and casts it, so a missing or mistyped view fails here
    // at bind time.
    target.mTvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'mTvSearchType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTypeAdapter.SearchTypeHolder target = this.target;
    // A second unbind is rejected, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearchType = null;
  }
}
