/*
 * Supplies an item's view type, which HomeAdapterBase inflates as a layout resource id.
 */
package com.pelvolio.kradio.k_pelvolio.home.adapter.item;

public interface ViewTypeProvider {
    int getViewType();
}
