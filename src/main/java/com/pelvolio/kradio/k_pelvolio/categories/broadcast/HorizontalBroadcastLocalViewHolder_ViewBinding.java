/*
 * Connects the views of a horizontal local-broadcast list item to the fields of its holder, and
 * disconnects them again. The constructor looks up each of the five views by resource id under the
 * given source view. unbind sets the same fields to null, so the holder no longer holds on to the
 * views, and it may run only once for each binding.
 */
package com.pelvolio.kradio.k_pelvolio.categories.broadcast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class HorizontalBroadcastLocalViewHolder_ViewBinding implements Unbinder {
    private HorizontalBroadcastLocalViewHolder target;

    @UiThread
    public HorizontalBroadcastLocalViewHolder_ViewBinding(HorizontalBroadcastLocalViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or the view is not a
        // TextView, so the layout must contain every id used here.
        target.tvBroadcastFrequencyType = Utils.findRequiredViewAsType(source, R.id.tv_broadcast_frequency_type, "field 'tvBroadcastFrequencyType'", TextView.class);
        target.tvBroadcastFrequency = Utils.findRequiredViewAsType(source, R.id.tv_broadcast_frequency, "field 'tvBroadcastFrequency'", TextView.class);
        target.tvBroadcastName = Utils.findRequiredViewAsType(source, R.id.tv_broadcast_name, "field 'tvBroadcastName'", TextView.class);
        target.layoutFm = Utils.findRequiredView(source, R.id.layoutFm, "field 'layoutFm'");
        target.twoLine = Utils.findRequiredView(source, R.id.twoLine, "field 'twoLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HorizontalBroadcastLocalViewHolder target = this.target;
        // A second call to unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBroadcastFrequencyType = null;
        target.tvBroadcastFrequency = null;
        target.tvBroadcastName = null;
        target.layoutFm = null;
        target.twoLine = null;
    }
}
