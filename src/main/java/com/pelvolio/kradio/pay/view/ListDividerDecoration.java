/*
 * Draws a thin coloured line after every visible RecyclerView child and reserves room for it
 * through item offsets. getItemOffsets sets aside dividerSize pixels after each item, and onDraw
 * paints into that gap, so the two methods must agree on the size and on which side is used. In a
 * vertical list the line is shortened on the right by endInset, and the items are also offset on
 * the right by that same amount.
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

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    //方向：VERTICAL 或 HORIZONTAL
    private int orientation = LinearLayoutManager.VERTICAL;

    //分割线尺寸
    private int dividerSize = 1;
    private Paint paint;

    /**
     * Every constructor overwrites this value, so the initializer never takes effect; the shorter
     * constructors pass 1.
     */
    private int endInset = 44;

    public ListDividerDecoration(Context context, int orientation, int colorId, int endInset) {
        this.orientation = orientation;
        this.endInset = endInset;
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(colorId));
    }

    public ListDividerDecoration(Context context) {
        this(context, LinearLayoutManager.VERTICAL, R.color.order_audios_list_item_divider_color);
    }

    public ListDividerDecoration(Context context, int orientation, int colorId) {
        this(context, orientation, colorId, 1);
    }

    //在每一项的后面绘制分割线
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView calls onDraw before it draws the item views, so the lines sit under the
        // children and show only in the gaps.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 每个 item 的偏移
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Vertical: with endInset 1, each item gets 1 px of room on its right and dividerSize
            // (1 px) of room below it, where drawVertical paints.
            outRect.set(0, 0, endInset, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // For example, with width 600, right padding 0 and endInset 44, the line runs from the
        // left padding to x = 556.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight() - endInset;//减去右边距
        // getChildCount counts only the attached, laid-out views, so only on-screen items get a
        // line, and the last visible item gets one too.
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just below the child's bottom margin, which is the gap that
            // getItemOffsets reserved.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        // Horizontal lines span the full padded height, with no inset applied.
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
