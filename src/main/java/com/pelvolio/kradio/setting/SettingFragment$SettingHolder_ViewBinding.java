/*
 * Looks up the setting row's icon and name views in the row view and stores them in the holder,
 * then nulls both fields on unbind so the holder drops its view references.
 */
package com.pelvolio.kradio.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class SettingFragment$SettingHolder_ViewBinding implements Unbinder {
  private SettingFragment.SettingHolder target;

  @UiThread
  public SettingFragment$SettingHolder_ViewBinding(SettingFragment.SettingHolder target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a wrong view type throws, and the message names
    // the field that failed.
    target.mIvSettingItemIcon = Utils.findRequiredViewAsType(source, R.id.id_iv_setting_item_icon, "field 'mIvSettingItemIcon'", ImageView.class);
    target.mTvSettingItemName = Utils.findRequiredViewAsType(source, R.id.id_tv_setting_item_name, "field 'mTvSettingItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment.SettingHolder target = this.target;
    // unbind works only once; after that the target is null and further calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSettingItemIcon = null;
    target.mTvSettingItemName = null;
  }
}
