/*
 * Wires the views of a play-list item holder to its fields by looking each one up by id inside the
 * given source view, and attaches a debounced click handler to the item's main layout that
 * forwards clicks to the holder's onClick. A binding is meant to be released once with unbind,
 * which nulls every bound field, detaches that click listener and clears the target. A second
 * unbind throws IllegalStateException.
 */
package com.pelvolio.kradio.player.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolio.kradio.common.widget.GradientProgressBar;
import com.pelvolio.kradio.common.widget.RateView;
import com.pelvolio.kradio.k_pelvolio.R;

public class RadioPlayListBaseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private RadioPlayListBaseViewHolder target;

  /**
   * Kept separately from the holder's field so unbind can still reach the view and remove its
   * click listener after the holder's reference is cleared.
   */
  private View rootView;

  @UiThread
  public RadioPlayListBaseViewHolder_ViewBinding(final RadioPlayListBaseViewHolder target,
                                                 View source) {
    this.target = target;

    target.mRadioTitleText = Utils.findRequiredViewAsType(source, R.id.radio_list_item_title_text, "field 'mRadioTitleText'", TextView.class);
    target.mRadioTimeText = Utils.findRequiredViewAsType(source, R.id.radio_list_item_time_text, "field 'mRadioTimeText'", TextView.class);
    target.mPlayingIcon = Utils.findRequiredViewAsType(source, R.id.radio_list_item_playing_icon, "field 'mPlayingIcon'", RateView.class);
    target.mRadioProgressView = Utils.findRequiredViewAsType(source, R.id.radio_list_item_progress_view, "field 'mRadioProgressView'", GradientProgressBar.class);
    target.mTitleLayout = Utils.findRequiredView(source, R.id.radio_list_item_title_layout, "field 'mTitleLayout'");
    // The description names both the field and the onClick method, so a missing-id failure points
    // at both uses of this view.
    View view = Utils.findRequiredView(source, R.id.radio_item_main_layout, "field 'mItemRootLayout' and method 'onClick'");
    target.mItemRootLayout = view;
    rootView = view;
    // The debouncing listener filters out rapid repeated clicks, so the holder's onClick is not
    // called several times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.progressBlock = Utils.findRequiredView(source, R.id.progressBlock, "field 'progressBlock'");
    target.tvAudition = Utils.findRequiredViewAsType(source, R.id.tvAudition, "field 'tvAudition'", TextView.class);
    target.ivBuyType = Utils.findRequiredViewAsType(source, R.id.ivBuyType, "field 'ivBuyType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioPlayListBaseViewHolder target = this.target;
    // The target is read and cleared before any field is touched, so a repeat call fails here
    // instead of dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioTitleText = null;
    target.mRadioTimeText = null;
    target.mPlayingIcon = null;
    target.mRadioProgressView = null;
    target.mTitleLayout = null;
    target.mItemRootLayout = null;
    target.progressBlock = null;
    target.tvAudition = null;
    target.ivBuyType = null;

    // rootView is always set by the constructor, so it is non-null on the first unbind; the
    // listener is removed before the reference is dropped.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
