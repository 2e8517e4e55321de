/*
 * Assigns the four ButterKnife-bound views of SettingsFragment from the inflated layout, and
 * clears them again on unbind. The constructor looks up each view by id and fails with the field
 * name if one is missing. unbind sets the same fields to null and can succeed only once.
 */
package com.pelvolio.auto.home.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edog.car.R;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  protected T target;

  public SettingsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.setting_check_update_layout = Utils.findRequiredView(source, R.id.setting_check_update_layout,
        "field 'setting_check_update_layout'");
    target.setting_check_update_linearLayout = Utils.findRequiredView(source, R.id.setting_check_update_linearLayout,
            "field 'setting_check_update_linearLayout'");
    // The AsType lookups also cast the found view to TextView.
    target.setting_check_update_sub_textView = Utils.findRequiredViewAsType(source, R.id.setting_check_update_sub_textView, "field 'setting_check_update_sub_textView'", TextView.class);
    target.mClearCacheSubTextView = Utils.findRequiredViewAsType(source, R.id.setting_clear_cache_sub_textView, "field 'mClearCacheSubTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setting_check_update_layout = null;
    target.setting_check_update_linearLayout = null;
    target.setting_check_update_sub_textView = null;
    target.mClearCacheSubTextView = null;

    this.target = null;
  }
}
