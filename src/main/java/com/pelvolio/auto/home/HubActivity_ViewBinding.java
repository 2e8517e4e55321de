/*
 * Binds HubActivity's reloading view and root layout from the source hierarchy in the constructor,
 * failing fast if either id is missing or mistyped. unbind clears both fields and the stored
 * target, and may be called only once.
 */
package com.pelvolio.auto.home;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edog.car.R;
import com.pelvolio.auto.view.LoadingView;

public class HubActivity_ViewBinding implements Unbinder {
  private HubActivity target;

  public HubActivity_ViewBinding(HubActivity target, View source) {
    this.target = target;

    target.layoutProgramLibraryReLoadingView = Utils.findRequiredViewAsType(source, R.id.layout_program_library_re_loading_view, "field 'layoutProgramLibraryReLoadingView'", LoadingView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HubActivity target = this.target;
    // Clearing target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutProgramLibraryReLoadingView = null;
    target.layoutRoot = null;
  }
}
