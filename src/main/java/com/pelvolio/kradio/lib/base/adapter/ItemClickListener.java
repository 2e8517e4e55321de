/*
 * Called with the clicked item's data, not its view or position.
 */
package com.pelvolio.kradio.lib.base.adapter;

/**
 * 列表条目点击回调
 */
public interface ItemClickListener<T> {

    void onItemClick(T item);
}
