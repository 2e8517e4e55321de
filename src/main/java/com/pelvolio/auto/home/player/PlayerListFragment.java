/*
 * Shows the current play queue in a borderless dialog: each PlayItem from PlayerManager2 becomes
 * an adapter row paired with its download status. The list stays in sync through the play list and
 * play item listeners, download messages forwarded by DownloadMsgCallback and DownloadInitializer,
 * and EventBus events for play status and skin changes. Pull-to-refresh and load-more go through
 * PlayerRadioListManager.fetchMorePlaylist in the static RefreshListener. With key control
 * enabled, scrolling to the bottom starts the same fetch. Listeners registered in onViewCreated
 * are removed in onDestroyView or onDestroy, and dismiss() does nothing unless canClose is true.
 */
package com.pelvolio.auto.home.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edog.car.R;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.dao.bean.DownloadBaseMessage;
import com.pelvolio.auto.home.download.DownloadFileManager;
import com.pelvolio.auto.home.download.DownloadInitializer;
import com.pelvolio.auto.home.download.DownloadManager;
import com.pelvolio.auto.home.download.bean.DeleteFileInfoMessage;
import com.pelvolio.auto.home.download.bean.DownloadMessage;
import com.pelvolio.auto.home.download.bean.DownloadMessage.DownloadFileDetail;
import com.pelvolio.auto.home.download.DownloadInitializer.DownloadListener;
import com.pelvolio.auto.home.mine.play.MineInitializer;
import com.pelvolio.auto.util.ListUtils2;
import com.pelvolio.auto.util.NetworkUtil2;
import com.pelvolio.auto.util.ItemClickListener;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.ToastUtils;
import com.pelvolio.auto.util.ViewUtils;
import com.pelvolio.auto.util.activity.ActivityTracker;
import com.pelvolio.auto.view.TwinklingPullingUpView;
import com.pelvolio.sdk.core.mediaplayer.IPlayerListChangedListener;
import com.pelvolio.sdk.core.mediaplayer.OnPlayItemInfoListener;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.mediaplayer.PlayerRadioListManager;
import com.pelvolio.sdk.core.model.PlayerRadioListItem;
import com.pelvolio.sdk.core.statistics.CommonEvent;
import com.pelvolio.sdk.core.statistics.StatisticsManager;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 播放列表
 */
public class PlayerListFragment extends android.support.v4.app.DialogFragment implements
        View.OnClickListener, DownloadListener, PlayerManager2.PlayItemChangeListener, IPlayerListChangedListener {

    /**
     * mainLayout、titleLayout、closeLayout、emptyLayout 分别是主面板、标题面板、点击关闭弹窗区域和列表空界面
     */
    protected View mainLayout;
    protected RelativeLayout titleLayout;
    protected FrameLayout closeLayout;
    protected TextView playlistIconView;
    protected LinearLayout emptyLayout;
    //是否可以关闭
    protected boolean canClose = false;
    /**
     * Offline mode seen at the last play list update, compared against the current mode in
     * onPlayerListChanged to tell whether the mode has flipped.
     */
    private boolean lastOfflineMode = false;
    /**
     * Guards the key-control bottom fetch. It is cleared when that fetch starts and set again by
     * the unavailable and list-ready callbacks, so only one such fetch is started at a time.
     */
    private boolean canLoadMore = true;
    /**
     * Last scroll state reported by the ListView. It starts at -1, meaning none has been reported
     * yet, and a DPAD-down key press forces it to idle so the bottom check in onScroll can fire.
     */
    private int scrollState = -1;
    //是否正在加载更多
    private boolean loadingMore = false;
    private TwinklingRefreshLayout refreshLayout;
    private ListView listView;
    private PlayerListAdapter adapter;
    private View playlistLine;
    private Handler handler = new Handler();
    private DownloadMsgCallback downloadCallback;
    /**
     * Source of the play list, current position, current item and offline mode. The fragment
     * listens to it and stops listening on teardown.
     */
    private PlayerManager2 playerListManager;
    private PlayerRadioListManager radioListManager;
    /**
     * Captured once at construction. onClick reads this instance rather than asking the manager
     * again, so it can lag behind a later radio change.
     */
    private PlayerRadioListItem curRadioItem;

    public PlayerListFragment() {
        // The shared managers are fetched in the constructor, so they are already set before
        // onCreate and onCreateView run.
        playerListManager = PlayerManager2.getInstance(getContext());
        radioListManager = PlayerRadioListManager.getInstance();
        curRadioItem = radioListManager.getCurRadioItem();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 样式 2：无边框对话框
        setStyle(2, R.style.PlayerListFragmentStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_playlist, container, false);
        mainLayout = parentView.findViewById(R.id.playerlist_main_layout);
        // Forces a transparent background on the main panel, whatever the layout itself sets.
        mainLayout.setBackgroundResource(R.color.transparent_color);
        closeLayout = (FrameLayout) parentView.findViewById(R.id.player_close_layout);
        playlistLine = parentView.findViewById(R.id.player_playlist_line);
        playlistIconView = (TextView) parentView.findViewById(R.id.playlist_icon_textview);
        titleLayout = (RelativeLayout) parentView.findViewById(R.id.player_title_layout);
        emptyLayout = (LinearLayout) parentView.findViewById(R.id.player_not_playlist);
        refreshLayout = (TwinklingRefreshLayout) parentView.findViewById(R.id.player_playlist_refreshlayout);
        listView = (ListView) parentView.findViewById(R.id.player_playlist_listview);
        // The selector drawable comes from the skin support library, so list highlight colours
        // follow the active skin.
        listView.setSelector(skin.support.content.res.SkinCompatResources.getDrawable(MyApplication.appContext, R.drawable.selector_listview_item));

        // Must run after listView and refreshLayout are looked up above, because it dereferences
        // both.
        initListeners();

        ViewUtils.setVisibility(closeLayout, View.GONE);

        closeLayout.setOnClickListener(this);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each registration here is undone in onDestroy(), except the play item change listener, which is
        // removed in onDestroyView().
        DownloadInitializer.getInstance(getContext()).addDownloadListener(this);

        ViewUtils.setVisibility(closeLayout, View.GONE);
        ViewUtils.setVisibility(playlistIconView, View.VISIBLE);

        // Rows are built from the manager's list as it is now. toPlayerListItems can return null
        // for an empty list, and later updates arrive through onPlayerListChanged.
        adapter = new PlayerListAdapter(getActivity(), toPlayerListItems(playerListManager.getPlayList()));

        listView.setAdapter(adapter);
        // ListView positions count header views, so the header count is added to the queue index.
        // For example, current position 4 with no headers selects row 4, and with one header it
        // selects row 5.
        listView.setSelection(playerListManager.getCurPosition() + listView.getHeaderViewsCount());
        playerListManager.addPlayerListChangedListener((IPlayerListChangedListener) this);
        playerListManager.addPlayItemChangeListener((PlayerManager2.PlayItemChangeListener) this);
        // The callback is kept in a field so the same instance can be removed in onDestroy. It
        // holds the fragment only weakly.
        downloadCallback = new DownloadMsgCallback(this);
        DownloadManager.getInstance().addCallback(downloadCallback);
        // Paired with setNotifyEnabled(false) in onDestroy().
        DownloadManager.getInstance().setNotifyEnabled(true);
        // Registration activates the @Subscriber methods onEvent and refreshView, and onDestroy
        // unregisters them.
        EventBus.getDefault().register(this);
        // Sets the initial list or empty-view visibility before any listener callback has run.
        showListOrEmpty();
        if (AppConfig.enableKeyControl) {
            listView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Returns false, so the key still goes to the ListView's own navigation. The
                    // key only changes the state that onScroll checks.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                    }
                    return false;
                }
            });
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    PlayerListFragment.this.scrollState = scrollState;
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // True once the last visible row reaches the end of the list. For example,
                    // first 10 plus 5 visible against 15 total gives true. An empty list, 0 + 0 >=
                    // 0, also counts as the bottom.
                    boolean toBottom = firstVisibleItem + visibleItemCount >= totalItemCount;
                    if (toBottom && canLoadMore) {
                        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !loadingMore) {
                            PlayerRadioListItem playerRadioListItem = PlayerRadioListManager.getInstance().getCurRadioItem();
                            // A page is fetched only online and only when the radio item's
                            // playlist is not yet fully downloaded.
                            if (playerRadioListItem != null && (!playerListManager.isOfflineMode() && !playerRadioListItem.getIsAllPlaylistDownloaded())) {
                                // Cleared before the request so that further onScroll calls during
                                // the fetch do not start a second one.
                                canLoadMore = false;
                                ToastUtils.showToast(getContext(), getResources().getString(R.string.data_load_text));
                                radioListManager.fetchMorePlaylist(new OnPlayItemInfoListener() {
                                    @Override
                                    public void onPlayItemReady(PlayItem playItem) {
                                        // do nothing
                                    }

                                    @Override
                                    public void onPlayItemUnavailable() {
                                        canLoadMore = true;
                                    }

                                    @Override
                                    public void onPlayItemReady(List<PlayItem> list) {
                                        canLoadMore = true;
                                    }
                                }, false, true);
                            }
                        }
                    }
                }
            });
        }

    }


    private void initListeners() {
        listView.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the parent's adapter rather than the field, so the position
                // lines up with any header wrapping.
                PlayerListAdapter.PlayerListItem playerListPlayItem = (PlayerListAdapter.PlayerListItem) parent.getAdapter().getItem(position);

                // Rejects rows without a PlayItem, and in offline mode also rejects items whose
                // status is 3.
                if (playerListPlayItem != null && playerListPlayItem.playItem != null
                        && !(playerListManager.isOfflineMode() && playerListPlayItem != null && playerListPlayItem.playItem.getStatus() == 3)) {
                    // Looks up the cache by the audio id as a string. A cached copy lets playback
                    // go ahead without network.
                    PlayItem cachePlayItem = DownloadFileManager.getInstance().getCachedPlayItem(String.valueOf(playerListPlayItem.playItem.getAudioId()));
                    boolean isCached = cachePlayItem != null;

                    // Continues when the network check passes or when the audio is cached. The
                    // check is told whether the item is missing from the cache.
                    if (NetworkUtil2.isNetworkAvailable(PlayerListFragment.this.getContext(), !isCached) || isCached) {
                        PlayItem playItem = playerListManager.getCurPlayItem();
                        // Items are matched by audio id. Tapping the item that is already playing
                        // only closes the dialog and does not restart playback.
                        if (playItem != null && playItem.getAudioId() ==
                                playerListPlayItem.playItem.getAudioId()) {
                            // 点击的是当前正在播放的节目，直接关闭
                            PlayerListFragment.this.dismiss();
                        } else {
                            // Order matters: the event is reported and playback started before the
                            // item is posted on the "event_msg_set_viewPager" tag and the dialog
                            // is dismissed.
                            reportPlayEvent(playerListPlayItem.playItem);
                            MineInitializer.play(playerListPlayItem.playItem);
                            EventBus.getDefault().post(playerListPlayItem.playItem, "event_msg_set_viewPager");
                            PlayerListFragment.this.dismiss();
                        }
                    }
                }
            }
        });

        // Offline mode disables both gestures at creation. onPlayerListChanged turns them back on
        // or off whenever the list updates.
        if (playerListManager.isOfflineMode()) {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
        }
        refreshLayout.setHeaderView(new ProgressLayout(MyApplication.appContext));
        refreshLayout.setBottomView(new TwinklingPullingUpView(MyApplication.appContext));

        // RefreshListener holds the fragment weakly, so a fetch still in flight does not keep a
        // destroyed dialog alive.
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

    }

    @Override
    public void onPlayItemChanged(PlayItem playItem) {
        // Only switches between the list and the empty view. The rows themselves are refreshed by
        // onPlayerListChanged and the notify calls.
        showListOrEmpty();
    }

    private void showListOrEmpty() {
        // When ListUtils2 reports the manager's play list as empty, the list is hidden and the
        // empty layout is shown. Otherwise the reverse happens.
        if (ListUtils2.isEmpty(playerListManager.getPlayList())) {
            ViewUtils.setVisibility(listView, View.GONE);
            ViewUtils.setVisibility(emptyLayout, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(listView, View.VISIBLE);
            ViewUtils.setVisibility(emptyLayout, View.GONE);
        }
    }


    @Override
    public void dismiss() {
        // super.dismiss() runs only while canClose is true, so calls made while it is false do nothing.
        if (canClose) {
            super.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.player_close_layout:
                // Goes through the overridden dismiss(), so a tap here also does nothing while
                // canClose is false.
                dismiss();
                break;
            case R.id.player_order:
                if (curRadioItem.getOrderMode() == 1) {

                } else {

                }
                break;
        }

    }


    /**
     * Static so it holds no implicit reference to the fragment. Every use goes through
     * fragmentRef, which is null once the fragment has been collected.
     */
    public static class RefreshListener extends com.lcodecore.tkrefreshlayout.RefreshListenerAdapter {
        private WeakReference<PlayerListFragment> fragmentRef;

        public RefreshListener(PlayerListFragment playerListFragment) {
            fragmentRef = new WeakReference<>(playerListFragment);
        }

        @Override
        public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
            // Every branch, including early exits and both fetch results, ends in
            // refreshLayout.finishRefreshing(). Keep that true when adding branches.
            final PlayerListFragment playerListFragment = fragmentRef.get();
            // radioListManager is set to null during teardown in onDestroy(). This check covers refresh
            // callbacks that arrive after that point.
            if (playerListFragment == null || playerListFragment.radioListManager == null) {
                refreshLayout.finishRefreshing();
            } else {
                final PlayerRadioListItem playerRadioListItem = playerListFragment.radioListManager.getCurRadioItem();
                if (playerRadioListItem == null) {
                    refreshLayout.finishRefreshing();
                } else {
                    playerListFragment.loadingMore = true;
                    // Marks this as a refresh, not a next-page request. onLoadMore passes true
                    // instead.
                    playerRadioListItem.setbGetNextPage(false);
                    playerListFragment.radioListManager.fetchMorePlaylist(new OnPlayItemInfoListener() {
                        @Override
                        public void onPlayItemReady(PlayItem playItem) {
                            refreshLayout.finishRefreshing();
                        }

                        @Override
                        public void onPlayItemUnavailable() {
                            // Reads the reference again because the fragment may have been
                            // collected while the fetch ran. The gesture is finished in either
                            // case.
                            PlayerListFragment playerListFragment = fragmentRef.get();
                            if (playerListFragment == null) {
                                refreshLayout.finishRefreshing();
                            } else {
                                playerListFragment.loadingMore = false;
                                playerListFragment.refreshLayout.finishRefreshing();
                            }

                        }

                        @Override
                        public void onPlayItemReady(List<PlayItem> list) {
                            PlayerListFragment playerListFragment = fragmentRef.get();
                            if (playerListFragment == null) {
                                refreshLayout.finishRefreshing();
                            } else {
                                playerListFragment.loadingMore = false;
                                playerListFragment.refreshLayout.finishRefreshing();
                            }
                        }
                    }, false, true);
                }
            }

        }

        @Override
        public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
            // Mirrors onRefresh() but uses setbGetNextPage(true), and every branch ends in
            // refreshLayout.finishLoadmore().
            PlayerListFragment playerListFragment = fragmentRef.get();
            if (playerListFragment == null || playerListFragment.radioListManager == null) {
                refreshLayout.finishLoadmore();
            } else {
                PlayerRadioListItem playerRadioListItem = playerListFragment.radioListManager.getCurRadioItem();

                if (playerRadioListItem == null) {
                    refreshLayout.finishLoadmore();
                } else if (playerRadioListItem.getIsAllPlaylistDownloaded()) {
                    Context context = playerListFragment.getContext();
                    ToastUtils.showToast(context, context.getString(R.string.already_last_page));
                    refreshLayout.finishLoadmore();
                } else {
                    playerListFragment.loadingMore = true;
                    // Requests the next page. loadingMore stays true until the unavailable or
                    // list-ready callback clears it.
                    playerRadioListItem.setbGetNextPage(true);
                    playerListFragment.radioListManager.fetchMorePlaylist(new OnPlayItemInfoListener() {
                        @Override
                        public void onPlayItemReady(PlayItem playItem) {
                            refreshLayout.finishLoadmore();
                        }

                        @Override
                        public void onPlayItemUnavailable() {
                            PlayerListFragment playerListFragment = fragmentRef.get();
                            if (playerListFragment == null) {
                                refreshLayout.finishLoadmore();
                            } else {
                                playerListFragment.loadingMore = false;
                                refreshLayout.finishLoadmore();
                            }

                        }

                        @Override
                        public void onPlayItemReady(List<PlayItem> list) {
                            PlayerListFragment playerListFragment = fragmentRef.get();
                            if (playerListFragment == null) {
                                refreshLayout.finishLoadmore();
                            } else {
                                playerListFragment.loadingMore = false;
                                refreshLayout.finishLoadmore();
                            }
                        }
                    }, false, true);
                }
            }
        }
    }

    @Override
    public void onPlayerListChanged(ArrayList<PlayItem> arrayList) {
        // Ignores empty lists and calls that come before the views and adapter exist. An empty
        // list does not switch to the empty layout here.
        if (!(ListUtils2.isEmpty(arrayList) || listView == null || adapter == null)) {
            ViewUtils.setVisibility(listView, View.VISIBLE);
            ViewUtils.setVisibility(emptyLayout, View.GONE);


            // When offline mode is the same as at the last update, only the data is replaced.
            if (lastOfflineMode == playerListManager.isOfflineMode()) {
                adapter.setData(toPlayerListItems(arrayList));
            } else {
                // When offline mode has flipped, detaching and reattaching the same adapter makes
                // the ListView throw away its current and recycled row views before the new data
                // is set.
                listView.setAdapter(null);
                listView.setAdapter(adapter);
                adapter.setData(toPlayerListItems(arrayList));
            }
            // Recorded after the comparison above so that the next update compares against this
            // one.
            lastOfflineMode = playerListManager.isOfflineMode();
            // Gestures follow the mode: both are disabled offline and both are enabled online,
            // which undoes the setting made in initListeners.
            if (playerListManager.isOfflineMode()) {
                refreshLayout.setEnableLoadmore(false);
                refreshLayout.setEnableRefresh(false);
            } else {
                refreshLayout.setEnableLoadmore(true);
                refreshLayout.setEnableRefresh(true);
            }
        }
    }

    @Subscriber(tag = "event_msg_play_status")
    public void onEvent(PlayerManager2.PlayStatusEvent msg) {
        if (adapter != null) {
            // Redraws rows so they show the new play status. The row data itself is not rebuilt.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The play item change listener is removed here instead of in onDestroy().
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        playerListManager.removePlayItemChangeListener((PlayerManager2.PlayItemChangeListener) this);
    }

    /**
     * Unregisters everything added in onViewCreated(View, Bundle) before calling super.onDestroy(). radioListManager
     * is set to null so the weakly held refresh callbacks see the teardown.
     */
    @Override
    public void onDestroy() {
        DownloadManager.getInstance().setNotifyEnabled(false);
        DownloadManager.getInstance().removeCallback(downloadCallback);
        playerListManager.removePlayerListChangedListener((IPlayerListChangedListener) this);
        EventBus.getDefault().unregister(this);
        radioListManager = null;
        // Removes every pending callback and message on this handler, since null matches all
        // tokens.
        handler.removeCallbacksAndMessages(null);
        DownloadInitializer.getInstance(getContext()).removeDownloadListener(this);
        ViewUtils.recycleView(mainLayout);

        super.onDestroy();
        // Runs after super.onDestroy() so the tracker is updated with the activity once this
        // fragment's teardown is done.
        ActivityTracker.getInstance().updateActivity(this.getActivity());

    }


    public void onDownloadMsg(DownloadBaseMessage downloadMsg) {
        // Messages are ignored when there is no adapter or when isDetached() returns true.
        if ((downloadMsg != null) && (adapter != null) && !this.isDetached()) {
            if (downloadMsg instanceof DownloadMessage) {
                DownloadMessage msg = (DownloadMessage) downloadMsg;
                switch (msg.getType()) {
                    case 1://进度更新
                    {
                        // Only the first detail is applied. The adapter's progress for that file
                        // id is updated before the redraw.
                        if (!ListUtils2.isEmpty(msg.getDetails())) {
                            DownloadFileDetail detailBean = msg.getDetails().get(0);
                            adapter.updateProgress(detailBean.getFileId(), detailBean.getProgress());
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                    // Types 2, 3 and 8 only redraw the rows. Any other type is ignored.
                    case 2:
                        adapter.notifyDataSetChanged();
                        break;
                    case 3:
                        if (!ListUtils2.isEmpty(msg.getDetails())) {
                            DownloadFileDetail detailBean = msg.getDetails().get(0);
                            detailBean.getFileId();
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 8:
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    private List<PlayerListAdapter.PlayerListItem> toPlayerListItems(List<PlayItem> list) {
        // Stays null for a null or empty input, so callers receive null rather than an empty list.
        ArrayList<PlayerListAdapter.PlayerListItem> arrayList = null;
        if (!ListUtils2.isEmpty(list)) {
            arrayList = new ArrayList<>();
            for (int i = 0, size = list.size(); i < size; ++i) {
                PlayItem playItem = list.get(i);
                // Null entries are skipped, so the row count can be smaller than the input. For
                // example, three items with one null give two rows.
                if (playItem != null) {
                    String url = playItem.getPlayUrl();
                    // The offline path is looked up by type 1 and the play URL, and then the
                    // download status is derived from the URL and that path.
                    String offlinePath = DownloadManager.getInstance().getOfflinePath(1, playItem.getPlayUrl());
                    PlayerListAdapter.PlayerListItem playerListPlayItem = new PlayerListAdapter.PlayerListItem();
                    playerListPlayItem.playItem = playItem;
                    playerListPlayItem.downloadStatus = DownloadManager.getInstance().getDownloadStatus(url, offlinePath);
                    arrayList.add(playerListPlayItem);
                }
            }
        }
        return arrayList;
    }

    private void reportPlayEvent(PlayItem playItem) {
        // A null item reports nothing. Otherwise the event carries fixed event and page codes, the
        // manager's radio id and the item's audio id, and is sent to the server.
        if (playItem != null) {
            CommonEvent event = new CommonEvent();
            event.setEventCode("300003");
            event.setPageCode("200001");

            event.setRadioid(String.valueOf(PlayerManager2.getInstance(getContext()).getRadioId()));
            event.setAudioid(String.valueOf(playItem.getAudioId()));
            StatisticsManager.getInstance().reportEventToServer(event);
        }
    }

    @Override
    public void onDeleteFileInfo(DeleteFileInfoMessage deleteDownloadFileInfoMsg) {
        // Acts only when the message lists at least one file. It then resets the adapter's
        // progress for file id "0" to zero and redraws.
        if (deleteDownloadFileInfoMsg != null && !ListUtils2.isEmpty(deleteDownloadFileInfoMsg.getFileList())) {
            adapter.updateProgress("0", 0);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscriber(tag = "event_skin_change")
    private void refreshView(String skinName) {
        // Redraws on a skin change so that rows reload skin-dependent resources. EventBus finds
        // this private method through its @Subscriber annotation.
        adapter.notifyDataSetChanged();
    }

    /**
     * Registered with DownloadManager in onViewCreated and removed in onDestroy. It forwards
     * messages to the fragment only while the fragment is still reachable.
     */
    private static class DownloadMsgCallback implements DownloadManager.DownloadCallback {

        private WeakReference<PlayerListFragment> fragmentRef;

        public DownloadMsgCallback(PlayerListFragment playerListFragment) {
            fragmentRef = new WeakReference<>(playerListFragment);
        }

        @Override
        public void onDownloadMsg(DownloadMessage downloadMsg) {
            PlayerListFragment playerListFragment = fragmentRef.get();
            if (playerListFragment != null) {
                playerListFragment.onDownloadMsg(downloadMsg);
            }
        }

        @Override
        public void onConnectChanged(boolean isConnect) {

        }
    }
}
