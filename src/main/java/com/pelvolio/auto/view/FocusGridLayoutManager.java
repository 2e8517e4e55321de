/*
 * Redirects focus when a focus search runs past the laid-out children, stepping from the focused
 * item's adapter position by a per-direction offset: one step within a line, or a whole line of
 * spanCount items across lines. getDirectionOffset supplies the offset, isOutOfBounds checks it
 * against line edges and item count, and a blocked move keeps the current position.
 */
package com.pelvolio.auto.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class FocusGridLayoutManager extends GridLayoutManager {

    public FocusGridLayoutManager(Context context,
            AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FocusGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FocusGridLayoutManager(Context context, int spanCount, int orientation,
            boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Pass-through overrides with no behaviour of their own; the focus logic below relies on
     * getPosition, getSpanCount and getItemCount.
     */
    @Override
    public int getChildCount() {
        return super.getChildCount();
    }

    @Override
    public View getChildAt(int position) {
        return super.getChildAt(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public View getFocusedChild() {
        return super.getFocusedChild();
    }

    @Override
    public int getPosition(View view) {
        return super.getPosition(view);
    }

    @Override
    public int getSpanCount() {
        return super.getSpanCount();
    }

    @Override
    public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler,
            RecyclerView.State state) {
        // The superclass result serves only as a signal: when it is null, null is returned;
        // otherwise it is replaced by the computed position's view.
        View nextFocus = super.onFocusSearchFailed(focused, focusDirection, recycler, state);

        View nextFocusView = null;
        if (nextFocus != null) {
            int fromPos = getPosition(focused);
            int nextFocusPos = getTargetPosition(fromPos, focusDirection);

            // findViewByPosition searches only attached children, so an unlaid-out target yields
            // null; a blocked move returns the focused view itself.
            nextFocusView = findViewByPosition(nextFocusPos);
        }

        return nextFocusView;
    }

    /**
     * With spanCount 3 and 7 items, moving down from 5 gives 8, which is out of range, so 5 is
     * returned.
     */
    protected int getTargetPosition(int fromPos, int direction) {

        int offset = getDirectionOffset(direction);
        if(!isOutOfBounds(fromPos, offset)) {
            return fromPos + offset;
        }

        return fromPos;
    }

    protected int getDirectionOffset(int direction) {

        int spanCount = getSpanCount(); //number of rows in a column or number of columns in a row
        int orientation = getOrientation();
        // A vertical grid holds spanCount items per row, so left and right step by 1 (0 with a
        // single span) and up and down by a whole row. Horizontal swaps the axes. Any other
        // direction gives 0 and keeps the position.
        if (orientation == GridLayoutManager.VERTICAL) {
            switch (direction) {
                case View.FOCUS_LEFT:
                    return spanCount > 1 ? -1 : 0;

                case View.FOCUS_UP:
                    return -spanCount;

                case View.FOCUS_RIGHT:
                    return spanCount > 1 ? 1 : 0;

                case View.FOCUS_DOWN:
                    return spanCount;

                default:
                    return 0;

            }
        } else if (orientation == GridLayoutManager.HORIZONTAL) {
            switch (direction) {
                case View.FOCUS_UP:
                    return spanCount > 1 ? -1 : 0;

                case View.FOCUS_LEFT:
                    return -spanCount;

                case View.FOCUS_DOWN:
                    return spanCount > 1 ? 1 : 0;

                case View.FOCUS_RIGHT:
                    return spanCount;

                default:
                    return 0;

            }
        } else {
            return 0;
        }
    }

    private boolean isOutOfBounds(int from, int offset) {
        boolean isOutOfBounds = false;
        int spanCount = getSpanCount();

        // Single steps are tested against line edges, so moving right from the last column does
        // not wrap onto the next line.
        if (Math.abs(offset) == 1 && spanCount > 1) {
            // moving by one inside the same span
            int spanIndex = from % spanCount;
            // With spanCount 3, position 5 is in column 2, and +1 gives 3, which is out of bounds.
            int newSpanIndex = spanIndex + offset;

            if (newSpanIndex < 0 || newSpanIndex >= spanCount) {
                isOutOfBounds = true;
            }
        } else {
            // moving by a whole span
            int newPos = from + offset;

            // Whole-line steps and zero offsets are checked against the adapter's item count.
            if (newPos < 0 || newPos >= getItemCount()) {
                isOutOfBounds = true;
            }
        }

        return isOutOfBounds;
    }
}
