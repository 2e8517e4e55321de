/*
 * Binds the five views of a skin or quality list item to the holder's fields: three text lines, a
 * check mark and the scalable item container. unbind nulls them all so the holder stops
 * referencing the item view.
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
import com.pelvolio.kradio.common.widget.ScaleConstraintLayout;

public class SkinAndQualityAdapter$Holder_ViewBinding implements Unbinder {
  private SkinAndQualityAdapter.Holder target;

  @UiThread
  public SkinAndQualityAdapter$Holder_ViewBinding(SkinAndQualityAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type. The item container
    // must be a ScaleConstraintLayout, not just any layout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_skin_title, "field 'mTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_skin_subtitle, "field 'mSubTitle'", TextView.class);
    target.mSubSubTitle = Utils.findRequiredViewAsType(source, R.id.id_tv_skin_sub_subtitle, "field 'mSubSubTitle'", TextView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.id_iv_skin_check, "field 'mIvCheck'", ImageView.class);
    target.mItem = Utils.findRequiredViewAsType(source, R.id.id_item_skin_adapter, "field 'mItem'", ScaleConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinAndQualityAdapter.Holder target = this.target;
    // Guards against a double unbind: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSubTitle = null;
    target.mSubSubTitle = null;
    target.mIvCheck = null;
    // Any field added to the bindings must also be nulled here, or the holder keeps a view
    // reference after unbind.
    target.mItem = null;
  }
}
