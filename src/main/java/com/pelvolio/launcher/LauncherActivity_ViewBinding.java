/*
 * Binds three views of LauncherActivity from a root view when constructed and clears them on
 * unbind, following ButterKnife's generated binding pattern.
 */
package com.pelvolio.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.playerbar.PlayerBar;
import com.pelvolio.kradio.k_pelvolio.home.widget.HomeBackBar;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, so the
    // layout must contain all three ids.
    target.mHbrHomeBack = Utils.findRequiredViewAsType(source, R.id.hbr_home_back, "field 'mHbrHomeBack'", HomeBackBar.class);
    target.mPlayerBar = Utils.findRequiredViewAsType(source, R.id.pb_home_play, "field 'mPlayerBar'", PlayerBar.class);
    target.mFlLauncherRootContent = Utils.findRequiredViewAsType(source, R.id.fl_launcher_root_content, "field 'mFlLauncherRootContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    // A second unbind throws, because the first call clears the target before it nulls the view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHbrHomeBack = null;
    target.mPlayerBar = null;
    target.mFlLauncherRootContent = null;
  }
}
