/*
 * Wires a PlayerControlViewPlay to its loading spinner and play-state image: the constructor finds
 * each one by id under the source view and assigns it to the target's field, and unbind nulls
 * those fields again.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class PlayerControlViewPlay_ViewBinding implements Unbinder {
  private PlayerControlViewPlay target;

  @UiThread
  public PlayerControlViewPlay_ViewBinding(PlayerControlViewPlay target, View source) {
    this.target = target;

    target.mCircularProgressBar = Utils.findRequiredViewAsType(source, R.id.play_play_loading, "field 'mCircularProgressBar'", CircularProgressBar.class);
    target.switchPlayIV = Utils.findRequiredViewAsType(source, R.id.play_switch_playState_mode, "field 'switchPlayIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerControlViewPlay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any second unbind throw at the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.mCircularProgressBar = null;
    target.switchPlayIV = null;
  }
}
