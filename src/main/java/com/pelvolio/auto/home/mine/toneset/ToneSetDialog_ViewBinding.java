/*
 * Binds the tone choice dialog to its two option rows, low and high, each made of a layout, an
 * image view and two text views. The constructor finds all eight views in the source view by id
 * and assigns them to the dialog's fields. unbind then clears them and may run only once per
 * binding.
 */
package com.pelvolio.auto.home.mine.toneset;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edog.car.R;

public class ToneSetDialog_ViewBinding implements Unbinder {
  private ToneSetDialog target;

  public ToneSetDialog_ViewBinding(ToneSetDialog target, View source) {
    // Stored so unbind can reach the dialog later. It is set to null when the binding is released.
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.tone_low_layout = Utils.findRequiredViewAsType(source, R.id.tone_low_layout, "field 'tone_low_layout'", RelativeLayout.class);
    target.tone_low_imageView = Utils.findRequiredViewAsType(source, R.id.tone_low_imageview, "field 'tone_low_imageView'", ImageView.class);
    target.tone_low_textView = Utils.findRequiredViewAsType(source, R.id.tone_low_textview, "field 'tone_low_textView'", TextView.class);
    target.tone_low_ps_textView = Utils.findRequiredViewAsType(source, R.id.tone_low_ps_textview, "field 'tone_low_ps_textView'", TextView.class);
    target.tone_high_layout = Utils.findRequiredViewAsType(source, R.id.tone_high_layout, "field 'tone_high_layout'", RelativeLayout.class);
    target.tone_high_imageView = Utils.findRequiredViewAsType(source, R.id.tone_high_imageview, "field 'tone_high_imageView'", ImageView.class);
    target.tone_high_textView = Utils.findRequiredViewAsType(source, R.id.tone_high_textview, "field 'tone_high_textView'", TextView.class);
    target.tone_high_ps_textView = Utils.findRequiredViewAsType(source, R.id.tone_high_ps_textview, "field 'tone_high_ps_textView'", TextView.class);
  }

  @Override
  public void unbind() {
    ToneSetDialog target = this.target;
    // Unlike the row binding, a second unbind fails with an exception rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the dialog no longer holds references to its views after
    // unbinding.
    target.tone_low_layout = null;
    target.tone_low_imageView = null;
    target.tone_low_textView = null;
    target.tone_low_ps_textView = null;
    target.tone_high_layout = null;
    target.tone_high_imageView = null;
    target.tone_high_textView = null;
    target.tone_high_ps_textView = null;
  }
}
