/*
 * Shows the player's current play list in a RecyclerView, highlights the item being played, keeps
 * it scrolled into view and pages more items in through pull-down and pull-up refresh. Player
 * events reach the view through three weak-reference listeners, which are added in
 * registerEventBus and removed in release, and they call back into updateSelection, refreshList,
 * updateProgress and loadData. refreshList rebuilds the adapter rows from PlayerManagerHelper's
 * list, drops duplicate audio ids and diffs the result against the old rows. The smoothScroller
 * target position is shared state: several methods set it, and scrollToCurrent or the timer then
 * start it. onHidden creates the layout manager and scroller, so it has to run before anything
 * uses them, which is why the constructor calls it right after inflating.
 */
package com.pelvolio.kradio.player.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.events.LabelFormatter;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.adapter.BaseAdapter;
import com.pelvolio.kradio.lib.base.adapter.ItemClickListener;
import com.pelvolio.kradio.lib.base.callback.IntSupplier;
import com.pelvolio.kradio.lib.utils.ExposeHelper;
import com.pelvolio.kradio.lib.utils.ExposeHelper.ExposeListener;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.RxTimer;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.player.bean.PlayerListItemData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper.PlayerCallback;
import com.pelvolio.kradio.player.ui.holder.RadioPlayListAIStationViewHolder;
import com.pelvolio.kradio.player.ui.holder.RadioPlayListAlbumViewHolder;
import com.pelvolio.kradio.player.ui.holder.RadioPlayListBaseViewHolder;
import com.pelvolio.kradio.player.ui.holder.RadioPlayListPlaceholderViewHolder;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.logic.listener.IPlayListStateListener;
import com.pelvolio.opensdk.player.logic.model.PlaylistInfo;
import com.pelvolio.opensdk.player.logic.model.item.RadioPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerConstants;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 播放列表
 */
public final class RadioPlayListContent extends BasePlayList implements View.OnClickListener, ExposeListener {

    /**
     * 首部刷新控件
     */
    private BottomRefreshView2 headerView;
    /**
     * 底部刷新控件
     */
    private BottomRefreshView bottomView;
    /**
     * Shared scroll request: updateSelection, scrollToTop, scheduleDelayedRefresh and
     * countDownTimer set its target, and scrollToCurrent or the timer start it.
     */
    private RecyclerView.SmoothScroller smoothScroller;
    private LinearLayoutManager layoutManager;

    /**
     * Holds a pending-scroll flag and a target position; scrollStateListener consumes them once
     * scrolling goes idle.
     */
    private PlayListContentHelper listScrollHelper;

    TwinklingRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    View topIconView;

    /**
     * 下拉刷新完成后需要回滚一段距离
     */
    private boolean pendingScrollBack;


    /**
     * Kept so that an adapter created later in refreshList gets the same long-click listener.
     */
    private android.view.View.OnLongClickListener longClickListener;

    /**
     * Cached player list index of the playing item. updateProgress and refreshCurrentHolder use it
     * to find the row to update, and it is re-read after every page load and on each preparing
     * event.
     */
    private int currentPosition;

    /**
     * 是否允许显示置顶icon
     */
    boolean topIconEnabled = true;

    /**
     * The three listener wrappers are kept in fields so that release removes the same instances
     * registerEventBus added.
     */
    private WeakPlayListStateListener playListStateListener;
    private WeakPlayStateListener playStateListener;
    private PlayerCallback playItemListener;
    /**
     * Loaded by name and possibly null; onPlayerPreparing only prefetches the next page when it is
     * present and reports visible.
     */
    private com.pelvolio.kradio.lib.base.callback.Visibility radioPlayListImpl;
    /**
     * True while the list is being dragged or is settling, including programmatic smooth scrolls;
     * updateProgress skips its work while it is set.
     */
    private boolean isScrolling;

    public RadioPlayListContent(Context context) {
        this(context, null);
    }

    public RadioPlayListContent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Order matters: the layout is inflated first so that findViewById in onHidden finds the list.
     * setupListeners only creates the listener objects, and registering them happens later in
     * registerEventBus.
     */
    public RadioPlayListContent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.play_list_radio_layout, this, true);
        setupListeners();
        onHidden();
        initData();
        // Cast to the Visibility callback; a null result is tolerated because every use checks for
        // it.
        radioPlayListImpl = (com.pelvolio.kradio.lib.base.callback.Visibility) FlavorImplLoader.newImpl("KRadioPlayListImpl");
    }

    /**
     * 加载指定节目所在的一页数据
     */
    private void loadPlayItems(long audioId, int page, final boolean loadMore, final boolean selectAfterLoad) {
        // Loads the page of the player list that contains audioId. On success finishLoading(false)
        // re-evaluates pull-down availability and currentPosition is re-read, because a new page
        // can shift the playing item's index. selectAfterLoad then moves the highlight and scrolls
        // at once (zero delay). On error only the spinners are stopped.
        PlayerManager.getInstance().loadPageData(audioId, page, new IPlayListGetListener() {
            @Override
            public void onDataGet(PlayItem curPlayItem, List<PlayItem> playItems) {
                finishLoading(false);

                currentPosition = PlayerManager.getInstance().getPlayListCurrentPosition();
                if (selectAfterLoad) {
                    updateSelection(false, 0L);
                }
            }

            @Override
            public void onDataGetError(int code) {
                finishLoading(loadMore);
            }
        });
    }

    /**
     * 跳转到离当前最近的节目单
     */
    private CountDownTimer countDownTimer = new CountDownTimer(10L, 1000L) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        // The 10 ms duration is shorter than the 1000 ms interval, so start() leads here after
        // about 10 ms and onTick does nothing.
        @Override
        public void onFinish() {
            // If the playing item is in the loaded list, scroll straight to it. When the position
            // is -1 the item is not in the list, so in break-point mode "2" the page holding it is
            // loaded, and the highlight and scroll follow from the load callback.
            int pos = PlayerManager.getInstance().getPlayListCurrentPosition();
            if (pos != -1) {
                smoothScroller.setTargetPosition(pos);
                layoutManager.startSmoothScroll(smoothScroller);
                return;
            }

            PlaylistInfo listInfo = PlayerManager.getInstance().getPlayListInfo();
            PlayItem playItem = PlayerManager.getInstance().getCurPlayItem();
            if (listInfo != null) {
                if ("2".equals(listInfo.getBreakPointContinue())) {
                    //尝试获取当前播放的数据
                    loadPlayItems(playItem.getAudioId(), 1, false, true);
                }
            }
        }
    };

    /**
     * 初始化播放状态监听
     */
    private void setupListeners() {
        // Each wrapper holds this view through a WeakReference, so the player singletons it is
        // registered with do not keep the view alive.
        playStateListener = new WeakPlayStateListener(this);
        playListStateListener = new WeakPlayListStateListener(this);
        playItemListener = new WeakPlayerItemListener(this);
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        
        // Recreates the scroll helper, the layout manager and the scroller on every call, which
        // replaces any target the previous scroller held.
        listScrollHelper = new PlayListContentHelper();

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        //带的tab部分，listview部分
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.play_list_refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.play_list_recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new TopOffsetItemDecoration());

        // SNAP_TO_START aligns the target row's top with the list top, so a smooth scroll leaves
        // the playing item as the first visible row.
        smoothScroller = new LinearSmoothScroller(AppDelegate.getInstance().getApplication()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // Reads the positions now but does the actual scroll in a posted runnable, after the list
        // has been attached and laid out.
        scrollToCurrentItem();

        recyclerView.setHasFixedSize(true);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        setClickable(true);
    }

    /**
     * 设置置顶按钮
     */
    public void setTopIcon(View icon) {
        // Clicks on the icon go to onClick, which only reacts to the player_radio_top_icon id.
        topIconView = icon;
        icon.setOnClickListener(this);
    }

    //打开就对焦到当前选中item
    private void scrollToCurrentItem() {
        // Both positions are captured before posting. The posted code scrolls the playing row into
        // the pixel offset the first visible row had, then decides whether the top icon is needed.
        int currPosition = PlayerManager.getInstance().getPlayListCurrentPosition();

        int firstPosition = layoutManager.findFirstVisibleItemPosition();

        recyclerView.post(() -> {

            if (layoutManager == null) {
                return;
            }

            //找到第一个可见item
            View firstView = layoutManager.findViewByPosition(firstPosition);
            // Stays 0 when no row is laid out; findFirstVisibleItemPosition returns -1 then and
            // findViewByPosition(-1) gives null.
            int position = 0;

            if (firstView != null) {
                position = firstView.getTop();
            }

            //若playing = 9 , first = 3, 则 差值为6
            layoutManager.scrollToPositionWithOffset(currPosition, position);

            //6 - 差值2,   则显示置顶按钮
            boolean visibleItemCount = isBeyondVisible(currPosition + (layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition()));

            // Example: with the current item at 9, first visible 3 and last 8, the span is 5 and
            // isBeyondVisible(14) is true because 14 >= 6, as long as the last visible index lies
            // inside the data.
            setTopIconVisible(visibleItemCount);
        });

    }

    /**
     * 置顶按钮点击事件
     */
    public void scrollToTop() {
        // Precondition: setTopIcon has set topIconView, which the last step dereferences without a
        // check. In break-point mode "2" page 1 is also requested, and no reselection follows it.
        PlaylistInfo listInfo = PlayerManager.getInstance().getPlayListInfo();

        if (listInfo != null) {
            if ("2".equals(listInfo.getBreakPointContinue())) {
                //尝试获取第一页数据
                loadPlayItems(0, 1, false, false);
            }
        }

        //平滑滚动到头
        smoothScroller.setTargetPosition(0);
        // The target was just set to 0, so scrollToCurrent starts a smooth scroll to the first
        // row.
        scrollToCurrent();

        topIconView.setVisibility(GONE);
    }

    //回城倒计时
    public void startResumeTimer() {
        // onFinish fires roughly 10 ms later and scrolls back to the playing item.
        countDownTimer.start();
    }

    @Override
    protected void initData() {
        super.initData();

        //记录当前position
        currentPosition = PlayerManager.getInstance().getPlayListCurrentPosition();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();

        final Context context = getContext();
        // Both directions check the network first and stop the spinner straight away when offline,
        // so a gesture never leaves it running without a request.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                if (!NetworkUtil.isNetworkAvailable(context)) {
                    refreshLayout.finishLoadmore();
                    return;
                }
                
                loadData(true);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    refreshLayout.finishRefreshing();
                    return;
                }
                // Consumed by refreshList once the previous page has merged in, which nudges the
                // list back by the y40 dimension.
                pendingScrollBack = true;
                loadData(false);
            }
        });

        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();

        // Precondition: the player has a current item, since it is dereferenced here. Only types 0
        // and 3 get paging; every other type has both gestures turned off.
        int itemType = curPlayItem.getType();
        if (itemType != 0 && itemType != 3) {
            //禁用
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
        } else {
            //可用
            initHeaderAndFooter();

            //一进来就有数据, 启用下拉刷新与上拉加载
            refreshLayout.setEnableLoadmore(PlayerManager.getInstance().hasNextPage());
            // Each gesture is enabled only when the player reports a page in that direction.
            refreshLayout.setEnableRefresh(PlayerManager.getInstance().hasPrePage());
        }

        //从播放器获取播放列表，设置给adapter的data
        refreshList();
    }

    /**
     * 初始化首部和底部刷新控件
     */
    private void initHeaderAndFooter() {
        /* 底部刷新,更改刷新样式 */
        bottomView = new BottomRefreshView(getContext());
        refreshLayout.setBottomView(bottomView); //指定底部view

        /* 首部刷新 */
        headerView = new BottomRefreshView2(getContext());
        // Both indicators are custom views; they are only created for list types that allow
        // paging.
        refreshLayout.setHeaderView(headerView);
    }

    /**
     * 根据上下拉刷新获取一页数据
     */
    private void loadData(final boolean loadMore) {
        // true pulls in the next page and false the previous page. Both callbacks stop loading
        // with the same flag, and success re-reads currentPosition because a prepended page shifts
        // indexes. For example, after a 10-item page is prepended, a playing item at index 2 moves
        // to index 12.
        if (loadMore) {
            PlayerManager.getInstance().loadNextPage(new IPlayListGetListener() {
                @Override
                public void onDataGet(PlayItem curPlayItem, List<PlayItem> playItems) {
                    finishLoading(loadMore);

                    currentPosition = PlayerManager.getInstance().getPlayListCurrentPosition();
                }

                @Override
                public void onDataGetError(int code) {
                    finishLoading(loadMore);
                }
            });
        } else {
            PlayerManager.getInstance().loadPrePage(new IPlayListGetListener() {
                @Override
                public void onDataGet(PlayItem curPlayItem, List<PlayItem> playItems) {
                    finishLoading(loadMore);
                    
                    currentPosition = PlayerManager.getInstance().getPlayListCurrentPosition();
                }

                @Override
                public void onDataGetError(int code) {
                    finishLoading(loadMore);
                }
            });
        }
    }

    /**
     * Only the direction that was just loaded is re-enabled or disabled, and over-scroll follows
     * the next-page state. Both spinners are finished regardless, so whichever one is active
     * stops.
     */
    private void finishLoading(final boolean loadMore) {
        if (loadMore) {
            boolean hasNextPage = PlayerManager.getInstance().hasNextPage();
            refreshLayout.setEnableLoadmore(hasNextPage);
            refreshLayout.setEnableOverScroll(hasNextPage);
        } else {
            boolean hasPrePage = PlayerManager.getInstance().hasPrePage();
            refreshLayout.setEnableRefresh(hasPrePage);
        }
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefreshing();
    }

    /**
     * Rebuilds the rows from the player list. It returns early before the adapter exists if
     * onHidden has not yet found the RecyclerView.
     */
    private void refreshList() {
        if (recyclerView == null) {
            return;
        }
        // The adapter and the exposure helper are created together, once, so exposure tracking is
        // wired a single time; the stored long-click listener is handed over here.
        PlayListAdapter adapter = (PlayListAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new PlayListAdapter(getContext());
            adapter.setItemLongClickListener(longClickListener);
            recyclerView.setAdapter(adapter);
            new ExposeHelper().setup(recyclerView, this);
        }

        List<PlayItem> playItems = PlayerManagerHelper.getInstance().getPlayList(false);

        // With an empty list every row is removed and the top icon and title are left unchanged.
        if (CollectionUtils.isEmpty(playItems)) {
            adapter.clearItems();
            return;
        }

        int playListSize = playItems.size();
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        ArrayList<PlayerListItemData> data = adapter.getItems();
        // The old rows include the footer row when there is one. Example: 20 items plus a footer
        // give 21 old rows against 20 new items, so the adapter is cleared.
        if (data != null && data.size() >= playListSize) {
            adapter.clearItems();
        }


        if (topIconView != null) {
            // The icon is hidden for short lists (3 or fewer) and when the playing index is below
            // 1, meaning the first row or -1. Otherwise it is shown only if enabled; when disabled
            // its visibility is left as it was.
            if (playItems.size() <= 3) {
                topIconView.setVisibility(GONE);
            } else {
                int playListCurrentPosition = PlayerManager.getInstance().getPlayListCurrentPosition();
                if (playListCurrentPosition < 1) {
                    topIconView.setVisibility(GONE);
                } else {
                    if (topIconEnabled) {
                        topIconView.setVisibility(VISIBLE);
                    }
                }
            }
        }

        
        // Album items use the album row layout (type 3); every other type uses type 2, which
        // getItemLayout maps to the AI-station layout.
        int viewType = curPlayItem.getType() == PlayerConstants.RESOURCES_TYPE_ALBUM ? 3 : 2;


        // 列表数据去重

        List<PlayItem> oldPlayItems = new ArrayList<>();

        // Keeps the first occurrence of each audio id, comparing every new item with those kept so
        // far. Example: ids [5, 7, 5, 9] become [5, 7, 9].
        if (!CollectionUtils.isEmpty(playItems)) {
            for (PlayItem newPlayItem : playItems) {
                boolean isContain = false;
                for (PlayItem oldPlayItem : oldPlayItems) {
                    if (oldPlayItem.getAudioId() == newPlayItem.getAudioId()) {
                        isContain = true;
                        Log.i("RadioPlayListContent", "same playItem , audio id == " + newPlayItem.getAudioId());
                        break;
                    }
                }
                if (!isContain) {
                    oldPlayItems.add(newPlayItem);
                }
            }

            playItems = oldPlayItems;
        }

        // The first fill inserts all rows. Later fills diff the old rows against the new ones on
        // this thread, with move detection off, dispatch the changes and then swap in the new
        // list.
        ArrayList<PlayerListItemData> newData = convertToAdapterData(playItems, curPlayItem, viewType);
        if (CollectionUtils.isEmpty(data)) {
            adapter.insertItems(newData);
        } else {
            //差分刷新
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new PlayerListDiffCallback(data, newData), false);
            diffResult.dispatchUpdatesTo(adapter);
            adapter.setItems(newData);
        }

        if (pendingScrollBack) {
            pendingScrollBack = false;
            // A negative dy scrolls toward the top of the list by the y40 dimension in pixels.
            recyclerView.scrollBy(0, -ResUtil.getDimenPixelSize(R.dimen.y40));
        }

        //记录当前电台id
        title = PlayerManager.getInstance().getCurPlayItem().getRadioId();
    }

    /**
     * 转换数据格式
     */
    private ArrayList<PlayerListItemData> convertToAdapterData(List<PlayItem> playItems,
                                                               PlayItem curPlayItem, int viewType) {
        // Builds one row per item with the given view type. A row is selected when its audio id
        // matches the playing item, and nothing is selected while a podcast item plays. When there
        // is no next page, one footer row of type 1001 is appended, so the row count is then the
        // item count plus one.
        Log.i("RadioPlayListContent", "convertToAdapterData");
        
        int size = playItems.size();
        ArrayList<PlayerListItemData> data = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            PlayerListItemData itemData = new PlayerListItemData();
            
            PlayItem playItem = playItems.get(i);
            itemData.viewType = viewType;
            itemData.playItem = playItem;
            long currAudioId = curPlayItem.getAudioId();
            itemData.isSelected = (currAudioId == playItem.getAudioId());
            if (PlayerManagerHelper.getInstance().isPodcastItem()) {
                //广告过程中列表不变色
                itemData.isSelected = false;
            } else {
                // The row before the selected one loses its divider line; the first row has no
                // previous row, hence i > 0.
                if (itemData.isSelected && i > 0) {
                    //如果选中，上一位隐藏分割线
                    data.get(i - 1).hasLine = false;
                }
            }



            data.add(itemData);
        }

        //如果没有下页了
        if (!PlayerManager.getInstance().hasNextPage()) {
            PlayerListItemData itemData = new PlayerListItemData();
            // The footer row gets an empty RadioPlayItem, so code that reads playItem from any row
            // finds an object.
            itemData.playItem = new RadioPlayItem();
            //当前没有下页，添加底部没有更多
            itemData.viewType = 1001;
            data.add(itemData);
        }

        return data;
    }

    /**
     * 更新列表
     */
    @Override
    protected void onUpdate(int selectedPosition, boolean forceUpdate) {
        // Also called from scrollStateListener to run a scroll that was deferred until scrolling
        // stopped.
        listScrollHelper.smoothMoveToPosition(recyclerView, selectedPosition, forceUpdate);
    }

    /**
     * 判断当前的选中的index是否隐藏
     *
     * @param index 当前选中的index
     * @return true，前面已经被隐藏 false, 已经显示
     */
    private boolean isBeyondVisible(int index) {
        // Compares index with the number of visible rows minus one (last - first), not with the
        // first visible index. Example: first 4 and last 9 give a span of 5, so index 6 returns
        // true and index 5 returns false. It returns false with no adapter, no rows, or no visible
        // row (last = -1).
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        int visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition;

        PlayListAdapter adapter = (PlayListAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }

        List<PlayerListItemData> dataList = adapter.getItems();
        if (dataList == null || dataList.size() <= 0) {
            return false;
        }
        int count = dataList.size();
        if (lastVisibleItemPosition >= 0 && lastVisibleItemPosition < count) {
            if (index >= visibleItemCount + 1) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * @param isVisible true 显示 false 隐藏
     */
    private void setTopIconVisible(boolean isVisible) {
        // Shown only when both the caller asks for it and topIconEnabled allows it; every other
        // case hides it.
        if (topIconView == null) {
            return;
        }

        if (isVisible && topIconEnabled) {
            topIconView.setVisibility(View.VISIBLE);
        } else {
            topIconView.setVisibility(View.GONE);
        }
    }

    /**
     * 定位到正在播放的节目
     */
    @Override
    protected void onVisibilityChanged(final boolean visible) {
        // The flag is not this view's visibility. Player callbacks pass true on playing, pause and
        // failure, which only redraws the selected row, and false on preparing and end, which
        // moves the highlight and scrolls one second later.
        updateSelection(visible, 1000L);
    }

    /**
     * With visible true it redraws the first selected row and the one above it, whose divider
     * depends on it, then returns without scrolling. With visible false it moves isSelected onto
     * the row whose playItem is the current item by identity (==), redraws, and schedules a smooth
     * scroll to the player's current position after delay.
     */
    private void updateSelection(final boolean visible, final long delay) {

        if (recyclerView == null) {
            return;
        }

        PlayListAdapter adapter = (PlayListAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }

        List<PlayerListItemData> data = adapter.getItems();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }

        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        int dataSize = data.size();

        int changeCount = 0;
        int lastChangeIndex = -1;
        int position;

        for (int i = 0; i < dataSize; i++) {
            PlayerListItemData item = data.get(i);
            if (visible) {
                if (item.isSelected) {
                    position = i;
                    adapter.notifyItemChanged(position);
                    if (i > 0) {
                        adapter.notifyItemChanged(position - 1);
                    }
                    return;
                }
            } else {

                if (item.isSelected) {

                    // The selected row is already the playing one. During a podcast item it is
                    // unselected and its divider restored, and the early return skips both the
                    // redraw and the scroll.
                    if (curPlayItem == item.playItem) {
                        //若正在播放的节目时，广告播放不做处理
                        if (PlayerManagerHelper.getInstance().isPodcastItem()) {
                            item.isSelected = false;
                            if (i > 0) {
                                data.get(i - 1).hasLine = true;
                            }
                            return;
                        }
                        continue;
                    }


                    // A selected row that is no longer playing is cleared and the row above it
                    // gets its divider back.
                    changeCount++;
                    item.isSelected = false;
                    if (i > 0) {
                        data.get(i - 1).hasLine = true;
                    }
                    lastChangeIndex = i;

                } else {

                    //若正在播放的节目时，广告播放不做处理
                    if (curPlayItem == item.playItem && !PlayerManagerHelper.getInstance().isPodcastItem()) {
                        // The playing row becomes selected, except during a podcast item, and the
                        // row above it loses its divider.
                        changeCount++;
                        item.isSelected = true;
                        if (i > 0) {
                            data.get(i - 1).hasLine = false;
                        }
                    }
                }

                // At most one clear and one select happen. Example: old selection at 3 and playing
                // item at 7 give a clear at i=3 and a select at i=7, then the loop stops.
                if (changeCount > 1) {
                    //只允许一个选中状态
                    break;
                }
            }
        }

        int position2 = PlayerManager.getInstance().getPlayListCurrentPosition();
        // All rows are redrawn together when at least one previously selected row was cleared.
        if (changeCount > 0 && lastChangeIndex != -1) {
            adapter.notifyDataSetChanged();
        }

        //无广告播放，滑动到选中位置
        smoothScroller.setTargetPosition(position2);

        // The delay runs on the io scheduler and the scroll is delivered on the main thread, as
        // RecyclerView requires.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> scrollToCurrent());

    }

    /**
     * Does nothing while the target is NO_POSITION, which is also the scroller's state after a
     * finished scroll, so every scroll needs a fresh setTargetPosition. Exceptions from starting
     * the scroll are printed and swallowed.
     */
    public void scrollToCurrent() {
        if (layoutManager != null && smoothScroller != null) {
            int target = smoothScroller.getTargetPosition();
            if (target == RecyclerView.NO_POSITION) {
                return;
            }

            //通知layoutManager 进行startSmoothScroll操作
            try {
                layoutManager.startSmoothScroll(smoothScroller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 从列表中移除对应的节目
     *
     * @param playItem PlayItem
     */
    @Override
    protected void onPlayItem(PlayItem playItem) {
        // Removes the first row whose playItem is the same instance as the argument and animates
        // that single removal before calling showDelayed(-1).
        PlayListAdapter adapter = (PlayListAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }

        List<PlayerListItemData> data = adapter.getItems();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }

        int size = data.size();

        for (int i = 0; i < size; i++) {
            PlayerListItemData item = data.get(i);
            if (item.playItem == playItem) {
                data.remove(i);
                adapter.notifyItemRemoved(i);
                break;
            }
        }
        showDelayed(-1);
    }

    @Override
    public boolean isPanelShown() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void onExposure(boolean exposured, int position) {
        // Each newly exposed row is reported with its item's ids, type, buy type and vip labels
        // under code "141200", and the top icon is re-evaluated from that row's position.
        if (exposured && recyclerView != null) {
            PlayListAdapter adapter = (PlayListAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                PlayerListItemData itemData = adapter.getItem(position);
                PlayItem playItem = itemData.playItem;

                ReportManager.reportFullClick(String.valueOf(playItem.getAudioId()), LabelFormatter.formatChannelCode(playItem.getType()),
                        LabelFormatter.formatBuyType(playItem), String.valueOf(playItem.getRadioId()),
                        LabelFormatter.formatVipLabel(playItem.getVip() == 1, playItem.getFine() == 1),
                        "141200", "", "");
            }
            setTopIconVisible(isBeyondVisible(position));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the top icon's id is handled; clicks from any other view are ignored.
        if (v.getId() == R.id.player_radio_top_icon) {
            scrollToTop();
        }
    }

    @Override
    public void release() {
        // Mirrors registerEventBus, removing all three player callbacks and the scroll listener;
        // it runs on detach through onDetach.
        super.release();
        hideLoading();
        PlayerManager.getInstance().removePlayControlStateCallback(playStateListener);
        PlayerManager.getInstance().removePlayListControlStateCallback(playListStateListener);
        PlayerManagerHelper.getInstance().removeStateCallback(playItemListener);
        recyclerView.removeOnScrollListener(scrollStateListener);

    }

    @Override
    protected void registerEventBus() {
        super.registerEventBus();
        // Needs recyclerView, which onHidden set during construction.
        recyclerView.addOnScrollListener(scrollStateListener);
        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
        PlayerManager.getInstance().addPlayListControlStateCallback(playListStateListener);
        PlayerManagerHelper.getInstance().addStateCallback(playItemListener);
    }

    @Override
    protected void setHidden() {
        super.setHidden();
    }

    @Override
    protected void setShown() {
        super.setShown();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A null or empty list only hides the loading state and leaves the current rows in place.
     */
    private void onPlayListChanged(List<PlayItem> playItems) {
        hideLoading();
        if (!CollectionUtils.isEmpty(playItems)) {
            refreshList();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters from the player singletons before the view leaves the window.
        onDetach();
        super.onDetachedFromWindow();
    }

    public void onDetach() {
        release();
    }

    public void scheduleRefresh() {
        scheduleDelayedRefresh();
    }

    /**
     * Sets the scroll target now and scrolls after a delay. The flavor supplier gives the delay in
     * seconds and it is converted to ms, with 100 ms used when there is no supplier or its value
     * is 0 or less. Example: 2 gives 2000 ms and 0 gives 100 ms.
     */
    private void scheduleDelayedRefresh() {
        smoothScroller.setTargetPosition(PlayerManager.getInstance().getPlayListCurrentPosition());

        int delayed = 0;
        IntSupplier supplier = (IntSupplier) FlavorImplLoader.newImpl("KRadioPlayerUpdatePlayItemDelayImpl");
        if (supplier != null) {
            delayed = supplier.getInt();
        }
        if (delayed <= 0) {
            delayed = 100;
        } else {
            delayed *= 1000;
        }

        RxTimer.create().startDelayed(delayed, tick -> {
            if (recyclerView == null) {
                return;
            }

            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null) {
                return;
            }
            
            scrollToCurrent();
            // After scrolling, the row at the player's current position is rebound so its state is
            // redrawn.
            adapter.notifyItemChanged(PlayerManager.getInstance().getPlayListCurrentPosition());
        });
    }

    /**
     * View holders receive the long-click listener when they are created, so rows built before
     * this call keep the listener they already had.
     */
    public void setOnItemLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
        if (recyclerView != null) {
            PlayListAdapter adapter = (PlayListAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                adapter.setItemLongClickListener(this.longClickListener);
            }
        }
    }

    /**
     * Forwards play-list changes to the view while it is still alive; errors are ignored.
     */
    private static class WeakPlayListStateListener implements IPlayListStateListener {
        private WeakReference<RadioPlayListContent> ref;

        public WeakPlayListStateListener(RadioPlayListContent view) {
            this.ref = new WeakReference<>(view);
        }

        @Override
        public void onPlayListChange(List<PlayItem> list) {
            RadioPlayListContent ref = this.ref.get();
            if (ref != null) {
                ref.onPlayListChanged(list);
            }
        }

        @Override
        public void onPlayListChangeError(int i) {

        }
    }

    /**
     * Registered with PlayerManagerHelper in registerEventBus and removed in release; it refers to
     * the view only weakly.
     */
    private static class WeakPlayerItemListener implements PlayerCallback {

        private WeakReference<RadioPlayListContent> ref;

        public WeakPlayerItemListener(RadioPlayListContent view) {
            this.ref = new WeakReference<>(view);
        }

    }

    /**
     * Rows of type 1001 use the footer placeholder, type 3 uses the album holder and any other
     * type uses the AI-station holder. One click listener, created lazily, is shared by all
     * holders.
     */
    private static class PlayListAdapter extends BaseAdapter<PlayerListItemData, RecyclerView.ViewHolder> {

        private ItemClickListener<PlayItem> playClickListener;
        private android.view.View.OnLongClickListener itemLongClickListener;

        public PlayListAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayout(int viewType) {
            if (1001 == viewType) {
                return R.layout.play_list_radio_item_album_footer;
            } else if (3 == viewType) {
                return R.layout.play_list_radio_item_album;
            } else {
                return R.layout.play_list_radio_item_ai_station;
            }
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
            if (playClickListener == null) {
                // Tapping the item whose play URL matches the playing item never restarts it.
                // During an ad task the ad is finished unless locked play intercepts; otherwise
                // playback resumes only if it is paused. Any other item is reported and then
                // played.
                playClickListener = playItem -> {
                    //播放前判断是否播广告，
                    // 播广告：选中的playItem可能为其他item
                    String curPlayUrl = playItem.getPlayUrl();

                    PlayerManager playerManager = PlayerManager.getInstance();
                    String playingItemPlayUrl = playerManager.getCurPlayItem().getPlayUrl();
                    if (StringUtils.isNotEmpty(playingItemPlayUrl) && playingItemPlayUrl.equals(curPlayUrl)) {
                        //点击的是当前播放的节目单，广告播放不处理
                        if (PlayerManagerHelper.getInstance().isAdTempTask()) {
                            if (!PlayerManagerHelper.getInstance().interceptLockedPlay()) {
                                PlayerManagerHelper.getInstance().finishAudioAd();
                            }
                        } else if (!playerManager.isPlaying()) {
                            PlayerManagerHelper.getInstance().play(true);
                        }
                        return;
                    }

                    if (playItem instanceof RadioPlayItem) {
                        RadioPlayItem item = (RadioPlayItem) playItem;
                        // Items with sub-tag type 5 also send a separate log with their callback
                        // before the normal report.
                        if (item.getRadioInfoData().getRadioSubTagType() == 5) {
                            //需要单独上报
                            ReportManager.reportLog("0", playItem.getCallback());
                        }
                    }


                    reportPlayItem(playItem);
                    PlayerLogUtil.log(getClass().getSimpleName(), "play list click");
                    PlayerManagerHelper.getInstance().playItem(playItem, true);
                };
            }

            if (1001 == viewType) {
                return new RadioPlayListPlaceholderViewHolder(view);
            } else if (3 == viewType) {
                return new RadioPlayListAlbumViewHolder(view, playClickListener, itemLongClickListener);
            } else {
                return new RadioPlayListAIStationViewHolder(view, playClickListener, itemLongClickListener);
            }
        }

        private void reportPlayItem(PlayItem playItem) {
            ReportManager.reportFull(String.valueOf(playItem.getAudioId()), LabelFormatter.formatChannelCode(playItem.getType()),
                    LabelFormatter.formatBuyType(playItem), playItem.getRadioId(),
                    LabelFormatter.formatVipLabel(playItem.getVip() == 1, playItem.getFine() == 1),
                    "141200", "", "");
        }

        @Override
        public int getItemViewType(int position) {
            // The type comes straight from the row data, so convertToAdapterData decides which
            // holder each row gets.
            return getItem(position).viewType;
        }

        public void setItemLongClickListener(android.view.View.OnLongClickListener itemLongClickListener) {
            this.itemLongClickListener = itemLongClickListener;
        }
    }

    private static class WeakPlayStateListener extends BasePlayStateListener {

        private WeakReference<RadioPlayListContent> ref;

        public WeakPlayStateListener(RadioPlayListContent view) {
            this.ref = new WeakReference<>(view);
        }


        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            // Moves the highlight to the new item and re-caches its index. When the flavor impl
            // reports visible and the item is within the last four of the list with a next page
            // available, the next page is prefetched. Example: size 20 and position 16 give 16 >=
            // 16, so the page loads.
            RadioPlayListContent view = this.ref.get();
            if (view == null) {
                return;
            }

            view.onVisibilityChanged(false);

            view.currentPosition = PlayerManager.getInstance().getPlayListCurrentPosition();
            if (view.radioPlayListImpl != null && view.radioPlayListImpl.isVisible() && PlayerManager.getInstance().getPlayList() != null) {
                if (view.currentPosition >= (PlayerManager.getInstance().getPlayList().size() - 4) && PlayerManager.getInstance().hasNextPage()) {
                    view.loadData(true);
                }
            }
        }

        @Override
        public void onPlayerPlaying(PlayItem item) {
            // While a podcast item plays the list is left unchanged; otherwise the selected row is
            // redrawn.
            if (PlayerManagerHelper.getInstance().isPodcastItem()) {
                //正在播广告,无任何改变
                return;
            }

            RadioPlayListContent ref = this.ref.get();
            if (ref != null) {
                ref.onVisibilityChanged(true);
            }
        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {
            RadioPlayListContent view = this.ref.get();
            if (view != null) {
                view.onVisibilityChanged(true);
            }
        }

        @Override
        public void onProgress(PlayItem playItem, long currentPosition, long duration) {
            // Reads the player's current item, not the callback argument, and forwards the
            // progress to the row at currentPosition; both longs are cast to int.
            PlayItem item = PlayerManager.getInstance().getCurPlayItem();
            if (item == null) {
                return;
            }
            Log.d("RadioPlayListContent", "item =" + item.getTitle() + " progress = " + currentPosition + " total = " + duration);

            RadioPlayListContent ref = this.ref.get();
            if (ref != null) {
                ref.updateProgress((int) currentPosition, (int) duration);
            }

        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int what, int extra) {
            // Failures during a podcast item are ignored; otherwise the selected row is redrawn.
            if (PlayerManagerHelper.getInstance().isPodcastItem()) {
                return;
            }

            RadioPlayListContent ref = this.ref.get();
            if (ref != null) {
                ref.onVisibilityChanged(true);
            }
        }

        @Override
        public void onIdle(PlayItem playItem) {

        }

        @Override
        public void onBufferingStart(PlayItem playItem) {
            super.onBufferingStart(playItem);
        }

        @Override
        public void onBufferingEnd(PlayItem playItem) {
            super.onBufferingEnd(playItem);
        }

        @Override
        public void onPlayerEnd(PlayItem playItem) {

            // The highlight only moves on when the network is available, and that check passes
            // false so no toast is shown.
            Context context = AppDelegate.getInstance().getApplication();
            if (NetworkUtil.isNetworkAvailableShowToast(context, false)) {
                RadioPlayListContent ref = this.ref.get();
                if (ref != null) {
                    ref.onVisibilityChanged(false);
                }
            }
        }
    }
    /**
     * Updates only the on-screen row at the cached currentPosition. It is skipped during a podcast
     * item, while the list is scrolling, when that row is not laid out, and when its holder is not
     * a RadioPlayListBaseViewHolder.
     */
    public void updateProgress(int progress, int totalDuration) {
        if (PlayerManagerHelper.getInstance().isPodcastItem()) {
            //播放广告中不处理
            return;
        }

        //正在滑动，放弃处理

        if (isScrolling) {
            Log.i("RadioPlayListContent", "updateProgress isScrolling");
            return;
        }
        if (recyclerView == null || layoutManager == null) {
            return;
        }

        PlayListAdapter adapter = (PlayListAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        View itemView = layoutManager.findViewByPosition(currentPosition);
        if (itemView == null || recyclerView == null) {
            return;
        }

        if (recyclerView.getChildViewHolder(itemView) == null || !(recyclerView.getChildViewHolder(itemView) instanceof RadioPlayListBaseViewHolder)) {
            return;
        }
        RadioPlayListBaseViewHolder viewHolder = (RadioPlayListBaseViewHolder) recyclerView.getChildViewHolder(itemView);
        if (viewHolder != null) {
            viewHolder.updateProgress(progress, totalDuration);
        }
    }

    /**
     * Uses the same lookup as updateProgress, without the podcast and scrolling checks, and asks
     * the holder to refresh itself.
     */
    public void refreshCurrentHolder() {
        if (recyclerView == null || layoutManager == null) {
            return;
        }
        PlayListAdapter adapter = (PlayListAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        View itemView = layoutManager.findViewByPosition(currentPosition);
        if (itemView == null || recyclerView == null) {
            return;
        }
        if (recyclerView.getChildViewHolder(itemView) == null || !(recyclerView.getChildViewHolder(itemView) instanceof RadioPlayListBaseViewHolder)) {
            return;
        }

        RadioPlayListBaseViewHolder viewHolder = (RadioPlayListBaseViewHolder) recyclerView.getChildViewHolder(itemView);
        if (viewHolder != null) {
            viewHolder.refresh();
        }
    }


    /**
     * Tracks whether the list is moving so progress updates pause. When scrolling goes idle, a
     * scroll that listScrollHelper deferred is run once through onUpdate without forcing, and its
     * flag is cleared first so it cannot repeat.
     */
    private RecyclerView.OnScrollListener scrollStateListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    isScrolling = true;
                    Log.i("RadioPlayListContent", "onScrollStateChanged isScrolling");
                    break;

                case RecyclerView.SCROLL_STATE_IDLE:
                    // 停止滚动
                    isScrolling = false;

                    // 如果有定位请求,执行它
                    if (listScrollHelper.getPendingScroll()) {
                        listScrollHelper.setPendingScroll(false);
                        try {
                            onUpdate(listScrollHelper.getTargetPosition(), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

}
