/*
 * Fills the root layout, header container, RecyclerView and loading view fields of a
 * BaseRecyclerViewFragment from a source view, then clears them again in unbind(), which is
 * allowed once per instance.
 */
package com.pelvolio.auto.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edog.car.R;
import com.pelvolio.auto.view.LoadingView;

public class BaseRecyclerViewFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind(), which is how a repeated unbind() is
     * detected.
     */
    private BaseRecyclerViewFragment target;

    /**
     * Every ID must resolve to a view of the stated type, or construction fails with an exception
     * naming the field.
     */
    public BaseRecyclerViewFragment_ViewBinding(BaseRecyclerViewFragment target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredViewAsType(source, R.id.base_recycler_root_view, "field 'mRootView'", RelativeLayout.class);
        target.mHeaderViewContainerAboveRecycleView = Utils.findRequiredViewAsType(source, R.id.header_view_container_above_recycle_view, "field 'mHeaderViewContainerAboveRecycleView'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.base_recycler_loading_view, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    public void unbind() {
        BaseRecyclerViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes any later unbind() throw the exception above.
        this.target = null;

        target.mRootView = null;
        target.mHeaderViewContainerAboveRecycleView = null;
        target.mRecyclerView = null;
        target.mLoadingView = null;
    }
}
