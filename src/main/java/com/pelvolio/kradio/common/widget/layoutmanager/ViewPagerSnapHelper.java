/*
 * Makes a RecyclerView driven by ViewPagerLayoutManager move page by page. Attaching installs this
 * object as the fling listener, adds a scroll listener, then centres the current page. A fling
 * becomes a target position by letting a Scroller predict its travel and dividing that by the page
 * spacing. The scroll listener re-centres the nearest page whenever movement comes to rest, and
 * both paths report the selected page through smoothScrollToPage.
 */
package com.pelvolio.kradio.common.widget.layoutmanager;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public class ViewPagerSnapHelper extends RecyclerView.OnFlingListener {
    RecyclerView recyclerView;
    /**
     * Used only to predict fling distance; it is created on attach, right after this object
     * becomes the fling listener.
     */
    Scroller scroller;

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        ViewPagerLayoutManager manager = (ViewPagerLayoutManager) recyclerView.getLayoutManager();
        if (manager == null) {
            return false;
        }
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }


        int minFlingVelocity = recyclerView.getMinFlingVelocity();
        // Starting at 0 with unbounded limits, the final X or Y is the signed distance the fling
        // would cover, which is then converted into pages.
        scroller.fling(0, 0, velocityX, velocityY,
                Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);

        // 1：竖直方向
        if (manager.orientation == 1 && Math.abs(velocityY) > minFlingVelocity) {
            int current = manager.getCurrentPosition();
            // Pages to move: a final Y of 1500 with interval 500 and a distance ratio of 1 gives
            // 3, and the (int) cast drops any partial page. With reverse layout the target is
            // current minus that count.
            int dp = (int) (scroller.getFinalY() / manager.interval / manager.getDistanceRatio());
            recyclerView.smoothScrollToPosition(
                    manager.getReverseLayout() ? current - dp : current + dp
            );
            return true;
        }

        // 0：水平方向
        if (manager.orientation == 0 && Math.abs(velocityX) > minFlingVelocity) {
            int current = manager.getCurrentPosition();
            int dp = (int) (scroller.getFinalX() / manager.interval / manager.getDistanceRatio());
            recyclerView.smoothScrollToPosition(
                    manager.getReverseLayout() ? current - dp : current + dp
            );
            return true;
        }

        return true;
    }


    public void attachToRecyclerView(@Nullable RecyclerView newRecyclerView) throws IllegalStateException {
        // Reattaching the same view does nothing, which keeps listeners from being added twice.
        if (recyclerView == newRecyclerView) {
            return;
        }

        if (recyclerView != null) {
            detachListeners();
        }

        recyclerView = newRecyclerView;
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof ViewPagerLayoutManager)) {
                return;
            }
            attachListeners();
            scroller = new Scroller(recyclerView.getContext(), new DecelerateInterpolator());
            ViewPagerLayoutManager lm = (ViewPagerLayoutManager) layoutManager;
            smoothScrollToPage(lm, lm.onPageChangeListener);
        }
    }

    /**
     * 将当前页滚动到中间，并通知当前选中的页
     */
    void smoothScrollToPage(
            ViewPagerLayoutManager layoutManager,
            ViewPagerLayoutManager.OnPageChangeListener listener) {
        int scrollDist;
        // Offset that would bring the current page to centre. At zero no scroll starts, but the
        // listener is still told which page is selected.
        int delta = layoutManager.getOffsetToCenter();
        if (delta != 0) {
            // 1：竖直方向
            if (layoutManager.getOrientation() == 1) {
                scrollDist = delta;
                recyclerView.smoothScrollBy(0, scrollDist);
            } else {
                scrollDist = delta;
                recyclerView.smoothScrollBy(scrollDist, 0);
            }
        }
        if (listener != null)
            listener.onPageSelected(layoutManager.getCurrentPosition());
    }

    /**
     * Refuses to replace another fling listener, throwing IllegalStateException instead.
     */
    void attachListeners() throws IllegalStateException {
        if (recyclerView.getOnFlingListener() != null) {
            throw new IllegalStateException("An instance of OnFlingListener already set.");
        }
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnFlingListener(ViewPagerSnapHelper.this);
    }

    void detachListeners() {
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.setOnFlingListener(null);
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Set by any non-zero onScrolled delta and cleared when a snap is triggered, so the idle
        // state only snaps after real movement.
        boolean scrolling = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            ViewPagerLayoutManager layoutManager = (ViewPagerLayoutManager) recyclerView.getLayoutManager();
            ViewPagerLayoutManager.OnPageChangeListener listener = layoutManager.onPageChangeListener;
            if (listener != null) {
                // Every state change reaches the page listener, whether or not a snap follows.
                listener.onPageScrollStateChanged(newState);
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolling) {
                scrolling = false;
                smoothScrollToPage(layoutManager, listener);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            ViewPagerLayoutManager layoutManager = (ViewPagerLayoutManager) recyclerView.getLayoutManager();
            ViewPagerLayoutManager.OnPageChangeListener listener = layoutManager.onPageChangeListener;

            if (dx == 0 && dy == 0)
                return;

            scrolling = true;

            if (listener != null)
                listener.onPageScrolled(dx, dy);

            // Dragging against the first or last horizontal edge cannot move further, so the page
            // is snapped at once. The flag is cleared so the following idle state does not snap a
            // second time. Only horizontal edges are checked.
            if ((!recyclerView.canScrollHorizontally(1) && dx > 0) ||
                    (!recyclerView.canScrollHorizontally(-1) && dx < 0)) {
                smoothScrollToPage(layoutManager, listener);
                scrolling = false;
            }
        }
    };

}
