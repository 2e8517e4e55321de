/*
 * Lists the downloaded audio items for one album and lets the user play them, delete one, or
 * delete all except the one playing. When the album is marked as covering all albums, single-audio
 * items from any album are listed as well. The shared list downloadedItems is rebuilt in place by
 * loadDownloadedItems: 500 ms after the view is created, whenever the fragment is shown again, and
 * on download messages of type 3 and 9. The adapter reads that list directly. playingIndex is
 * shared by the delete paths, item clicks and row binding. The player callback is active from
 * onStart to onStop and the download callback from onResume to onPause.
 */
package com.pelvolio.auto.home.download.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edog.car.R;
import com.pelvolio.auto.base.BaseFragment;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.home.download.DownloadFileManager;
import com.pelvolio.auto.home.download.DownloadInitializer;
import com.pelvolio.auto.home.download.bean.AudioEntry;
import com.pelvolio.auto.home.download.bean.DownloadAlbum;
import com.pelvolio.auto.home.download.bean.DownloadItem;
import com.pelvolio.auto.home.download.bean.DownloadMessage;
import com.pelvolio.auto.home.download.DownloadManager;
import com.pelvolio.auto.home.player.PlayerCallback;
import com.pelvolio.auto.home.player.PlayerManager2;
import com.pelvolio.auto.statistics.StatisticsManager2;
import com.pelvolio.auto.util.ListUtils2;
import com.pelvolio.auto.util.AppConfig;
import com.pelvolio.auto.util.StringUtils;
import com.pelvolio.auto.util.TitleBarHelper;
import com.pelvolio.auto.util.ToastUtils;
import com.pelvolio.auto.util.ViewUtils;
import com.pelvolio.auto.util.DialogUtil;
import com.pelvolio.auto.view.nav.SimpleNavigationPresenter;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 已缓存内容
 */

public class DownloadedProgramFragment extends BaseFragment implements
        AdapterView.OnItemClickListener{
    /**
     * Bound by ButterKnife in onCreateView, so it is null before the view exists.
     */
    @BindView(R.id.downloaded_listView)
    ListView mDownloadedListView;
    /**
     * The title bar's right-hand text, used as the delete-all button; loadDownloadedItems hides it
     * whenever the list is empty.
     */
    private TextView deleteAllView;

    /**
     * Read from the "title" argument; the title bar shows the album name instead.
     */
    public String title = "";

    /**
     * Stays null when the fragment has no arguments, and loadDownloadedItems then leaves the list
     * empty.
     */
    private DownloadAlbum album;
    /**
     * When true, single-audio items are listed whatever album id they carry, in addition to items
     * of this album.
     */
    private boolean includeAllAlbums ;

    /**
     * Position of the playing item in downloadedItems, or -1 for none. loadDownloadedItems resets
     * it, confirmDeleteAll and onItemClick set it, and bindItem overwrites it for every row it
     * binds, so after drawing it holds the result of the last row bound.
     */
    private int playingIndex = -1;
    /**
     * Set to true by bindItem when it binds the row that is playing.
     */
    private boolean hasPlayingItem = false;

    private DownloadAdapter adapter;
    /**
     * The one list instance shown by the adapter, handed to the player as its play queue and to
     * the download manager for bulk deletion. It is cleared and refilled rather than replaced, so
     * every holder keeps seeing current data.
     */
    private List<DownloadItem> downloadedItems = new LinkedList<>();

    private DownloadManager.DownloadCallback downloadListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because initView reads album for the title.
        readArguments();

        DownloadManager.getInstance().setPageVisible(true);

        // The listener holds the fragment only weakly, so the manager's registration does not keep
        // it alive. It is added in onResume and removed in onPause.
        downloadListener = new WeakDownloadListener(this);
    }

    /**
     * 读取传入的参数
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            album = bundle.getParcelable("download_album_item");
            // A missing album parcel becomes an empty DownloadAlbum, so initView and
            // loadDownloadedItems have an object to call.
            if(album == null){
                album = new DownloadAlbum();
            }
            includeAllAlbums = album.isAllAlbums();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_downloaded_program,container,false);

        ButterKnife.bind(this,rootView);
        initView(rootView);

        // The first load is deferred by 500 ms through message 0, so the list is empty when the
        // view first appears.
        handler.sendEmptyMessageDelayed(0, 500);

        SimpleNavigationPresenter mSimpleNavigationPresenter = getNavigationHost().getNavigationPresenter();
        if (mSimpleNavigationPresenter != null) {
            // Page code "200010" is the same code reportPage sends to statistics; onPause and
            // onHiddenChanged clear it again.
            mSimpleNavigationPresenter.setSecondPageCode("200010");
            mSimpleNavigationPresenter.switchPageLevel(2, getPageName());
            if (AppConfig.isFocusMode) {
                // In focus mode, back focus is handed to this fragment only if the presenter
                // really reached page level 2.
                if (mSimpleNavigationPresenter.getCurPageLevel() == 2) {
                    mSimpleNavigationPresenter.setBackNewFocus(this);
                }
            }
        }
        return rootView;
    }

    /**
     * Has no explicit looper, so it runs on the thread that creates the fragment. Only message 0,
     * which reloads the list and redraws it, is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    loadDownloadedItems();
                    refreshAdapter();
                    break;
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initView(View view) {

        TitleBarHelper titleUtil = new TitleBarHelper();
        titleUtil.setTitle(view, album.getAlbumName());
        // The right-hand title text becomes the delete-all button.
        deleteAllView = (TextView) titleUtil.setRightText(view, getHostContext().getString(R.string.click_to_delete_all_file));

        adapter = new DownloadAdapter();
        // Focus mode links the two views for key navigation: down from delete-all goes to the
        // list, up from the list goes to the title bar's right part.
        if(AppConfig.isFocusMode){
            deleteAllView.setNextFocusDownId(R.id.downloaded_listView);
            mDownloadedListView.setNextFocusUpId(R.id.title_right_part_left_tv);
            mDownloadedListView.setSelector(skin.support.content.res.SkinCompatResources.getDrawable(MyApplication.appContext,R.drawable.selector_listview_item));
        }
        mDownloadedListView.setAdapter(adapter);
        mDownloadedListView.setOnItemClickListener(this);

        deleteAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list a tap on delete-all does nothing.
                if(!ListUtils2.isEmpty(downloadedItems)){
                    confirmDeleteAll();
                }
            }
        });

    }

    private void confirmDeleteAll() {

        PlayerManager2 playerManager = PlayerManager2.getInstance(getHostContext());
        if (playerManager != null) {
            PlayItem playItem = playerManager.getCurrentPlayItem();
            if (playItem != null) {
                // Finds the current play item in the list by comparing audio ids as strings. If
                // nothing matches, playingIndex keeps the value it already had.
                int len = downloadedItems.size();

                for (int i = 0; i < len; i++) {
                    DownloadItem downloadItem = downloadedItems.get(i);
                    if (downloadItem == null || downloadItem.getAudioEntry() == null) {
                        continue;
                    }

                    AudioEntry audioPlayInfo = downloadItem.getAudioEntry();
                    if (TextUtils.equals(playItem.getAudioId() + "",
                            audioPlayInfo.getAudioId())) {
                        playingIndex = i;
                        break;
                    }
                }
            }
        }
        // Deleting is refused only when the sole item is the playing one; for example, size 1 and
        // playingIndex 0 shows a toast and no dialog.
        if (playingIndex == 0 && downloadedItems.size() == 1) {
            ToastUtils.show(getHostContext(), getHostContext().getString(R.string.toast_cant_delete_playing_item));
        } else {
            DialogUtil.showConfirmDialog(getHostActivity(),
                    getHostContext().getString(R.string.offline_delete_all_confirm), new DialogUtil.DialogCallback() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            // 正在播放的节目不删除
                            try {
                                // remove(int) drops the playing item by index so it survives the
                                // bulk delete. With playingIndex -1 it throws
                                // IndexOutOfBoundsException, which is swallowed, and every item is
                                // deleted.
                                downloadedItems.remove(playingIndex);
                            } catch (Exception e) {
                            }
                            // The same list the adapter shows is passed, already missing the
                            // playing item.
                            DownloadManager.getInstance().deleteItems(downloadedItems);
                            dialog.dismiss();
                        }
                    });
        }
    }

    private void confirmDeleteItem(final DownloadItem item) {
        // Items already being deleted are ignored, so repeated taps open no second dialog.
        if (item == null || item.isDeleting()) {
            return;
        }
        PlayerManager2 playerManager = PlayerManager2.getInstance(getHostContext());
        if (playerManager != null) {
            PlayItem playItem = playerManager.getCurrentPlayItem();
            if (playItem != null && item.getAudioEntry() != null) {
                // The item now playing is never offered for deletion; the tap is silently dropped.
                if (TextUtils.equals(playItem.getAudioId() + "", item.getAudioEntry().getAudioId())) {
                    return;
                }
            }
        }

        // The dialog text is the title_delete_this_file string formatted with the item's title.
        // The list itself is not edited here.
        DialogUtil.showConfirmDialog(getHostActivity(),
                StringUtils.format(getHostContext().getString(R.string.title_delete_this_file), new Object[]{item.getAudioEntry()
                        .getTitle()}), new DialogUtil.DialogCallback() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        DownloadManager.getInstance().deleteItem(true, item);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with removePlayerCallback in onStop, so rows refresh on playback only while the
        // fragment is started.
        PlayerManager2.getInstance(getHostContext()).addPlayerCallback(playerListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with removeDownloadCallback in onPause.
        DownloadManager.getInstance().addDownloadCallback(downloadListener);
        // The page is marked visible and reported only while it is actually visible.
        if (isPageVisible()) {
            DownloadManager.getInstance().setPageVisible(true);
            reportPage();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SimpleNavigationPresenter mSimpleNavigationPresenter = getNavigationHost().getNavigationPresenter();

        // Becoming visible again reloads the list, marks the page visible, redraws, reports the
        // page and restores the navigation page code. Hiding undoes the visibility flag and the
        // code.
        if (!hidden) {
            loadDownloadedItems();
            DownloadManager.getInstance().setPageVisible(true);
            refreshAdapter();
            reportPage();
            if (mSimpleNavigationPresenter != null) {
                mSimpleNavigationPresenter.setSecondPageCode("200010");
            }
        } else {
            DownloadManager.getInstance().setPageVisible(false);
            if (mSimpleNavigationPresenter != null) {
                mSimpleNavigationPresenter.setSecondPageCode(null);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        PlayerManager2.getInstance(getHostContext()).removePlayerCallback(playerListener);
    }

    private void loadDownloadedItems() {
        // Cleared first, even when album is null, so repeated loads never duplicate rows.
        downloadedItems.clear();

        if(album != null){
            playingIndex = -1;
            String playAlbumId = album.getAlbumId();
            // Every downloaded item is read, then filtered down to this page's items.
            List<DownloadItem> tmpDownloadedItems = DownloadInitializer.getInstance(getActivity()).getDownloadedItems();

            for (DownloadItem item : tmpDownloadedItems) {
                if (item != null) {
                    AudioEntry audioPlayInfo = item.getAudioEntry();
                    if(audioPlayInfo != null){
                        String path = audioPlayInfo.getFilePath();
                        // Items whose entry has no file path are skipped. Items with no audio
                        // entry skip both file checks and can still be listed.
                        if(TextUtils.isEmpty(path)){
                            continue;
                        }
                        File file = new File(path);
                        // A record whose file is gone from disk is deleted by id and skipped. A
                        // failed delete is only logged, so the load still finishes.
                        if(!file.exists()){
                            // 文件已不存在，清除该下载记录
                            try {
                                DownloadFileManager.getInstance().deleteById(item.getId() + "");
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            continue;
                        }
                    }

                    // A single audio is added here without checking its album id.
                    if(includeAllAlbums && item.isSingleAudio()){
                        downloadedItems.add(item);
                        continue;
                    }

                    // A null album id matches no item.
                    if(playAlbumId != null && playAlbumId.equals(item.getAlbumId())){
                        // 只显示本专辑的节目
                        downloadedItems.add(item);
                    }
                }
            }

            // Uses DownloadItem's own natural ordering.
            Collections.sort(downloadedItems);

            if(ListUtils2.isEmpty(downloadedItems)){
                ViewUtils.setVisibility(deleteAllView, View.GONE);
            }else{
                ViewUtils.setVisibility(deleteAllView, View.VISIBLE);
            }

            if(AppConfig.isFocusMode){
                // In focus mode the first row is selected and focused 500 ms later. The null check
                // covers a view that may already be gone.
                mDownloadedListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mDownloadedListView != null){
                            mDownloadedListView.requestFocusFromTouch();
                            mDownloadedListView.setSelection(0);
                        }
                    }
                }, 500);
            }
        }

    }

    private void refreshAdapter() {
        // adapter is null until initView runs, so early messages redraw nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int len = downloadedItems.size();
        // Guards against a click on a position the list no longer has.
        if(len > position){
            DownloadItem downloadItem = downloadedItems.get(position);
            if(downloadItem != null){
                AudioEntry audioPlayInfo = downloadItem.getAudioEntry();
                if(audioPlayInfo != null){
                    String path = audioPlayInfo.getFilePath();
                    File file = new File(path);
                    // A vanished file removes the row only from the in-memory list; the next
                    // loadDownloadedItems deletes its record.
                    if(!file.exists()){
                        ToastUtils.show(view.getContext(), R.string.downloaded_file_not_exits_str, true);
                        downloadedItems.remove(position);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }

            playingIndex = position;
            PlayerManager2 pm = PlayerManager2.getInstance(getHostContext());
            // The whole filtered list becomes the play queue, starting at the clicked position.
            pm.play(downloadedItems, position);
            adapter.notifyDataSetChanged();
            reportItemSelected(downloadedItems.get(position));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here on, the download manager treats this page as not visible. The download
        // listener is registered again in onResume.
        DownloadManager.getInstance().setPageVisible(false);
        DownloadManager.getInstance().removeDownloadCallback(downloadListener);

        // On leaving, the navigation page code is cleared and focus moves to the back button.
        SimpleNavigationPresenter mSimpleNavigationPresenter = getNavigationHost().getNavigationPresenter();
        if (mSimpleNavigationPresenter != null) {
            mSimpleNavigationPresenter.setSecondPageCode(null);
            mSimpleNavigationPresenter.focusBackButton();
        }
    }

    private void reportPage() {
        StatisticsManager2.getInstance().reportPage("200010");
    }

    public void reportItemSelected(DownloadItem item) {
        if (null != item) {
            // Only the page code is sent; nothing from the item goes into the event.
            StatisticsManager2.getInstance().reportEvent(getHostContext(), "200010");
        }
    }

    /**
     * Reads downloadedItems directly, so changes to that list reach the screen only after
     * notifyDataSetChanged. Each delete button carries its row position as its tag.
     */
    class DownloadAdapter extends BaseAdapter implements View.OnClickListener {

        private Context context;
        private LayoutInflater inflater;

        public DownloadAdapter(){
            this.context = getHostContext();
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return downloadedItems.size();
        }

        @Override
        public Object getItem(int i) {
            return downloadedItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is the position itself, so it changes whenever the list is reloaded or
            // reordered.
            return i;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup arg2) {
            ViewHolder holder = null;
            // A holder is built and the delete listener attached once per inflated view; recycled
            // views reuse both.
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_downloaded_normal_program, arg2, false);
                holder.itemRoot = (RelativeLayout) convertView.findViewById(R.id.item_downloaded_root_layout);
                holder.divider = convertView.findViewById(R.id.line);
                holder.deleteImg = (ImageView) convertView.findViewById(R.id.downloaded_delete_img);
                holder.playingImg = (ImageView) convertView.findViewById(R.id.downloaded_playing_img);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);

                convertView.setTag(holder);
                holder.deleteImg.setOnClickListener(this);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Re-tagged on every bind, because a recycled view may now show a different position.
            holder.deleteImg.setTag(pos);

            bindItem(holder, pos);

            return convertView;
        }

        private void bindItem(ViewHolder holder, int position) {
            DownloadItem downloadItem = downloadedItems.get(position);
            if (downloadItem != null) {
                AudioEntry audioPlayInfo = downloadItem.getAudioEntry();
                if (audioPlayInfo != null) {
                    // The row text is the formatted order number, then ":  ", then the title.
                    String orderNumber = String.format(getHostResources().getString(R.string.audio_order_num),
                            audioPlayInfo.getOrderNum());
                    String title = StringUtils.concat(new Object[]{orderNumber, ":  ", audioPlayInfo.getTitle()});
                    holder.titleView.setText(title);

                    boolean isPlaying = false;
                    PlayerManager2 playerManager = PlayerManager2.getInstance(context);
                    // The playing row is found by comparing audio ids as strings, as in the delete
                    // paths.
                    if (playerManager.getCurrentPlayItem() != null
                            && TextUtils.equals(playerManager.getCurrentPlayItem().getAudioId()+"", audioPlayInfo.getAudioId())) {
                            isPlaying = true;
                    }
                    if (isPlaying) {
                        hasPlayingItem = true;
                        playingIndex = position;
                        // The playing row shows the playing icon and highlight background. Its
                        // divider and delete button are made INVISIBLE, so the row keeps its
                        // layout.
                        ViewUtils.setVisibility(holder.playingImg, View.VISIBLE);
                        ViewUtils.setVisibility(holder.divider, View.INVISIBLE);
                        ViewUtils.setVisibility(holder.deleteImg, View.INVISIBLE);
                        holder.itemRoot.setBackgroundResource(R.drawable.selector_bg_item_playing);
                    } else {
                        // Any non-playing row clears playingIndex, even after an earlier row set
                        // it.
                        playingIndex = -1;
                        ViewUtils.setVisibility(holder.playingImg, View.GONE);
                        ViewUtils.setVisibility(holder.divider, View.VISIBLE);
                        ViewUtils.setVisibility(holder.deleteImg, View.VISIBLE);
                        holder.itemRoot.setBackgroundResource(R.drawable.selector_bg_item);
                    }
                }
            }
        }

        @Override
        public void onClick(View view) {

            Object temp = view.getTag();
            // The tag is the position stored in getView, parsed back to an int.
            if (temp != null && !TextUtils.isEmpty("" + temp)) {
                try {
                    int pos = Integer.parseInt("" + temp);
                    // Rows at playingIndex are not deleted. Parse errors and stale positions
                    // beyond the list end in the swallowed exception.
                    if (playingIndex != pos) {
                        DownloadItem item = downloadedItems.get(pos);
                        confirmDeleteItem(item);
                    }

                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Caches a row's child views so getView skips findViewById on recycled rows.
     */
    private static class ViewHolder {
        TextView titleView;
        ImageView deleteImg;
        ImageView playingImg;
        View divider ;
        RelativeLayout itemRoot;
    }

    private PlayerCallback playerListener = new PlayerCallback(this) {
        @Override
        public void onPlayerPlaying(PlayItem playItem) {
            WeakReference<BaseFragment> contextWeakReference = getFragmentReference();
            // Redraws only while the fragment reference handed to PlayerCallback is still alive.
            if (contextWeakReference != null && contextWeakReference.get() != null) {
                refreshAdapter();
            }
        }
    };

    /**
     * Forwards download messages to the fragment while it is still reachable; after it has been
     * collected, messages are dropped.
     */
    private static class WeakDownloadListener implements DownloadManager.DownloadCallback {
        private WeakReference<DownloadedProgramFragment> fragmentRef;

        public WeakDownloadListener(DownloadedProgramFragment f) {
            this.fragmentRef = new WeakReference<>(f);
        }

        @Override
        public void onDownloadMsg(DownloadMessage downloadMsg) {
            DownloadedProgramFragment f = fragmentRef.get();
            if (f != null) {
                f.handleDownloadMsg(downloadMsg);
            }
        }

        @Override
        public void onConnectChanged(boolean isConnected) {

        }
    }

    private void handleDownloadMsg(DownloadMessage downloadMsg) {
        if(downloadMsg != null){
            // Both types reload the list. Type 9 also removes this fragment from the navigation
            // host when nothing is left to show.
            switch (downloadMsg.getType()) {
                case 3:
                    loadDownloadedItems();
                    refreshAdapter();
                    break;
                case 9:
                    loadDownloadedItems();
                    if (ListUtils2.isEmpty(downloadedItems)) {
                        getNavigationHost().removeFragment(this);
                    }
                    refreshAdapter();
                    break;
            }
        }
    }

}
