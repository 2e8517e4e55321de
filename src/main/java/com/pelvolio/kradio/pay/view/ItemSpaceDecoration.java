/*
 * Adds an empty gap after every RecyclerView item, below it for vertical lists or to its right for
 * horizontal ones. RecyclerView calls getItemOffsets for each item and the gap comes only from
 * those offsets, because onDraw paints nothing.
 */
package com.pelvolio.kradio.pay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvolio.kradio.k_pelvolio.R;

/**
 * Item 间距
 */

public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {


    //方向：VERTICAL 或 HORIZONTAL
    private int orientation = LinearLayoutManager.VERTICAL;

    //间距尺寸
    private int space = 20;
    private Paint paint;

    /**
     * The orientation check runs after the fields are assigned, so a bad value throws
     * IllegalArgumentException before any Paint is built; colorId must be a colour resource id,
     * because it is resolved through getResources().getColor.
     */
    public ItemSpaceDecoration(Context context, int orientation, int colorId, int space) {
        this.orientation = orientation;
        this.space = space;
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(colorId));
    }

    /**
     * Horizontal spacing with the divider colour; the three-argument constructor then passes a gap
     * of 20.
     */
    public ItemSpaceDecoration(Context context) {
        this(context, LinearLayoutManager.HORIZONTAL, R.color.order_audios_list_item_divider_color);
    }

    public ItemSpaceDecoration(Context context, int orientation, int colorId) {
        this(context, orientation, colorId, 20);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    /**
     * 每个 item 的偏移
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // With space 20, a vertical list gets outRect (0, 0, 0, 20), which is 20 px below each
        // item, the last one included.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, space);
        } else {
            // Any orientation other than VERTICAL reaches here, and the constructor allows only
            // HORIZONTAL, so the gap goes on the right.
            outRect.set(0, 0, space, 0);
        }
    }
}
