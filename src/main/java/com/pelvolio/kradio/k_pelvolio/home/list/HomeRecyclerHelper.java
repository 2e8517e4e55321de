/*
 * Wires the home RecyclerView to a HomeAdapter through a GridLayoutManager whose span sizes come
 * from each cell, and re-lays the list out when the screen orientation changes. setup must run
 * before setData or setOrientation, since both use the adapter and layout manager it stores;
 * notifyRangeChanged instead does nothing until then.
 */
package com.pelvolio.kradio.k_pelvolio.home.list;

import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.widget.LinearLayout;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.lib.utils.ResUtil;

import java.util.List;

/**
 * 主要是用来控制首页的RecyclerView
 */
public class HomeRecyclerHelper {
    private HomeAdapter adapter;

    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;

    public void setup(@NonNull RecyclerView recyclerView, HomeAdapter adapter) {
        // A helper that was already set up releases its old RecyclerView's adapter and layout
        // manager, so only the newest view stays bound to them.
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView.setLayoutManager(null);
        }
        this.recyclerView = recyclerView;
        this.recyclerView.setItemViewCacheSize(ResUtil.getInteger2(R.integer.home_item_caches));
        this.recyclerView.setDrawingCacheEnabled(true);
        this.adapter = adapter;
        layoutManager = new GridLayoutManager(recyclerView.getContext(), ResUtil.getInteger2(R.integer.home_item_spans));
        GridLayoutManager.SpanSizeLookup lookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int index) {
                // A position without a cell gets 0 spans, and no cell gets more than
                // layoutManager.getSpanCount().
                HomeCell cell = HomeRecyclerHelper.this.adapter.getItemData(index);
                int spans = cell != null ? cell.getSpanCount() : 0;
                return Math.min(spans, HomeRecyclerHelper.this.layoutManager.getSpanCount());
            }
        };
        // The layout manager is attached before the adapter, so the span lookup is in place when
        // the first items are laid out.
        layoutManager.setSpanSizeLookup(lookup);
        HomeItemDecoration itemDecoration = new HomeItemDecoration();
        this.recyclerView.addItemDecoration(itemDecoration);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
    }

    public void setData(List<HomeCell> list) {
        this.adapter.setDataList(list);
        // After a list swap the playing flags are recomputed, so the new cells show the current
        // playing item.
        this.adapter.refreshPlayingState();
    }

    public void setOrientation(int orientation) {
        // The value read by findFirstVisibleItemPosition() is passed back to scrollToPositionWithOffset(index, 0) after the span and orientation
        // change.
        int index = this.layoutManager.findFirstVisibleItemPosition();
        // The span count is re-read from the home_item_spans resource for the current
        // configuration before the layout direction flips.
        layoutManager.setSpanCount(ResUtil.getInteger2(R.integer.home_item_spans));
        layoutManager.setOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        layoutManager.scrollToPositionWithOffset(index, 0);
        clearItemAnimation(recyclerView);
        // Animations are zeroed first, so the full rebind after the relayout runs without change
        // animations.
        adapter.notifyDataSetChanged();
    }

    public void clearItemAnimation(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.ItemAnimator ia = recyclerView.getItemAnimator();
            // The animator must be a SimpleItemAnimator for the cast below; a null recyclerView
            // skips everything.
            ia.setAddDuration(0);
            ia.setChangeDuration(0);
            ia.setMoveDuration(0);
            ia.setRemoveDuration(0);
            ((SimpleItemAnimator) ia).setSupportsChangeAnimations(false);
        }
    }

    public void notifyRangeChanged(int posStart, int count) {
        if (adapter != null) {
            adapter.notifyItemRangeChanged(posStart, count);
        }
    }
}
