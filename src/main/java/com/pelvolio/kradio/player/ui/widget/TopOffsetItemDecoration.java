/*
 * Adds a top gap the size of the y50 dimension above the item at adapter position 0, leaving every
 * other item's offsets unchanged.
 */
package com.pelvolio.kradio.player.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;

public class TopOffsetItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // A view being removed reports NO_POSITION, so it gets no gap.
        if (pos == 0) {
            outRect.top = ResUtil.getDimenPixelSize(R.dimen.y50);
        }
    }

}
