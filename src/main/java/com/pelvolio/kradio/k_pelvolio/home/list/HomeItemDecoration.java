/*
 * Item decoration for the home list that writes a heading above each visible item of style 0 and
 * sets per-item spacing by screen orientation. onDraw looks up each child's HomeCell through the
 * HomeAdapter and draws the card's title and subtitle just above it. getItemOffsets gives
 * landscape items a right gap, wider for hidden cells, and gives portrait items both a right and a
 * top gap.
 */
package com.pelvolio.kradio.k_pelvolio.home.list;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.k_pelvolio.home.item.SpaceCell;
import com.pelvolio.kradio.lib.utils.ResUtil;

public class HomeItemDecoration extends RecyclerView.ItemDecoration {

    private String tag = "HomeItemDecoration";

    private TextPaint textPaint;

    public HomeItemDecoration() {
        super();
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // The cast requires the RecyclerView's adapter to be a HomeAdapter whenever this
        // decoration draws.
        HomeAdapter adapter = (HomeAdapter) parent.getAdapter();
        for (int i = 0; i < parent.getChildCount(); i++) {

            View view = parent.getChildAt(i);

            HomeCell data = adapter.getItemData(parent.getChildAdapterPosition(view));

            // Spacer cells, positions with no cell, and any style other than 0 get no heading.
            if (data instanceof SpaceCell || data == null || data.style != 0) {
                continue;
            }

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Measuring from the top of the item's margin, the text baseline is placed
            // home_item_title_space_v pixels higher, so the heading sits in the space above the
            // item, aligned with its left edge.
            int top = view.getTop() - lp.topMargin;
            int left = view.getLeft();
            textPaint.setTextSize(ResUtil.getDimenPixelSize(R.dimen.home_item_title_size));

            textPaint.setColor(ResUtil.getColor(R.color.home_item_title_text_color));
            Rect rect = new Rect();
            String text = data.card.title + data.card.subtitle;
            textPaint.getTextBounds(text, 0, text.length(), rect);
            c.drawText(text, left, top - ResUtil.getDimenPixelSize(R.dimen.home_item_title_space_v), textPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //横竖屏不同的间距

        if (view instanceof Space) {
            //不需要处理
            return;
        }
        // Only right is set here, plus top in portrait; left and bottom keep the values super gave
        // them.
        int orientation = ResUtil.getOrientation();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //重置右边距
            outRect.right = ResUtil.getDimenPixelSize(R.dimen.x30);
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            if (adapter instanceof HomeAdapter) {
                HomeCell cell = ((HomeAdapter) adapter).getItemData(position);
                if (cell != null && cell.hidden) {
                    outRect.right = ResUtil.getDimenPixelSize(R.dimen.x50);
                }
            }

        } else {
            outRect.right = ResUtil.getDimenPixelSize(R.dimen.x15);
            outRect.top = ResUtil.getDimenPixelSize(R.dimen.home_item_space_top);
        }
    }


}
