/*
 * Rebuilds a RecyclerView's item views, either immediately or posted to the view's message queue.
 * It detaches the adapter and layout manager, clears the recycled view pool, then reattaches the
 * same two objects.
 */
package com.pelvolio.kradio.lib.utils;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtil {

    public static void resetRecyclerViewLater(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.post(() -> {
                resetRecyclerView(recyclerView);
            });
        }
    }

    public static void resetRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Views detached here can land in the recycled pool. Clearing the pool before
            // reattaching makes the next layout create every item view fresh.
            recyclerView.setAdapter(null);
            recyclerView.setLayoutManager(null);
            recyclerView.getRecycledViewPool().clear();
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }
}
