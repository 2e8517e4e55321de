/*
 * Tells an ExposeListener, for each RecyclerView position in the visible range, whether that item
 * counts as exposed, meaning more than half of its measured size is on screen along the list's
 * orientation. setup attaches a scroll listener. That listener calls reportExposure once on the
 * first onScrolled callback and again each time scrolling settles to idle. reportExposure gets the
 * first and last visible positions from the layout manager and checks each position's view. The
 * firstLoad and exposeEnabled fields are shared by the scroll callbacks and the report methods.
 */
package com.pelvolio.kradio.lib.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

public class ExposeHelper {

    private RecyclerView recyclerView;
    /**
     * Cleared after the first onScrolled callback, so the initial report fires only once for each
     * helper.
     */
    private boolean firstLoad = true;
    /**
     * When false, every checked visible position is reported with false.
     */
    private boolean exposeEnabled = true;

    private ExposeListener listener;

    public ExposeHelper() {
        exposeEnabled = true;
    }

    /**
     * Each call on a visible list adds one more scroll listener. Calling setup twice therefore
     * makes every scroll event trigger two reports.
     */
    public void setup(RecyclerView recyclerView, ExposeListener listener) {
        this.listener = listener;
        this.recyclerView = recyclerView;
        // A list that is not VISIBLE at this moment never gets a scroll listener, so automatic
        // reports depend on its visibility when setup runs.
        if (this.recyclerView == null || this.recyclerView.getVisibility() != View.VISIBLE) {
            return;
        }
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Log.i("ExposeUtil", "newState=" + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView also calls onScrolled with zero deltas after a layout changes the
                // visible range, so this first report can happen before any user scroll.
                if (firstLoad) {
                    reportExposure();
                    firstLoad = false;
                }
            }
        });
    }

    public void reportExposure() {
        // Nothing is reported, not even false, while the list is hidden, not shown in a shown
        // hierarchy, or has no area on screen.
        if (this.recyclerView == null || this.recyclerView.getVisibility() != View.VISIBLE || !this.recyclerView.isShown() ||
                !this.recyclerView.getGlobalVisibleRect(new Rect())) {
            return;
        }
        try {
            int[] visibleRange = new int[2];
            // With another kind of layout manager, the range stays {0, 0} and the type stays -1.
            // Only position 0 is then checked, and if its view is shown it is reported as not
            // exposed.
            int layoutType = -1;
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                visibleRange = getLinearVisibleRange(manager);
                layoutType = manager.getOrientation();
            } else if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager manager = (GridLayoutManager) layoutManager;
                visibleRange = getGridVisibleRange(manager);
                layoutType = manager.getOrientation();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                visibleRange = getStaggeredVisibleRange(manager);
                layoutType = manager.getOrientation();
            }
            if (visibleRange.length < 2) {
                return;
            }
            Log.d("ExposeUtil", "visible：" + visibleRange[0] + "---" + visibleRange[1]);
            // The range is inclusive. When nothing is visible, both ends are -1, no view is found
            // for -1, and no call is made.
            for (int i = visibleRange[0]; i <= visibleRange[1]; i++) {
                View childView = layoutManager.findViewByPosition(i);
                reportViewExposure(childView, i, layoutType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ExposeUtil", e.toString());
        }
    }

    /**
     * Views that are null, hidden or fully off screen produce no call at all, so the listener
     * never gets false for items that scrolled completely out.
     */
    private void reportViewExposure(View childView, int position, int layoutType) {
        if (childView == null || childView.getVisibility() != View.VISIBLE || !childView.isShown() ||
                !childView.getGlobalVisibleRect(new Rect())) {
            return;
        }
        Rect rect = new Rect();
        // The rect receives the part of the child that is visible on screen, and its size is
        // compared with half the measured size.
        boolean visibleRect = childView.getGlobalVisibleRect(rect);

        // Halving uses integer division. A 101 px tall item needs more than 50 px visible, so
        // exactly 50 px does not count as exposed.
        boolean isVerticalVisible = layoutType == RecyclerView.VERTICAL &&
                rect.height() > (childView.getMeasuredHeight() / 2);

        boolean isHorizontalVisible = layoutType == RecyclerView.HORIZONTAL &&
                rect.width() > (childView.getMeasuredWidth() / 2);

        // Only the axis that matches the layout orientation is checked. A layoutType of -1 never
        // counts as visible.
        boolean isVisibleInScreen = isVerticalVisible || isHorizontalVisible;
        if (visibleRect && exposeEnabled && isVisibleInScreen) {
            listener.onExposure(true, position);
        } else {
            listener.onExposure(false, position);
        }
    }

    /**
     * 获取LinearLayoutManager可见view的position
     *
     * @param layoutManager
     * @return
     */
    private int[] getLinearVisibleRange(LinearLayoutManager layoutManager) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        return new int[]{firstVisibleItemPosition, lastVisibleItemPosition};
    }

    /**
     * 获取GridLayoutManager可见view的position
     *
     * @param layoutManager
     * @return
     */
    private int[] getGridVisibleRange(GridLayoutManager layoutManager) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        return new int[]{firstVisibleItemPosition, lastVisibleItemPosition};
    }

    /**
     * 获取StaggeredGridLayoutManager可见view的position
     *
     * @param layoutManager
     * @return
     */
    private int[] getStaggeredVisibleRange(StaggeredGridLayoutManager layoutManager) {
        // One slot per span; each slot is filled with that span's first or last visible position.
        int[] firstPositions = new int[layoutManager.getSpanCount()];
        int[] lastPositions = new int[layoutManager.getSpanCount()];
        layoutManager.findFirstVisibleItemPositions(firstPositions);
        layoutManager.findLastVisibleItemPositions(lastPositions);

        return mergeStaggeredRanges(firstPositions, lastPositions);
    }

    /**
     * 合并firstPosition和lastPosition
     * 在网格类型的RecyclerView中，每个item的大小可能不一致，在同样的显示高度中也会有着差异，firstPositions可能是85,86,88,86
     * lastPositions可能是89,90,88,89
     * 要合并这两个数组
     *
     * @param firsts
     * @param lasts
     * @return
     */
    private int[] mergeStaggeredRanges(int[] firsts, int[] lasts) {
        // Takes the smallest first position and the largest last position over all spans. Firsts
        // {85,86,88,86} and lasts {89,90,88,89} give the range 85 to 90. A span with no visible
        // item contributes -1, which then becomes the first position.
        int first = firsts[0];
        int last = lasts[0];

        for (int i = 1; i < firsts.length; i++) {
            if (first > firsts[i]) {
                first = firsts[i];
            }
        }
        for (int i = 1; i < lasts.length; i++) {
            if (last < lasts[i]) {
                last = lasts[i];
            }
        }

        return new int[]{first, last};
    }

    /**
     * Called once for each checked position in each report, with true only when the item counts as
     * exposed and exposure is enabled.
     */
    public interface ExposeListener {

        void onExposure(boolean isExposured, int position);

    }

}
