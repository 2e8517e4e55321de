/*
 * Connects the fragment's image-setting controls to their views in the inflated layout. There are
 * three quality radio buttons and their group, five feature switches, and a custom-size text field
 * with its commit button. The constructor fills every field from the source view, and unbind sets
 * each field back to null.
 */
package com.pelvolio.kradio.k_pelvolio.user.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class ImageSettingFragment_ViewBinding implements Unbinder {
  private ImageSettingFragment target;

  @UiThread
  public ImageSettingFragment_ViewBinding(ImageSettingFragment target, View source) {
    this.target = target;

    // Each lookup matches by view id and checks the type. A missing view, or one of the wrong
    // class, makes the constructor throw, and the message names the field.
    target.imageHigh = Utils.findRequiredViewAsType(source, R.id.image_high, "field 'imageHigh'", RadioButton.class);
    target.imageMedium = Utils.findRequiredViewAsType(source, R.id.image_medium, "field 'imageMedium'", RadioButton.class);
    target.imageLow = Utils.findRequiredViewAsType(source, R.id.image_low, "field 'imageLow'", RadioButton.class);
    target.imageRadiogroup = Utils.findRequiredViewAsType(source, R.id.image_radiogroup, "field 'imageRadiogroup'", RadioGroup.class);
    // Ids and field names do not always match. Here playerImageSwitch comes from
    // player_blur_switch, so a layout change has to keep this id.
    target.playerImageSwitch = Utils.findRequiredViewAsType(source, R.id.player_blur_switch, "field 'playerImageSwitch'", SwitchCompat.class);
    target.broadcastPlaylistSwitch = Utils.findRequiredViewAsType(source, R.id.broadcast_playlist_switch, "field 'broadcastPlaylistSwitch'", SwitchCompat.class);
    target.homeImageSwitch = Utils.findRequiredViewAsType(source, R.id.home_image_switch, "field 'homeImageSwitch'", SwitchCompat.class);
    target.jpgOrWebpSwitch = Utils.findRequiredViewAsType(source, R.id.jpgorwebp_switch, "field 'jpgOrWebpSwitch'", SwitchCompat.class);
    target.splashSwitch = Utils.findRequiredViewAsType(source, R.id.splash_switch, "field 'splashSwitch'", SwitchCompat.class);
    // This field and the button below start with a capital letter, and the same spelling is used
    // in the unbind method.
    target.ImageSwitchCustomizeEt = Utils.findRequiredViewAsType(source, R.id.image_customize, "field 'ImageSwitchCustomizeEt'", EditText.class);
    target.ImageSizeComitButton = Utils.findRequiredViewAsType(source, R.id.image_size_commit, "field 'ImageSizeComitButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSettingFragment target = this.target;
    // unbind works only once. After target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared, so a call that throws partway cannot be
    // repeated on the same fragment.
    this.target = null;

    target.imageHigh = null;
    target.imageMedium = null;
    target.imageLow = null;
    target.imageRadiogroup = null;
    target.playerImageSwitch = null;
    target.broadcastPlaylistSwitch = null;
    target.homeImageSwitch = null;
    target.jpgOrWebpSwitch = null;
    target.splashSwitch = null;
    target.ImageSwitchCustomizeEt = null;
    target.ImageSizeComitButton = null;
  }
}
