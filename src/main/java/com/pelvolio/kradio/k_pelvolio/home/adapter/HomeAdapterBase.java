/*
 * Base RecyclerView adapter for the home list. It takes each item's view type as a layout
 * resource, inflates it and wraps it in an ItemViewHolder. Recycling goes through handleRecycled,
 * which runs the base adapter's recycle step and then the holder's own onRecycled hook.
 */
package com.pelvolio.kradio.k_pelvolio.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolio.kradio.k_pelvolio.home.adapter.item.ViewTypeProvider;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;

public class HomeAdapterBase<V extends View, D extends ViewTypeProvider> extends BaseRecyclerAdapter {

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        handleRecycled((BaseViewHolder) holder);
    }

    @Override
    protected BaseViewHolder<D> getViewHolder(ViewGroup parent, int viewType) {
        // viewType goes straight to inflate, so every getViewType result must be a layout resource
        // id.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ItemViewHolder<>(itemView);
    }


    @Override
    public int getItemViewType(int position) {
        // A position with no data reports -1.
        ViewTypeProvider itemData = (ViewTypeProvider) getItemData(position);
        if (itemData != null) {
            return itemData.getViewType();
        }
        return -1;
    }

    public void handleRecycled(BaseViewHolder<D> holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).onRecycled();
        }
    }
}
