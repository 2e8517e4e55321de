/*
 * Lets item data take the view holder's click listener and wire up its own views.
 */
package com.pelvolio.kradio.k_pelvolio.home.adapter;

import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;

public interface ClickListenable {
    void attachClickListener(BaseViewHolder.OnViewClickListener onClickListener);
}
