/*
 * Looks up the animation SwitchCompat in the inflated view and stores it on the fragment, then
 * clears it again in unbind.
 */
package com.pelvolio.kradio.k_pelvolio.user.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class AnimationSettingFragment_ViewBinding implements Unbinder {
  private AnimationSettingFragment target;

  @UiThread
  public AnimationSettingFragment_ViewBinding(AnimationSettingFragment target, View source) {
    this.target = target;

    target.animationSwitch = Utils.findRequiredViewAsType(source, R.id.animation_switch, "field 'animationSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimationSettingFragment target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationSwitch = null;
  }
}
