/*
 * Looks up six views in a fragment's layout by resource id and stores them in the fragment's
 * fields, then clears those fields again on unbind. The constructor runs on the UI thread with the
 * inflated root view as source, and unbind may run only once, because a second call throws.
 */
package com.pelvolio.kradio.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class BaseBackFragment_ViewBinding implements Unbinder {
  private BaseBackFragment target;

  @UiThread
  public BaseBackFragment_ViewBinding(BaseBackFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing from the
    // source view or the view has a different type, so every one of these ids must exist in the
    // layout.
    target.bbfTitleLayout = Utils.findRequiredViewAsType(source, R.id.bbf_title, "field 'bbfTitleLayout'", ViewGroup.class);
    target.bbfBack = Utils.findRequiredViewAsType(source, R.id.bbf_back, "field 'bbfBack'", ImageView.class);
    target.bbfCenter = Utils.findRequiredViewAsType(source, R.id.bbf_center, "field 'bbfCenter'", LinearLayout.class);
    target.bbfRight = Utils.findRequiredViewAsType(source, R.id.bbf_right, "field 'bbfRight'", FrameLayout.class);
    target.text_line = Utils.findRequiredViewAsType(source, R.id.text_line, "field 'text_line'", TextView.class);
    target.bbfContent = Utils.findRequiredViewAsType(source, R.id.bbf_content, "field 'bbfContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBackFragment target = this.target;
    // A null target marks bindings that are already cleared, which makes a repeated unbind fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer holds references to these views after
    // unbind.
    target.bbfTitleLayout = null;
    target.bbfBack = null;
    target.bbfCenter = null;
    target.bbfRight = null;
    target.text_line = null;
    target.bbfContent = null;
  }
}
