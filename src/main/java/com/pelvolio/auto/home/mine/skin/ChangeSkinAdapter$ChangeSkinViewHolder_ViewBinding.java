/*
 * Fills a ChangeSkinViewHolder's skin-name TextView and selection-indicator view from the item's
 * root view, and unbind nulls both once. The indicator is fetched as a plain View, so only its
 * presence is checked, not its type.
 */
package com.pelvolio.auto.home.mine.skin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edog.car.R;

public class ChangeSkinAdapter$ChangeSkinViewHolder_ViewBinding implements Unbinder {
  private ChangeSkinAdapter.ChangeSkinViewHolder target;

  public ChangeSkinAdapter$ChangeSkinViewHolder_ViewBinding(ChangeSkinAdapter.ChangeSkinViewHolder target,
      View source) {
    this.target = target;

    target.mTvChangeSkinName = Utils.findRequiredViewAsType(source, R.id.tv_change_skin_name, "field 'mTvChangeSkinName'", TextView.class);
    target.mViewChangeSkinSelected = Utils.findRequiredView(source, R.id.view_change_skin_selected, "field 'mViewChangeSkinSelected'");
  }

  @Override
  public void unbind() {
    ChangeSkinAdapter.ChangeSkinViewHolder target = this.target;
    // Guards against unbinding the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChangeSkinName = null;
    target.mViewChangeSkinSelected = null;
  }
}
