/*
 * Butter Knife view binding for the tab view holder: the constructor looks up the title TextView
 * in the source view, and unbind later clears it. Unbind may run only once per binding.
 */
package com.pelvolio.kradio.lib.widget.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.lib.R;

public class SlidingRecycleTabLayout$TabLayoutViewHolder_ViewBinding implements Unbinder {
  private SlidingRecycleTabLayout.TabLayoutViewHolder target;

  @UiThread
  public SlidingRecycleTabLayout$TabLayoutViewHolder_ViewBinding(
      SlidingRecycleTabLayout.TabLayoutViewHolder target, View source) {
    // The target is kept so that unbind can clear the field it filled.
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a TextView.
    target.mTvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'mTvTabTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlidingRecycleTabLayout.TabLayoutViewHolder target = this.target;
    // A second unbind call fails here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTabTitle = null;
  }
}
