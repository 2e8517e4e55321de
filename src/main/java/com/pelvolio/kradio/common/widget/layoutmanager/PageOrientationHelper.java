/*
 * Gives a paging layout manager one set of size queries that works along either scroll axis.
 * create picks a horizontal or a vertical anonymous subclass by orientation code. Both subclasses
 * read padding, size and child measurements from the same RecyclerView.LayoutManager, and differ
 * only in which axis counts as the main one. The plain methods answer for the main axis and the
 * InOther methods for the cross axis, so callers can lay out pages without branching on
 * orientation.
 */
package com.pelvolio.kradio.common.widget.layoutmanager;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class PageOrientationHelper {
    final Rect tmpRect = new Rect();
    private int cachedSize = Integer.MIN_VALUE;
    /**
     * Source of every padding, size and decorated child measurement the subclasses report.
     */
    protected final RecyclerView.LayoutManager layoutManager;

    /**
     * Private, so the only instances are the horizontal and vertical ones built by the factory
     * methods below.
     */
    private PageOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Any orientation code other than 0 or 1 throws IllegalArgumentException rather than falling
     * back to an axis.
     */
    public static PageOrientationHelper create(RecyclerView.LayoutManager layoutManager, int orientation) {
        switch (orientation) {
            // 0：水平方向
            case 0:
                return createHorizontal(layoutManager);
            // 1：竖直方向
            case 1:
                return createVertical(layoutManager);
            default:
                throw new IllegalArgumentException("invalid orientation");
        }
    }

    public static PageOrientationHelper createHorizontal(RecyclerView.LayoutManager layoutManager) {
        return new PageOrientationHelper(layoutManager) {
            @Override
            public int getStartAfterPadding() {
                return layoutManager.getPaddingLeft();
            }
            // Width along the main axis, including item decoration insets and both side margins.
            // For example, a decorated width of 300 with 8 left and 8 right margin gives 316. The
            // cast needs the view's params to be RecyclerView.LayoutParams, as they are for
            // children the RecyclerView lays out.
            @Override
            public int getDecoratedMeasurement(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredWidth(view)
                        + params.leftMargin + params.rightMargin;
            }

            // Cross-axis size, built the same way from decorated height plus top and bottom
            // margins.
            @Override
            public int getDecoratedMeasurementInOther(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredHeight(view)
                        + params.topMargin + params.bottomMargin;
            }
            @Override
            public int getTotalSpace() {
                // Space left between the paddings. For example, getWidth() of 1080 with 40 padding on
                // each side gives 1000.
                return layoutManager.getWidth() - layoutManager.getPaddingLeft()
                        - layoutManager.getPaddingRight();
            }

            // Height left between top and bottom padding, the cross-axis counterpart of
            // getTotalSpace.
            @Override
            public int getTotalSpaceInOther() {
                return layoutManager.getHeight() - layoutManager.getPaddingTop()
                        - layoutManager.getPaddingBottom();
            }

        };
    }

    public static PageOrientationHelper createVertical(RecyclerView.LayoutManager layoutManager) {
        return new PageOrientationHelper(layoutManager) {
            // The vertical helper mirrors the horizontal one with the axes swapped: top padding, height
            // plus top and bottom margins along the axis, and width plus side margins across it.
            @Override
            public int getStartAfterPadding() {
                return layoutManager.getPaddingTop();
            }
            @Override
            public int getDecoratedMeasurement(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredHeight(view)
                        + params.topMargin + params.bottomMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        view.getLayoutParams();
                return layoutManager.getDecoratedMeasuredWidth(view)
                        + params.leftMargin + params.rightMargin;
            }

            @Override
            public int getTotalSpace() {
                // For example, getHeight() of 720 with 20 top and 20 bottom padding gives 680.
                return layoutManager.getHeight() - layoutManager.getPaddingTop()
                        - layoutManager.getPaddingBottom();
            }

            @Override
            public int getTotalSpaceInOther() {
                return layoutManager.getWidth() - layoutManager.getPaddingLeft()
                        - layoutManager.getPaddingRight();
            }

        };
    }

    /**
     * Room along the main axis inside the padding; the InOther variant gives the same for the
     * cross axis.
     */
    public abstract int getTotalSpace();

    public abstract int getTotalSpaceInOther();

    /**
     * Main-axis extent of a child including decoration insets and margins, so adjacent pages can
     * be placed end to end.
     */
    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getStartAfterPadding();
}
