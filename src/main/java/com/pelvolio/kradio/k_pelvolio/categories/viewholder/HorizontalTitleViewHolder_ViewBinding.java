/*
 * Attaches a HorizontalTitleViewHolder's title TextView from its item view and clears it again;
 * the constructor wires the field first, and unbind may then run at most once.
 */
package com.pelvolio.kradio.k_pelvolio.categories.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public class HorizontalTitleViewHolder_ViewBinding implements Unbinder {
    private HorizontalTitleViewHolder target;

    @UiThread
    public HorizontalTitleViewHolder_ViewBinding(HorizontalTitleViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if item_subcategory_title is absent or not a TextView, so
        // the layout must provide that view.
        target.mItemSubcategoryTitle = Utils.findRequiredViewAsType(source, R.id.item_subcategory_title, "field 'mItemSubcategoryTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HorizontalTitleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes a second unbind throw instead of silently repeating.
        this.target = null;

        target.mItemSubcategoryTitle = null;
    }
}
