// Stand-in for FlycoTabLayout's SlidingTabLayout (not served here): a scrolling row of tabs bound to a ViewPager, with an indicator that follows the pages; a tap selects the page and reports it.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private String[] titles;
    private OnTabSelectListener listener;
    private boolean snapOnTabClick;
    private int currentTab;
    private float currentPositionOffset;
    private float tabPadding;
    private float textsize;
    private float textSelectSize;
    private float indicatorHeight;
    private int indicatorColor = Color.WHITE;
    private int underlineColor;
    private int dividerColor;
    private int textSelectColor = Color.WHITE;
    private int textUnselectColor = 0xAAFFFFFF;

    public SlidingTabLayout(Context context) {
        this(context, null, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set only reaches HorizontalScrollView. The library reads its own size, colour
     * and padding attributes from it, so here only these defaults and the setters apply.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabPadding = dp2px(20);
        textsize = sp2px(14);
        textSelectSize = textsize;
        indicatorHeight = dp2px(2);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private float sp2px(float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    public void setViewPager(ViewPager vp) {
        setViewPager(vp, null);
    }

    /** Binds the pager; the tab titles are the given ones, or else the adapter's page titles. */
    public void setViewPager(ViewPager vp, String[] titles) {
        // A pager without an adapter gives no tabs here, and titles of any length are taken as the
        // tab count. The library throws IllegalStateException for a null pager or adapter, and for
        // titles that are empty or not as many as the pages.
        this.viewPager = vp;
        this.titles = titles;
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        currentTab = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * Private in this stub, while the library makes notifyDataSetChanged public so callers can
     * rebuild the tabs after the adapter changes.
     */
    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = titles != null ? titles.length : adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            CharSequence title = titles != null ? titles[i] : adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() != position) {
                        if (snapOnTabClick) {
                            viewPager.setCurrentItem(position, false);
                        } else {
                            viewPager.setCurrentItem(position);
                        }
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? textSelectSize : textsize);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        int offset = (int) (currentPositionOffset * tab.getWidth());
        int x = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        smoothScrollTo(Math.max(0, x), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setSnapOnTabClick(boolean snapOnTabClick) {
        this.snapOnTabClick = snapOnTabClick;
    }

    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, true);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab, smoothScroll);
        }
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public float getTabPadding() {
        return tabPadding;
    }

    public void setTabPadding(float tabPaddingDp) {
        tabPadding = dp2px(tabPaddingDp);
        updateTabStyles();
    }

    public void setTextsize(float textsizeSp) {
        textsize = sp2px(textsizeSp);
        updateTabStyles();
    }

    public void setTextSelectSize(float textSelectSizeSp) {
        textSelectSize = sp2px(textSelectSizeSp);
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        float line = indicatorHeight / 2;
        if (underlineColor != 0) {
            paint.setColor(underlineColor);
            canvas.drawRect(0, height - line, tabsContainer.getWidth(), height, paint);
        }
        if (dividerColor != 0) {
            paint.setColor(dividerColor);
            for (int i = 1; i < tabsContainer.getChildCount(); i++) {
                float x = tabsContainer.getChildAt(i).getLeft();
                canvas.drawRect(x - line / 2, height / 4f, x + line / 2, height * 3 / 4f, paint);
            }
        }
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = tabsContainer.getChildAt(currentTab + 1);
            if (next != null && currentPositionOffset > 0) {
                left += currentPositionOffset * (next.getLeft() - left);
                right += currentPositionOffset * (next.getRight() - right);
            }
            paint.setColor(indicatorColor);
            canvas.drawRect(left + tabPadding, height - indicatorHeight, right - tabPadding, height, paint);
        }
    }
}
