/*
 * Wraps a play-list placeholder row's view, adding no fields or binding logic beyond
 * BaseViewHolder.
 */
package com.pelvolio.kradio.player.ui.holder;

import android.view.View;

import com.pelvolio.kradio.lib.base.adapter.BaseViewHolder;

/**
 * 播放列表占位ViewHolder
 */

public final class RadioPlayListPlaceholderViewHolder extends BaseViewHolder {

    /**
     * Hands the row view straight to BaseViewHolder unchanged.
     */
    public RadioPlayListPlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
