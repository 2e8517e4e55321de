/*
 * BaseListAdapter calls bind when it shows an item and unbind when a holder is recycled.
 */
package com.pelvolio.kradio.lib.base.adapter;

import android.support.v7.widget.RecyclerView;

public interface ItemBinder<T> {

    void bind(T data, int position);

    void unbind(RecyclerView.ViewHolder holder);
}
