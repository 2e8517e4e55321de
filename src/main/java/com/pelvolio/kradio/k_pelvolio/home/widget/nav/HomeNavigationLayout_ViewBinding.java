/*
 * Binds three child views of a HomeNavigationLayout to its fields by resource id, and unbind
 * clears them, once only.
 */
package com.pelvolio.kradio.k_pelvolio.home.widget.nav;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.widget.tab.SlidingTabLayout;

public class HomeNavigationLayout_ViewBinding implements Unbinder {
  private HomeNavigationLayout target;

  @UiThread
  public HomeNavigationLayout_ViewBinding(HomeNavigationLayout target, View source) {
    this.target = target;

    // Throws if source lacks this id or the view is not a TextView; the string names the field in
    // that error.
    target.mIvHomeNavAllcategrayMore = Utils.findRequiredViewAsType(source, R.id.iv_home_nav_allcategray_more, "field 'mIvHomeNavAllcategrayMore'", TextView.class);
    // No type check here, so the field gets a plain View.
    target.mIvHomeNavMongolianLayer = Utils.findRequiredView(source, R.id.iv_home_nav_mongolian_layer, "field 'mIvHomeNavMongolianLayer'");
    target.mSrtlHomeNavigationTab = Utils.findRequiredViewAsType(source, R.id.srtl_home_navigation_tab, "field 'mSrtlHomeNavigationTab'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNavigationLayout target = this.target;
    // Checked first, so a second unbind fails instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the layout no longer holds the bound views.
    target.mIvHomeNavAllcategrayMore = null;
    target.mIvHomeNavMongolianLayer = null;
    target.mSrtlHomeNavigationTab = null;
  }
}
