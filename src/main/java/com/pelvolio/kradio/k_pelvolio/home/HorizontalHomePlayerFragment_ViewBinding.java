/*
 * Binds the home player fragment's views by id into its fields and later clears them. The
 * constructor fills seven fields from the given root view; unbind drops the fragment and nulls the
 * same fields, and may run only once per binding.
 */
package com.pelvolio.kradio.k_pelvolio.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.widget.HomeFunctionView;
import com.pelvolio.kradio.k_pelvolio.home.widget.nav.HomeNavigationLayout;

public class HorizontalHomePlayerFragment_ViewBinding implements Unbinder {
  private HorizontalHomePlayerFragment target;

  @UiThread
  public HorizontalHomePlayerFragment_ViewBinding(HorizontalHomePlayerFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing, or, for
    // typed lookups, if the view has a different class.
    target.homeRoom = Utils.findRequiredViewAsType(source, R.id.home_room, "field 'homeRoom'", ConstraintLayout.class);
    target.mHfvHomeFunctions = Utils.findRequiredViewAsType(source, R.id.hfv_home_functions, "field 'mHfvHomeFunctions'", HomeFunctionView.class);
    target.mHnlHomeNavigation = Utils.findRequiredViewAsType(source, R.id.hnl_home_navigation, "field 'mHnlHomeNavigation'", HomeNavigationLayout.class);
    target.mHomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_content, "field 'mHomeRecyclerView'", RecyclerView.class);
    target.mVsHomeNoNetwork = Utils.findRequiredViewAsType(source, R.id.vs_home_no_network, "field 'mVsHomeNoNetwork'", ViewStub.class);
    // Kept as a plain View, so any view type is accepted for the loading view.
    target.mPcLoadingView = Utils.findRequiredView(source, R.id.pc_loading, "field 'mPcLoadingView'");
    target.mIvHomeExitBtn = Utils.findRequiredViewAsType(source, R.id.iv_home_exit_btn, "field 'mIvHomeExitBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalHomePlayerFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before the fields are cleared, so the binding no longer
    // holds the fragment.
    this.target = null;

    target.homeRoom = null;
    target.mHfvHomeFunctions = null;
    target.mHnlHomeNavigation = null;
    target.mHomeRecyclerView = null;
    target.mVsHomeNoNetwork = null;
    target.mPcLoadingView = null;
    target.mIvHomeExitBtn = null;
  }
}
