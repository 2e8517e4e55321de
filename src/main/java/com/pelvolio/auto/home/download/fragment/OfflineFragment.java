/*
 * Shows the albums whose downloads have finished as a list, each with its size on disk, plus a
 * line with total used and free storage and a tappable count of running downloads. DownloadManager
 * drives loading: if it has not finished loading, downloadListener waits for onLoaded, otherwise
 * onViewCreated loads at once, and later reloads come from taskListener messages, from becoming
 * visible again and from deletions. loadDownloadedAlbums rebuilds the shared albumItems list in a
 * KaolaTask's doInBackground, removing entries whose files are gone, and its onPostExecute pushes
 * a copy into OfflineAlbumAdapter. A tap opens DownloadedProgramFragment for that album, and a
 * long press asks whether to delete it.
 */
package com.pelvolio.auto.home.download.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edog.car.R;
import com.pelvolio.auto.base.BaseFragment;
import com.pelvolio.auto.base.loadimage.ImageLoader;
import com.pelvolio.auto.base.loadimage.ImageOptions;
import com.pelvolio.auto.home.MyApplication;
import com.pelvolio.auto.home.download.DownloadDatabase;
import com.pelvolio.auto.home.download.DownloadManager;
import com.pelvolio.auto.home.download.DownloadTaskManager;
import com.pelvolio.auto.home.download.bean.DownloadAlbum;
import com.pelvolio.auto.home.download.bean.DownloadMessage;
import com.pelvolio.auto.home.download.bean.DownloadProgram;
import com.pelvolio.auto.util.CollectionUtil;
import com.pelvolio.auto.util.DialogUtil;
import com.pelvolio.auto.util.ImageUrlUtil;
import com.pelvolio.auto.util.LogUtil;
import com.pelvolio.auto.util.StorageUtil;
import com.pelvolio.auto.util.StringUtil2;
import com.pelvolio.auto.util.ToastUtil;
import com.pelvolio.auto.util.ViewUtil;
import com.pelvolio.auto.view.LoadingView;
import com.pelvolio.auto.view.OfflineAndHistoryItemView;
import com.pelvolio.sdk.core.util.KaolaTask;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 离线模块/已下载节目列表
 */

public class OfflineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by OfflineFragment_ViewBinding from the inflated layout; refreshAlbumList later hides
     * it or turns it into the empty message.
     */
    @BindView(R.id.offline_loading_view)
    LoadingView mLoadingView;

    @BindView(R.id.offline_radio_listview)
    ListView mListView;

    @BindView(R.id.downloaded_file_total_file_size_tv)
    TextView mDownloadedTotalFileSizeTv;

    @BindView(R.id.downloading_file_counts_layout)
    RelativeLayout mDownloadingFileCountsLayout;

    @BindView(R.id.downloading_file_counts_tv)
    TextView mDownloadingFileCountsTv;

    /**
     * Created in onCreateView; both item listeners and refreshAlbumList read it, so they depend on
     * the view having been created first.
     */
    private OfflineAlbumAdapter adapter;

    /**
     * Rebuilt by every load: cleared in doInBackground, then filled through addAlbumData. The
     * adapter keeps its own copy, so changes here show only after refreshAlbumList.
     */
    private ArrayList<OfflineAlbumData> albumItems = new ArrayList<>();

    /**
     * Starts true so the first call to loadDownloadedAlbums runs.
     */
    private boolean loadingIdle = true;

    /**
     * 下载管理器加载完成后刷新列表
     */
    DownloadManager.OnLoadListener downloadListener = new DownloadManager.OnLoadListener() {

        @Override
        public void onLoaded() {
            // Reached only when onViewCreated found the manager not yet loaded; the list and the
            // running-download count are filled here instead.
            loadDownloadedAlbums();
            updateDownloadState();
        }
    };

    /**
     * 下载任务状态变化信息
     */
    DownloadTaskManager.OnDownloadListener taskListener = new DownloadTaskManager.OnDownloadListener() {

        @Override
        public void onConnectChanged(boolean isConnect) {
        }

        @Override
        public void onDownloadMessage(DownloadMessage downloadMsg) {
            if (downloadMsg != null) {
                // Only states 3 and 9 reload the album list; a null message and every other state
                // are ignored.
                switch (downloadMsg.getState()) {
                    case 3:
                    case 9:
                        loadDownloadedAlbums();
                        break;
                }
            }
        }
    };


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, final int position,
                                long id) {

            // Positions outside the adapter's current range are ignored.
            if (position < 0 || position >= adapter.getCount()) {
                return;
            }

            final DownloadAlbum album = adapter.getAlbumData(position).album;

            // 点击频道信息进入最下一层
            if (album != null) {
                String title;
                // Albums of type 2 get a fixed title from resources instead of their own title.
                if (album.getType() == 2) {
                    title = OfflineFragment.this.getActivity().getString(R.string.offline_my_music);
                } else {
                    title = album.getTitle();
                }
                // DownloadedProgramFragment receives the title and the album under these two keys.
                Bundle args = new Bundle();
                args.putString("title", title);
                args.putParcelable("download_album_item", album);
                OfflineFragment.this.getNavigator().startFragment(DownloadedProgramFragment.class, args);
            }

        }
    };

    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position,
                                       long arg3) {

            // Returning true here and below consumes the long press, so no ordinary item click
            // follows it, even when nothing is done.
            if (position < 0 || position >= adapter.getCount()) {
                return true;
            }

            final DownloadAlbum album = adapter.getAlbumData(position).album;

            // 长按确认删除专辑
            if (album != null) {
                confirmDeleteAlbum(album);
            }

            return true;
        }
    };

    public static OfflineFragment newInstance() {
        return new OfflineFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The visible flag and the task listener are set for the fragment's whole life, not just
        // its view; onHiddenChanged toggles the flag and onDestroy undoes both.
        DownloadTaskManager.getInstance().setUiVisible(true);
        DownloadTaskManager.getInstance().addListener(taskListener);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline, container, false);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this, view);
        adapter = new OfflineAlbumAdapter(getContext());
        mListView.setAdapter(adapter);

        mDownloadingFileCountsLayout.setOnClickListener(this);

        mListView.setOnItemClickListener(itemClickListener);
        mListView.setOnItemLongClickListener(itemLongClickListener);

        showLoading();
        // A missing SD card only raises a toast; loading still goes ahead.
        if (!StorageUtil.getInstance().isSdcardAvailable()) {
            ToastUtil.show(getActivity(), getActivity().getString(R.string.offline_error_no_sdcard));
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // While the manager is still loading, wait for onLoaded instead of reading it now;
        // onDestroy removes this listener.
        if (!DownloadManager.getInstance(getActivity()).isLoaded()) {
            showLoading();
            DownloadManager.getInstance(getActivity()).addLoadListener(downloadListener);
        } else {
            loadDownloadedAlbums();
            updateDownloadState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 更新已下载文件占用空间与可用空间的显示
     */
    private void updateSpaceUsage() {
        // The text is the prefix, the used size, a separator and the free size, both sizes through
        // formatSize, e.g. 1.50G and 300.00M.
        String used = calculateUsedSpace();
        String available = formatSize(StorageUtil.getInstance().getAvailableSize());
        Resources res = getResources();
        String spaceUsage = StringUtil2.concat(new Object[]{res.getString(R.string.download_total_prefix), used,
                res.getString(R.string.download_separator), available});
        mDownloadedTotalFileSizeTv.setText(spaceUsage);
    }

    /**
     * 更新正在下载的任务总数
     */
    private void updateDownloadingCount() {
        // The row is hidden when the count is zero or below; otherwise it shows the count followed
        // by the task_counts text.
        if (DownloadTaskManager.getInstance().getDownloadingCount() <= 0) {
            ViewUtil.setVisibility(mDownloadingFileCountsLayout, View.GONE);
        } else {
            ViewUtil.setVisibility(mDownloadingFileCountsLayout, View.VISIBLE);
            mDownloadingFileCountsTv.setText(
                    StringUtil2.join(DownloadTaskManager.getInstance().getDownloadingCount(),
                            getActivity().getString(R.string.task_counts)));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible reloads the list; hiding only clears the visible flag and does not stop
        // a load that is running.
        if (!hidden) {
            loadDownloadedAlbums();
            DownloadTaskManager.getInstance().setUiVisible(true);
        } else {
            DownloadTaskManager.getInstance().setUiVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both listeners are removed so the shared managers no longer call back into this
        // destroyed fragment.
        DownloadTaskManager.getInstance().setUiVisible(false);
        DownloadTaskManager.getInstance().removeListener(taskListener);
        DownloadManager.getInstance(getActivity()).removeLoadListener(downloadListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the running-download count opens DownloadingFragment with no arguments.
            case R.id.downloading_file_counts_layout:
                getNavigator().startFragment(DownloadingFragment.class, null);
                break;
        }
    }

    /**
     * 计算总下载文件占用的总空间
     *
     * @return 返回格式化的大小
     */
    private String calculateUsedSpace() {
        Context context = getContext();
        // Only programs in state 256 add their file size; null items and other states add nothing.
        // With none, the result is formatSize(0), which gives 0.00M.
        long used = 0;
        List<DownloadProgram> downloadedItems = DownloadManager.getInstance(context).getDownloadedPrograms();
        if (!CollectionUtil.isEmpty(downloadedItems)) {
            for (DownloadProgram item : downloadedItems) {
                if (item != null && item.getState() == 256) {
                    used += item.getFileSize();
                }
            }
        }
        return formatSize(used);
    }

    /**
     * 格式化大小
     *
     * @param totalSize 下载字节数
     * @return 返回格式化的大小
     */
    private String formatSize(long totalSize) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Sizes above 1073741824 bytes are shown in G, all others, 0 included, in M with two
        // decimals: 1610612736 gives 1.50G, 5242880 gives 5.00M, and exactly 1073741824 gives
        // 1024.00M.
        if (totalSize > 1024 * 1024 * 1024) {
            return df.format(Float.parseFloat(String.valueOf(totalSize)) / 1024 / 1024 / 1024) + "G";
        } else {
            return df.format(Float.parseFloat(String.valueOf(totalSize)) / 1024 / 1024) + "M";
        }
    }

    private void confirmDeleteAlbum(final DownloadAlbum album) {
        // Only Confirm deletes; both buttons dismiss the dialog, and Confirm starts the delete
        // before dismissing.
        DialogUtil.showConfirmDialog(getDialogContext(), getActivity().getString(R.string.offline_delete_program_confirm), new DialogUtil.OnDialogClickListener() {

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                deleteAlbum(album);
                dialog.dismiss();
            }
        });
    }

    /**
     * 删除电台/专辑
     *
     * @param album 要删除的专辑
     */
    private void deleteAlbum(final DownloadAlbum album) {
        // The loading state stays until the reload started in onPostExecute redraws the list.
        showLoading();
        new KaolaTask() {

            @Override
            public Object doInBackground(Object[] params) {
                LinkedList<DownloadProgram> programItems;

                // Local music is gathered by its own query, other albums by album id; the casts
                // require the manager to return LinkedList instances.
                if (album.isLocalMusic()) {
                    programItems = (LinkedList<DownloadProgram>) DownloadManager.getInstance(getContext()).getLocalMusicPrograms();
                } else {
                    programItems = (LinkedList<DownloadProgram>) DownloadManager.getInstance(getContext()).getProgramsByAlbumId(album.getAlbumId());
                }

                // With no programs nothing is deleted and null is returned; onPostExecute still
                // runs and requests a reload.
                if (CollectionUtil.isEmpty(programItems)) {
                    return null;
                }

                // A shallow copy of the list is what gets passed to deletePrograms and walked
                // below, so the list the manager returned is not handed over itself.
                LinkedList<DownloadProgram> downloadItems = (LinkedList<DownloadProgram>) programItems.clone();
                // 删除下载
                DownloadManager.getInstance(MyApplication.instance).deletePrograms(downloadItems);

                // Builds comma-separated album ids and audio ids of the deleted programs, skipping
                // those without audio info; only the first entry has no leading comma.
                StringBuilder albumIdString = new StringBuilder();
                StringBuilder audioIdsString = new StringBuilder();
                boolean isFirst = true;
                for (DownloadProgram item : downloadItems) {
                    if (item.getAudioInfo() == null) {
                        continue;
                    }
                    albumIdString.append((isFirst ? "" : ",") + item.getAudioInfo().getAlbumId());
                    audioIdsString.append((isFirst ? "" : ",") + item.getAudioId());
                    isFirst = false;
                }

                return true;
            }

            @Override
            public void onPostExecute(Object result) {
                // Runs whatever doInBackground returned, so every delete attempt is followed by a
                // reload request.
                updateDownloadState();
                loadDownloadedAlbums();
            }
        }.execute();
    }

    /**
     * 添加专辑数据，已有相同专辑id时不再添加
     *
     * @param data 专辑数据
     */
    private void addAlbumData(OfflineAlbumData data) {
        // Albums are matched by album id and the first one with a given id is kept; data whose
        // album is null never matches, so it is always added.
        boolean isContained = false;

        ArrayList<OfflineAlbumData> dataList = (ArrayList<OfflineAlbumData>) albumItems.clone();
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            OfflineAlbumData item = dataList.get(i);
            if (data.album != null && item.album != null && StringUtil2.isEqual(data.album.getAlbumId(), item.album.getAlbumId())) {
                isContained = true;
                break;
            }
        }

        if (!isContained) {
            albumItems.add(data);
        }
    }


    /**
     * 加载下载过的专辑
     */
    private void loadDownloadedAlbums() {
        // Only one load runs at a time. A request made while a load is running is dropped, not
        // queued. loadingIdle is reset only in onPostExecute, so the flag is cleared only after
        // the list has been redrawn, or skipped once the fragment has left its activity.
        if (!loadingIdle) {
            return;
        }

        loadingIdle = false;
        new KaolaTask() {

            @Override
            public Object doInBackground(Object[] params) {
                // Any exception, such as a null album list, is printed and ends the rebuild early,
                // leaving albumItems with whatever was added before it.
                try {
                    List<DownloadAlbum> mDownloadedAlbums = null;

                    mDownloadedAlbums = DownloadManager.getInstance(getContext()).getDownloadedAlbums();
                    List<DownloadProgram> downloadedItems = DownloadManager.getInstance(getContext()).getDownloadedPrograms();

                    // Cleared before rebuilding; the adapter keeps showing its own copy until
                    // onPostExecute passes the new list.
                    albumItems.clear();

                    for (DownloadAlbum item : mDownloadedAlbums) {
                        // Albums with no programs are skipped and get no row.
                        if (item == null || item.getProgramCount() <= 0) {
                            continue;
                        }

                        long downloadedSize = 0;
                        // A local-music album takes every local-music program; any other album
                        // takes only programs whose album id equals its own.
                        if (item.isLocalMusic()) {
                            for (DownloadProgram downloadItem : downloadedItems) {
                                if (downloadItem == null || !downloadItem.isLocalMusic() || downloadItem.getAudioInfo() == null) {
                                    continue;
                                }

                                String filePath = downloadItem.getAudioInfo().getFilePath();
                                if (TextUtils.isEmpty(filePath)) {
                                    continue;
                                }
                                File file = new File(filePath);
                                // A file gone from disk lowers both counts by one, never below
                                // zero, and deletes its database row; a failed delete is only
                                // printed. E.g. 3 downloaded with 1 missing file leaves both
                                // counts at 2.
                                if (!file.exists()) {
                                    int itemCount = item.getDownloadedCount() - 1;
                                    if (itemCount < 0) {
                                        itemCount = 0;
                                    }
                                    item.setDownloadedCount(itemCount);
                                    item.setProgramCount(itemCount);
                                    try {
                                        DownloadDatabase.getInstance().deleteByAudioId(String.valueOf(downloadItem.getAudioId()));
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                } else {
                                    // Only files that exist add their recorded size; a program
                                    // with an empty path is neither counted nor removed.
                                    downloadedSize += downloadItem.getFileSize();
                                }
                            }
                        } else {
                            for (DownloadProgram downloadItem : downloadedItems) {
                                if (downloadItem == null || downloadItem.getAudioInfo() == null ||
                                        !downloadItem.getAudioInfo().getAlbumId().equals(item.getAlbumId())) {
                                    continue;
                                }

                                String filePath = downloadItem.getAudioInfo().getFilePath();
                                if (TextUtils.isEmpty(filePath)) {
                                    continue;
                                }
                                File file = new File(filePath);
                                // Same handling as the local-music branch above: a missing file
                                // lowers both counts and removes its row, an existing one adds its
                                // size.
                                if (!file.exists()) {
                                    int itemCount = item.getDownloadedCount() - 1;
                                    if (itemCount < 0) {
                                        itemCount = 0;
                                    }
                                    item.setDownloadedCount(itemCount);
                                    item.setProgramCount(itemCount);
                                    try {
                                        DownloadDatabase.getInstance().deleteByAudioId(String.valueOf(downloadItem.getAudioId()));
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                } else {
                                    downloadedSize += downloadItem.getFileSize();
                                }
                            }
                        }

                        // When every file is missing or the sizes add up to 0, both counts are set
                        // to 0 and the album is left out of the list.
                        if (downloadedSize == 0) {
                            item.setDownloadedCount(0);
                            item.setProgramCount(0);
                            continue;
                        }

                        OfflineAlbumData data = new OfflineAlbumData();
                        data.album = item;
                        data.downloadedSize = downloadedSize;
                        addAlbumData(data);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Views are touched only while the fragment is attached to its activity.
                if (isAdded()) {
                    updateSpaceUsage();
                    updateDownloadingCount();
                    refreshAlbumList();
                }
                loadingIdle = true;
            }
        }.execute();
    }

    /**
     * 刷新专辑列表
     */
    private void refreshAlbumList() {
        if (adapter != null) {
            // An empty result shows the empty message in place of the loading view; the adapter is
            // not given the empty list, so it keeps its previous rows.
            if (CollectionUtil.isEmpty(albumItems)) {
                //此处显示本地为空的提示
                mLoadingView.showEmpty(getActivity().getString(R.string.no_more_download_file),
                        R.drawable.download_empty);
            } else {
                mLoadingView.hide();
                // setAlbumData copies the items, so rebuilding albumItems later does not change
                // the rows until the next call here.
                adapter.setAlbumData(albumItems);
            }
        }
    }


    /**
     * One list row: the album and the summed size of its files still on disk.
     */
    private static class OfflineAlbumData {
        private DownloadAlbum album;
        private long downloadedSize;
    }

    /**
     * Kept as the row view's tag by getView so recycled rows skip the lookup.
     */
    private static class AlbumViewHolder {
        private OfflineAndHistoryItemView itemView;

        public AlbumViewHolder(View view) {
            itemView = (OfflineAndHistoryItemView) view;
        }
    }

    /**
     * Holds its own copy of the rows, replaced whole by setAlbumData; getItemId is simply the
     * position.
     */
    class OfflineAlbumAdapter extends BaseAdapter {

        private ImageOptions imageOptions = new ImageOptions(1);
        private List<OfflineAlbumData> albumItems = new ArrayList<>();
        private LayoutInflater inflater;


        public OfflineAlbumAdapter(Context context) {
            imageOptions.setDefaultImage(R.drawable.ic_default);
            inflater = LayoutInflater.from(context);
        }

        public void setAlbumData(ArrayList<OfflineAlbumData> data) {
            albumItems.clear();
            albumItems.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return albumItems.size();
        }

        @Override
        public Object getItem(int position) {
            return getAlbumData(position);
        }

        public OfflineAlbumData getAlbumData(int position) {
            return albumItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 绑定视图
         *
         * @param holder   缓存View视图holder
         * @param position 当前数据下标
         */
        private void bindHolder(AlbumViewHolder holder, int position) {
            // A position past the end leaves the row view as it was.
            if (holder == null || position >= albumItems.size()) {
                return;
            }

            OfflineAlbumData data = getAlbumData(position);
            DownloadAlbum album = data.album;

            // A row with a null album keeps whatever the recycled view last showed.
            if (album != null) {
                Context context = getActivity();

                holder.itemView.setOfflineStyle(true);
                holder.itemView.setHistoryStyle(false);
                holder.itemView.setPlayState(false);

                try {
                    String localPath = album.getLocalImagePath();
                    // A local image file is preferred, otherwise the remote image URL at the
                    // 250_250 size. Any error, such as a null local path, is only logged and the
                    // image is left unchanged.
                    if (new File(localPath).exists()) {
                        localPath = ImageLoader.ImageSourceType.FILE.wrap(localPath);
                    } else {
                        localPath = ImageUrlUtil.getSizedImageUrl("/250_250", album.getImageUrl());
                    }
                    holder.itemView.setImageUrl(localPath);
                } catch (Throwable error) {
                    LogUtil.e(OfflineFragment.class, error.getMessage());
                }
                holder.itemView.setTitle(album.getTitle());
                // The subtitle is the program-count text, three spaces, the size prefix and the
                // formatted size, e.g. ending in 12.00M for 12582912 bytes.
                String offlineInfoText = String.format(context.getString(R.string.offline_normal_album_count),
                        album.getProgramCount());
                holder.itemView.setSubtitle(StringUtil2.concat(new Object[]{offlineInfoText, "   ",
                        context.getString(R.string.download_total_prefix), formatSize(data.downloadedSize)}));
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            AlbumViewHolder holder = null;

            // New rows get a fresh holder stored as their tag; recycled rows reuse the holder they
            // already carry.
            if (convertView == null) {
                convertView = new OfflineAndHistoryItemView(parent.getContext());
                holder = new AlbumViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AlbumViewHolder) convertView.getTag();
            }

            bindHolder(holder, position);
            return convertView;
        }
    }
}
