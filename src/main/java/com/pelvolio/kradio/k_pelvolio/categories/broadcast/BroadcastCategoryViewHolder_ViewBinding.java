/*
 * Looks up the category-name TextView in a BroadcastCategoryViewHolder's item view and stores it
 * in the holder's field. Unbinding clears that field again, and it may run only once.
 */
package com.pelvolio.kradio.k_pelvolio.categories.broadcast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class BroadcastCategoryViewHolder_ViewBinding implements Unbinder {
    private BroadcastCategoryViewHolder target;

    @UiThread
    public BroadcastCategoryViewHolder_ViewBinding(BroadcastCategoryViewHolder target, View source) {
        this.target = target;

        // The lookup requires the id to exist in source as a TextView and fails otherwise.
        target.mTvBroadcastCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_broadcast_category_name, "field 'mTvBroadcastCategoryName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BroadcastCategoryViewHolder target = this.target;
        // A second call throws here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This drops the holder's reference to the view.
        target.mTvBroadcastCategoryName = null;
    }
}
