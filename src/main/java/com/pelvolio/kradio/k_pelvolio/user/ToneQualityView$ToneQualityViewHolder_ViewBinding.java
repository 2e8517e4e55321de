/*
 * Binds one row of the sound quality list. The constructor finds the row's container, title,
 * explanation text and selection image in the item view and stores them in the holder. unbind
 * nulls those fields and the target, so a second call throws.
 */
package com.pelvolio.kradio.k_pelvolio.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class ToneQualityView$ToneQualityViewHolder_ViewBinding implements Unbinder {
  private ToneQualityView.ToneQualityViewHolder target;

  @UiThread
  public ToneQualityView$ToneQualityViewHolder_ViewBinding(ToneQualityView.ToneQualityViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another type. A
    // layout that drops or renames an id therefore fails when the row is bound, not later.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'constraintLayout'", ConstraintLayout.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemTitleExplain = Utils.findRequiredViewAsType(source, R.id.item_title_explain, "field 'itemTitleExplain'", TextView.class);
    target.itemSelect = Utils.findRequiredViewAsType(source, R.id.item_select, "field 'itemSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToneQualityView.ToneQualityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder keeps no views, and any later use of these fields meets null.
    target.constraintLayout = null;
    target.itemTitle = null;
    target.itemTitleExplain = null;
    target.itemSelect = null;
  }
}
