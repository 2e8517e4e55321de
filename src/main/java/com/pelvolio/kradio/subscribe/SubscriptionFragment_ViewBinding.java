/*
 * Butter Knife binding that fills SubscriptionFragment's view fields from an inflated layout and
 * later clears them. The constructor looks up each view by id in source and casts it, failing if a
 * required view is missing or has the wrong type. unbind nulls the same fields and may run only
 * once for each binding.
 */
package com.pelvolio.kradio.subscribe;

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

public class SubscriptionFragment_ViewBinding implements Unbinder {
    private SubscriptionFragment target;

    @UiThread
    public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
        // Held so unbind can reach the fragment; once it is null it also marks the binding as
        // already unbound.
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // names the quoted field in the message.
        target.rvSub = Utils.findRequiredViewAsType(source, R.id.rv_sub, "field 'rvSub'", RecyclerView.class);
        target.vsLayoutErrorPage = Utils.findRequiredViewAsType(source, R.id.vs_layout_error_page, "field 'vsLayoutErrorPage'", ViewStub.class);
        target.tvSubscriptionCount = Utils.findRequiredViewAsType(source, R.id.tv_subscription_count, "field 'tvSubscriptionCount'", TextView.class);
        target.tvNoSubscription = Utils.findRequiredViewAsType(source, R.id.tv_no_subscription, "field 'tvNoSubscription'", TextView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.sub_main_layout, "field 'mRootLayout'", ConstraintLayout.class);
        // The loading view is bound as a plain View, with no cast.
        target.mSubscriptionLoading = Utils.findRequiredView(source, R.id.subscription_loading, "field 'mSubscriptionLoading'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscriptionFragment target = this.target;
        // A second unbind throws instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views of the layout it was bound
        // to.
        target.rvSub = null;
        target.vsLayoutErrorPage = null;
        target.tvSubscriptionCount = null;
        target.tvNoSubscription = null;
        target.mRootLayout = null;
        target.mSubscriptionLoading = null;
        target.refreshLayout = null;
    }
}
