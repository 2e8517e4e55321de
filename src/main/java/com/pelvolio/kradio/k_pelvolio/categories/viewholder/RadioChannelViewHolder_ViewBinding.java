/*
 * Attaches a RadioChannelViewHolder's cover image, name text and viewRadioMongolian view from its
 * item view, then releases them on unbind; the constructor must run first, and unbind may run only
 * once.
 */
package com.pelvolio.kradio.k_pelvolio.categories.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class RadioChannelViewHolder_ViewBinding implements Unbinder {
    private RadioChannelViewHolder target;

    @UiThread
    public RadioChannelViewHolder_ViewBinding(RadioChannelViewHolder target, View source) {
        this.target = target;

        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // This view is looked up as a plain View, so any widget type with that id is accepted.
        target.viewRadioMongolian = Utils.findRequiredView(source, R.id.view_radio_mongolian, "field 'viewRadioMongolian'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RadioChannelViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns a repeated unbind into an IllegalStateException.
        this.target = null;

        target.ivCover = null;
        target.tvName = null;
        target.viewRadioMongolian = null;
    }
}
