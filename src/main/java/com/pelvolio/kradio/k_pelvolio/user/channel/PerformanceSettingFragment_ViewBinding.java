/*
 * Finds the settings RecyclerView, the FrameLayout container and the close ImageView in the
 * inflated view and assigns them to the fragment. unbind releases all three.
 */
package com.pelvolio.kradio.k_pelvolio.user.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class PerformanceSettingFragment_ViewBinding implements Unbinder {
  private PerformanceSettingFragment target;

  @UiThread
  public PerformanceSettingFragment_ViewBinding(PerformanceSettingFragment target, View source) {
    this.target = target;

    // Each view must exist with the expected type, or the constructor throws and names the missing
    // field.
    target.settingRecyclerview = Utils.findRequiredViewAsType(source, R.id.setting_recyclerview, "field 'settingRecyclerview'", RecyclerView.class);
    target.settingFragmentLayout = Utils.findRequiredViewAsType(source, R.id.setting_fragment_layout, "field 'settingFragmentLayout'", FrameLayout.class);
    target.loginCloseBtn = Utils.findRequiredViewAsType(source, R.id.login_close_btn, "field 'loginCloseBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceSettingFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so the fragment reference is released even before its fields are
    // set to null.
    this.target = null;

    target.settingRecyclerview = null;
    target.settingFragmentLayout = null;
    target.loginCloseBtn = null;
  }
}
