/*
 * Binds the sound quality panel: the constructor finds its title text and the RecyclerView that
 * lists the options and stores them in the ToneQualityView; unbind clears them and works only
 * once.
 */
package com.pelvolio.kradio.k_pelvolio.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class ToneQualityView_ViewBinding implements Unbinder {
  private ToneQualityView target;

  @UiThread
  public ToneQualityView_ViewBinding(ToneQualityView target, View source) {
    this.target = target;

    target.soundQualityTitle = Utils.findRequiredViewAsType(source, R.id.sound_quality_title, "field 'soundQualityTitle'", TextView.class);
    // The RecyclerView is only looked up here; its adapter and layout manager are not set by this
    // class.
    target.soundQualityRecyclerView = Utils.findRequiredViewAsType(source, R.id.sound_quality_recycler_view, "field 'soundQualityRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToneQualityView target = this.target;
    // Throws on a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soundQualityTitle = null;
    target.soundQualityRecyclerView = null;
  }
}
