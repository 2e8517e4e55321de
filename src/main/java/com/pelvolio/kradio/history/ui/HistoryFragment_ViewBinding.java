/*
 * Binds the history fragment's view fields by looking up layout ids in the given root view, and
 * releases them on unbind. The constructor writes five of the target's fields directly, so those
 * fields must stay reachable from this class and keep the types asked for here. unbind nulls the
 * same five fields and may run only once.
 */
package com.pelvolio.kradio.history.ui;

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

public class HistoryFragment_ViewBinding implements Unbinder {
    private HistoryFragment target;

    @UiThread
    public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field if the id is missing or the view
        // has another type, so a layout change fails at bind time rather than later.
        target.mRvHistoryList = Utils.findRequiredViewAsType(source, R.id.rv_history_list, "field 'mRvHistoryList'", RecyclerView.class);
        target.mTvHistoryListEmpty = Utils.findRequiredViewAsType(source, R.id.tv_history_list_empty, "field 'mTvHistoryListEmpty'", TextView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.history_main_layout, "field 'mRootLayout'", ConstraintLayout.class);
        target.mHistoryLoading = Utils.findRequiredView(source, R.id.history_loading, "field 'mHistoryLoading'");
        target.mHistoryNetworkError = Utils.findRequiredViewAsType(source, R.id.vs_history_net_error, "field 'mHistoryNetworkError'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryFragment target = this.target;
        // A second call throws, because the target reference was already cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvHistoryList = null;
        target.mTvHistoryListEmpty = null;
        target.mRootLayout = null;
        target.mHistoryLoading = null;
        target.mHistoryNetworkError = null;
    }
}
