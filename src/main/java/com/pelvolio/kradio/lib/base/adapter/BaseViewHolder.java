/*
 * Holder base that binds annotated views with ButterKnife at construction and supplies empty bind,
 * unbind and click bodies, so it passes the ItemBinder cast in BaseListAdapter.
 */
package com.pelvolio.kradio.lib.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener,
            ItemBinder<T> {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(T data, int position) {
    }

    @Override
    public void unbind(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onClick(View v) {

    }
}
