/*
 * Binds four views, looked up by id in a source view, onto fields of a RadioPlayerImageAnimLayout
 * and nulls them again on unbind. The constructor does the binding; unbind can succeed once,
 * because it clears the stored target and a repeat call finds it null and throws.
 */
package com.pelvolio.kradio.common.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class RadioPlayerImageAnimLayout_ViewBinding implements Unbinder {
  private RadioPlayerImageAnimLayout target;

  @UiThread
  public RadioPlayerImageAnimLayout_ViewBinding(RadioPlayerImageAnimLayout target, View source) {
    this.target = target;

    // Utils.findRequiredView throws when the id is absent, so a layout lacking any of these four
    // ids fails here at bind time rather than later.
    target.mMagicOneView = Utils.findRequiredView(source, R.id.player_card_magic_one, "field 'mMagicOneView'");
    target.mMagicTwoView = Utils.findRequiredView(source, R.id.player_card_magic_two, "field 'mMagicTwoView'");
    target.mMagicThreeView = Utils.findRequiredView(source, R.id.player_card_magic_three, "field 'mMagicThreeView'");
    target.mMagicFourView = Utils.findRequiredView(source, R.id.player_card_magic_four, "field 'mMagicFourView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioPlayerImageAnimLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicOneView = null;
    target.mMagicTwoView = null;
    target.mMagicThreeView = null;
    target.mMagicFourView = null;
  }
}
