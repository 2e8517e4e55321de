/*
 * Lets subclasses name a layout for each view type through getItemLayout; BaseListAdapter reads it
 * through getLayoutId.
 */
package com.pelvolio.kradio.lib.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * 列表适配器（{@link BaseListAdapter}），子类以{@link #getItemLayout(int)}给出布局
 */
public abstract class BaseAdapter<T, V extends RecyclerView.ViewHolder> extends BaseListAdapter<T, V> {

    public BaseAdapter(Context context) {
        super(context);
    }

    protected abstract int getItemLayout(int viewType);

    @Override
    protected int getLayoutId(int viewType) {
        // Only forwards, so getItemLayout must return a valid layout for every view type the list
        // uses.
        return getItemLayout(viewType);
    }
}
