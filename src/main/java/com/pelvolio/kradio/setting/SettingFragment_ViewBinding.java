/*
 * Binds the settings fragment's RecyclerView and root ConstraintLayout from its inflated view and
 * releases both fields on unbind.
 */
package com.pelvolio.kradio.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or is bound to a different view class, so a
    // layout change that renames these ids fails at bind time.
    target.mRvSettingContent = Utils.findRequiredViewAsType(source, R.id.id_rv_setting_content, "field 'mRvSettingContent'", RecyclerView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.id_setting_content_rl, "field 'mRootLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSettingContent = null;
    target.mRootLayout = null;
  }
}
