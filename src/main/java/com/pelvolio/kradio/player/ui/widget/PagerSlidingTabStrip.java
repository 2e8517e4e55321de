/*
 * Paints its decorations itself in onDraw over a horizontally scrolling LinearLayout of tab views:
 * thin dividers between neighbouring tabs and a bar under the tab at selectedPosition. The text
 * colour setters recolour the TextView tabs and redraw. The divider and indicator setters only
 * redraw, because onDraw reads those colours each time it paints.
 */
package com.pelvolio.kradio.player.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可横向滚动的标签栏: a row of tab views with a divider between tabs and an indicator under the
 * selected one; the selected tab's text takes the selected colour.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * The single child of this scroll view, holding the tab views; the loops and onDraw read the
     * tabs from its children.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF000000;
    private int indicatorColor = 0xFF666666;
    private int dividerColor = 0x1A000000;
    /**
     * Index of the highlighted child, starting at 0; both the tab text colours and the indicator
     * read it.
     */
    private int selectedPosition;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the container to the viewport width when the tabs together are narrower than
        // the strip.
        setFillViewport(true);
        // Makes sure onDraw runs, since the dividers and indicator are painted there rather than
        // by the child views.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Text colour changes must touch the tab views, so this recolours every TextView tab;
     * indicator and divider changes only need invalidate.
     */
    public void setTextColor(int color) {
        textColor = color;
        updateTabStyles();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            // Tabs that are not TextViews keep their own colours but still get dividers and the
            // indicator.
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == selectedPosition ? selectedTextColor : textColor);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(dividerColor);
        // The loop stops one short of the last tab, so a divider follows every tab but the last;
        // with 3 tabs, dividers sit at the right edges of tabs 0 and 1.
        for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            // Each divider is 1 px wide and spans the middle half of the height; with a height of
            // 40, it runs from y 10 to y 30.
            canvas.drawRect(tab.getRight(), height / 4f, tab.getRight() + 1, height * 3 / 4f, paint);
        }
        // getChildAt returns null for an index out of range, so no indicator is drawn while the
        // strip has no tab at selectedPosition.
        View selected = tabsContainer.getChildAt(selectedPosition);
        if (selected != null) {
            paint.setColor(indicatorColor);
            // The indicator is a 4 px bar along the bottom edge, as wide as the selected tab.
            canvas.drawRect(selected.getLeft(), height - 4, selected.getRight(), height, paint);
        }
    }
}
