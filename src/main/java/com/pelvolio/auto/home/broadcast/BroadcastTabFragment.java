/*
 * Shows one category of broadcast channels as a list, lets the user start playback or toggle
 * collect on a row, pages in more rows, and supports both touch and D-pad focus navigation.
 * Arguments from newInstance are read in onCreate, and loading starts in onStart, which runs from
 * the lifecycle and also from loadData after view creation or when the page becomes visible.
 * onStart re-registers the player, login and EventBus listeners, then reloadData posts a delayed
 * message whose handler asks BroadcastPresenter for the data. Results come back through the
 * ListDataCallback methods (showError, onDataLoaded, onLoadComplete) and the adapter returned by
 * getAdapter. The static sUseRefreshListView picks one of two list widgets, so only
 * refreshListView or only listView is set, and the fragment and its inner adapter share the click,
 * selection, paging and load-state fields.
 */
package com.pelvolio.auto.home.broadcast;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivanix.library.RefreshListView;
import com.mivanix.library.RefreshView;
import com.edog.car.R;
import com.pelvolio.auto.base.BaseFragment;
import com.pelvolio.auto.base.loadimage.ImageOptions;
import com.pelvolio.auto.base.mvp.BaseMvpFragment;
import com.pelvolio.auto.base.mvp.BasePresenter;
import com.pelvolio.auto.callback.ListDataCallback;
import com.pelvolio.auto.common.BroadcastFocusLog;
import com.pelvolio.auto.dao.bean.BroadcastItem;
import com.pelvolio.auto.fragment.programlibrary.ProgramLibraryFragment;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.home.mine.login.LoginListener;
import com.pelvolio.auto.home.mine.login.LoginManager;
import com.pelvolio.auto.home.player.PlayerCallback;
import com.pelvolio.auto.home.player.PlayerManager2;
import com.pelvolio.auto.presenter.BroadcastPresenter;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.DebounceClickListener;
import com.pelvolio.auto.util.LogUtil2;
import com.pelvolio.auto.util.NetworkUtil2;
import com.pelvolio.auto.util.PlaybackUtils;
import com.pelvolio.auto.util.ToastUtils;
import com.pelvolio.auto.util.ViewUtils;
import com.pelvolio.auto.util.WeakHandler;
import com.pelvolio.auto.view.ListStyleIndicator1;
import com.pelvolio.auto.view.LoadingView;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.simple.eventbus.EventBus;

public class BroadcastTabFragment extends BaseMvpFragment implements
        RefreshView.OnRefreshListener,
        RefreshView.OnLoadFailedClickListener, ListDataCallback, WeakHandler.MessageCallback {
    public static AtomicBoolean sRunning = new AtomicBoolean(false);
    /**
     * Read once when the class loads. It decides which list widget initListView builds and which
     * of refreshListView or listView the focus, scroll and failure handlers touch.
     */
    private static boolean sUseRefreshListView = AppConfig.useRefreshListView();
    public static final String TAG = BroadcastTabFragment.class.getSimpleName();

    @BindView(R.id.fragment_broadcast_loading_view) LoadingView mLoadingView;

    /**
     * Bound placeholder view that takes focus when a row is clicked. In focus mode with the
     * refresh list, its focus listener hands focus back to the list.
     */
    @BindView(R.id.v_b_tab_null) View v_b_tab_null;

    private PlayerListener playerListener;

    /**
     * Set only when sUseRefreshListView is true; otherwise it stays null, which is why each use is
     * null-checked.
     */
    RefreshListView refreshListView;

    /**
     * Set only in the plain-list branch of initListView; null in refresh mode.
     */
    ListView listView;

    /**
     * The inflated list widget that initListView adds into mLoadingView; getContentView returns
     * it. In plain-list mode its tag is set to Boolean true, and the footer click and auto-load
     * check that tag before loading more.
     */
    private View listContainer;

    /**
     * Created only in plain-list mode, so it stays null in refresh mode; setData and the footer
     * code rely on that.
     */
    private View footerView;

    /**
     * True from a row click until the next handled playing callback. While it is true, getView
     * highlights clickedIndex instead of comparing each row with the player's playing id.
     */
    private boolean hasClickedItem;

    /**
     * Adapter index (header rows already subtracted) of the last clicked row; -1 before any click.
     */
    private int clickedIndex = -1;

    private BroadcastAdapter adapter;

    private boolean isLocatedCity;

    private int broadcastType;

    private int categoryId;

    private LoginStateListener loginListener;

    private WeakHandler handler;

    /**
     * Written by the item-selected listener that scrollToTopDelayed installs, and read by the up
     * and down key handling in getView. It stays 0 until a selection is reported, so the up key is
     * consumed on a fresh list.
     */
    private int selectedPosition;

    /**
     * Row clicks, the left-key jump and the focus background update all act only while this holds
     * 0, its initial value.
     */
    public AtomicInteger loadState = new AtomicInteger(0);

    /**
     * Down-key events closer together than this many milliseconds are consumed. Example: if the
     * last accepted press was at 1000 ms, a press at 1150 ms (150 < 200) is dropped, and one at
     * 1250 ms passes and becomes the new lastKeyTime.
     */
    private long keyDebounceMs = 200;
    private long lastKeyTime = 0;

    /**
     * Guard for the plain-list auto-load. The first scroll to the bottom clears it, and only
     * onLoadComplete sets it again, so each page triggers at most one loadMore from scrolling.
     */
    private boolean autoLoadEnabled = true;


    /**
     * Lets the first playing callback after this fragment is constructed be ignored;
     * handlePlayerPlaying clears it on that first call and never sets it again.
     */
    private boolean skipNextPlayUpdate = true;

    /**
     * Size of the list last passed to setData. The down-key handler compares selectedPosition + 1
     * with it to detect the last row.
     */
    private int itemCount = 0;

    boolean isRefreshing = false;

    /**
     * Refresh-mode guard so repeated onScroll calls at the bottom start only one loadMore;
     * onLoadComplete clears it.
     */
    boolean isLoadingMore = false;


    @Override
    protected BasePresenter createPresenter() {
        // Every cast of presenter to BroadcastPresenter in this class relies on the presenter
        // coming from newPresenter.
        return newPresenter();
    }

    @Override
    public BaseAdapter getAdapter() {
        // Returns null until initListView has called ensureAdapter.
        return getBroadcastAdapter();
    }

    /**
     * 创建实例
     *
     * @param broadcastType     广播类型
     * @param categoryId        频道分类id
     * @param isLocationChannel 是否定位频道
     * @return BroadcastTabFragment实例
     */
    public static BroadcastTabFragment newInstance(int broadcastType, int categoryId, boolean isLocationChannel) {
        // The keys written here must match the ones onCreate reads back.
        Bundle bundle = new Bundle();
        bundle.putInt("broadcastTypeId", broadcastType);
        bundle.putInt("broadcastCategoryId", categoryId);
        bundle.putBoolean("isLocatedCity", isLocationChannel);
        BroadcastTabFragment fragment = new BroadcastTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Subclasses may override this, but the result must still be a BroadcastPresenter, because the
     * fragment casts presenter to that type throughout.
     */
    protected BroadcastPresenter newPresenter() {

        return new BroadcastPresenter();
    }

    /**
     * An empty id or a missing presenter makes this a no-op. Otherwise the presenter updates the
     * item's collect flag and the list is redrawn so the collect icon and text follow.
     */
    public void updateCollectState(String id, boolean isCollect) {
        if (!TextUtils.isEmpty(id) && presenter != null) {
            ((BroadcastPresenter) presenter).updateCollect(id, isCollect);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all three fields keep their defaults (0, 0, false); handleMessage
        // later maps the 0/0 pair to 1/1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            broadcastType = bundle.getInt("broadcastTypeId");
            categoryId = bundle.getInt("broadcastCategoryId");
            isLocatedCity = bundle.getBoolean("isLocatedCity");
        }
        // Gives handleMessage a handler even before onStart; reloadData replaces it anyway.
        initHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_broadcast_pager, container, false);
        // Binding must happen before initListView, which adds the list into mLoadingView and
        // configures v_b_tab_null.
        ButterKnife.bind(this, view);
        initListView(view);

        return view;
    }

    private void initHandler() {
        handler = new WeakHandler<>(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLoadingEnabled(false);
        // Value 1 starts loading right after view creation, but only in non-normal mode; normal
        // mode waits for setUserVisibleHint.
        loadData(1);
    }

    /**
     * Runs only with focus enabled and while the presenter's currentPage is 1. After 500 ms on a
     * Handler for the calling thread's looper, it selects row 0 of whichever list exists and
     * installs an item-selected listener that keeps selectedPosition current. Each call replaces
     * the listener installed by the previous call.
     */
    private void scrollToTopDelayed() {
        if (AppConfig.focusEnabled) {
            if (((BroadcastPresenter) presenter).currentPage == 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sUseRefreshListView) {
                            if (refreshListView != null) {
                                ((ListView) refreshListView.getListView()).setSelection(0);
                                if (AppConfig.focusEnabled) {
                                    ((ListView) refreshListView.getListView()).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            selectedPosition = position;
                                            LogUtil2.d(BroadcastTabFragment.class, "onItemSelected" + selectedPosition);
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });
                                }
                            }
                        } else {
                            if (listView != null) {
                                listView.setSelection(0);
                                if (AppConfig.focusEnabled) {
                                    listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            selectedPosition = position;
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });
                                }
                            }
                        }
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending reload so handleMessage does not call the presenter after the fragment
        // is destroyed.
        if (handler != null) {
            handler.removeMessages(0);
        }
        // Unregisters the same listener objects that onStart registered.
        LoginManager.getInstance().removeLoginListener(loginListener);

        EventBus.getDefault().unregister(this);
        PlayerManager2.getInstance(MyApplication.appContext).removeCallback(playerListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil2.d(BroadcastTabFragment.class, "广播  onHiddenChanged" + hidden);
    }

    @Override
    public void handleMessage(Message msg) {
        // Falls back to type 1 and category 1 when neither was supplied. Example: a fragment
        // created without arguments has 0/0 and loads category 1.
        if (broadcastType == 0 && categoryId == 0) {
            broadcastType = 1;
            categoryId = 1;
        }
        // Starts two presenter requests: loadBroadcasts with type, category and the located-city
        // flag, and loadBroadcastList with the category alone.
        if (presenter != null) {
            ((BroadcastPresenter) presenter).loadBroadcasts(broadcastType, categoryId, isLocatedCity);
            ((BroadcastPresenter) presenter).loadBroadcastList(categoryId);
        }
    }


    /**
     * The position counts header rows, so the header count is subtracted to get the adapter index.
     * Example: with one header, position 3 becomes index 2. The click is dropped when the network
     * check fails, there is no adapter, or the index is past the end.
     */
    public void onItemClicked(int position) {
        int index;
        if (sUseRefreshListView) {
            index = position - ((RefreshListView) listContainer).getHeaderViewsCount();
        } else {
            index = position - ((ListView) listContainer).getHeaderViewsCount();
        }
        if (!NetworkUtil2.checkNetwork(getFragmentContext(), true)) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (index >= adapter.getCount()) {
            return;
        }

        // Moves focus to the placeholder so the clicked row loses focus before the list is
        // redrawn.
        if (v_b_tab_null != null) {
            v_b_tab_null.requestFocus();
            v_b_tab_null.requestFocusFromTouch();
        }

        // Marks the tapped row as playing before the player confirms. getView highlights
        // clickedIndex while hasClickedItem is set. handlePlayerPlaying clears the flag, so rows go
        // back to matching the playing id.
        hasClickedItem = true;
        clickedIndex = index;
        ((BroadcastPresenter) presenter).onItemAction(0, index);
        // The redraw makes getView paint clickedIndex as the playing row. In focus mode, the
        // adapter's notifyDataSetChanged also pulls focus back to the list.
        adapter.notifyDataSetChanged();

        if (AppConfig.focusEnabled) {
            if (PlaybackUtils.isPlaying()) {
                LogUtil2.d(ProgramLibraryFragment.class, "方控焦点播放状态---节目库--完成");
            }
        }
    }

    /**
     * Builds exactly one of the two list setups inside mLoadingView, chosen by
     * sUseRefreshListView, and wires the click, focus, key and scroll handlers for that widget.
     * The retry handler is installed in both modes.
     */
    @Override
    public void initListView(View rootView) {
        ensureAdapter();
        LayoutInflater inflater = (LayoutInflater) getFragmentContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (sUseRefreshListView) {
            // Inflated with mLoadingView as parent so layout params resolve, but not attached; the
            // next lines set match-parent params and add it explicitly.
            listContainer = inflater.inflate(R.layout.broadcast_refresh_listview, mLoadingView, false);
            listContainer.setLayoutParams(lp);
            mLoadingView.addView(listContainer);

            refreshListView = (RefreshListView) listContainer;

            ((ListView) refreshListView.getListView()).setItemsCanFocus(true);
            // Pull-to-refresh is switched off, so onRefresh is not reached by pulling.
            ViewUtils.setRefreshEnabled(refreshListView, false);

            refreshListView.setRefreshLableBackgroundColor(AppConfig.getColor(MyApplication.appContext, R.color.transparent_color));
            refreshListView.setOnRefreshListener(this);
            refreshListView.setOnLoadFailedClickListener(this);
            refreshListView.setAdapter(adapter);

            // getView's row click calls this listener, which passes the adapter position to
            // onItemClicked; that method subtracts the header count.
            setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(Object data, int position) {
                    onItemClicked(position);
                }
            });


            // In focus mode the placeholder has no D-pad neighbours, so arrow keys cannot move
            // focus off it. When it gains focus, it pushes focus to the list, and after 2 s it
            // clears its own focus if it still holds it.
            if (AppConfig.focusEnabled) {
                if (v_b_tab_null != null) {
                    v_b_tab_null.setNextFocusDownId(View.NO_ID);
                    v_b_tab_null.setNextFocusUpId(View.NO_ID);
                    v_b_tab_null.setNextFocusLeftId(View.NO_ID);
                    v_b_tab_null.setNextFocusRightId(View.NO_ID);
                    v_b_tab_null.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                if (refreshListView != null) {
                                    refreshListView.requestFocus();
                                    refreshListView.requestFocusFromTouch();
                                }
                                // Posts on the WeakHandler held at that moment; reloadData may
                                // replace that handler later.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (v_b_tab_null != null && v_b_tab_null.isFocused()) {
                                            v_b_tab_null.clearFocus();
                                        }
                                    }
                                }, 2000);
                            }
                        }
                    });
                }

                if (sUseRefreshListView) {
                    if (refreshListView != null) {
                        ((ListView) refreshListView.getListView()).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                // When the list gains focus, it selects the adapter's
                                // playingPosition. That value is -1 until getView draws a clicked
                                // row or a row is clicked.
                                if (hasFocus) {
                                    if (adapter != null && refreshListView != null) {
                                        int position = adapter.getPlayingPosition();
                                        ((ListView) refreshListView.getListView()).setSelection(position);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    if (listView != null) {
                        listView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    if (adapter != null && listView != null) {
                                        int position = adapter.getPlayingPosition();
                                        listView.setSelection(position);
                                    }
                                }
                            }
                        });
                    }
                }
            } else {
                ((ListView) refreshListView.getListView()).setSelector(R.drawable.shape_trans100_rectangle); // for touch mode don't show focus color
            }
            // Example of the bottom test: firstVisibleItem 10, visibleItemCount 6 and
            // totalItemCount 16 give 16 >= 16, so toBottom is true. Nothing loads while
            // currentPage is 1. Otherwise loadMore runs only if hasMore is true, the SDK is at
            // least 21 and no load is already in flight; isLoadingMore stays set until
            // onLoadComplete.
            refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    boolean toBottom = (firstVisibleItem + visibleItemCount >= totalItemCount);

                    int mNextPageNum = 1;

                    if (presenter != null) {
                        mNextPageNum = ((BroadcastPresenter) presenter).currentPage;
                    }
                    LogUtil2.d(BroadcastTabFragment.class, "滑动----firstVisibleItem" + firstVisibleItem + "--visibleItemCount" + visibleItemCount + "--totalItemCount" + totalItemCount + "--toBottom" + toBottom + "--mNextPageNum--" + mNextPageNum + "--加载完毕" + ((BroadcastPresenter) presenter).hasMore());

                    if (!toBottom) {return;}
                    // Scrolling cannot trigger loading while the presenter reports page 1.
                    if (mNextPageNum == 1) return;

                    if (presenter != null) {
                        if (((BroadcastPresenter) presenter).hasMore() && Build.VERSION.SDK_INT >= 21) {
                            if (isLoadingMore) {
                                return;
                            }
                            isLoadingMore = true;
                            ((BroadcastPresenter) presenter).loadMore(categoryId);
                        } else if (selectedPosition + 1 == totalItemCount) {

                        }
                    }
                }
            });

        } else {
            listContainer = inflater.inflate(R.layout.broadcast_refresh_normal_listview, mLoadingView, false);
            listContainer.setLayoutParams(lp);
            mLoadingView.addView(listContainer);
            // This is the only place the tag is set, and it is set to true. The footer click and
            // the auto-load both require it before calling onLoadMore.
            listContainer.setTag(true);
            listView = (ListView) listContainer;
            listView.setItemsCanFocus(true);
            ViewUtils.setDividerColor(listView, R.color.normal_separate_line);

            //创建底部加载更多View
            footerView = inflater.inflate(R.layout.listview_footer_layout, null);
            footerView.setVisibility(View.GONE);
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tagValue = listContainer.getTag();
                    if (tagValue != null && Boolean.parseBoolean(tagValue.toString())) {
                        onLoadMore();
                    } else {
                        ToastUtils.show(MyApplication.appContext, getString(R.string.already_last_page));
                    }
                }
            });
            setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(Object data, int position) {
                    onItemClicked(position);
                }
            });

            if (AppConfig.focusEnabled) {
            } else {
                listView.setSelector(R.drawable.shape_trans100_rectangle);
                // The footer is added before setAdapter, the order ListView requires on older
                // platform versions.
                listView.addFooterView(footerView);
            }

            listView.setAdapter(adapter);

            if (AppConfig.focusEnabled) {
                listView.setSelector(R.drawable.selector_listview_item);
                // In focus mode, this listener consumes key code 22 on the list itself and lets
                // every other key through.
                listView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        return event.getKeyCode() == 22;
                    }
                });
            }
            if (!AppConfig.isNormalMode()) {
                // Auto-load on scroll is wired only outside normal mode; in normal mode more pages
                // come from the footer.
                setupNormalScrollListener();
            }
        }

        // Retry shows the loading state again and reloads only the list for categoryId, not the
        // loadBroadcasts request.
        mLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.showLoading();
                ((BroadcastPresenter) presenter).loadBroadcastList(categoryId);
            }
        });
    }

    /**
     * The first bottom hit clears autoLoadEnabled even when there are no more pages. It calls
     * onLoadMore only if hasMore is true and the container tag is true, and no further auto-load
     * happens until onLoadComplete re-enables it.
     */
    private void setupNormalScrollListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean toBottom = (firstVisibleItem + visibleItemCount >= totalItemCount);
                if (toBottom && autoLoadEnabled) {
                    autoLoadEnabled = false;
                    Object tagValue = listContainer.getTag();
                    if (((BroadcastPresenter) presenter).hasMore() && tagValue != null && Boolean.parseBoolean(tagValue.toString())) {
                        onLoadMore();
                    }
                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // The old listener objects are removed before new ones are made, because onStart can run
        // several times: from the lifecycle and from loadData. Without this, callbacks would stack
        // up.
        if (playerListener != null) {
            PlayerManager2.getInstance(MyApplication.appContext).removeCallback(playerListener);
        }
        if (loginListener != null) {
            LoginManager.getInstance().removeLoginListener(loginListener);
        }
        // Unregistering before registering keeps repeated onStart calls from registering this
        // fragment twice.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        playerListener = new PlayerListener(this);
        PlayerManager2.getInstance(MyApplication.appContext).addCallback(playerListener);
        loginListener = new LoginStateListener(this);
        LoginManager.getInstance().addLoginListener(loginListener);
        reloadData();
    }

    /**
     * Drops any pending message 0 on the current handler, builds a new WeakHandler and posts one
     * after 500 ms, which handleMessage turns into the presenter loads. onStart, login and logout
     * all come here.
     */
    public void reloadData() {
        if (handler != null) {
            handler.removeMessages(0);
        }
        initHandler();
        // Each call drops the message pending on the old handler, so several calls within 500 ms
        // collapse into one handleMessage and one pair of presenter loads.
        handler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Creates the adapter once with the application context; later calls reuse the existing
     * instance.
     */
    private void ensureAdapter() {
        if (adapter == null) {
            adapter = new BroadcastAdapter(MyApplication.appContext);
        }
    }

    @Override
    public View getContentView() {
        return listContainer;
    }

    public BroadcastAdapter getBroadcastAdapter() {
        return adapter;
    }

    @Override
    public void showError(int description) {
        // Hands the description resource to the loading view's error state, whose retry click
        // reloads the list.
        mLoadingView.showError(description);
    }

    @Override
    public void onDataLoaded() {
        // Focus mode also stops the refresh indicator and, when on page 1, returns the selection
        // to the top.
        mLoadingView.hide();
        if (AppConfig.focusEnabled) {
            stopRefreshing();
            scrollToTopDelayed();
        }
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onLoadComplete() {
        // Clears both load-more guards so the next bottom scroll can fetch again, then updates the
        // footer label.
        autoLoadEnabled = true;
        isLoadingMore = false;
        showNoMoreLabel();
    }

    /**
     * 检测是否有更多数据，没有则改变footerView的样式，只针对普通模式
     */
    private void showNoMoreLabel() {
        if (!sUseRefreshListView) {//普通模式
            // The presenter is asked only in plain-list mode, where footerView exists. When there
            // are no more pages, the footer reads no more; nothing in this class changes the text
            // back.
            if (!((BroadcastPresenter) presenter).hasMore()) {
                TextView label = (TextView) footerView.findViewById(R.id.listView_footer_label_textView);
                label.setText(R.string.no_more_str);
            }
        }
    }

    @Override
    public void onRefresh() {
        ((BroadcastPresenter) presenter).loadBroadcastList(categoryId);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Reached from the footer click, the plain-list auto-load and onLoadFailedClick. The
        // loading-more indicator is shown only in focus mode.
        if (presenter != null) {
            if (AppConfig.focusEnabled) {
                showLoadingMore();
            }
            ((BroadcastPresenter) presenter).loadMore(categoryId);
        }

    }

    @Override
    public void onLoadFailedClick() {
        onLoadMore();// 失败点击重新加载更多
    }


    /**
     * 播放器通知播放
     */
    private void handlePlayerPlaying() {
        // 跳过首次不需要重绘
        if (skipNextPlayUpdate) {
            // Only the first playing callback after construction is ignored, and hasClickedItem is
            // left untouched, so a clicked highlight survives that callback.
            skipNextPlayUpdate = false;
            return;
        }
        // Later playing callbacks clear the click override before the redraw.
        hasClickedItem = false;

        if (adapter != null) {
            adapter.notifyDataSetChanged();

            if (AppConfig.focusEnabled) {
                if (PlaybackUtils.isPlaying()) {
                }
            }
        }
    }

    private void handlePlayerFailed(int what, int extra) {
        // Acts only for this what value with a negative extra, in focus mode, and only while
        // PlaybackUtils.isPlaying is true. It then posts a focus request back to whichever list
        // widget exists.
        if (what == -10000) {
            if (extra < 0) {
                LogUtil2.d(BroadcastTabFragment.class, "广播   播放 错误1111");
                if (AppConfig.focusEnabled) {
                    if (PlaybackUtils.isPlaying()) {
                        LogUtil2.d(ProgramLibraryFragment.class, "方控焦点播放状态---节目库--完成");

                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (sUseRefreshListView) {
                                    if (refreshListView != null) {
                                        ((ListView) refreshListView.getListView()).requestFocus();
                                        ((ListView) refreshListView.getListView()).requestFocusFromTouch();
                                    }
                                } else {
                                    if (listView != null) {
                                        listView.requestFocus();
                                        listView.requestFocusFromTouch();
                                    }
                                }
                            }
                        });
                    }

                }
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        // Stores the callback that getView's row click listener invokes.
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, loadData(2) runs; in normal mode that reruns
        // onStart, which re-registers the listeners and reloads.
        if (isVisibleToUser) {
            loadData(2);
        }
    }

    /**
     * 按时机加载：1 视图创建后，2 对用户可见时
     */
    private void loadData(int type) {
        // Cases 1 and 2 test isNormalMode in opposite ways, so for a given mode only one of them
        // calls onStart.
        switch (type) {
            case 1:
                if (!AppConfig.isNormalMode()) {
                    onStart();
                }
                break;
            case 2:
                if (AppConfig.isNormalMode()) {
                    onStart();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 单节目点击事件
     */
    private ItemClickListener itemClickListener;

    /**
     * Generic callback; the fragment stores and calls it as a raw type and passes a BroadcastItem
     * as the data.
     */
    public interface ItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    /**
     * Non-static inner adapter. It reads and writes fragment fields (hasClickedItem, clickedIndex,
     * selectedPosition, itemCount, loadState, the list widgets and the presenter), so its
     * behaviour depends on the fragment's state.
     */
    public class BroadcastAdapter extends BaseAdapter implements View.OnClickListener {
        private List<BroadcastItem> dataList;
        private LayoutInflater inflater;
        private Resources resources;
        private ImageOptions imageLoader;

        public int getPlayingPosition() {
            // The fragment's list focus listeners select this row when the list gains focus.
            return playingPosition;
        }

        private boolean isScrolling = false;
        private int scrollState = 0;

        /**
         * -1 until getView draws the clicked row or a row click records its position.
         */
        private int playingPosition = -1;

        /**
         * Drawable ids for the four row looks: playing and normal, each with a focused variant
         * used by updateFocusBackground.
         */
        private int playingBgRes;
        private int playingFocusBgRes;
        private int normalBgRes;
        private int focusBgRes;



        BroadcastAdapter(Context context) {
            // Sets up the image options and the four row drawables.
            imageLoader = new ImageOptions(1);
            resources = context.getResources();
            inflater = LayoutInflater.from(context);
            imageLoader.setRadius(resources.getDimensionPixelOffset(R.dimen.all_image_radius_size));
            imageLoader.setDefaultImage(R.drawable.common_icon_default);

            playingBgRes = R.drawable.selector_bg_item_playing_broadcast;
            playingFocusBgRes = R.drawable.selector_bg_item_playing_focus_broadcast;

            normalBgRes = R.drawable.selector_bg_item_broadcast;
            focusBgRes = R.drawable.selector_bg_item_focus_broadcast;

        }

        /**
         * Expects a non-null list, because it calls size() on it directly. It makes the footer
         * visible, stops the refresh indicator, records itemCount for the down-key check, and
         * redraws.
         */
        public void setData(List<BroadcastItem> items) {
            //刷新广播列表是重置footerView的样式
            if (footerView != null) {
                ViewUtils.setVisibility(footerView, View.VISIBLE);
            }
            stopRefreshing();
            this.dataList = items;

            itemCount = dataList.size();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // With no data, the count is 0 and getView is not called.
            return (dataList == null) ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return getDataItem(position);
        }

        public BroadcastItem getDataItem(int position) {
            // Returns null only when no data has been set; an out-of-range position throws from
            // List.get.
            return (dataList == null) ? null : dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A single debounced listener shared by every row's collect area. The row is identified by
         * the position stored in the collect area's tag.
         */
        DebounceClickListener collectClickListener = new DebounceClickListener(getActivity()) {
            @Override
            public void onDebounceClick(View v) {
                onCollectClick(v);
            }
        };


        /**
         * Last D-pad direction seen on a row: 3 up, 2 down, 1 left, 0 right, -1 any other key. It
         * is only logged when a row gains focus.
         */
        private int lastDirection = 3;


        /**
         * In focus mode, every redraw after the first pulls focus back to the active list widget.
         * The first redraw is skipped through skipFocusOnce, so the initial data load does not
         * grab focus, but click, collect and playing redraws do.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (AppConfig.focusEnabled) {
                LogUtil2.d(ProgramLibraryFragment.class, "方控焦点播放状态---节目库--完成");
                if (skipFocusOnce) {
                    skipFocusOnce = false;
                    return;
                }

                if (sUseRefreshListView) {
                    if (refreshListView != null) {
                        ((ListView) refreshListView.getListView()).requestFocus();
                        ((ListView) refreshListView.getListView()).requestFocusFromTouch();
                    }
                } else {
                    if (listView != null) {
                        listView.requestFocus();
                        listView.requestFocusFromTouch();
                    }
                }
            }
        }

        /**
         * Starts true and is cleared by the first focus-mode redraw, so that redraw skips the
         * focus request.
         */
        boolean skipFocusOnce = true;

        /**
         * Uses a ViewHolder so views are looked up only when a row is inflated. Each bind
         * refreshes the collect state, the playing highlight, the name and the listeners. The
         * playing highlight follows clickedIndex while hasClickedItem is set, and otherwise the
         * player's playing id.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            final BroadcastItem data = dataList.get(position);
            ViewHolder holder;

            if (view == null) {
                view = inflater.inflate(R.layout.item_broadcast_list, parent, false);
                holder = new ViewHolder();

                holder.rootLayout = (RelativeLayout) view.findViewById(R.id.item_broadcast_root_layout);
                holder.nameLayout = (LinearLayout) view.findViewById(R.id.item_broadcast_name);
                holder.playingIndicator = (ImageView) view.findViewById(R.id.item_broadcast_playing_indicator_img);
                holder.collectImage = (ImageView) view.findViewById(R.id.item_broadcast_collect_img);
                holder.nameText = (TextView) view.findViewById(R.id.item_broadcast_name_tv);
                holder.collectText = (TextView) view.findViewById(R.id.item_broadcast_collect_text);
                holder.collectLayout = (LinearLayout) view.findViewById(R.id.broadcast_collect_layout);
                holder.focusLayout = view.findViewById(R.id.layout_focus);
                holder.collectLayout.setOnClickListener(collectClickListener);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Set on every bind because recycled views would otherwise keep the position of the
            // row they last showed.
            holder.collectLayout.setTag(position);

            if (data.isCollected()) {
                holder.collectText.setText(R.string.collect_already);
                holder.collectImage.setImageResource(R.drawable.selector_collected);
            } else {
                holder.collectText.setText(R.string.collect);
                holder.collectImage.setImageResource(R.drawable.selector_collect);
            }

            if (hasClickedItem) {
                if (position == clickedIndex) {
                    // Records the clicked row as playingPosition so the list's focus listener can
                    // select it.
                    playingPosition = position;
                    ViewUtils.setVisibility(holder.playingIndicator, View.VISIBLE);
                    holder.rootLayout.setBackgroundResource(playingBgRes);
                } else {
                    ViewUtils.setVisibility(holder.playingIndicator, View.GONE);
                    holder.rootLayout.setBackgroundResource(normalBgRes);
                }
            } else {
                long id = PlayerManager2.getInstance(MyApplication.appContext).getPlayingId();
                // The player's numeric id is compared as text with the item id. Example: a playing
                // id of 1234 becomes "1234" and matches an item whose getId() is "1234".
                if (TextUtils.equals(String.valueOf(id), data.getId())) {
                    ViewUtils.setVisibility(holder.playingIndicator, View.VISIBLE);
                    holder.rootLayout.setBackgroundResource(playingBgRes);
                } else {
                    ViewUtils.setVisibility(holder.playingIndicator, View.GONE);
                    holder.rootLayout.setBackgroundResource(normalBgRes);// unclick背景
                }
            }
            holder.nameText.setText(data.getName());

            // A new listener is created on every bind so it captures this row's data and position.
            // It needs a non-null view and a connection, and it acts only while loadState is 0.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(v != null && NetworkUtil2.isConnected(BroadcastTabFragment.this.getContext(), true))) {
                        return;
                    }
                    if (itemClickListener != null) {
                        if (loadState.get() == 0) {
                            playingPosition = position;
                            itemClickListener.onItemClick(data, position);
                        } else if (loadState.get() == 1) {

                        }
                    }
                }
            });

            // Key and focus listeners are attached only in focus mode; in touch mode rows keep
            // just the click listener.
            if (AppConfig.focusEnabled) {
                holder.rootLayout.setFocusable(true);
                holder.rootLayout.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        int action = event.getAction();
                        switch (event.getKeyCode()) {
                            case KeyEvent.KEYCODE_DPAD_UP://向上
                                lastDirection = 3;
                                // On the top row (selectedPosition 0) the up key is consumed so
                                // focus stays in the list; elsewhere the list moves the selection.
                                if (selectedPosition == 0) {
                                    return true;
                                } else {
                                    LogUtil2.d(BroadcastTabFragment.class, "广播  向上");
                                    return false;
                                }
                            case KeyEvent.KEYCODE_DPAD_DOWN://向下
                                lastDirection = 2;
                                long currentTime = SystemClock.elapsedRealtime();
                                if (currentTime - lastKeyTime < keyDebounceMs) {
                                    return true;
                                }
                                LogUtil2.d(BroadcastTabFragment.class, "广播  向下");
                                lastKeyTime = SystemClock.elapsedRealtime();
                                // Passes when the presenter has more pages or the selection is not
                                // on the last row. Example: with itemCount 20, selectedPosition 19
                                // and hasMore false, 20 == 20, so the key is consumed and focus
                                // stays on the last row.
                                if (((BroadcastPresenter) presenter).hasMore() || selectedPosition + 1 != itemCount) {
                                    return false;
                                } else {
                                    return true;
                                }

                            case KeyEvent.KEYCODE_DPAD_LEFT://向左
                                if (action == 1) {//只执行一次
                                    return true;
                                }
                                lastDirection = 1;
                                LogUtil2.d(BroadcastTabFragment.class, "广播  向左 " + v.getId() + " R.id.item_broadcast_root_layout== 2131296513");
                                // For a row root in focus mode, the key is always consumed. While
                                // loadState is 0, it looks up left_listView in the activity's
                                // window, and if that view is a ListStyleIndicator1, calls
                                // focusCurrentItem to move focus there.
                                if (AppConfig.focusEnabled && v instanceof RelativeLayout
                                        && v.getId() == R.id.item_broadcast_root_layout) {
                                    if (loadState.get() == 0) {
                                        if (BroadcastTabFragment.this != null && getActivity() != null) {
                                            View left_listView = getActivity().getWindow().getDecorView().findViewById(R.id.left_listView);
                                            if (left_listView != null && left_listView instanceof ListStyleIndicator1) {
                                                ListStyleIndicator1 left_listView1 = (ListStyleIndicator1) left_listView;
                                                left_listView1.focusCurrentItem();
                                            }

                                        }
                                        return true;
                                    }
                                    return true;
                                }
                                return false;
                            case KeyEvent.KEYCODE_DPAD_RIGHT://向右
                                if (action == 1) {//只执行一次
                                    return true;
                                }
                                LogUtil2.d(BroadcastTabFragment.class, "广播  向右 " + v.getId() + " R.id.item_broadcast_root_layout== 2131296513");
                                lastDirection = 0;
                                // In focus mode the right key is always consumed on a row, so
                                // focus cannot leave a row to the right.
                                if (AppConfig.focusEnabled) {
                                    if (v instanceof RelativeLayout) {
                                        int id = v.getId();
                                        if (id == R.id.item_broadcast_root_layout) {
                                            LinearLayout mitem_broadcast_name = (LinearLayout) v.findViewById(R.id.item_broadcast_name);
                                            LinearLayout broadcast_collect_layout = (LinearLayout) v.findViewById(R.id.broadcast_collect_layout);

                                            if (loadState.get() == 0 || loadState.get() != 1) {
                                            }
                                        }
                                    }
                                    return true;
                                }

                                return false;
                            default:
                                LogUtil2.d(BroadcastTabFragment.class, "广播  向未知");
                                lastDirection = -1;
                                return false;
                        }
                    }
                });


                // On gaining focus (focus mode, row root, loadState 0), it picks the focused
                // playing or focused normal drawable by matching the playing id. On losing focus,
                // it makes the name and collect areas transparent and restores the unfocused
                // playing or normal background.
                holder.rootLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {

                        if (hasFocus) {
                            LogUtil2.d(BroadcastFocusLog.class, "详情获得焦点 lastDerection" + lastDirection);
                            if (AppConfig.focusEnabled) {
                                if (v instanceof RelativeLayout) {
                                    int id = v.getId();
                                    if (id == R.id.item_broadcast_root_layout) {

                                        LinearLayout mitem_broadcast_name = (LinearLayout) v.findViewById(R.id.item_broadcast_name);
                                        LinearLayout broadcast_collect_layout = (LinearLayout) v.findViewById(R.id.broadcast_collect_layout);
                                        long id2 = PlayerManager2.getInstance(MyApplication.appContext).getPlayingId();
                                        boolean equals = TextUtils.equals(String.valueOf(id2), data.getId());
                                        if (loadState.get() == 0) {
                                            updateFocusBackground(v, broadcast_collect_layout, position, equals);
                                        } else if (loadState.get() == 1) {

                                        }
                                    }

                                }
                            }
                            if (lastDirection == 1) {
                            }
                        } else {
                            if (v instanceof RelativeLayout) {
                                int id1 = v.getId();
                                if (id1 == R.id.item_broadcast_root_layout) {

                                    LinearLayout mitem_broadcast_name = (LinearLayout) v.findViewById(R.id.item_broadcast_name);
                                    LinearLayout broadcast_collect_layout = (LinearLayout) v.findViewById(R.id.broadcast_collect_layout);
                                    mitem_broadcast_name.setBackgroundColor(getResources().getColor(R.color.transparent_color));
                                    broadcast_collect_layout.setBackgroundColor(getResources().getColor(R.color.transparent_color));

                                    long id2 = PlayerManager2.getInstance(MyApplication.appContext).getPlayingId();
                                    boolean equals = TextUtils.equals(String.valueOf(id2), data.getId());


                                    if (equals) {
                                        v.setBackgroundResource(playingBgRes);
                                    } else {
                                        v.setBackgroundResource(normalBgRes);

                                    }
                                }
                            }
                            LogUtil2.d(BroadcastFocusLog.class, "详情失去焦点");
                        }


                    }
                });

            }
            return view;
        }

        /**
         * focus 背景更新
         */
        private void updateFocusBackground(View mitem_broadcast_name, LinearLayout broadcast_collect_layout, int position, boolean equals) {
            if (equals) {
                mitem_broadcast_name.setBackgroundResource(playingFocusBgRes);
            } else {
                mitem_broadcast_name.setBackgroundResource(focusBgRes);
            }

            broadcast_collect_layout.setBackgroundColor(getResources().getColor(R.color.transparent_color));
        }

        @Override
        public void onClick(View v) {

        }


        /**
         * 切换收藏状态
         *
         * @param view 被点击的View，tag 为列表位置
         */
        private void onCollectClick(View view) {
            // When offline, it shows a toast and stops before touching the data.
            if (!NetworkUtil2.isConnected(BroadcastTabFragment.this.getContext())) {
                ToastUtils.show(BroadcastTabFragment.this.getContext(),
                        BroadcastTabFragment.this.getContext().getResources().getString(R.string.no_network), "2");
                return;
            }
            Object tagObject = view.getTag();
            int position;

            if (tagObject != null) {
                try {
                    // The tag holds the row position set in getView. An out-of-range position is
                    // ignored, and any parse or presenter exception is swallowed, so a bad tag
                    // never crashes the click.
                    position = Integer.parseInt(String.valueOf(tagObject));
                    if (position >= 0 && position < dataList.size()) {
                        BroadcastItem data = dataList.get(position);
                        // Passes action 4 for an item already marked collected and 3 otherwise;
                        // the presenter decides what each action does.
                        if (data.isCollected()) {
                            ((BroadcastPresenter) presenter).onItemAction(4, position);
                        } else {
                            ((BroadcastPresenter) presenter).onItemAction(3, position);
                        }
                    }
                } catch (Exception un) {

                }
            }
        }

    }

    /**
     * Holds the row's subviews after the first inflation so recycled rows skip findViewById.
     */
    static class ViewHolder {
        private RelativeLayout rootLayout;
        private LinearLayout nameLayout;
        private ImageView playingIndicator;
        private ImageView collectImage;
        private TextView nameText;
        private TextView collectText;
        private LinearLayout collectLayout;
        private View focusLayout;

    }

    /**
     * Reaches the fragment only through the weak reference from getFragmentRef. A fragment that
     * has been collected, or is not a BroadcastTabFragment, gets no callback.
     */
    private static class PlayerListener extends PlayerCallback {

        public PlayerListener(BroadcastTabFragment fragment) {
            super(fragment);
        }

        @Override
        public void onPlayerPlaying(PlayItem currentPlayItem) {
            WeakReference<BaseFragment> ref = getFragmentRef();
            if (ref != null) {
                BaseFragment fragment = ref.get();
                if (fragment instanceof BroadcastTabFragment) {
                    ((BroadcastTabFragment) fragment).handlePlayerPlaying();
                }
            }
        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int what, int extra) {
            WeakReference<BaseFragment> ref = getFragmentRef();
            if (ref != null) {
                BaseFragment fragment = ref.get();
                if (fragment instanceof BroadcastTabFragment) {
                    ((BroadcastTabFragment) fragment).handlePlayerFailed(what, extra);
                }
            }
        }
    }

    /**
     * Holds the fragment weakly. Login and logout both trigger reloadData, so the list and collect
     * states are fetched again for the new account state.
     */
    private static class LoginStateListener implements LoginListener {
        private WeakReference<BroadcastTabFragment> fragmentRef;

        public LoginStateListener(BroadcastTabFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onLogin() {
            BroadcastTabFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.reloadData();
            }
        }

        @Override
        public void onLogout() {
            BroadcastTabFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.reloadData();
            }
        }

        @Override
        public void onLoginFailed(int error) {
            BroadcastTabFragment fragment = fragmentRef.get();
        }
    }
}
