/*
 * Looks up the fragment's seven layout views by id in its inflated root view and stores them in
 * the fragment's fields. Unbind sets those fields back to null, so the fragment keeps no view
 * references afterwards. initView reads rvSub, refreshLayout and tvNoPurchased straight away, so
 * binding has to happen before it runs.
 */
package com.pelvolio.kradio.purchased;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class PurchasedFragment_ViewBinding implements Unbinder {
  private PurchasedFragment target;

  @UiThread
  public PurchasedFragment_ViewBinding(PurchasedFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // appears in that error.
    target.rvSub = Utils.findRequiredViewAsType(source, R.id.rv_sub, "field 'rvSub'", RecyclerView.class);
    target.vsLayoutErrorPage = Utils.findRequiredViewAsType(source, R.id.vs_layout_error_page, "field 'vsLayoutErrorPage'", ViewStub.class);
    target.tvPurchasedCount = Utils.findRequiredViewAsType(source, R.id.tv_purchased_count, "field 'tvPurchasedCount'", TextView.class);
    target.tvNoPurchased = Utils.findRequiredViewAsType(source, R.id.tv_no_purchased, "field 'tvNoPurchased'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.sub_main_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    // The loading view is stored as a plain View, because the fragment only changes its
    // visibility.
    target.mPurchasedLoading = Utils.findRequiredView(source, R.id.purchased_loading, "field 'mPurchasedLoading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasedFragment target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSub = null;
    target.vsLayoutErrorPage = null;
    target.tvPurchasedCount = null;
    target.tvNoPurchased = null;
    target.mRootLayout = null;
    target.refreshLayout = null;
    target.mPurchasedLoading = null;
  }
}
