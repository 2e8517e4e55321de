/*
 * Lays out equal-size horizontal pages, measured from item 0, one interval apart, with the page at
 * the current offset centered in the RecyclerView. A single float offset is the whole scroll
 * state. Scrolling clamps it between 0 and the last page, then lays out again: every child is
 * scrapped, the visible pages are re-added, and subclasses restyle each page through
 * setItemViewProperty. scrollToPosition records a pending position, which the next layout applies
 * once the interval has been measured.
 */
package com.pelvolio.kradio.common.widget.layoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 横向分页的LayoutManager：条目等距排列，当前页居中，滚动位置以像素偏移记录。
 */
public class ViewPagerLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;

    protected int orientation = HORIZONTAL;

    /**
     * 相邻两页中心的距离
     */
    protected float interval;

    protected int itemSpace;

    protected OnPageChangeListener onPageChangeListener;

    /**
     * 第0页居中时为0，向后滚动一页增加interval
     */
    private float offset;

    private int itemWidth;
    private int itemHeight;

    /**
     * A requested page waiting for the next onLayoutChildren, which converts it to an offset and
     * clears it.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;

    public ViewPagerLayoutManager(int itemSpace) {
        this.itemSpace = itemSpace;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, every view is removed and the offset resets, so a later refill starts at
        // page 0.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        // Every page is assumed to share item 0's decorated size; item 0 is measured once per
        // layout pass and returned to the recycler.
        View scrap = recycler.getViewForPosition(0);
        measureChildWithMargins(scrap, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(scrap);
        itemHeight = getDecoratedMeasuredHeight(scrap);
        recycler.recycleView(scrap);
        interval = itemWidth + itemSpace;
        if (pendingPosition != RecyclerView.NO_POSITION) {
            // The position is converted only here because interval may still have been 0, or
            // stale, when scrollToPosition ran.
            offset = pendingPosition * interval;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        // The clamp keeps the offset valid after the item count or size shrinks; 3 items with
        // interval 200 allow 0 to 400.
        offset = Math.max(0, Math.min(offset, getMaxOffset()));
        layoutItems(recycler);
    }

    private float getMaxOffset() {
        // Offset at which the last page is centered: 5 items with interval 220 give 880.
        return (getItemCount() - 1) * interval;
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        // Before the first measurement there is nothing to place, and every view just scrapped
        // stays in scrap.
        if (interval <= 0) {
            return;
        }
        // left0 is where a page with targetOffset 0 starts so that it is centered; every other
        // page is shifted by i × interval − offset from there.
        int left0 = (getWidth() - itemWidth) / 2;
        int top = (getHeight() - itemHeight) / 2;
        for (int i = 0; i < getItemCount(); i++) {
            float targetOffset = i * interval - offset;
            int left = (int) (left0 + targetOffset);
            // Pages lying wholly off either side are skipped without binding a view.
            if (left + itemWidth < 0 || left > getWidth()) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
            setItemViewProperty(view, targetOffset);
        }
        List<RecyclerView.ViewHolder> scrapList = recycler.getScrapList();
        // Scrapped views not re-added in this pass are recycled, walking backwards because
        // recycling removes each one from the scrap list.
        for (int i = scrapList.size() - 1; i >= 0; i--) {
            recycler.recycleView(scrapList.get(i).itemView);
        }
    }

    /**
     * 根据条目距中心的偏移设置其外观，子类覆写
     */
    protected void setItemViewProperty(View itemView, float targetOffset) {
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // No children means nothing has been laid out yet, so no scroll is consumed.
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        float target = Math.max(0, Math.min(offset + dx, getMaxOffset()));
        // Only the clamped part is consumed; offset 870, max 880 and dx 30 consume 10, and
        // returning less than dx tells RecyclerView that the edge was reached.
        int consumed = (int) (target - offset);
        offset += consumed;
        layoutItems(recycler);
        return consumed;
    }

    /**
     * 滚动范围以偏移计：每页一个interval，可滚到末页居中
     */
    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return (int) offset;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        // One page makes up the visible extent; together with a range of max offset plus one
        // interval, the scroll bar reaches its end when the last page is centered.
        return getChildCount() == 0 ? 0 : (int) interval;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return getItemCount() == 0 ? 0 : (int) (getMaxOffset() + interval);
    }

    @Override
    public void scrollToPosition(int position) {
        // Positions outside the item range are ignored.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // The offset is set now so it can be read at once; onLayoutChildren recomputes it from
        // pendingPosition with the measured interval.
        offset = position * interval;
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Smooth-scrolls by the pixel distance to that page's center. The position is not
        // bounds-checked here, but each step passes through scrollHorizontallyBy, which clamps it.
        recyclerView.smoothScrollBy((int) (position * interval - offset), 0);
    }

    public int getCurrentPosition() {
        if (interval <= 0) {
            return 0;
        }
        // The nearest page by rounding: offset 330 with interval 220 is 1.5, which rounds to page
        // 2, then is clamped to the item range; an empty list gives 0.
        return Math.max(0, Math.min(Math.round(offset / interval), getItemCount() - 1));
    }

    /**
     * 当前页移到中间还需滚动的距离
     */
    public int getOffsetToCenter() {
        // With offset 300 and interval 220, the current page is 1 (1.36 rounds down), and the
        // result −80 scrolls back to center it.
        return (int) (getCurrentPosition() * interval - offset);
    }

    public float getDistanceRatio() {
        return 1f;
    }

    public boolean getReverseLayout() {
        return false;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrolled(int dx, int dy);

        default void onPageScrollStateChanged(int state) {
        }
    }
}
