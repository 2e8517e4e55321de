/*
 * Shows one tab of a program library: the recommendation list when categoryId is -1, or else the
 * albums of one category, which a filter dialog can narrow. Phones use a pull-up GridView, and
 * tablets use a horizontal RecyclerView whose last item triggers the next page. onCreateView
 * builds the adapters for the current mode, and the fragment exposes them along with its loading,
 * error and scroll hooks through ProgramLibraryView. The setters for pageIndex, categoryId and
 * hasSub must run before onCreateView, because the adapters and the choose button's visibility are
 * decided there. The choose button slides away while FilterFragment is open and slides back in
 * onCategorySelected, which reloads once the slide has ended.
 */
package com.pelvolio.auto.fragment.programlibrary;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edog.car.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pelvolio.auto.adapter.GridAdapter;
import com.pelvolio.auto.adapter.GridViewAdapter;
import com.pelvolio.auto.adapter.RecyclerAdapter;
import com.pelvolio.auto.adapter.RecyclerGridAdapter;
import com.pelvolio.auto.presenter.ProgramLibraryPresenter;
import com.pelvolio.auto.base.mvp.BaseFragment;
import com.pelvolio.auto.base.mvp.BasePresenter;
import com.pelvolio.auto.util.ChooseClickListener;
import com.pelvolio.auto.util.DeviceUtils;
import com.pelvolio.auto.util.ListLayoutHelper;
import com.pelvolio.auto.util.ListUtils;
import com.pelvolio.auto.util.NetworkUtils;
import com.pelvolio.auto.util.StringUtils;
import com.pelvolio.auto.util.ToastUtils;
import com.pelvolio.auto.util.ViewUtils;
import com.pelvolio.auto.dao.bean.AlbumShowDetailSubData;
import com.pelvolio.auto.dao.bean.RecommendSubData;
import com.pelvolio.auto.contract.ProgramLibraryView;
import com.pelvolio.auto.home.player.PlayerListener;
import com.pelvolio.auto.home.player.PlayerManager;
import com.pelvolio.auto.view.LoadingView;
import com.pelvolio.auto.view.RefreshHeaderGridView;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.statistics.CommonEvent;
import com.pelvolio.sdk.core.statistics.StatisticsManager;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ProgramLibraryTabFragment extends BaseFragment implements RecyclerAdapter.OnItemClickListener, RecyclerGridAdapter.OnItemClickListener,
        ProgramLibraryView {

    /**
     * 当前页的下标
     */
    protected int pageIndex;

    /**
     * 当前页的categoryId
     */
    private int categoryId;
    /**
     * 当前GridView适配器
     */
    private GridViewAdapter gridAdapter;
    /**
     * 当前RecyclerView适配器
     */
    private RecyclerAdapter recyclerAdapter;
    /**
     * Created only in single-category mode; recyclerAdapter serves the all-category mode.
     */
    private RecyclerGridAdapter recyclerGridAdapter;

    /**
     * Only the value 1 keeps the choose button visible; any other value hides it in onCreateView.
     */
    private int hasSub;

    /**
     * Grid adapter for the all-category mode; gridAdapter is the single-category one, and
     * onCreateView creates only one of the two.
     */
    private GridAdapter gridAdapterNew;

    @BindView(R.id.btn_choose)
    TextView mBtnChoose;
    /**
     * In milliseconds; sets the length of both button slides and the delay before
     * onCategorySelected reloads, so loading starts once the button is back in place.
     */
    private int animDuration = 1000;

    @BindView(R.id.program_main_gridView)
    RefreshHeaderGridView mRefreshHeaderGridView;

    /**
     * Tablet loading view; mLoadingView below serves phones, and isTablet chooses between them in
     * each show method.
     */
    @BindView(R.id.layout_program_library_re_loading_view)
    LoadingView mLoadingReView;

    // 非平板设备UI
    @BindView(R.id.layout_program_library_loading_view)
    LoadingView mLoadingView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Assigned twice: onCreateView builds it for the grid adapters, then setupRecyclerView
     * replaces it with a new object holding the computed height, so later height updates reach
     * only the recycler adapters.
     */
    ListLayoutHelper.LayoutParams pageParams;

    /**
     * 分类筛选
     */
    private int selectedId = -1;
    /**
     * True while a filter choice other than -1 is active; getCurrentCategoryId then uses
     * selectedId.
     */
    private boolean hasSelection;
    FilterFragment filterFragment;

    /**
     * Set once in onCreateView; it picks the loading view and the adapter that updatePlayingState
     * marks.
     */
    private boolean isTablet = false;

    // 扩展偏移量
    private int extraOffset = 0;

    @Override
    protected BasePresenter createPresenter() {
        return createProgramLibraryPresenter();
    }

    public void setPageIndex(int mPageIndex) {
        this.pageIndex = mPageIndex;
    }

    public void setCategoryId(int mCategoryId) {
        this.categoryId = mCategoryId;
    }

    public void setHasSub(int hasSub) {
        this.hasSub = hasSub;
    }

    protected ProgramLibraryPresenter createProgramLibraryPresenter() {
        return new ProgramLibraryPresenter();
    }

    /**
     * 分类选择回调
     */
    public void onCategorySelected(int id) {
        // Slides the button back to its resting position. An id of -1 only clears hasSelection and
        // keeps selectedId. Picking the current id again just re-enables it. A new id resets the
        // presenter to page 1 and reloads after animDuration. Example: with selectedId 5, picking
        // 5 loads nothing, while picking 7 stores 7 and loads category 7 one second later.
        com.nineoldandroids.animation.ObjectAnimator.ofFloat(mBtnChoose,"translationY",0).setDuration(animDuration
        ).start();
        if (id != -1) {
            if (selectedId == id) {
                hasSelection = true;
            } else {
                selectedId = id;
                hasSelection = true;
                ((ProgramLibraryPresenter) presenter).pageNum = 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startLoading();
                        loadCategory(selectedId);
                        reportCategoryEvent();
                    }
                }, animDuration);
            }
        } else {
            hasSelection = false;
        }

    }

    public void setChooseText(String itemName) {
        if (!StringUtils.isEmpty(itemName)) {
            mBtnChoose.setText(itemName);
        }
    }

    /**
     * 上报筛选统计事件
     */
    public void reportChooseEvent(String radioBtnTxt) {
        // Event 300011 carries the tab's categoryId in remarks1 and the chosen radio button text
        // as the event type.
        CommonEvent chooseEvent = new CommonEvent();
        chooseEvent.setEventCode("300011");
        chooseEvent.setRemarks1(String.valueOf(categoryId));
        chooseEvent.setEventType(radioBtnTxt);
        StatisticsManager.getInstance().reportEventToServer(chooseEvent);
    }

    /**
     * 上报统计事件，参数1：当前分类id，参数2：选中的分类id
     */
    public void reportCategoryEvent() {
        CommonEvent categoryEvent = new CommonEvent();
        categoryEvent.setEventCode("300012");
        // remarks2 is the last selectedId, or categoryId while selectedId is still -1.
        if (selectedId == -1) {
            categoryEvent.setRemarks2(String.valueOf(categoryId));
        } else {
            categoryEvent.setRemarks2(String.valueOf(selectedId));
        }
        categoryEvent.setRemarks1(String.valueOf(categoryId));
        StatisticsManager.getInstance().reportEventToServer(categoryEvent);
    }

    /**
     * 重新计算列表高度并刷新RecyclerView
     */
    public void updateItemHeight() {

        // Needs setupRecyclerView to have run, because it writes into pageParams and into the
        // recycler adapter of the current mode; it skips the notify while that adapter is empty.
        pageParams.height = computeGridHeight();
        if (isAllCategory()) {
            recyclerAdapter.setLayoutParams(pageParams);
            if (recyclerAdapter.getItemCount() != 0) {
                recyclerAdapter.notifyDataSetChanged();
            }
        } else {
            recyclerGridAdapter.setLayoutParams(pageParams);
            if (recyclerGridAdapter.getItemCount() != 0) {
                recyclerGridAdapter.notifyDataSetChanged();
            }

        }
    }

    private void setupRecyclerView() {

        pageParams = new ListLayoutHelper.LayoutParams();
        pageParams.height = computeGridHeight();
        Context context = getAppContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Horizontal, so pages scroll sideways and the last visible position shows how far the
        // user has paged.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        if (isAllCategory()) {
            recyclerAdapter = new RecyclerAdapter(context);
            recyclerAdapter.setLayoutParams(pageParams);
            recyclerAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(recyclerAdapter);
        } else {
            recyclerGridAdapter = new RecyclerGridAdapter(context);
            recyclerGridAdapter.setLayoutParams(pageParams);
            recyclerGridAdapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(recyclerGridAdapter);
        }


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) lm;
                    int lastVisibleItemPosition = llm.findLastVisibleItemPosition();
                    // Loads the next page only when scrolling stops with the final item visible
                    // and the presenter reports more data; with 12 items, a last visible position
                    // of 11 gives 12 and triggers the load.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPosition + 1) == getAdapterCount()
                            && ((ProgramLibraryPresenter) presenter).hasMore) {
                        startLoading();
                        loadNextPage();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private int getAdapterCount() {
        // Counts the recycler adapter of the current mode, the one that setupRecyclerView
        // attached.
        return isAllCategory() ? recyclerAdapter.getItemCount() : recyclerGridAdapter.getItemCount();
    }

    /**
     * EventBus calls this for the "get_indicator_height" tag while the fragment is registered,
     * between onCreateView and onDestroyView; a zero value is ignored, and only tablets recompute
     * heights.
     */
    @Subscriber(tag = "get_indicator_height")
    private void setAdapterItemSize(int itemWidth) {
        if (itemWidth == 0) {
            return;
        }

        if (isTablet) {
            updateItemHeight();
        }

    }

    /**
     * 计算 recyclerView 的高度
     */
    public int computeGridHeight() {
        Resources resources = getAppResources();

        // The height is the screen height minus the title text height, the subtitle text height,
        // their margins and the indicator height; for instance 720 - 40 - 8 - 16 - 16 - 30 - 6 - 6
        // - 60 gives 538 pixels.
        int marginTop = resources.getDimensionPixelOffset(R.dimen.standard_x_small_margin);
        int tvReMarginTop = resources.getDimensionPixelOffset(R.dimen.program_re_margin_top);
        // Reads program_re_margin_top as well, so the same margin is subtracted for both top and
        // bottom.
        int tvReMarginBottom = resources.getDimensionPixelOffset(R.dimen.program_re_margin_top);
        int indexHeight = measureTextHeight(resources.getDimensionPixelOffset(R.dimen.more_large_text_size));
        int subHeight = measureTextHeight(resources.getDimensionPixelOffset(R.dimen.large_text_size));
        int subMarginTop = resources.getDimensionPixelOffset(R.dimen.standard_s_small_margin);
        int subMarginBottom = subMarginTop;
        int screenHeight = DeviceUtils.getScreenHeight(getAppContext());
        // Each call also stores the indicator height in extraOffset.
        extraOffset = ProgramLibraryConstants.indicatorHeight;
        return screenHeight - indexHeight - marginTop - tvReMarginTop - tvReMarginBottom - subHeight - subMarginTop
                - subMarginBottom - extraOffset;
    }

    /**
     * Measures a throwaway TextView holding the all_category text at the given pixel size;
     * measure(0, 0) passes UNSPECIFIED specs, so the result is the text's natural height.
     */
    private int measureTextHeight(int textSize) {
        Context context = getAppContext();
        TextView temp = new TextView(context);
        temp.setText(context.getString(R.string.all_category));
        temp.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        temp.measure(0, 0);
        return temp.getMeasuredHeight();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_program_library_gridview, container, false);
        ButterKnife.bind(this, parentView);
        EventBus.getDefault().register(this);

        if (hasSub != 1) {
            ViewUtils.setVisibility(mBtnChoose, View.GONE);
        }

        Context context = getAppContext();
        isTablet = DeviceUtils.isTablet(context);

        Resources resources = getAppResources();
        // hpadding is both a spacing input to the layout helper and the grid's right padding.
        int hpadding = resources.getDimensionPixelOffset(R.dimen.standard_x_margin);
        int leftPadding = resources.getDimensionPixelOffset(R.dimen.normal_page_padding_left);

        pageParams = ListLayoutHelper.createLayoutParams(context, getBaseActivity(), leftPadding, hpadding);

        if (isAllCategory()) {
            gridAdapterNew = new GridAdapter(context);
            gridAdapterNew.setLayoutParams(pageParams);
            mRefreshHeaderGridView.setAdapter(gridAdapterNew);
        } else {
            gridAdapter = new GridViewAdapter(getAppContext());
            gridAdapter.setLayoutParams(pageParams);
            mRefreshHeaderGridView.setAdapter(gridAdapter);
        }

        mRefreshHeaderGridView.setId(pageIndex);
        GridView mGridView = (GridView) mRefreshHeaderGridView.getRefreshableView();
        // Kept for restoreScrollPosition, which steps by whole rows.
        columnCount = pageParams.numColumns;
        mGridView.setNumColumns(columnCount);
        mGridView.setPadding(0, 0, hpadding, 0);
        // gridview水平方向间隙
        mGridView.setHorizontalSpacing(pageParams.horizontalSpacing);
        // GridView 上拉加载
        mRefreshHeaderGridView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
        mRefreshHeaderGridView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        int verticalSpacing = getAppResources().getDimensionPixelOffset(R.dimen.standard_margin);
        ((GridView) mRefreshHeaderGridView.getRefreshableView()).setVerticalSpacing(verticalSpacing);
        // 修改上拉提示信息
        com.handmark.pulltorefresh.library.ILoadingLayout endLabels = mRefreshHeaderGridView.getLoadingLayoutProxy(false, true);
        String loadingStr = getString(R.string.loading_text);
        String pull_up_load_more_str = getString(R.string.pull_up_loadmore);
        endLabels.setPullLabel(pull_up_load_more_str);
        endLabels.setReleaseLabel(loadingStr);

        // Only onPullUpToRefresh does any work, because the mode set above allows pulling from the
        // end only.
        mRefreshHeaderGridView.setOnRefreshListener(refreshListener);

        mBtnChoose.setOnClickListener(chooseClickListener);

        // Retry reloads the filtered category when a filter is active, and the tab's own category
        // otherwise.
        mLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoading();
                loadCategory(getCurrentCategoryId());
            }
        });

        // Must come after isTablet is set, since that decides which loading view becomes visible.
        showInitialLoading();

        // Runs after the grid setup and replaces pageParams; see the note on pageParams.
        setupRecyclerView();

        // 添加播放监听
        PlayerManager.getInstance(context).addPlayerListener(playerListener);
        return parentView;
    }

    public void updatePlayingState() {


        // The mode decides which pair of adapters exists and the device decides which of the pair
        // is marked; for example, all-category on a phone marks gridAdapterNew.
        if (isAllCategory()) {
            if(isTablet()){
                if (null != recyclerAdapter) {
                    recyclerAdapter.setPlayStateChanged(true);
                }
            }else{
                if (null != gridAdapterNew) {
                    gridAdapterNew.setPlayStateChanged(true);
                }
            }
        } else {
            if(isTablet()){
                if (null != recyclerGridAdapter) {
                    recyclerGridAdapter.setPlayStateChanged( true);
                }
            }else{
                if (null != gridAdapter) {
                    gridAdapter.setPlayStateChanged( true);
                }
            }

        }

    }

    /**
     * Registered at the end of onCreateView and removed in onDestroyView; each playing event marks
     * the adapter shown on this device.
     */
    PlayerListener playerListener = new PlayerListener() {

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
            super.onPlayerPlaying(playItem);
            updatePlayingState();
        }
    };

    /**
     * 获取当前选中的category id
     */
    private int getCurrentCategoryId() {
        // The filter choice overrides the tab's category only while hasSelection is true.
        return hasSelection ? selectedId : categoryId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // autoLoad comes from BaseFragment; the first load uses the tab's own categoryId, ignoring
        // any filter, 500 ms after the view is created.
        if (autoLoad) {
            startLoading();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadCategory(categoryId);
                }
            }, 500);
        }
    }

    @Override
    public void requestDataIfEmpty() {
        // Loads page 1 only when ListUtils.isEmpty reports the presenter's list for the current
        // mode empty, so an already filled tab sends no request.
        if (autoLoad) {

            if (isAllCategory()) {
                ArrayList<RecommendSubData> arrayList = ((ProgramLibraryPresenter) presenter).getRecommendSubDataList();
                if (ListUtils.isEmpty(arrayList)) {
                    startLoading();
                    ((ProgramLibraryPresenter) presenter).loadRecommendData();
                }
            } else {
                ArrayList<AlbumShowDetailSubData> arrayList = ((ProgramLibraryPresenter) presenter).getAlbumSubDataList();
                if (ListUtils.isEmpty(arrayList)) {
                    startLoading();
                    ((ProgramLibraryPresenter) presenter).loadCategoryData(categoryId, 1);
                }
            }

        }
    }

    protected void loadCategory(int categoryId) {
        // In all-category mode the argument is ignored and recommendations are loaded instead.
        if (isAllCategory()) {
            ((ProgramLibraryPresenter) presenter).loadRecommendData();
        } else {
            ((ProgramLibraryPresenter) presenter).loadCategoryData(categoryId, 1);
        }

    }

    /**
     * 加载更多
     */
    private void loadNextPage() {
        // Uses the same presenter calls as loadCategory but with the filter-aware id; both the
        // pull-up handler and the recycler's end-of-list check lead here.
        if (isAllCategory()) {
            ((ProgramLibraryPresenter) presenter).loadRecommendData();
        } else {
            ((ProgramLibraryPresenter) presenter).loadCategoryData(getCurrentCategoryId(), 1);
        }
    }

    @Override
    public RefreshHeaderGridView getRefreshView() {
        return mRefreshHeaderGridView;
    }

    @Override
    public BaseAdapter getBaseAdapter() {
        // Returns the grid adapter of the current mode; the other one stays null.
        return isAllCategory() ? gridAdapterNew : gridAdapter;
    }

    @Override
    public RecyclerGridAdapter getRecyclerGridAdapter() {
        return recyclerGridAdapter;
    }

    @Override
    public RecyclerAdapter getRecyclerAdapter() {
        return recyclerAdapter;
    }

    private void showInitialLoading() {

        if (isTablet) {
            ViewUtils.setVisibility(mLoadingReView, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(mLoadingView, View.VISIBLE);
        }
    }

    /**
     * 列数
     */
    private int columnCount;

    /**
     * Pull-up handler for the grid: with a network and more data, it records the grid's item count
     * for restoreScrollPosition and loads the next page; otherwise it shows a toast and ends the
     * refresh at once.
     */
    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // 加载下一页数据
            if (NetworkUtils.isNetworkAvailable(getAppContext())) {
                if (((ProgramLibraryPresenter) presenter).hasMore) {
                    GridView actualListView = (GridView) mRefreshHeaderGridView.getRefreshableView();
                    lastItemCount = actualListView.getCount();
                    loadNextPage();
                } else {
                    ToastUtils.show(getAppContext(), getString(R.string.allready_lastest_page));
                    mRefreshHeaderGridView.onRefreshComplete();
                }
            } else {
                showTimeoutToast();
                mRefreshHeaderGridView.onRefreshComplete();
            }

        }
    };

    /**
     * Item count before the last pull-up load; it stays 0 until the first pull-up, which keeps
     * restoreScrollPosition from scrolling.
     */
    private int lastItemCount;

    @Override
    public void showError(int errorCode) {
        // Tablets report into mLoadingReView and phones into mLoadingView, matching
        // showInitialLoading.
        if (isTablet) {
            mLoadingReView.showError(errorCode);
        } else {
            mLoadingView.showError(errorCode);
        }
    }

    @Override
    public void showLoading() {

        if (isTablet) {
            mLoadingReView.showLoading();
        } else {
            mLoadingView.showLoading();
        }
    }

    public void showTimeoutToast() {
        Context context = getAppContext();
        ToastUtils.show(context, context.getResources().getString(R.string.timeout_try_again));
    }

    /**
     * Handles clicks on the choose button; nothing opens when NetworkUtils.checkNetwork returns
     * false.
     */
    private ChooseClickListener chooseClickListener = new ChooseClickListener(this) {

        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.btn_choose:
                    if (NetworkUtils.checkNetwork(getActivity(), true)) {
                        // 显示筛选页面
                        showFilterDialog();
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Undoes the EventBus registration and the player listener added in onCreateView.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        PlayerManager.getInstance(getAppContext()).removePlayerListener(playerListener);

    }


    public void showFilterDialog() {
        // Slides the button down by twice its height; onCategorySelected slides it back.
        com.nineoldandroids.animation.ObjectAnimator.ofFloat(mBtnChoose,"translationY",(mBtnChoose.getHeight() * 2)).setDuration(animDuration
        ).start();
        String catetoryName = mBtnChoose.getText().toString();
        String filterAll = "";
        // The button text is passed on as filterAll only when it equals the filter_all string;
        // otherwise the dialog gets an empty string.
        if (StringUtils.isEqual(catetoryName, getAppResources().getString(R.string.filter_all))) {
            filterAll = catetoryName;
        } else {
            filterAll = "";
        }

        filterFragment = FilterFragment.newInstance(categoryId, selectedId, filterAll);
        // Any exception from show is caught and printed rather than passed up.
        try {
            filterFragment.show(getChildFragmentManager(), "dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isAllCategory() {
        // -1 marks the all-category tab, which loads recommendations and uses the RecyclerAdapter
        // and GridAdapter pair.
        return categoryId == -1;
    }

    // 滚动列表到一个合适的位置
    @Override
    public void restoreScrollPosition() {

        // Ends the pull-up first, then scrolls toward the new items. With 12 items before, 4
        // columns and 20 now, the delta of 8 exceeds 4 and the list scrolls to position 16; with
        // 15 now, the delta of 3 scrolls it to 12. No scroll happens when nothing was added or
        // when no pull-up has recorded a count.
        mRefreshHeaderGridView.onRefreshComplete();

        GridView actualListView = (GridView) mRefreshHeaderGridView.getRefreshableView();
        int curItemCount = actualListView.getCount();
        int deltaCount = curItemCount - lastItemCount;
        if (lastItemCount > 0 && deltaCount > 0) {
            if (deltaCount > columnCount) {
                actualListView.smoothScrollToPositionFromTop(lastItemCount + columnCount, 0);
            } else {
                actualListView.smoothScrollToPositionFromTop(lastItemCount, 0);
            }
        }
    }

    // 平板设备
    @Override
    public boolean isTablet() {
        return isTablet;
    }

    /**
     * Both recycler adapters report through these two callbacks, and the position is handed to the
     * presenter unchanged.
     */
    @Override
    public void onItemPlayClick(View anchor, int position) {
        ((ProgramLibraryPresenter) presenter).handlePlayClick(getAppContext(), anchor, position);
    }

    @Override
    public void onItemClick(View anchor, int position) {
        ((ProgramLibraryPresenter) presenter).handleItemClick(getAppContext(), anchor, position);
    }
}
