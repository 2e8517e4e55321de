/*
 * Scrolls a RecyclerView so that a chosen item, by default the current playlist entry, ends up at
 * the top. It picks either a scroll to position or a pixel scroll, depending on where the item
 * sits relative to the visible children. When the item lies below the last visible child, one
 * scroll cannot align it, so the target and a pending flag are stored for the caller to read
 * through the getters and clear with setPendingScroll.
 */
package com.pelvolio.kradio.player.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.pelvolio.opensdk.player.logic.PlayerManager;

public class PlayListContentHelper {

    /**
     * Height of the first child, captured on the first call that finds it zero and kept after
     * that.
     */
    private int itemHeight;
    private boolean pendingScroll;
    private int targetPosition;

    public boolean getPendingScroll() {
        return pendingScroll;
    }

    public int getTargetPosition() {
        return targetPosition;
    }

    public void setPendingScroll(boolean pendingScroll) {
        this.pendingScroll = pendingScroll;
    }

    /**
     * RecylerView 移动到当前位置
     *
     * @param position 选择项的position
     */
    protected void smoothMoveToPosition(RecyclerView recyclerView, int position, boolean smooth) {
        Log.i("PlayListContentHelper", "smoothMoveToPosition pos: " + position);
        View firstVisibleItem = recyclerView.getChildAt(0);
        // With no laid-out children there is nothing to compare against, so the call does nothing.
        if (firstVisibleItem == null) {
            return;
        }
        if (position == -1) {
            // -1 means the current playlist position; if that is also -1, the call logs below and
            // stops.
            position = PlayerManager.getInstance().getPlayListCurrentPosition();
        }
        if (itemHeight == 0) {
            itemHeight = firstVisibleItem.getHeight();

        }
        int firstItem = recyclerView.getChildLayoutPosition(firstVisibleItem);
        Log.i("PlayListContentHelper", "smoothMoveToPosition position: " + position + ", firstItem: " + firstItem);
        // 然后区分情况
        // 滑动时，如果有的位置没有加载会使childItem 为null 会导致崩溃
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position == -1) {
            Log.i("PlayListContentHelper", "invalid position: " + position);
            return;
        } else if (position < firstItem) {
            // 3、当滑动到的位置在第一个可见项之前时用smoothScrollToPosition方法指定位置
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 1、当该项已经在当前屏幕上显示出来时用scrollBy去滑动到该位置
            int movePosition = position - firstItem;
            // Example: with first visible 5, last visible 12 and target 8, the child index is 3,
            // and scrolling by that child's top moves it to the top edge.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                View childItem = recyclerView.getChildAt(movePosition);
                if (childItem == null) {
                    return;
                }
                int top = childItem.getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 2、当滑动到的位置未在当前屏幕上显示出来时先用smoothScrollToPosition方法将该项滑动到头部然后执行1的情况
            recyclerView.smoothScrollToPosition(position);
            targetPosition = position;
            pendingScroll = true;
        }
    }

}
