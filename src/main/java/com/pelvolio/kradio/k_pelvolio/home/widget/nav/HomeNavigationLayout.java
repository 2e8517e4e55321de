/*
 * Couples a sliding tab strip with an external RecyclerView. Selecting a tab scrolls the list to
 * the first item whose card's parentPosition equals that tab. Scrolling the list picks the tab for
 * the first visible grid row. setRecyclerView must be called before any tab selection or scroll
 * sync, because both read the list's adapter and layout manager. A mask view is hidden once the
 * strip reports its last tab, and setTabs keeps the previous selection when a tab with the same
 * code is still present.
 */
package com.pelvolio.kradio.k_pelvolio.home.widget.nav;

import android.content.Context;
import android.content.res.Configuration;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.list.HomeAdapter;
import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.k_pelvolio.home.item.HomeCardCell;
import com.pelvolio.kradio.lib.base.callback.RangeChecker;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.widget.tab.OnTabSelectListener;
import com.pelvolio.kradio.lib.widget.tab.SlidingTabLayout;
import com.pelvolio.kradio.lib.widget.tab.Tab;

import java.util.List;

/**
 * 首页导航栏和对应的列表内容是联动的，所以封装到一起
 */
public class HomeNavigationLayout extends ConstraintLayout {

    @BindView(R.id.srtl_home_navigation_tab)
    SlidingTabLayout mSrtlHomeNavigationTab;
    @BindView(R.id.iv_home_nav_allcategray_more)
    TextView mIvHomeNavAllcategrayMore;
    @BindView(R.id.iv_home_nav_mongolian_layer)
    View mIvHomeNavMongolianLayer;

    /**
     * Null until setRecyclerView; selectTab and the scroll sync dereference it.
     */
    private RecyclerView recyclerView;
    /**
     * Adapter position of the first visible item at the last sync; -1 guarantees the first sync
     * recomputes instead of reusing the current tab.
     */
    private int lastFirstRow = -1;

    public HomeNavigationLayout(Context context) {
        this(context, null);
    }

    public HomeNavigationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNavigationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View rootview = inflate(getContext(), R.layout.view_home_navigation, this);
        ButterKnife.bind(this, rootview);
        // 默认不可获取焦点
        setFocusable(false);

        mSrtlHomeNavigationTab.setTextBold(1);
        mSrtlHomeNavigationTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 当前位置点击后，滚动列表至对应的项
                selectTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // The strip reports whether its last tab is reached; the mask shows until it is.
        mSrtlHomeNavigationTab.setOnScrollChangeListener(isLastItem -> setMongolianLayerVisible(isLastItem));

        // Applies text sizes and mask state once at construction; onConfigurationChanged repeats
        // this later.
        applyTabStyle(ResUtil.getOrientation());

    }

    private void setMongolianLayerVisible(boolean isVisible) {
        // 是否到达最后一个选项卡，到达了则隐藏蒙版层
        if (isVisible) {
            ViewUtils.setVisibilityIfChanged(mIvHomeNavMongolianLayer, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(mIvHomeNavMongolianLayer, View.VISIBLE);
        }
    }

    /**
     * 选中当前的tab对应的内容块
     */
    private void selectTab(int position) {
        // The adapter must be a HomeAdapter, or this cast throws.
        HomeAdapter adapter = (HomeAdapter) recyclerView.getAdapter();
        int itemCount = adapter.getItemCount();
        // Linear scan where the first match wins; items with null data or card are skipped.
        // Example: items 0–4 have parentPosition 0 and items 5–9 have 1, so selecting tab 1 puts
        // item 5 at the top. With no match, nothing scrolls.
        for (int i = 0; i < itemCount; i++) {
            HomeCell co = adapter.getItemData(i);
            if (co == null) continue;
            HomeCardCell cc = (HomeCardCell) co.card;
            if (cc == null) continue;
            if (position == cc.parentPosition) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // GridLayoutManager is a LinearLayoutManager, so grid lists take this branch too.
                if (layoutManager instanceof LinearLayoutManager) {
                    // 这里采用固定从RecyclerView的最上方滚动至对应位置。
                    // 如果需要滚动到可见位置，则使用LinearLayoutManager的scrollToPosition
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i, 0);
                }
                return;
            }
        }
    }

    /**
     * 绑定联动的RecyclerView
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only drag or fling scrolls sync the tab; onScrolled calls arriving while the
                // list is idle are ignored.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) return;
                syncTabWithScroll();
            }
        });
    }

    private void syncTabWithScroll() {
        int firstVisibleItem = getFirstVisibleItemInFirstVisibleRow();
        Log.i("HomeNavigationLayout", "setCurrentTab----->" + firstVisibleItem);
        mSrtlHomeNavigationTab.setCurrentTab(firstVisibleItem);
    }

    /**
     * 获取第一个可见行中的Item所对应的tab位置
     */
    private int getFirstVisibleItemInFirstVisibleRow() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        HomeAdapter adapter = (HomeAdapter) recyclerView.getAdapter();
        int currentTab = mSrtlHomeNavigationTab.getCurrentPosition();
        // Only grid layouts are analysed; any other layout manager keeps the current tab.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridlayoutManager = (GridLayoutManager) layoutManager;
            int first = gridlayoutManager.findFirstVisibleItemPosition();
            int last = gridlayoutManager.findLastVisibleItemPosition();
            // When the last adapter item is visible at all, the last tab is selected.
            if (adapter.getItemCount() - 1 == last) {
                return mSrtlHomeNavigationTab.getTabCount() - 1;
            }
            // 特殊处理定位选项
            RangeChecker locationTabInter = (RangeChecker)
                    FlavorImplLoader.newImpl("KRadioLocationTabImpl");
            Log.i("HomeNavigationLayout", "locationTabInter ----->" + (locationTabInter != null));
            // A flavor RangeChecker, when one loads, gets a second chance to select the last tab
            // using the last index and the last completely visible position.
            if (locationTabInter != null
                    && locationTabInter.inRange(adapter.getItemCount() - 1, gridlayoutManager.findLastCompletelyVisibleItemPosition())) {
                return mSrtlHomeNavigationTab.getTabCount() - 1;
            }
            // The same first position as last time means the same row, so the current tab is kept
            // without rescanning.
            if (lastFirstRow == first) {
                return mSrtlHomeNavigationTab.getCurrentPosition();
            } else {
                lastFirstRow = first;
                int group = getSpanGroup(gridlayoutManager, lastFirstRow);
                int spanCount = gridlayoutManager.getSpanCount();
                // Scans at most spanCount positions from the first visible one, within its row
                // only, and returns the first parentPosition that differs from the current tab.
                // Example: spanCount 3, first 6, item 6 in tab 1 (current) and item 7 in tab 2, so
                // 2 is returned; if all match, the current tab stays.
                for (int i = lastFirstRow; i < lastFirstRow + spanCount; i++) {
                    int g = getSpanGroup(gridlayoutManager, i);
                    if (g != group) continue;
                    try {
                        HomeCell item = adapter.getItemData(i);
                        int position = ((HomeCardCell) item.card).parentPosition;
                        if (position != currentTab) return position;
                    } catch (NullPointerException e) {
                    }
                }
            }
        }
        return currentTab;
    }

    /**
     * Returns the row index of the laid-out view at position; any NullPointerException during the
     * lookup yields 0.
     */
    private int getSpanGroup(GridLayoutManager manager, int position) {
        try {
            int spanCount = manager.getSpanCount();
            GridLayoutManager.SpanSizeLookup spanSizeLookup = manager.getSpanSizeLookup();
            View view = manager.findViewByPosition(position);
            return spanSizeLookup.getSpanGroupIndex(recyclerView.getChildAdapterPosition(view), spanCount);
        } catch (NullPointerException e) {

        }
        return 0;
    }

    /**
     * Replaces the tabs and reselects by code: if the strip's current tab, read after the
     * replacement, has a code found at index i in the new list, i is forced; otherwise index 0.
     * The more button is made visible in both paths.
     */
    public void setTabs(List<Tab> tabs) {
        mSrtlHomeNavigationTab.setTabs(tabs);
        Tab tab = mSrtlHomeNavigationTab.getCurrentTab();
        int currentTab = 0;
        if (tab != null) {
            for (int i = 0, size = tabs.size(); i < size; i++) {
                Tab newTab = tabs.get(i);
                // Each new tab's code must be non-null, or equals throws.
                if (newTab.code.equals(tab.code)) {
                    currentTab = i;
                    mSrtlHomeNavigationTab.setCurrentTabForce(currentTab);
                    ViewUtils.setVisibilityIfChanged(mIvHomeNavAllcategrayMore, View.VISIBLE);
                    return;
                }
            }
        }
        mSrtlHomeNavigationTab.setCurrentTabForce(currentTab);
        ViewUtils.setVisibilityIfChanged(mIvHomeNavAllcategrayMore, View.VISIBLE);
    }

    /**
     * The listener is attached to the "more" text view next to the tabs.
     */
    public void setOnMoreBtnClickListener(OnClickListener listener) {
        mIvHomeNavAllcategrayMore.setOnClickListener(listener);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-reads text sizes and mask state whenever the configuration changes, such as on
        // rotation.
        applyTabStyle(ResUtil.getOrientation());
    }

    private void applyTabStyle(int orientation) {
        setMongolianLayerVisible(mSrtlHomeNavigationTab.isLastItem());
        // The sizes come from dimension resources, so they can differ by configuration.
        float textSize = ResUtil.getDimenPixelSize(R.dimen.tab_text_size);
        float textSelectSize = ResUtil.getDimenPixelSize(R.dimen.tab_text_select_size);
        setTabTextSize(textSize, textSelectSize);
    }

    private void setTabTextSize(float size, float textSelectSize) {
        Log.i("HomeNavigationLayout", "changeHomeNavigationTabSize::" + size + " " + textSelectSize);
        mSrtlHomeNavigationTab.setTextSize(size, textSelectSize);
    }

    public void reset() {
    }
}
