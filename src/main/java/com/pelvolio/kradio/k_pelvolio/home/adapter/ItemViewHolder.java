/*
 * Generic view holder that binds home item data to its view. ButterKnife injects views into the
 * data object, then the data binds itself if it is a ViewBinder and may receive the holder's click
 * listener.
 */
package com.pelvolio.kradio.k_pelvolio.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;

public class ItemViewHolder<V extends View, D> extends BaseViewHolder<D> {

    private V view;

    private D data;

    public ItemViewHolder(V view) {
        super(view);
        this.view = view;
    }

    @Override
    public void setupData(D data, int position) {
        if (view != null) {
            // The data object is the binding target, so its annotated fields are filled from this
            // item's views before bind runs.
            ButterKnife.bind(data, itemView);
            dispatchBind(data, view, position);
            this.data = data;
        }
    }

    @SuppressWarnings("unchecked")
    public void dispatchBind(D data, V view, int position) {
        if (data instanceof ViewBinder) {
            ((ViewBinder) data).bind(data, view, position);
            // The click listener is handed over only when the root view is not focusable.
            if (!view.isFocusable()) {
                if (data instanceof ClickListenable) {
                    ((ClickListenable) data).attachClickListener(mViewClickListener);
                }
            }
        }
    }

    public void onRecycled() {

    }

}
