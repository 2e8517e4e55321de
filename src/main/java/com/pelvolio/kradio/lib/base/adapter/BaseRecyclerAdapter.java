/*
 * Lets subclasses create holders through getViewHolder, and adds ArrayList-based access on top of
 * BaseListAdapter's item store.
 */
package com.pelvolio.kradio.lib.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

/**
 * 列表适配器（{@link BaseListAdapter}），子类以{@link #getViewHolder(View, int)}创建条目
 */
public abstract class BaseRecyclerAdapter<T, V extends RecyclerView.ViewHolder> extends BaseListAdapter<T, V> {

    public BaseRecyclerAdapter(Context context) {
        super(context);
    }

    protected abstract V getViewHolder(View view, int viewType);

    @Override
    protected V createViewHolder(View view, int viewType) {
        return getViewHolder(view, viewType);
    }

    public void setDataList(ArrayList<T> list) {
        setItems(list);
        // Called right after the items are replaced, so every visible row is rebound to the new
        // data, without item animations.
        notifyDataSetChanged();
    }

    public ArrayList<T> getDataList() {
        // Returns what getItems returns; no copy is made here.
        return getItems();
    }
}
