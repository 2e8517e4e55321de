/*
 * Butter Knife binding for SettingActivity. The constructor looks up the root layout, the settings
 * list, the main layout and the back arrow by id in the source view and writes them into the
 * activity's fields, which initFromBundle and updateOrientation then use. unbind nulls the same
 * four fields once.
 */
package com.pelvolio.kradio.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four views.
    target.mActivityRootLayout = Utils.findRequiredViewAsType(source, R.id.activity_root_layout, "field 'mActivityRootLayout'", ConstraintLayout.class);
    target.mRvSettingContent = Utils.findRequiredViewAsType(source, R.id.rv_setting_content, "field 'mRvSettingContent'", RecyclerView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.setting_main_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'mBackView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityRootLayout = null;
    target.mRvSettingContent = null;
    target.mRootLayout = null;
    target.mBackView = null;
  }
}
