package com.pelvolio.auto.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Grid layout manager that replaces the default focus-search result with the cell a fixed offset
 * away from the focused position.
 */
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

    @Override
    public int y() {
        return super.y();
    }

    @Override
    public View i(int position) {
        return super.i(position);
    }

    @Override
    public int I() {
        return super.I();
    }

    @Override
    public View H() {
        return super.H();
    }

    @Override
    public int d(View view) {
        return super.d(view);
    }

    @Override
    public int c() {
        return super.c();
    }

    @Override
    public View a(View focused, int focusDirection, RecyclerView.m recycler,
            RecyclerView.q state) {
        // The superclass result only acts as a gate. When it is null, null is returned; otherwise
        // the target is worked out from the focused view's position.
        View nextFocus = super.a(focused, focusDirection, recycler, state);

        View nextFocusView = null;
        if (nextFocus != null) {
            int fromPos = d(focused);
            // If the move would leave the span, the focused position itself comes back, so focus
            // stays on the same item.
            int nextFocusPos = getTargetPosition(fromPos, focusDirection);

            nextFocusView = c(nextFocusPos);
        }

        return nextFocusView;
    }

    protected int getTargetPosition(int fromPos, int direction) {

        // Example, vertical grid with spanCount 4: FOCUS_DOWN from 5 gives offset 4 and target 9.
        // FOCUS_LEFT from 4 would leave span index 0, so 4 is kept.
        int offset = getDirectionOffset(direction);
        if(!isOutOfBounds(fromPos, offset)) {
            return fromPos + offset;
        }

        return fromPos;
    }

    protected int getDirectionOffset(int direction) {

        int spanCount = c(); //number of rows in a column or number of columns in a row
        int orientation = h();
        // A vertical grid holds spanCount items per row, so left and right step by 1 and up and
        // down by a whole row. Horizontal swaps the axes. Any other direction gives 0 and keeps
        // the position.
        if (orientation == GridLayoutManager.VERTICAL) {
            switch (direction) {
                case View.FOCUS_LEFT:
                    return -1;

                case View.FOCUS_UP:
                    return -spanCount;

                case View.FOCUS_RIGHT:
                    return 1;

                case View.FOCUS_DOWN:
                    return spanCount;

                default:
                    return 0;

            }
        } else if (orientation == GridLayoutManager.HORIZONTAL) {
            switch (direction) {
                case View.FOCUS_UP:
                    return -1;

                case View.FOCUS_LEFT:
                    return -spanCount;

                case View.FOCUS_DOWN:
                    return 1;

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
        int spanCount = c();

        // Single steps are checked against the span index (from % spanCount), so moving right from
        // the last column does not wrap to the next row. spanCount must be non-zero here.
        if (Math.abs(offset) == 1) {
            // moving by one inside the same span
            int spanIndex = from % spanCount;
            int newSpanIndex = spanIndex + offset;

            if (newSpanIndex < 0 || newSpanIndex >= spanCount) {
                isOutOfBounds = true;
            }
        } else {
            // moving by a whole span
            int newPos = from + offset;

            if (newPos < 0 && newPos >= spanCount) {
                isOutOfBounds = true;
            }
        }

        return isOutOfBounds;
    }
}
