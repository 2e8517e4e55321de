/*
 * Butter Knife binding for SettingHolder. The constructor looks up the item's icon and name views
 * by id and stores them in the holder's package-visible fields. findRequiredViewAsType fails with
 * an exception when a view is missing or has another type. unbind later clears those fields.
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

public class SettingActivity$SettingHolder_ViewBinding implements Unbinder {
  private SettingActivity.SettingHolder target;

  @UiThread
  public SettingActivity$SettingHolder_ViewBinding(SettingActivity.SettingHolder target,
      View source) {
    this.target = target;

    target.mIvSettingItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_setting_item_icon, "field 'mIvSettingItemIcon'", ImageView.class);
    target.mTvSettingItemName = Utils.findRequiredViewAsType(source, R.id.tv_setting_item_name, "field 'mTvSettingItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity.SettingHolder target = this.target;
    // unbind works once only, because target is nulled below; a second call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSettingItemIcon = null;
    target.mTvSettingItemName = null;
  }
}
