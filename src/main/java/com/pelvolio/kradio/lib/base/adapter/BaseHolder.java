/*
 * Routes the holder's bind call to bindData, which subclasses override to show an item.
 */
package com.pelvolio.kradio.lib.base.adapter;

import android.view.View;

/**
 * 条目（{@link BaseViewHolder}），子类在{@link #bindData(Object, int)}中绑定数据
 */
public abstract class BaseHolder<T> extends BaseViewHolder<T> {

    public BaseHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(T data, int position) {
        bindData(data, position);
    }

    /**
     * Empty by default, so a holder that does not override it shows nothing.
     */
    public void bindData(T data, int position) {
    }
}
