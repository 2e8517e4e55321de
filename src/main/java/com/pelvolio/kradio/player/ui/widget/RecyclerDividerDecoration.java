/*
 * Places dividers below RecyclerView items for linear, grid and staggered grid layouts, reading
 * the divider type, providers and positionInsideItem flag from the FlexibleDividerDecoration base.
 * setItemOffsets reserves room under each item unless the divider overlaps it, and getDividerBound
 * turns the child's edges, translation and bottom margin into the rectangle to draw. For drawable
 * and space dividers, isFirstInLine and isLastInLine decide whether the optional MarginProvider
 * insets an edge or the rectangle stretches past the child's right side. getDividerSize takes the
 * size from the first provider that is set.
 */
package com.pelvolio.kradio.player.ui.widget;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public final class RecyclerDividerDecoration extends FlexibleDividerDecoration {

    /**
     * Optional; when it is not set, DRAWABLE and SPACE dividers get no margins.
     */
    private MarginProvider marginProvider;

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        Rect bounds = new Rect(0, 0, 0, 0);

        // Get divider bounds (include translation drawing of ItemAnimator)
        int translationX = (int) ViewCompat.getTranslationX(child);
        int translationY = (int) ViewCompat.getTranslationY(child);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

        bounds.left = child.getLeft() + translationX;
        bounds.right = child.getRight() + translationX;

        int dividerSize = getDividerSize(position, parent);

        // Drawable and space dividers get a box of full divider height, while the other types get
        // a zero-height line halfway down the reserved space. Example: with child bottom 200,
        // bottom margin 4, no translation and size 10, this branch gives 204 to 214 and the other
        // gives 209 to 209.
        if (dividerType == DividerType.DRAWABLE
                || dividerType == DividerType.SPACE) {
            if (isFirstInLine(parent, position) && marginProvider != null) {
                bounds.left += marginProvider.getLeftMargin(position, parent);
            }
            if (isLastInLine(parent, position)) {
                if (marginProvider != null) {
                    bounds.right -= marginProvider.getRightMargin(position, parent);
                }
            } else {
                // An item that is not last in its line stretches right by one more divider size
                // past the child's right edge.
                bounds.right += getDividerSize(position, parent);
            }
            bounds.top = child.getBottom() + params.bottomMargin + translationY;
            bounds.bottom = bounds.top + dividerSize;
        } else {
            int halfSize = dividerSize / 2;
            bounds.top = child.getBottom() + params.bottomMargin + halfSize + translationY;
            bounds.bottom = bounds.top;
        }

        // Apply translation to divider position (overlap divider)
        if (positionInsideItem) {
            // Example: when the divider sits inside the item no space was reserved, so the box
            // from 204 to 214 moves up to 194 to 204, onto the item's bottom.
            bounds.top -= dividerSize;
            bounds.bottom -= dividerSize;
        }

        return bounds;
    }

    /**
     * Whether the position is the first in the line
     *
     * @param parent The RecyclerView
     *               RecyclerView
     * @param pos    The position of the child
     *               item位置
     * @return True if it first in the line
     */
    private boolean isFirstInLine(RecyclerView parent, int pos) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // In a vertical grid the first item of a line has span index 0. In a horizontal grid it is
        // an item of the first span group, or, when reversed, of the same group as the adapter's
        // final item.
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
            int spanCount = layoutManager.getSpanCount();
            if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) { // 垂直
                if ((spanSizeLookup.getSpanIndex(pos, spanCount) == 0)) {
                    return true;
                }
            } else { // 水平
                if (layoutManager.getReverseLayout()) { // 反转
                    int itemSpanIndex = spanSizeLookup.getSpanGroupIndex(pos, spanCount);
                    int totalSpanIndex = spanSizeLookup.getSpanGroupIndex(parent.getAdapter().getItemCount() - 1, spanCount);
                    return (itemSpanIndex == totalSpanIndex);
                } else {
                    if (spanSizeLookup.getSpanGroupIndex(pos, spanCount) == 0) {
                        return true;
                    }
                }
            }
            return false;
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) lm;
            // findViewByPosition must find an attached view here, so this case holds only for
            // positions that are currently laid out.
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams)
                    layoutManager.findViewByPosition(pos).getLayoutParams();
            int spanCount = layoutManager.getSpanCount();
            int index = lp.getSpanIndex();
            if (layoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) { // 竖直
                return (index == 0);
            } else { // 水平
                if (layoutManager.getReverseLayout()) { // 反转
                    // 其他可见的首项中是否有与当前项同列的
                    boolean sameSpanVisible = false;
                    int[] positions = layoutManager.findFirstVisibleItemPositions((int[]) null);
                    for (int firstPos : positions) {
                        if (firstPos != pos && firstPos != RecyclerView.NO_POSITION) {
                            StaggeredGridLayoutManager.LayoutParams tem = (StaggeredGridLayoutManager.LayoutParams) layoutManager.findViewByPosition(firstPos).getLayoutParams();
                            if (tem.getSpanIndex() == index) {
                                sameSpanVisible = true;
                                break;
                            }
                        }
                    }
                    return !sameSpanVisible;
                } else {
                    // When not reversed, the first spanCount adapter positions form the first
                    // line, for example positions 0 to 2 with 3 spans.
                    return (pos < spanCount);
                }
            }
        } else if (lm instanceof LinearLayoutManager) { // 线性
            // A linear list has one item per line, so each item is both first and last in its
            // line.
            return true;
        }
        return false;
    }

    /**
     * Whether the position is the last in the line
     *
     * @param parent   The RecyclerView
     * @param position The position of the child
     * @return True if it last in the line
     */
    private boolean isLastInLine(RecyclerView parent, int position) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
            int spanCount = layoutManager.getSpanCount();
            // Counts adapter items rather than attached children, because the scan below walks the
            // whole adapter.
            int childCount = parent.getAdapter().getItemCount();
            if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
                // In a vertical grid, an item is last when it ends at the final span, for example
                // span index 2 with size 1 of 3.
                int spanSize = getSpanSize(layoutManager, position);
                int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
                return (spanIndex + spanSize == spanCount);
            } else if (layoutManager.getReverseLayout()) { // 反转
                // A reversed horizontal grid ends its line at span group 0.
                return (spanSizeLookup.getSpanGroupIndex(position, spanCount) == 0);
            } else {
                // Scans back for the start of the final span group; that item and all after it are
                // last. Example: seven size-one items in three spans have span indices
                // 0,1,2,0,1,2,0, so lastIndex is 6 and only position 6 qualifies.
                int lastIndex = 0;
                for (int i = childCount - 1; i >= 0; --i) {
                    if (spanSizeLookup.getSpanIndex(i, spanCount) == 0) {
                        lastIndex = i;
                        break;
                    }
                }
                return (position >= lastIndex);
            }
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) lm;
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams)
                    layoutManager.findViewByPosition(position).getLayoutParams();
            int spanCount = layoutManager.getSpanCount();
            int index = lp.getSpanIndex();
            if (layoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) { // 竖直
                // In a vertical staggered grid, the last item of a line sits in the highest span.
                return (index == spanCount - 1);
            } else { // 水平
                if (layoutManager.getReverseLayout()) { // 反转
                    // In a reversed horizontal staggered grid, the first spanCount positions are
                    // last.
                    return (position < spanCount);
                } else {
                    // 其他可见的首项中是否有与当前项同列的
                    boolean sameSpanVisible = false;
                    int[] positions = layoutManager.findFirstVisibleItemPositions((int[]) null);
                    for (int firstPos : positions) {
                        if (firstPos != position && firstPos != RecyclerView.NO_POSITION) {
                            StaggeredGridLayoutManager.LayoutParams tem = (StaggeredGridLayoutManager.LayoutParams) layoutManager.findViewByPosition(firstPos).getLayoutParams();
                            if (tem.getSpanIndex() == index) {
                                sameSpanVisible = true;
                                break;
                            }
                        }
                    }
                    return !sameSpanVisible;
                }
            }
        } else if (lm instanceof LinearLayoutManager) {
            return true;
        }
        return false;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // With the divider drawn inside the item, no extra space is reserved.
        if (positionInsideItem) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Set divider width/height as item offset (item space)

            outRect.set(0, 0, 0, getDividerSize(position, parent));
        }
    }

    /**
     * Providers are tried in a fixed order, paint, size, drawable and then space, and the first
     * non-null one wins. A paint gives its stroke width cut to an int, and a drawable gives its
     * intrinsic height. With no provider set this throws, so one must be configured.
     */
    private int getDividerSize(int position, RecyclerView parent) {
        if (paintProvider != null) {
            return (int) paintProvider.getPaint(position, parent).getStrokeWidth();
        } else if (sizeProvider != null) {
            return sizeProvider.getSize(position, parent);
        } else if (drawableProvider != null) {
            return drawableProvider.getDrawable(position, parent).getIntrinsicHeight();
        } else if (spaceSizeProvider != null) {
            return spaceSizeProvider.getSize(position, parent);
        }
        throw new RuntimeException("failed to get size");
    }

    /**
     * Supplies per-position insets for the first and last item of a line; they apply only to
     * drawable and space dividers.
     */
    public interface MarginProvider {
        int getLeftMargin(int position, RecyclerView parent);

        int getRightMargin(int position, RecyclerView parent);
    }
}
