/*
 * Supplies the row view holder for the activity list; the item list itself is kept by
 * BaseRecyclerAdapter.
 */
package com.pelvolio.kradio.activity.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseRecyclerAdapter;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.opensdk.api.activity.model.Activity;

public class ActivityAdapter extends BaseRecyclerAdapter<Activity> {

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; the RecyclerView
        // attaches it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_activity, parent, false);
        return new ActivityViewHolder(view);
    }

}
