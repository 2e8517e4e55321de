/*
 * Shows an album's detail screen: cover, host line, tag cloud, a collect toggle, a sort button and
 * a paged, refreshable audio list, with data loaded and held by AlbumDetailPresenter and pushed
 * back through the IAlbumDetailView callbacks. onCreateView binds the views, creates the
 * executors, registers with EventBus, the player and the download manager, and reads album id,
 * radio id and source type from the "recommend_data" argument. onViewCreated then posts the first
 * load 200 ms later. Player callbacks, play-status events, download messages and subscribe-status
 * events each update list rows or the collect view. In focus mode, extra key and focus wiring
 * moves D-pad focus between the collect button and the list, and scrolling to the list's end loads
 * the next page.
 */
package com.pelvolio.auto.fragment.programlibrary;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivanix.library.RefreshListView;
import com.mivanix.library.RefreshView;
import com.edog.car.R;
import com.pelvolio.auto.adapter.BroadcastFocusLog;
import com.pelvolio.auto.base.BaseFragment;
import com.pelvolio.auto.base.BaseFragmentManager;
import com.pelvolio.auto.base.loadimage.ImageLoader2;
import com.pelvolio.auto.base.loadimage.ImageOptions;
import com.pelvolio.auto.base.loadimage.UniversalView;
import com.pelvolio.auto.base.mvp.BaseMvpFragment;
import com.pelvolio.auto.base.mvp.BasePresenter;
import com.pelvolio.auto.contract.IAlbumDetailView;
import com.pelvolio.auto.dao.bean.DownloadBaseMessage;
import com.pelvolio.auto.dao.bean.RecommendOperateData;
import com.pelvolio.auto.flavor.AlbumDetailsSettingsInter;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.home.download.DownloadManager;
import com.pelvolio.auto.home.download.bean.DownloadMessage;
import com.pelvolio.auto.home.mine.helper.MineInitializer;
import com.pelvolio.auto.home.player.PlayerCallback;
import com.pelvolio.auto.home.player.PlayerManager2;
import com.pelvolio.auto.presenter.AlbumDetailPresenter;
import com.pelvolio.auto.util.ListUtils2;
import com.pelvolio.auto.util.NetworkUtil2;
import com.pelvolio.auto.util.DebounceClickListener;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.StringUtils;
import com.pelvolio.auto.util.TitleBarHelper;
import com.pelvolio.auto.util.ToastUtils;
import com.pelvolio.auto.util.ImageUrlUtil;
import com.pelvolio.auto.util.ViewUtils;
import com.pelvolio.auto.util.WeakHandler;
import com.pelvolio.auto.util.PlaybackUtils;
import com.pelvolio.auto.util.TextMeasureUtil;
import com.pelvolio.auto.util.LogUtil2;
import com.pelvolio.auto.view.LoadingView;
import com.pelvolio.auto.view.nav.SimpleNavigationPresenter;
import com.pelvolio.sdk.core.http.VolleyManager;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.mediaplayer.RadioBean;
import com.pelvolio.sdk.core.model.AudioInfo;
import com.pelvolio.sdk.core.statistics.CommonEvent;
import com.pelvolio.sdk.core.statistics.StatisticsManager;
import com.pelvolio.sdk.core.util.ClazzUtil;
import com.nex3z.flowlayout.FlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 专辑详情界面
 */
public class AlbumDetailFragment extends BaseMvpFragment<AlbumDetailPresenter>
        implements View.OnClickListener, IAlbumDetailView, WeakHandler.MessageCallback {

    public static final String TAG = AlbumDetailFragment.class.getSimpleName();
    @BindView(R.id.ll_fragment_album_detail)
    RelativeLayout ll_fragment_album_detail;
    @BindView(R.id.mAlbumDetailCoverImg)
    UniversalView mAlbumDetailCoverImg;
    @BindView(R.id.tv_host)
    TextView mTvHost;
    @BindView(R.id.tagCloudView)
    FlowLayout tagCloudView;
    @BindView(R.id.tv_collect_src)
    ImageView mTvCollectSrc;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.mAlbumDetailRefreshLv)
    RefreshListView mAlbumDetailRefreshLv;
    @BindView(R.id.mLoadingView)
    LoadingView mLoadingView;
    /**
     * Not bound by ButterKnife; onCreateView looks it up through TitleBarHelper.getSortButton.
     */
    TextView sortButton;
    @BindView(R.id.layout_collect)
    RelativeLayout mLayout_collect;
    /**
     * Item clicks move focus here, off the list. In focus mode it drops that focus again 2 s
     * later.
     */
    @BindView(R.id.album_no_focus)
    View album_no_focus;
    /**
     * Created with this fragment as its MessageCallback, but handleMessage does nothing, so it is
     * used only to post runnables: the play refresh, the first data load and the focus-clearing
     * task.
     */
    private WeakHandler handler = new WeakHandler<AlbumDetailFragment>(this);
    /**
     * Set true only inside the delayed runnable in onDataLoaded. Until then, the focus-mode scroll
     * listener cannot trigger a load.
     */
    private boolean scrollListenerReady = false;
    /**
     * Makes the focus-mode first-load setup in onDataLoaded run at most once per fragment
     * instance.
     */
    private boolean firstLoad = true;
    /**
     * False from onCreateView until the first onDataLoaded. The scroll listener clears it when it
     * starts a page load and onDataLoaded sets it again, so only one scroll-triggered load runs at
     * a time.
     */
    private boolean canLoadMore = true;
    /**
     * Receives playback updates from PlayerManager2. It is added in onCreateView, removed and
     * re-added in onResume so it is registered once, and removed in onPause.
     */
    private PlayerCallback playerListener = new PlayerCallback(this) {
        @Override
        public void onPlayerPlaying(final PlayItem playItem) {
            // The fragment or handler may already be gone when the player calls back; in that case
            // the update is dropped.
            WeakReference<BaseFragment> kaolaBaseFragmentWeakReference = getFragmentRef();

            if (kaolaBaseFragmentWeakReference == null || kaolaBaseFragmentWeakReference.get() == null
                    || handler == null) {
                return;
            }
            // Kept in a field so onDestroy can remove it from the handler if it has not run yet.
            pendingPlayRunnable = new Runnable() {
                @Override
                public void run() {
                    WeakReference<BaseFragment> mrActivityWeakReferenceInner = playerListener.getFragmentRef();
                    if (mrActivityWeakReferenceInner == null || mrActivityWeakReferenceInner.get() == null
                            || listAdapter == null) {
                        return;
                    }
                    // Turns off auto-scroll to the playing row first, so the refresh below redraws
                    // the list without jumping.
                    listAdapter.setScrollToPlaying(false);
                    listAdapter.refresh();
                    PlayItem tempPlayItem = playItem;
                    // A null item from the callback falls back to whatever the player currently
                    // holds.
                    if (tempPlayItem == null) {
                        tempPlayItem = PlayerManager2.getInstance(MyApplication.appContext).getCurrentPlayItem();
                    }

                    // The cast holds because the listener was built with this fragment.
                    AlbumDetailFragment albumDetailFragment = (AlbumDetailFragment) kaolaBaseFragmentWeakReference.get();
                    if (tempPlayItem != null && albumDetailFragment.listAdapter != null) {
                        List<AlbumDetailPresenter.AudioItem> listViewItems = albumDetailFragment.listAdapter.getItems();
                        if (!ListUtils2.isEmpty(listViewItems)) {
                            int size = listViewItems.size();
                            // Linear scan that marks the first row whose audio id matches the
                            // playing item as listened, then stops. A later row with the same id
                            // is left unmarked.
                            for (int i = 0; i < size; i++) {
                                AlbumDetailPresenter.AudioItem listViewItem = listViewItems.get(i);
                                if (listViewItem != null && (listViewItem.audioInfo != null)) {
                                    AudioInfo audioInfo = listViewItem.audioInfo;
                                    if (audioInfo.getAudioId() == tempPlayItem.getAudioId()) {
                                        audioInfo.setIslistened(1);
                                        break;
                                    }
                                }
                            }

                            if (AppConfig.focusMode && PlaybackUtils.isActive() && AlbumDetailFragment.this.mAlbumDetailRefreshLv == null) {
                                return;
                            }
                        }
                    }

                }
            };

            handler.post(pendingPlayRunnable);
        }
    };
    //防重复点击
    private long clickIntervalMs = 300;
    /**
     * Starts at 0, so the first collect tap always passes the 300 ms gate below.
     */
    private long lastClickTime = 0;
    /**
     * Handles the two clickable controls, the collect layout and the sort button, after
     * DebounceClickListener has filtered repeated taps.
     */
    private DebounceClickListener clickListener = new DebounceClickListener(this) {
        @Override
        public void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.layout_collect:
                    long nowTimeRight = SystemClock.elapsedRealtime();

                    // A second time gate for collect only. A tap at 10,000 ms and another at
                    // 10,200 ms are 200 ms apart, which is under clickIntervalMs, so the second is
                    // ignored.
                    if (nowTimeRight - lastClickTime >= clickIntervalMs) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        // The collect state is toggled only when checkNetwork reports a
                        // connection.
                        if (NetworkUtil2.checkNetwork(getContext(), true)) {
                            presenter.toggleCollect();
                        }
                    }
                    break;
                case R.id.title_right_asc_textView:
                    if (NetworkUtil2.checkNetwork(getContext(), true)) {
                        // While a page is loading the sort order cannot change, since the reload
                        // below would race the running request; a toast explains this instead.
                        if (presenter.isLoading()) {
                            //正在获取数据时，不允许修改排序
                            ToastUtils.show(MyApplication.appContext, getResources().getString(R.string.load_data_empty), "2");
                            return;
                        }
                        // Stops the list from jumping to the playing row when the re-sorted data
                        // arrives.
                        if (listAdapter != null) {
                            listAdapter.setScrollToPlaying(false);
                        }

                        // sortType 1 means ascending. Tapping then shows the descending icon and
                        // text and sets -1; any other value switches back to ascending and 1.
                        if (presenter.sortType == 1) {//倒序
                            sortButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.details_sort_dsc_normal, 0, 0, 0);
                            sortButton.setText(getResources().getString(R.string.order_desc));
                            presenter.setSortType(-1);
                        } else {//正序
                            sortButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.details_sort_asc_normal, 0, 0, 0);
                            sortButton.setText(getResources().getString(R.string.order_asc));
                            presenter.setSortType(1);
                        }

                        //修改排序后,重新请求专辑列表
                        presenter.nextPageNum = 1;
                        // After a sort change, nextPageNum is reset to 1 and the list is reloaded
                        // from its first page in the new order.
                        presenter.loadAudioList(Long.parseLong(albumId));
                    }
                    break;

            }
        }
    };
    /**
     * The list adapter; it holds the row items, the playing position and per-file download states.
     */
    private BroadcastFocusLog listAdapter;
    /**
     * Set from recommendData. A non-numeric value is replaced by "0" so that the Long.parseLong
     * calls elsewhere can read it.
     */
    private String albumId;
    private String radioId;
    /**
     * Selects what resumeAutoPlay starts: "0" plays the album and "1" plays the radio.
     */
    private String sourceType;
    /**
     * Format string for the host line, filled with the anchor name in showHost.
     */
    private String anchorText;
    private TitleBarHelper titleBarHelper;
    private boolean visible = true;
    private boolean visibleToUser = false;
    /**
     * Set only from the fragment arguments. When it is non-null, the enter animation resumes
     * autoplay.
     */
    private RecommendOperateData recommendData;
    private View rootView;
    private DownloadStatusListener downloadListener;
    /**
     * Index of the row last clicked for playback.
     */
    private int playingPosition;
    /**
     * Replaced each time onCreateView runs and shut down in onDestroy; it runs the delayed page
     * reports.
     */
    ScheduledExecutorService scheduledExecutor;
    /**
     * Created and shut down together with scheduledExecutor.
     */
    ExecutorService cachedExecutor;

    /**
     * Both posted runnables are held in fields so onDestroy can cancel them if they are still
     * pending.
     */
    Runnable pendingPlayRunnable;
    Runnable loadDataRunnable;

    /**
     * Sends a page event with event and page code "200002". The caller's id goes into the radio id
     * field; both callers pass albumId.
     */
    public void reportAlbumPage(String radioId) {

        CommonEvent event = new CommonEvent();
        event.setEventCode("200002");
        event.setPageCode("200002");
        event.setRadioid(radioId);
        StatisticsManager.getInstance().reportEventToServer(event);
    }

    /**
     * The report waits 500 ms on an executor thread and is sent only if the fragment is resumed
     * when shown.
     */
    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        if (isResumed()) {
            scheduledExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    reportAlbumPage(albumId);
                }
            }, 500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * When the page is hidden, its secondary page code is cleared from the navigation presenter.
     * When it is shown again, the code is restored and a page report is scheduled 300 ms later.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        BaseFragmentManager baseFragmentManager = getFragmentMgr();
        SimpleNavigationPresenter mSimpleNavigationPresenter = baseFragmentManager.getNavigationPresenter();
        if (hidden) {
            if (mSimpleNavigationPresenter != null) {
                mSimpleNavigationPresenter.setSecondPageCode(null);
            }
        } else {
            if (mSimpleNavigationPresenter != null) {
                mSimpleNavigationPresenter.setSecondPageCode("200002");
            }
            scheduledExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    reportAlbumPage(albumId);
                }
            },300, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Asks the first PodcastFragment held by the fragment manager, if there is one, to refresh its
     * tab.
     */
    private void refreshLibraryTab() {
        BaseFragmentManager baseFragmentManager = getFragmentMgr();
        List<BaseFragment> kaolaBaseFragments = baseFragmentManager.findFragmentsByClass(PodcastFragment.class);
        if (!ListUtils2.isEmpty(kaolaBaseFragments)) {
            PodcastFragment programLibraryTabMainFragment = (PodcastFragment) kaolaBaseFragments.get(0);
            programLibraryTabMainFragment.refreshTab();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createAlbumPresenter, which subclasses can override.
        return createAlbumPresenter();
    }

    /**
     * Play-status events posted under this tag update the adapter's play state and redraw it
     * without scrolling to the playing row.
     */
    @Subscriber(tag = "event_msg_play_status")
    public void onEvent(PlayerManager2.PlayStatusEvent msg) {
        if (listAdapter != null && msg != null) {
            listAdapter.setScrollToPlaying(false);
            listAdapter.updatePlayStatus(msg);
            listAdapter.refresh();
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, the main thread when called from
     * onCreateView. After 500 ms, if the player is playing, the current status event is fed into
     * onEvent so the list shows it without waiting for the next event.
     */
    public void checkPlayStatus() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PlayerManager2.getInstance(getContext()).isPlaying()) {
                    onEvent(PlayerManager2.getInstance(getContext()).getPlayStatusEvent());
                }
            }
        }, 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_album_detail, container, false);
        ButterKnife.bind(this, rootView);

        // If the view is created again on the same fragment instance, the old pools are shut down
        // before new ones replace them.
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdown();
        }
        if (cachedExecutor != null) {
            cachedExecutor.shutdown();
        }
        scheduledExecutor = Executors.newScheduledThreadPool(5);
        cachedExecutor = Executors.newCachedThreadPool();
        //注册EventBus
        EventBus.getDefault().register(this);

        // Read once here for showHost, since resources are needed to load it.
        anchorText = getResources().getString(R.string.anchor);
        titleBarHelper = new TitleBarHelper();

        listAdapter = new BroadcastFocusLog(getContext());
        mAlbumDetailRefreshLv.setAdapter(listAdapter);
        // The adapter is given the list view as well as being set on it, so it can scroll to rows
        // itself.
        listAdapter.setListView(mAlbumDetailRefreshLv);
        // A click plays the album starting at the clicked row. It needs a connection, loaded album
        // info and a position inside the current audio list; otherwise nothing happens.
        listAdapter.setOnItemClickListener(new BroadcastFocusLog.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                if (NetworkUtil2.checkNetwork(getContext(), true)) {
                    if (album_no_focus != null) {
                        // Moves focus off the list onto the invisible parking view.
                        album_no_focus.requestFocus();
                        album_no_focus.requestFocusFromTouch();
                    }

                    if (presenter.albumInfo != null) {
                        ArrayList<AudioInfo> audioInfos = presenter.getAudioList();
                        if (!ListUtils2.isEmpty(audioInfos)) {
                            if (position < audioInfos.size()) {
                                int nextPageNum;
                                // -1 tells the player there are no more pages; otherwise it gets
                                // the page number it should fetch next.
                                if (!presenter.hasMorePage) {
                                    nextPageNum = -1;
                                } else {
                                    nextPageNum = presenter.nextPageNum;
                                }
                                AudioInfo audioInfo = audioInfos.get(position);
                                // Marks the row listened in the presenter's own list and hands
                                // that list back to the adapter. This relies on listItems having
                                // the same order and length as getAudioList.
                                presenter.listItems.get(position).audioInfo.setIslistened(1);
                                listAdapter.setItems(presenter.listItems);
                                playingPosition = position;
                                // Type "0" is set on the album info before it is turned into a
                                // RadioBean.
                                presenter.albumInfo.setType("0");
                                // The player gets the whole loaded list with the clicked index as
                                // its start, the current sort, and the next page number computed
                                // above.
                                PlayerManager2.getInstance(getContext()).play(RadioBean.transformAlbumAudioListInfo(presenter.albumInfo, presenter.sortType, presenter.getAudioList(), position, 0, nextPageNum));
                                listAdapter.setPlayingPosition(position);
                                listAdapter.refresh();
                                reportPlayEvent(String.valueOf(audioInfo.getAlbumId()) ,
                                        String.valueOf(audioInfo.getAudioId()));
                            }

                        }
                    }
                }
            }
        });
        sortButton = titleBarHelper.getSortButton(rootView);

        // Left and right focus both point back to the button itself, so horizontal D-pad moves
        // stay on it.
        sortButton.setNextFocusRightId(sortButton.getId());
        sortButton.setNextFocusLeftId(sortButton.getId());
        // 4 is View.INVISIBLE. onSortChanged later sets 0, which is VISIBLE, once the presenter
        // reports a sort.
        ViewUtils.setVisibility(sortButton, 4);

        mLayout_collect.setOnClickListener(clickListener);
        sortButton.setOnClickListener(clickListener);

        Bundle bundle = getArguments();
        // Without arguments, albumId, radioId and sourceType all stay null.
        if (bundle != null) {
            recommendData = bundle.getParcelable("recommend_data");
            if (recommendData != null) {
                albumId = recommendData.getAlbumId();
                // For example, an album id of "abc" becomes "0", while "1234" is kept as it is.
                if (!StringUtils.isNumber(albumId)) {
                    albumId = "0";
                }
                radioId = recommendData.getRadioId();
                if (!StringUtils.isNumber(radioId)) {
                    radioId = "0";
                }
                sourceType = recommendData.getType();
                titleBarHelper.setTitle(rootView, recommendData.getTitle());
            }
        }
        // Blocks scroll-triggered paging until the first onDataLoaded.
        canLoadMore = false;
        /**
         * 检查当前播放器是否处于播放状态,如果处于播放状态,则调用EventBus接口更新界面
         */
        checkPlayStatus();

        ViewUtils.initRefreshList(mAlbumDetailRefreshLv);
        // Pull to refresh reloads from page 1. Load-more first cancels every pending request
        // tagged with the presenter's simple class name, then either fetches the next page or
        // marks the list as having no more data.
        mAlbumDetailRefreshLv.setOnRefreshListener(new RefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }

            @Override
            public void onLoadMore() {
                VolleyManager.getInstance().cancelAllRequest(AlbumDetailPresenter.class.getSimpleName());
                //加载专辑列表
                if (presenter.hasMorePage) {
                    presenter.loadMoreAudioList(Long.parseLong(albumId));
                } else {
                    mAlbumDetailRefreshLv.setNoMoreData();
                    mAlbumDetailRefreshLv.stopLoadMore();
                }
            }
        });


        // Focus-mode wiring for D-pad navigation between the list, the collect button and the back
        // button.
        if (AppConfig.focusMode) {
            ((ListView) mAlbumDetailRefreshLv.getListView()).setItemsCanFocus(true);
            ((ListView) mAlbumDetailRefreshLv.getListView()).setNextFocusLeftId(R.id.layout_collect);
            // -1 is View.NO_ID and clears any explicit up target; the key listener below also
            // consumes DPAD_UP.
            mLayout_collect.setNextFocusUpId(-1);
            mLayout_collect.setNextFocusLeftId(R.id.iv_nav_back);
            ((ListView) mAlbumDetailRefreshLv.getListView()).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Whenever the list gains focus, its selection jumps to the adapter's playing
                    // row.
                    if (hasFocus) {
                        if (listAdapter != null) {
                            int position = listAdapter.getPlayingPosition();
                            ((ListView) mAlbumDetailRefreshLv.getListView()).setSelection(position);
                        }
                    }
                }
            });

            // album_no_focus only parks focus briefly. Two seconds after it gains focus, it clears
            // that focus if it still holds it.
            album_no_focus.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (album_no_focus != null) {
                                    if (album_no_focus.isFocused()) {
                                        album_no_focus.clearFocus();
                                    }
                                }
                            }
                        }, 2000);
                    }
                }
            });

            // Consumes DPAD_UP so focus cannot leave upward. DPAD_RIGHT is also consumed and hands
            // focus to the list. Any other key returns false and keeps its default handling.
            mLayout_collect.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean handle = false;
                    int action = event.getAction();
                    switch (event.getKeyCode()) {


                        case KeyEvent.KEYCODE_DPAD_UP:
                            handle = true;
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // Only non-UP actions schedule the move, so a press moves focus once
                            // while its matching ACTION_UP is just swallowed. The 100 ms delay
                            // lets the key event finish first.
                            if (action != KeyEvent.ACTION_UP) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((ListView) mAlbumDetailRefreshLv.getListView()).requestFocus();
                                        ((ListView) mAlbumDetailRefreshLv.getListView()).requestFocusFromTouch();
                                    }
                                }, 100);
                            }
                            handle = true;
                            break;
                    }

                    return handle;
                }
            });


            // Swaps the collect background between the focused and normal shapes.
            // updateCollectView also sets this background to show the collected state.
            mLayout_collect.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mLayout_collect.setBackgroundResource(R.drawable.shape_detail_collect_focus_bg);
                    } else {
                        mLayout_collect.setBackgroundResource(R.drawable.shape_color_black_round_rectangle);
                    }
                }
            });

        }

        mAlbumDetailRefreshLv.setRefreshLableBackgroundColor(AppConfig.getColor(getContext(), R.color.transparent_color));
        // Retry hides the error view, resumes autoplay and requests the album detail and subscribe
        // status again.
        mLoadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();


                mLoadingView.hide();

                resumeAutoPlay();
                presenter.loadAlbumDetail(albumId);
                presenter.querySubscribeStatus();
            }
        });


        // Download notifications are switched on while this page exists and switched off in
        // onDestroy. The callback holds the fragment only through a weak reference.
        DownloadManager downloadTaskManager = DownloadManager.getInstance();
        downloadTaskManager.setNotifyEnabled(true);
        downloadListener = new DownloadStatusListener(this);
        downloadTaskManager.addCallback(downloadListener);
        PlayerManager2.getInstance(getContext()).addPlayerListener(playerListener);


        refreshLibraryTab();


        // Marks this screen as a level-2 page with its title. In focus mode, this fragment is also
        // set as the target for the back focus.
        SimpleNavigationPresenter mSimpleNavigationPresenter = getFragmentMgr().getNavigationPresenter();
        if (mSimpleNavigationPresenter != null) {
            mSimpleNavigationPresenter.setSecondPageCode("200002");
            mSimpleNavigationPresenter.switchPageLevel(2, getNavTitle());
            if (AppConfig.focusMode && mSimpleNavigationPresenter.getCurPageLevel() == 2) {
                mSimpleNavigationPresenter.setBackNewFocus(this);
            }
        }

        // Sizes the collect button before the first layout; see adjustCollectButtonWidth.
        adjustCollectButtonWidth();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before adding keeps the listener registered once, even though onCreateView
        // already added it.
        PlayerManager2.getInstance(getContext()).removePlayerListener(playerListener);
        PlayerManager2.getInstance(getContext()).addPlayerListener(playerListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        PlayerManager2.getInstance(getContext()).removePlayerListener(playerListener);
    }

    /**
     * The first load is posted 200 ms after the view exists, with ascending sort (1) as the
     * default, followed by the subscribe-status query.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (handler != null) {
            loadDataRunnable = new Runnable() {
                @Override
                public void run() {
                    showLoading();

                    presenter.setAlbumId(albumId);
                    presenter.setSortType(1);//默认正序
                    presenter.loadAlbumDetail(albumId);

                    presenter.querySubscribeStatus();
                }
            };

            handler.postDelayed(loadDataRunnable, 200);
        }


        // A flavor-specific implementation is created by class name; when it cannot be created the
        // result is null and the cover keeps its default size.
        AlbumDetailsSettingsInter albumDetailsSettingsInter = (AlbumDetailsSettingsInter) ClazzUtil.getClazzInstance("com.pelvolio.auto.flavor.impl.AlbumDetailsSettingsImpl");
        if (albumDetailsSettingsInter != null) {
            albumDetailsSettingsInter.doUpdateAlbumCoverImageSize(mAlbumDetailCoverImg);
        }

        updateNavigationLevel(true);

    }

    @Override
    protected void onFragmentAnimation(boolean enter, Animation animation) {
        super.onFragmentAnimation(enter, animation);
        // Autoplay on the enter animation only happens when the fragment was opened with
        // recommend data.
        if (enter && recommendData != null) {
            resumeAutoPlay();
        }
    }

    /**
     * Source type "0" plays the album by id and "1" plays the radio by id. An empty, null or other
     * value starts nothing.
     */
    private void resumeAutoPlay() {
        if (!StringUtils.isEmpty(sourceType)) {
            PlayerManager2 klAutoPlayerManager = PlayerManager2.getInstance(getContext());
            if (StringUtils.isEqual("0", sourceType)) {
                MineInitializer.playAlbum(albumId);
            } else if (StringUtils.isEqual("1", sourceType)) {
                klAutoPlayerManager.playRadio(radioId);
            }
        }
    }

    /**
     * Returns early without a fragment manager. With false, it changes nothing.
     */
    public void updateNavigationLevel(boolean reportPageLoaded) {
        BaseFragmentManager fragmentMgr = getFragmentMgr();
        if (fragmentMgr == null) {
            return;
        }
        SimpleNavigationPresenter mSimpleNavigationPresenter = fragmentMgr.getNavigationPresenter();
        if (mSimpleNavigationPresenter != null) {
            if (reportPageLoaded) {
                mSimpleNavigationPresenter.switchPageLevel(2, getNavTitle());
            }
        }
    }

    /**
     * Factory used by createPresenter; subclasses can override it to supply another presenter.
     */
    protected AlbumDetailPresenter createAlbumPresenter() {
        return new AlbumDetailPresenter();
    }

    /**
     * Cancels the posted load and play runnables, leaves EventBus, stops both executors and
     * detaches from the download manager. The player listener was already removed in onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(loadDataRunnable);
            handler.removeCallbacks(pendingPlayRunnable);
        }
        EventBus.getDefault().unregister(this);
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdown();
        }
        if (cachedExecutor != null) {
            cachedExecutor.shutdown();
        }
        DownloadManager.getInstance().setNotifyEnabled(false);
        DownloadManager.getInstance().removeCallback(downloadListener);
    }

    // -----------------------------实现的接口方法-----------------------------
    @Override
    public RefreshListView getRefreshListView() {
        return mAlbumDetailRefreshLv;
    }

    @Override
    public BaseAdapter getListAdapter() {
        return listAdapter;
    }

    @Override
    public void showLoadError(int errCode) {
        // The error code is passed unchanged to LoadingView, which decides what to show.
        mLoadingView.showError(errCode);
    }

    /**
     * Called after each load. It always re-enables scroll paging and hides the loader. In focus
     * mode, the first time nextPageNum is 2 (page 1 has just arrived), it waits 500 ms, focuses
     * the list, selects row 0 and installs the scroll listener that loads further pages.
     */
    @Override
    public void onDataLoaded() {
        canLoadMore = true;

        mLoadingView.hide();

        if (AppConfig.focusMode && presenter.nextPageNum == 2 && firstLoad) {
            firstLoad = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AppConfig.focusMode) {
                        if (mAlbumDetailRefreshLv != null) {
                            mAlbumDetailRefreshLv.requestFocusFromTouch();
                        }
                    }
                    mAlbumDetailRefreshLv.setSelection(0);
                    scrollListenerReady = true;

                    if (AppConfig.focusMode) {
                        mAlbumDetailRefreshLv.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {

                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int
                                    visibleItemCount, int totalItemCount) {
                                boolean toBottom;
                                // For example, first visible row 10, with 6 rows visible out of 16
                                // in total, gives 16 >= 16, so the list is at its bottom.
                                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                                    toBottom = true;
                                } else {
                                    toBottom = false;
                                }

                                // Defaults to 1 without a presenter, and 1 fails the check below,
                                // so no load starts.
                                int mNextPageNum = 1;
                                if (presenter != null) {
                                    mNextPageNum = presenter.nextPageNum;
                                }
                                // A load starts only at the bottom, when no scroll load is
                                // running, after the first page (nextPageNum not 1) and once the
                                // listener is armed.
                                if (toBottom && canLoadMore && mNextPageNum != 1 && scrollListenerReady) {
                                    // Cleared here and set again by onDataLoaded, so continued
                                    // scrolling at the bottom does not queue more requests.
                                    canLoadMore = false;

                                    VolleyManager.getInstance().cancelAllRequest(AlbumDetailPresenter.class.getSimpleName());
                                    //加载专辑列表
                                    if (presenter.hasMorePage) {
                                        presenter.loadMoreAudioList(Long.parseLong(albumId));
                                    } else {
                                        mAlbumDetailRefreshLv.setNoMoreData();
                                        mAlbumDetailRefreshLv.stopLoadMore();
                                    }
                                }
                            }
                        });
                    }
                }
            }, 500);
        }
    }

    @Override
    public void showAlbumInfo(String coverUrl, String anchor, ArrayList<String> tags, String albumName) {
        // Fills the header from the presenter's album data: title, cover, host and tags.
        titleBarHelper.setTitle(rootView, albumName);
        loadCoverImage(coverUrl);
        showHost(anchor);
        fillTagCloud(getContext(), tagCloudView, tags);
    }


    /**
     * Any existing tags are removed, then one TextView is inflated per tag in list order. data
     * must be non-null; an empty list just leaves the cloud cleared.
     */
    private static void fillTagCloud(Context context, FlowLayout parentView, List<String> data) {
        if (parentView.getChildCount() > 0) {
            parentView.removeAllViews();
        }
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0, size = data.size(); i < size; i++) {
            String tag = data.get(i);
            TextView itemView = (TextView) layoutInflater.inflate(R.layout.details_tag_item, parentView, false);
            itemView.setText(tag);
            parentView.addView(itemView);
        }
    }

    /**
     * 加载专辑封面
     *
     * @param coverUrl 封面图片地址
     */
    private void loadCoverImage(String coverUrl) {
        ImageOptions option = new ImageOptions(3);
        // Asks ImageUrlUtil for the variant of coverUrl named by the "/250_250" size suffix.
        String picUrl = ImageUrlUtil.getSizedUrl("/250_250", coverUrl);
        option.setUrl(picUrl);
        mAlbumDetailCoverImg.setOptions(option);
        ImageLoader2.getInstance().display(mAlbumDetailCoverImg);
        // 0 is View.VISIBLE; the cover is shown only once an image has been requested.
        ViewUtils.setVisibility(mAlbumDetailCoverImg, 0);
    }

    /**
     * 显示主播
     *
     * @param host 主播
     */
    private void showHost(String host) {
        // anchorText is used as a format pattern with host as its single argument.
        String str = StringUtils.format(anchorText, new Object[]{host});
        mTvHost.setText(str);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Only failures are reported here, with a toast. A successful change reaches the view through
     * onCollectStatusChanged or the subscribe-status event.
     */
    @Override
    public void onSubscribeResult(boolean subscribed, boolean isSuccess) {
        if (!isSuccess) {
            ToastUtils.show(getActivity(), getString(R.string.toast_subscribe_failed_str), "2");
        }
    }

    /**
     * Messages that are not DownloadMessage are ignored. Types 2, 3 and 8 only redraw the list.
     * Type 1 also stores the first detail's state for its file id before redrawing. Any other type
     * changes nothing.
     */
    public void onDownloadMessage(DownloadBaseMessage baseMsg) {
        if (baseMsg == null || !(baseMsg instanceof DownloadMessage)) {
            return;
        }
        DownloadMessage msg = (DownloadMessage) baseMsg;
        switch (msg.getType()) {
            case 3:
                DownloadMessage.DownloadFileDetail fileDetail;

                if (!ListUtils2.isEmpty(msg.getDetails())) {
                    fileDetail = msg.getDetails().get(0);
                    fileDetail.getId();

                    listAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                listAdapter.notifyDataSetChanged();
                break;
            case 8:
                listAdapter.notifyDataSetChanged();
                break;
            case 1:

                LogUtil2.d(AlbumDetailFragment.class, "DownloadMsg.MSG_TYPE_OTHERS");

                // Only the first detail entry is applied; any others in the message are not used
                // here.
                if (!ListUtils2.isEmpty(msg.getDetails())) {
                    fileDetail = msg.getDetails().get(0);

                    listAdapter.updateDownloadState(fileDetail.getId(), fileDetail.getState());
                    listAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * 刷新收藏状态
     */
    @Subscriber(tag = "event_msg_subscribe_status")
    private void refreshCollect(SubscribeStatus currentAlbumBean) {
        // Received under "event_msg_subscribe_status"; updateCollectView reposts under a different
        // tag, so this subscriber is not triggered again.
        updateCollectView(currentAlbumBean.subscribed);

    }

    /**
     * Restyles the collect button for the given state using the current skin, copies the state
     * into presenter.collected, and posts a SubscribeStatus for this album under "flag_is_collect"
     * for other listeners.
     */
    private void updateCollectView(boolean subscribed) {
        SubscribeStatus currentPlayBean = new SubscribeStatus();
        // albumId is always numeric at this point, since onCreateView replaces non-numeric ids
        // with "0".
        currentPlayBean.albumId = Long.parseLong(albumId);
        if (subscribed) {
            // Colors and drawables come from SkinCompatResources so they follow the active skin.
            int colorY = skin.support.content.res.SkinCompatResources.getColor(getActivity(), R.color.text_color_yellow);
            mTvCollect.setTextColor(colorY);
            mTvCollectSrc.setBackgroundResource(R.drawable.selector_collected);
            currentPlayBean.subscribed = true;
            mLayout_collect.setBackgroundDrawable(skin.support.content.res.SkinCompatResources.getDrawable(getActivity(), R.drawable.shape_detail_collect_focus_bg));
            mTvCollect.setText(R.string.collect_already);
        } else {
            int color = skin.support.content.res.SkinCompatResources.getColor(getActivity(), R.color.text_color_white);
            mTvCollect.setTextColor(color);
            mTvCollectSrc.setBackgroundResource(R.drawable.selector_collect);
            currentPlayBean.subscribed = false;
            mLayout_collect.setBackgroundDrawable(skin.support.content.res.SkinCompatResources.getDrawable(getActivity(), R.drawable.shape_color_black_round_rectangle));
            mTvCollect.setText(R.string.collect);
        }

        if (presenter != null) {
            presenter.collected = subscribed;
        }
        EventBus.getDefault().post(currentPlayBean, "flag_is_collect");
    }

    @Override
    public void onCollectStatusChanged(boolean subscribed) {
        // Presenter-driven changes take the same path as the event, so both update the view and
        // repost the state.
        updateCollectView(subscribed);
    }

    @Override
    public void requestRefresh() {
        // Reset to page 1 before loading, so the reload starts from the top rather than appending.
        presenter.nextPageNum = 1;
        presenter.loadAudioList(Long.parseLong(albumId));
    }

    @Override
    public void onSortChanged(int sort) {
        // The sort button stays invisible until the presenter first reports a sort.
        ViewUtils.setVisibility(sortButton, 0);

        // 1 maps to ascending; any other value maps to -1. The button's icon and text are not
        // changed here.
        if (sort == 1) {
            presenter.setSortType(1);
        } else {
            presenter.setSortType(-1);
        }
    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * Sends event "300003" on page "200002". The item-click caller passes the album id as radioId.
     */
    public void reportPlayEvent(String radioId,  String audioId) {
        CommonEvent event = new CommonEvent();
        event.setEventCode("300003");
        event.setPageCode("200002");
        event.setAudioid(audioId);
        event.setRadioid(radioId);
        StatisticsManager.getInstance().reportEventToServer(event);
    }

    /**
     * Width = the x70 dimension + the measured width of the "collected" text at text_size_3. For
     * example, 60 px + 84 px gives 144 px, so the longer label fits in either state. The layout
     * params are changed in place, which takes effect at the next layout pass.
     */
    private void adjustCollectButtonWidth() {

        int textWidth = TextMeasureUtil.measureTextWidth(rootView.getContext(), R.string.collect_already,
                rootView.getContext().getResources().getDimensionPixelOffset(R.dimen.text_size_3));

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayout_collect.getLayoutParams();

        layoutParams.width = rootView.getContext().getResources().getDimensionPixelOffset(R.dimen.x70) + textWidth;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stores the visibility hint from the fragment host.
        visibleToUser = isVisibleToUser;
    }

    /**
     * Payload used both for the received "event_msg_subscribe_status" event and for the posted
     * "flag_is_collect" event.
     */
    public static class SubscribeStatus {
        public long albumId;
        public boolean subscribed;
    }

    /**
     * Static, and holds the fragment only through a weak reference, so the download manager does
     * not keep a destroyed fragment alive. Messages that arrive after the fragment is collected
     * are dropped.
     */
    private static class DownloadStatusListener implements DownloadManager.DownloadCallback {
        private WeakReference<AlbumDetailFragment> fragmentRef;

        public DownloadStatusListener(AlbumDetailFragment albumDetailFragment) {
            fragmentRef = new WeakReference<AlbumDetailFragment>(albumDetailFragment);
        }

        @Override
        public void relayDownloadMessage(DownloadMessage message) {
            AlbumDetailFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onDownloadMessage(message);
            }
        }

        /**
         * Connection changes do not affect this screen.
         */
        @Override
        public void onConnectChanged(boolean isConnected) {
            //do nothing
        }
    }

}
