/*
 * Shows one tab's recommended programs as a horizontal, focus-driven list and starts playback when
 * an item is clicked. Loads are never issued directly: loadTab, loadNextPage and loadDataDelayed
 * each wrap presenter.loadData() in a Runnable kept in refreshTask and post it 300 ms later on the
 * WeakHandler, so a visibility change or onDestroy can cancel it. The presenter answers through
 * showData, showError or showEmpty, and showData pushes the list into anchorAdapter, which wraps
 * the AnchorItemAdapter. Nested listeners hold the fragment only through WeakReferences, and the
 * PlayerListener added on the first load rebinds the list when the player prepares an item.
 * Scrolling to the last item fetches the next page while the presenter reports more.
 */
package com.pelvolio.auto.fragment.news.content;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.edog.car.R;
import com.pelvolio.auto.adapter.RecyclerAdapter;
import com.pelvolio.auto.adapter.ViewHolder;
import com.pelvolio.auto.base.BaseFragment;
import com.pelvolio.auto.base.mvp.BaseMvpFragment;
import com.pelvolio.auto.base.mvp.BasePresenter;
import com.pelvolio.auto.statistics.StatisticsManager2;
import com.pelvolio.auto.dao.bean.RecommendSubData;
import com.pelvolio.auto.home.MainActivity;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.home.mine.adapter.ItemAdapter;
import com.pelvolio.auto.home.player.PlayerCallback;
import com.pelvolio.auto.home.player.PlayerManager2;
import com.pelvolio.auto.util.ListUtils2;
import com.pelvolio.auto.util.CustomToastUtil;
import com.pelvolio.auto.util.PlaybackUtils;
import com.pelvolio.auto.util.RequestParamsHelper;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.StringUtils;
import com.pelvolio.auto.util.SystemUtils;
import com.pelvolio.auto.util.ToastUtils;
import com.pelvolio.auto.util.WeakHandler;
import com.pelvolio.auto.util.LogUtil2;
import com.pelvolio.auto.util.scroll.DefaultScrollController;
import com.pelvolio.auto.util.scroll.ScrollController;
import com.pelvolio.auto.view.LoadingView;
import com.pelvolio.auto.view.tv.TvRecyclerView;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.statistics.CommonEvent;
import com.pelvolio.sdk.core.statistics.StatisticsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * NewsSmartTab Fragment for content
 */
public class NewsSmartTabFragment extends BaseMvpFragment implements NewsTabView, WeakHandler.MessageCallback {

    public static final String TAG = NewsSmartTabFragment.class.getSimpleName();
    /**
     * Set when a load is queued and cleared only at the end of showData, so it stays true after
     * showError or showEmpty.
     */
    public boolean loading;
    /**
     * Binds RecommendSubData items and is wrapped by anchorAdapter, so initAdapter must run before
     * setupRecyclerView.
     */
    private ItemAdapter<RecommendSubData> dataLoader;
    private NewsSmartTabFragment.PlayerListener playerListener;
    private RequestParamsHelper.RequestParams requestParams;
    /**
     * Created at the end of initView and driven by dispatchScrollState.
     */
    ScrollController scrollController;
    /**
     * Holds only the most recently posted load; each post overwrites it, so removeCallbacks
     * cancels just the latest one.
     */
    Runnable refreshTask;
    /**
     * Static, so it is shared by every instance: the guide event goes out once per process, not
     * once per fragment.
     */
    private static boolean guideShown = true;
    private RecyclerAdapter<RecommendSubData> anchorAdapter;
    @BindView(R.id.rv_recyclerview)
    public TvRecyclerView mHorizontalRecyclerView;
    @BindView(R.id.lv_loading)
    public LoadingView mLoadingView;
    private WeakHandler handler = new WeakHandler<>(this);

    private int tabId = -1;
    /**
     * Chooses the page code in getPageCode: -1 gives "200013", any other value gives "200019".
     */
    private int pageState = -1;

    private boolean canOperate = false;
    /**
     * Adapter position of the last focused item, written by onItemFocused and used to put focus
     * back after a rebind or a later page.
     */
    private int focusedPosition = 0;
    private boolean viewReady = true;
    /**
     * Cleared when a task posted by loadTab or loadDataDelayed runs; the next-page task leaves it
     * unchanged.
     */
    boolean pendingLoad = true;

    /**
     * Set in onActivityCreated; setUserVisibleHint starts loads only once this is true.
     */
    private boolean resumed = false;
    private boolean visibleToUser = false;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    protected NewsTabPresenter createPresenter() {
        return new NewsTabPresenter();
    }

    private void refreshAdapterIfNeeded() {
        // An empty adapter is not notified.
        if (anchorAdapter.getItemCount() != 0) {
            anchorAdapter.notifyDataSetChanged();
        }
    }

    private void dispatchScrollState(int newState) {
        // The controller is paused while the list is dragged or settling and resumed at idle, so
        // its work runs only when the list is at rest.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                scrollController.pause();
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                scrollController.resume();
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                scrollController.pause();
            default:
                break;
        }
    }

    private void setupRecyclerView() {
        Context context = MyApplication.appContext;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHorizontalRecyclerView.setLayoutManager(linearLayoutManager);
        // anchorAdapter is built from dataLoader, which must already exist.
        anchorAdapter = new RecyclerAdapter<>(dataLoader);
        mHorizontalRecyclerView.setAdapter(anchorAdapter);
        mHorizontalRecyclerView.addOnScrollListener(new TabScrollListener(this));
    }

    private int getAdapterCount() {
        return anchorAdapter.getItemCount();
    }


    @Subscriber(tag = "get_indicator_height")
    private void setAdapterItemSize(int height) {
        // A height of 0 is ignored; any other height only rebinds the items, and the value is not
        // stored.
        if (height != 0) {
            refreshAdapterIfNeeded();
        }
    }

    @Subscriber(tag = "FLAG_SIDENAVIGATION_PRO")
    private void setCanOperateOnHidden(boolean flag) {
        this.canOperate = flag;
    }

    private void initAdapter() {
        // updateRequestParams writes into dataLoader, so the adapter has to be created first.
        dataLoader = new AnchorItemAdapter(MyApplication.appContext, this);
        dataLoader.setOnItemClickListener(new AnchorClickListener(this));
        updateRequestParams();
    }

    /**
     * 根据可用宽高生成图片尺寸后缀
     */
    private void updateRequestParams() {
        // For a 1920 px wide screen, a 720 px UI height and an offset of 60 px, height becomes 660
        // and sizeSuffix becomes "/1920_660". It is rebuilt on every showData, so later pages use
        // the current size.
        requestParams = new RequestParamsHelper.RequestParams();
        requestParams.width = SystemUtils.getScreenWidth();
        requestParams.height = MainActivity.getAppUiHeight(MyApplication.appContext) - getResources().getDimensionPixelOffset(R.dimen.m57);
        requestParams.sizeSuffix = "/" + requestParams.width + "_" + requestParams.height;
        dataLoader.setRequestParams(requestParams);
    }

    /**
     * 给指定位置的item添加焦点
     */
    private void focusChild(int position, long delayMillis) {
        if(mHorizontalRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // getChildAt takes an index among attached children, not an adapter position: position
            // 7 with first visible 5 gives child 2. An off-screen position gives null and no focus
            // change.
            int positionTmp = ((LinearLayoutManager) mHorizontalRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            View view = mHorizontalRecyclerView.getChildAt(position - positionTmp);
            if (view != null)
                view.requestFocus();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil2.log(NewsSmartTabFragment.class, "节目库----onCreate");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_tab_vertical_view;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        LogUtil2.log(NewsSmartTabFragment.class, "节目库----initData");
        // The first load goes through loadTab, which also registers the player listener and the
        // EventBus subscriber.
        loadTab(tabId);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // initAdapter must come before setupRecyclerView, because the RecyclerAdapter wraps
        // dataLoader.
        initAdapter();
        viewReady = true;
        setupRecyclerView();
        mLoadingView.setOnRetryClickListener(new RetryClickListener(this));
        scrollController = new DefaultScrollController();
    }

    /**
     * The presenter updates the playing state in its dataList first, then the whole list is
     * rebound from it; before initView anchorAdapter is null and nothing happens.
     */
    public void refreshAnchors() {
        if (anchorAdapter != null) {
            ((NewsTabPresenter) presenter).updatePlayingState();
            anchorAdapter.getItemAdapter().setData(((NewsTabPresenter) presenter).dataList);
            anchorAdapter.notifyDataSetChanged();
            if (AppConfig.focusMode && PlaybackUtils.isPlaying()) {
            }
        }
    }

    private int getTabId() {
        return tabId;
    }

    @Override
    public void loadDataDelayed() {
        if (presenter != null) {
            ArrayList<RecommendSubData> data = ((NewsTabPresenter) presenter).getCachedData();
            // A reload is scheduled only when the presenter has no cached data; with a cache,
            // nothing is loaded or shown here.
            if (ListUtils2.isEmpty(data)) {
                refreshTask = new Runnable() {
                    @Override
                    public void run() {
                        pendingLoad = false;
                        ((NewsTabPresenter) presenter).loadData();
                    }
                };
                handler.postDelayed(refreshTask, 300);
            }
        }
    }

    private void loadTab(int tabId) {
        // showProgress runs at once, while the actual request waits for the 300 ms delayed task.
        loading = true;
        showProgress();
        // The player listener and the EventBus registration are added once, on the first load,
        // whether or not the delayed task later runs.
        if (playerListener == null) {
            playerListener = new PlayerListener(NewsSmartTabFragment.this);
            PlayerManager2.getInstance(MyApplication.appContext).addPlayerListener(playerListener);
            EventBus.getDefault().register(NewsSmartTabFragment.this);
        }
        refreshTask = new Runnable() {
            @Override
            public void run() {
                pendingLoad = false;
                ((NewsTabPresenter) presenter).loadData();
            }
        };
        handler.postDelayed(refreshTask, 300);
    }

    private void loadNextPage() {
        // Calls the same presenter.loadData as the first load; which page comes back is left to
        // the presenter.
        loading = true;
        refreshTask = new Runnable() {
            @Override
            public void run() {
                ((NewsTabPresenter) presenter).loadData();
            }
        };
        handler.postDelayed(refreshTask, 300);
    }

    @Override
    public void showError(int errorCode) {
        mLoadingView.showError(errorCode);
    }

    @Override
    public void hideLoading() {
        mLoadingView.hide();
    }

    @Override
    public void showEmpty() {
        mLoadingView.showMessage(getString(R.string.no_new_smart_search_result), R.drawable.common_icon_default);
    }

    public void reportClick(String rankId) {
        // Builds a click event with fixed codes and sends it to the statistics server.
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setEventCode("200013");
        commonEvent.setRemarks1("-3");
        commonEvent.setEventType("2");
        StatisticsManager.getInstance().reportEventToServer(commonEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queued task is removed before unregistering, so it cannot load after teardown.
        handler.removeCallbacks(refreshTask);
        pageState = -1;
        EventBus.getDefault().unregister(this);
        pageState = -1;
        // Removes the listener that loadTab added on the first load.
        PlayerManager2.getInstance(MyApplication.appContext).removePlayerListener(playerListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((NewsTabPresenter) presenter).pause();
    }

    @Override
    public String getPageCode() {
        return pageState == -1? "200013" : "200019";
    }

    /**
     * On retry the loading view is hidden and loadTab posts a fresh delayed load.
     */
    private static class RetryClickListener implements View.OnClickListener {

        private final WeakReference<NewsSmartTabFragment> fragmentRef;

        public RetryClickListener(NewsSmartTabFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onClick(View v) {
            NewsSmartTabFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.showProgress();
                fragment.mLoadingView.hide();
                fragment.loadTab(fragment.getTabId());
            }
        }
    }

    private static class AnchorItemAdapter extends ItemAdapter<RecommendSubData> {

        private final WeakReference<NewsSmartTabFragment> fragmentRef;

        public AnchorItemAdapter(Context context, NewsSmartTabFragment fragment) {
            super(context);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected void bindData(ViewHolder holder, List<RecommendSubData> data) {
            // Items are read by holder.position; a null entry is not bound and the holder keeps
            // its old content.
            RecommendSubData anchor = data.get(holder.position);
            if (anchor != null) {
                bindItem(holder, anchor.getImage(), anchor);
            }
        }

        @Override
        protected void onFocusRestore(int position) {
            // Focus goes back to the fragment's recorded focusedPosition, whatever position is
            // passed in.
            NewsSmartTabFragment fragment = fragmentRef.get();
            if (fragment !=null ){
                fragment.focusChild(fragment.focusedPosition, 10);
            }
        }

        @Override
        protected void onItemFocused(int index) {
            NewsSmartTabFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Records every focus change so focus can be put back after the list is rebound.
                fragment.focusedPosition = index;
            }
        }
    }

    private static class AnchorClickListener implements ItemAdapter.OnItemClickListener<RecommendSubData> {

        private final WeakReference<NewsSmartTabFragment> fragmentRef;

        public AnchorClickListener(NewsSmartTabFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onItemClick(RecommendSubData data, int index, int row) {
            NewsSmartTabFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Every click is handed to playAnchor on the fragment, if it still exists.
                fragment.playAnchor(data);
            }
        }
    }

    private void playAnchor(RecommendSubData data) {
        String pageCode = getPageCode();
        long rid = data.getRid();
        String rtype = String.valueOf(data.getRtype());

        canOperate = true;

        // Only items whose rtype is "3" start playback; other types only set canOperate.
        if(StringUtils.equals(rtype, "3")) {
            StatisticsManager2.getInstance().report(MyApplication.appContext,pageCode, "", "-3");
            PlayerManager2 playerManager = PlayerManager2.getInstance(MyApplication.appContext);
            // Clicking the item already loaded in the player resumes it if paused and otherwise
            // does nothing.
            if (playerManager.getCurrentRadioId() == rid) {
                if (playerManager.isPaused()) {
                    playerManager.play(true);
                }
            } else {
                int index = data.getIndex();
                // An index above 3 starts from 0: index 5 plays from 0, while 3 stays 3.
                if (index > 3) index = 0;
                playerManager.playProgram(data, index, true);
            }
        }
    }

    @Override
    public void showData(ArrayList<RecommendSubData> data, String label) {
        updateRequestParams();
        if (anchorAdapter != null) {
            if (anchorAdapter.getItemAdapter() != null) {
                // Data is set before the playing state is updated, so the notify below shows both
                // at once.
                anchorAdapter.getItemAdapter().setData(data);
                ((NewsTabPresenter) presenter).updatePlayingState();
                anchorAdapter.notifyDataSetChanged();
                postGuideView();
                if (AppConfig.focusMode) {
                    // Focus is restored only after a later page (pageNum above 1) and when an item
                    // other than the first was focused. The plain Handler post is not cancelled by
                    // the fragment's removeCallbacks.
                    if (focusedPosition != 0 && ((NewsTabPresenter) presenter).pageNum > 1) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Same child-index arithmetic as focusChild, done 300 ms later so
                                // the new items are laid out.
                                int positionTmp = ((LinearLayoutManager) mHorizontalRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                View view = mHorizontalRecyclerView.getChildAt(focusedPosition - positionTmp);
                                if (view != null) {
                                    view.requestFocus();
                                }
                            }
                        }, 300);
                    }
                }
            }
        }
        // Progress is hidden and loading cleared even when the adapter is not yet set up.
        hideProgress();
        loading = false;
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        resumed = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // Both branches cancel the queued task and call loadDataDelayed; a tab whose first load
        // has not run also shows progress.
        if (visibleToUser && resumed) {
            if (!pendingLoad) {
                handler.removeCallbacks(refreshTask);
                loadDataDelayed();
            } else {
                showProgress();
                handler.removeCallbacks(refreshTask);
                loadDataDelayed();
            }
        } else if (!isVisibleToUser) {
            if (handler != null) {
                // Leaving the tab within 300 ms drops the queued load; when the tab is shown
                // again, loadDataDelayed reschedules only if the presenter's cache is empty.
                handler.removeCallbacks(refreshTask);
            }
            hideProgress();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private static class TabScrollListener extends RecyclerView.OnScrollListener {

        private final WeakReference<NewsSmartTabFragment> fragmentRef;

        public TabScrollListener(NewsSmartTabFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            NewsSmartTabFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.dispatchScrollState(newState);
                // Paging is checked only when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        // The last item is in view when its position plus one equals the count:
                        // with 20 items, last visible position 19 counts as the end.
                        if (linearManager.findLastVisibleItemPosition() + 1 == fragment.getAdapterCount()) {
                            // With more pages, progress is shown and the next page is queued;
                            // otherwise the last-page toast appears.
                            if (((NewsTabPresenter) fragment.presenter).hasMore) {
                                fragment.showProgress();
                                fragment.loadNextPage();
                            } else {
                                // In custom toast mode the toast is skipped while a custom toast
                                // is already showing.
                                if (!AppConfig.customToastMode || !CustomToastUtil.getInstance().isShowing()) {
                                    ToastUtils.show(MyApplication.appContext, fragment.a(R.string.already_last_page));
                                    if (AppConfig.focusMode) {
                                    }
                                }
                            }
                        } else {
                            if (AppConfig.focusMode) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebinds the list whenever the player prepares an item, so the playing marker follows
     * playback.
     */
    private static class PlayerListener extends PlayerCallback {

        public PlayerListener(BaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onPlayerPreparing(PlayItem item) {
            WeakReference<BaseFragment> fragmentRef = getFragmentRef();
            if (fragmentRef != null && fragmentRef.get() != null) {
                // The cast holds because loadTab creates this listener with the fragment itself.
                NewsSmartTabFragment fragment = (NewsSmartTabFragment) fragmentRef.get();
                fragment.refreshAnchors();
            }
        }
    }

    private void postGuideView() {
        // The guide event is posted only on the first showData in the process, because the flag is
        // static and never set back to true.
        if (guideShown) {
            guideShown = false;
            EventBus.getDefault().post(1, "FLAG_POST_GUIDE_VIEW");
        }
    }


}
