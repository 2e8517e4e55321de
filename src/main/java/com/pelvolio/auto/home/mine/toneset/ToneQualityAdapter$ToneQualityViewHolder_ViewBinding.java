/*
 * Connects one tone-quality list row's holder to its views: the constructor finds the subtitle,
 * title and checked-marker views inside the row view and stores them in the holder, and unbind
 * later clears them. unbind only has work to do after construction.
 */
package com.pelvolio.auto.home.mine.toneset;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edog.car.R;

public class ToneQualityAdapter$ToneQualityViewHolder_ViewBinding implements Unbinder {
  private ToneQualityAdapter.ToneQualityViewHolder viewHolder;

  public ToneQualityAdapter$ToneQualityViewHolder_ViewBinding(ToneQualityAdapter.ToneQualityViewHolder target,
      View source) {
    // Kept so unbind knows which holder to clear. It is set to null once the binding is released.
    this.viewHolder = target;
    

    //下方都是通过findRequiredView方法拿到View
    target.mTvToneQualitySubtitle = Utils.findRequiredViewAsType(source, R.id.tv_tone_quality_subtitle, "field 'mTvToneQualitySubtitle'", TextView.class);
    target.mTvToneQualityTitle = Utils.findRequiredViewAsType(source, R.id.tv_tone_quality_title, "field 'mTvToneQualityTitle'", TextView.class);
    // The checked marker is stored as a plain View, so no class is checked for it.
    target.mViewToneQualityChecked = Utils.findRequiredView(source, R.id.view_tone_quality_checked, "field 'mViewToneQualityChecked'");
  }

  @Override
  public void unbind() {
    ToneQualityAdapter.ToneQualityViewHolder target = this.viewHolder;
    // A repeated unbind returns quietly instead of failing.
    if (target == null) {
      return;
    }
    this.viewHolder = null;

    target.mTvToneQualitySubtitle = null;
    target.mTvToneQualityTitle = null;
    target.mViewToneQualityChecked = null;
  }
}
