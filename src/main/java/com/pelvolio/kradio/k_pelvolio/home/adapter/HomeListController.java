/*
 * Wires a RecyclerView into a grid for the home list and keeps it in step with data and
 * orientation. setup must run first, because it creates the layout manager and attaches the span
 * lookup, decoration and adapter that setData and switchOrientation then use without checks.
 * setData pushes the list into the adapter and re-marks the playing cell at once.
 * switchOrientation rebuilds the grid direction in place and brings the first visible item back
 * into view.
 */
package com.pelvolio.kradio.k_pelvolio.home.adapter;

import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.lib.utils.ResourceUtils;

import java.util.List;

public class HomeListController {


    private HomeAdapter adapter;

    private GridLayoutManager layoutManager;

    private RecyclerView recyclerView;

    public void setup(@NonNull RecyclerView recyclerView, HomeAdapter adapter) {
        // Detaches the adapter and layout manager from a previously set-up view before setup moves
        // on to a new one.
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(null);
            this.recyclerView.setLayoutManager(null);
        }
        this.recyclerView = recyclerView;
        this.recyclerView.setItemViewCacheSize(ResourceUtils.getInteger(R.integer.home_item_caches));
        this.recyclerView.setDrawingCacheEnabled(true);
        this.adapter = adapter;
        // The span count comes from a resource and is read again in switchOrientation.
        this.layoutManager = new GridLayoutManager(recyclerView.getContext(), ResourceUtils.getInteger(R.integer.home_item_spans));
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Cells with no data take span 0. The result is capped by layoutManager.getSpanCount().
                HomeCell homeModelBase = (HomeCell) HomeListController.this.adapter.getItemData(position);
                // Example: with 4 spans, a cell asking for 6 gets 4.
                return Math.min(homeModelBase != null ? homeModelBase.getSpanSize() : 0, HomeListController.this.layoutManager.getSpanCount());
            }
        };
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        final HomeItemDecoration itemDecoration = new HomeItemDecoration();
        // Each setup call adds a fresh decoration to the view it receives.
        this.recyclerView.addItemDecoration(itemDecoration);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }

    public void setData(List<HomeCell> dataList) {
        adapter.setDataList(dataList);
        // Selection flags are recomputed after the new list is set, so they reflect the current
        // play item.
        adapter.updatePlayingState();
    }

    public void switchOrientation(int orientation) {
        // Captured before the layout changes so the same item can be scrolled back to the start
        // afterwards.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // Re-read so that a value which differs by configuration applies to the new orientation.
        layoutManager.setSpanCount(ResourceUtils.getInteger(R.integer.home_item_spans));
        layoutManager.setOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
        layoutManager.scrollToPositionWithOffset(firstVisibleItem, 0);
        // Animations are cut before the full refresh, so cells jump to their new places instead of
        // animating across the switch.
        disableItemAnimations(recyclerView);
        adapter.notifyDataSetChanged();
    }


    /**
     * Sets all four durations to zero and turns off change animations; the animator is cast to
     * SimpleItemAnimator, so the view must use one.
     */
    public void disableItemAnimations(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            animator.setAddDuration(0L);
            animator.setChangeDuration(0L);
            animator.setMoveDuration(0L);
            animator.setRemoveDuration(0L);
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    public void refreshRange(int start, int end) {
        if (adapter != null) {
            // end is inclusive: start 2 and end 5 refresh 4 items.
            adapter.notifyItemRangeChanged(start, end - start + 1);
        }
    }

}
