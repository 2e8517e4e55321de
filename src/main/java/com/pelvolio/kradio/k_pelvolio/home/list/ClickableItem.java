package com.pelvolio.kradio.k_pelvolio.home.list;

import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;

/**
 * A cell whose inner views report their own clicks; HomeAdapter hands it the holder's listener.
 */
public interface ClickableItem {

    void setListener(BaseViewHolder.OnViewClickListener listener);
}
