/*
 * Item decoration that puts a fixed gap to the right of every tab except the last one, so there is
 * no trailing gap at the end of the row.
 */
package com.pelvolio.kradio.lib.widget.tab;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TabItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public TabItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // With five items the last index is 4, so items 0 through 3 get the right gap and item 4
        // gets none.
        int lastItemPosition = state.getItemCount() - 1;
        if (parent.getChildLayoutPosition(view) != lastItemPosition) {
            outRect.right = space;
        }
    }
}
