/*
 * Item decoration for the home grid. onDraw paints a section title and subtitle above each visible
 * cell with displayMode 0. getItemOffsets sets the gaps around cells, and these differ between
 * landscape and portrait. One TextPaint is built once and retuned for each string drawn.
 */
package com.pelvolio.kradio.k_pelvolio.home.adapter;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.k_pelvolio.home.item.SpaceCell;
import com.pelvolio.kradio.lib.utils.ResourceUtils;

public class HomeItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared paint whose size and color are set before each string, because the subtitle pass
     * leaves it in subtitle style.
     */
    private TextPaint textPaint;
    private String tag = HomeItemDecoration.class.getSimpleName();

    public HomeItemDecoration() {
        super();
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Casts the adapter to HomeAdapter, so this decoration works only with that adapter.
        HomeAdapter adapter = (HomeAdapter) parent.getAdapter();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(child);
            HomeCell cell = (HomeCell) adapter.getItemData(adapterPosition);
            // Space cells and positions without data get no header.
            if (cell instanceof SpaceCell || cell == null) {
                continue;
            }
            if (cell.displayMode != 0) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft();
            // Measures from the top of the child's margin, so the text sits above the margin area
            // rather than over the cell.
            int topSection = child.getTop() - params.topMargin;

            textPaint.setTextSize(ResourceUtils.getDimension(R.dimen.home_item_title_size));
            textPaint.setColor(ResourceUtils.getColor(R.color.home_item_title_text_color));

            Rect bound1 = new Rect();
            String title = cell.section.title;
            // bound1's width is what places the subtitle after the title.
            textPaint.getTextBounds(title, 0, title.length(), bound1);

            // title and subtitle share one baseline above the section's first item
            float baseline = topSection - ResourceUtils.getDimension(R.dimen.home_item_title_space_v);
            c.drawText(title, left, baseline, textPaint);

            textPaint.setColor(ResourceUtils.getColor(R.color.home_item_sub_title_text_color));
            textPaint.setTextSize(ResourceUtils.getDimension(R.dimen.home_item_subtitle_size));

            Rect bound2 = new Rect();
            int spaceH = ResourceUtils.getDimension(R.dimen.home_item_title_space_h);

            String subtitle = cell.section.subtitle;
            textPaint.getTextBounds(subtitle, 0, subtitle.length(), bound2);
            // The subtitle starts after the title's measured width plus a horizontal gap: with
            // left 100, a title 80 pixels wide and a gap of 10, it is drawn at x 190.
            left = left + bound1.width() + spaceH;
            c.drawText(subtitle, left, baseline, textPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Space views keep only the offsets that super set.
        if (view instanceof Space) {
            return;
        }
        int orientation = ResourceUtils.getOrientation();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape each cell gets bottom and right gaps; a cell whose selected2 flag is
            // set gets the wider x40 right gap instead.
            outRect.bottom = ResourceUtils.getDimension(R.dimen.x6);
            outRect.right = ResourceUtils.getDimension(R.dimen.x6);
            int adapterPosition = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter instanceof HomeAdapter) {
                HomeCell dBasicModelBase = (HomeCell) ((HomeAdapter) adapter).getItemData(adapterPosition);
                if (dBasicModelBase != null && dBasicModelBase.selected2) {
                    outRect.right = ResourceUtils.getDimension(R.dimen.x40);
                }
            }
        } else {
            // In portrait only the right and top gaps are set; the bottom stays as super left it.
            outRect.right = ResourceUtils.getDimension(R.dimen.x15);
            outRect.top = ResourceUtils.getDimension(R.dimen.home_item_space_top);
        }
    }

}
