/*
 * Keeps one shared list of radio items and the index of the current one, and builds each item's
 * track list from network responses. Callers add or replace items with addRadio, addPGCRadioList
 * or appendSmartRadioDataToRadioList, move the position with setCurPosition, and ask
 * recreatePlaylist, fetchMorePlaylist or reCreatePlaylistForRecommend for tracks. Those methods
 * choose a request by the item's radio type, turn the returned AudioInfo objects into PlayItem
 * objects and push them into PlayerListManager. Results reach callers through
 * OnPlaylistInfoListener or OnPlayItemInfoListener callbacks. Changes to the list or position are
 * sent to registered OnPlayingRadioChangedListener objects, and mRadioList and mCurPosition are
 * the state that every path reads through getCurRadioItem.
 */
package com.pelvolio.sdk.core.mediaplayer;

import android.text.TextUtils;

import com.android.volley.Request;
import com.pelvolio.ad.sdk.core.util.ListUtils;
import com.pelvolio.sdk.core.dao.AlbumDao;
import com.pelvolio.sdk.core.dao.AudioDao;
import com.pelvolio.sdk.core.dao.MyRadioListDao;
import com.pelvolio.sdk.core.model.AlbumAudioListData;
import com.pelvolio.sdk.core.model.AudioInfo;
import com.pelvolio.sdk.core.model.CommonRadioAlbum;
import com.pelvolio.sdk.core.model.CommonRadioBase;
import com.pelvolio.sdk.core.model.PlayerRadioListItem;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.sdk.core.util.UrlUtil;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PlayerRadioListManager {
    /**
     * Passed as the tag to every DAO this class creates.
     */
    public static final String TAG = PlayerRadioListManager.class.getSimpleName();
    private long specialId;


    /**
     * Radios in play order, indexed by mCurPosition. The field is never reassigned, only changed
     * in place, and getRadioList hands out this same instance, so changes a caller makes there
     * change the manager's state directly.
     */
    private volatile ArrayList<PlayerRadioListItem> mRadioList = new ArrayList<PlayerRadioListItem>();
    // 当前电台item
    private int mCurPosition;
    /**
     * Notified in registration order by notifyPlayingRadioChanged. add does not check for
     * duplicates, so a listener registered twice is called twice.
     */
    private ArrayList<OnPlayingRadioChangedListener> mOnPlayingRadioChangedListeners = new ArrayList<OnPlayingRadioChangedListener>();
    /**
     * Map from a Long key to radio items. clearRadioList empties it together with mRadioList, and
     * clearHashMapData empties it alone.
     */
    private HashMap<Long, PlayerRadioListItem> mHashData = new HashMap<>();
    /**
     * Private so that the holder class below creates the only instance.
     */
    private PlayerRadioListManager() {
    }

    /**
     * The instance is created the first time the nested holder class is initialised. JVM class
     * initialisation guarantees that this happens once, even when several threads call at the same
     * time.
     */
    public static PlayerRadioListManager getInstance() {
        return PLAYER_RADIO_LIST_MANAGER_CLASS.PLAYER_RADIO_LIST_MANAGER_INSTANCE;
    }

    /**
     * Holder idiom: the JVM loads this class, and so builds the singleton, only when getInstance
     * first reads its field.
     */
    static class PLAYER_RADIO_LIST_MANAGER_CLASS {
        private static final PlayerRadioListManager PLAYER_RADIO_LIST_MANAGER_INSTANCE = new PlayerRadioListManager();

        private PLAYER_RADIO_LIST_MANAGER_CLASS() {
        }
    }


    /**
     * report radio or media consume status
     *
     * @param ItemId    the id of radio or media
     * @param consume   is radio or media consume
     */
    public void reportRadioOrAudioConsume(long ItemId, boolean consume) {
        // With no network the report is dropped; it is not queued or retried later.
        if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {

            return;
        }

        // The smart-radio flag can be 1 only for reports with consume false, and only when the
        // current radio's play radio type is 1. For example, consume=false with type 1 sends 1;
        // consume=true always sends 0, whatever the type.
        PlayerRadioListItem curRadioItem = getCurRadioItem();
        int isSmartRadioData = 0;
        if (curRadioItem != null && !consume) {
            isSmartRadioData = curRadioItem.getmPlayRadioType() == 1 ? 1 : 0;
        }

        MyRadioListDao myRadioListDao = new MyRadioListDao(TAG);
        // Both callbacks are empty, so neither the server's answer nor an error reaches the
        // caller.
        myRadioListDao.updateStateReport(ItemId, consume ? 1 : 0, isSmartRadioData, new JsonResultCallback() {
            @Override
            public void onResult(Object data) {

            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * Points mCurPosition at the first radio whose play list contains the given item, using
     * PlayItem equality through List.contains. If no radio matches, or the argument is null,
     * mCurPosition keeps its old value and listeners are not notified.
     */
    public void resetRadioIndex(PlayItem audioInfo) {
        if (audioInfo == null) {

            return;
        }
        int size = mRadioList.size();
        for (int index = 0; index < size; index++) {
            PlayerRadioListItem item = mRadioList.get(index);
            List<PlayItem> playItems = item.getPlayList();
            // Radios whose play list is null or empty are skipped and can never become current
            // here.
            if (playItems != null && playItems.size() != 0) {
                boolean bFindNoEqualAudioInfo = false;
                if (playItems.contains(audioInfo)) {
                    bFindNoEqualAudioInfo = true;
                }

                if (bFindNoEqualAudioInfo) {
                    mCurPosition = index;

                    break;
                }
            }
        }
    }

    /**
     * Appends the radio, then notifies listeners with the new list and the unchanged position.
     * appendSmartRadioDataToRadioList and addPGCRadioList append without notifying.
     */
    public void addRadio(PlayerRadioListItem audioInfo) {
        addPlayerRadioList(audioInfo);
        notifyPlayingRadioChanged();
    }

    /**
     * Removes the radio at index; ArrayList throws IndexOutOfBoundsException when the index is out
     * of range. The current position then moves back by one, clamped at zero, whichever index was
     * removed. For example, position 3 becomes 2, and position 0 stays 0.
     */
    public void removeRadio(int index) {
        mRadioList.remove(index);
        mCurPosition--;
        if (mCurPosition < 0) {
            mCurPosition = 0;
        }
    }
    /**
     * Replaces the whole list with one item per given album. When the current radio's id appears,
     * the existing item object is reused, so its play list, clock id and page flags carry over,
     * and mCurPosition points at it. When the current radio's id does not appear, mCurPosition
     * keeps its old value. Listeners are not notified.
     */
    public void addPGCRadioList(List<CommonRadioAlbum> pgcRadios) {
        PlayerRadioListItem currentRadioItem = getCurRadioItem();
        // Read before the clear below, because getCurRadioItem would return null once the list is
        // empty. An id of 0 stands in for "no current radio".
        long currentRadioId = currentRadioItem == null ? 0 : currentRadioItem.getRadioId();
        if (mRadioList.size() > 0) {  //if radio exist, clear it
            mRadioList.clear();
        }

        int size = pgcRadios.size();
        for (int index = 0; index < size; index++) {
            CommonRadioAlbum pgcRadioItem = pgcRadios.get(index);
            long id = pgcRadioItem.getId();
            if (id == currentRadioId) {
                addPlayerRadioList(currentRadioItem);
                // index is the album's position in pgcRadios. It equals the item's position in
                // mRadioList because exactly one item is appended per album, in order.
                mCurPosition = index;
            } else {
                PlayerRadioListItem playerRadioListItem = new PlayerRadioListItem();
                playerRadioListItem.setRadioId(id);
                playerRadioListItem.setRadioName(pgcRadioItem.getName());
                playerRadioListItem.setTypeId(pgcRadioItem.getTypeId());
                playerRadioListItem.setHasCopyRight(pgcRadioItem.getHasCopyright());
                playerRadioListItem.setPicUrl(pgcRadioItem.getImg());
                // Any online value other than 1 marks the radio offline.
                playerRadioListItem.setIsOffline(pgcRadioItem.getIsOnline() != 1);
                // Type "3" sends this item down the getPGCPlaylist branches of recreatePlaylist,
                // fetchMorePlaylist and reCreatePlaylistForRecommend.
                playerRadioListItem.setRadioType("3");
                playerRadioListItem.setPlaylistGeneratedMode(2);
                //pgc,playmode 固定为 2
                playerRadioListItem.setPlayMode(2);
                // radio 或pgc 开始都播放index 0
                playerRadioListItem.setStartItemIndex(0);
                addPlayerRadioList(playerRadioListItem);
            }
        }
    }

    /**
     * Drops every radio after the current position. The loop walks from the end so that the
     * indices still to be visited stay valid; for example, size 5 with position 1 removes indices
     * 4, 3 and 2. With one radio or none, nothing is removed.
     */
    public void removeUnPlayedRadio() {
        if (mRadioList.size() > 1) {
            for (int index = mRadioList.size() - 1; index > mCurPosition; index--) {
                mRadioList.remove(index);
            }
        }
    }

    /**
     * Empties both the radio list and mHashData but keeps mCurPosition. Once new radios are added,
     * getCurRadioItem falls back to the last radio if that old position is out of range.
     */
    public void clearRadioList() {
        if (mRadioList.size() > 0) {
            mRadioList.clear();
        }

        if (mHashData.size() > 0) {
            mHashData.clear();
        }
    }

    /**
     * Returns the radio at mCurPosition. If the position is out of range it returns the last
     * radio, and if the list is empty it returns null. For example, position 4 with 3 radios
     * yields index 2, and position -1 also yields the last radio.
     */
    public PlayerRadioListItem getCurRadioItem() {
        int count = mRadioList.size();
        PlayerRadioListItem radioItem = null;
        if (mCurPosition < 0 || mCurPosition >= count) {
            if (count > 0) {
                radioItem = mRadioList.get(count - 1);
            }
        } else {
            radioItem = mRadioList.get(mCurPosition);
        }

        return radioItem;
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    /**
     * Bounds-checked lookup: it returns null instead of throwing for an empty list or for any
     * position outside 0..size-1.
     */
    public PlayerRadioListItem getRadioItem(int posi) {
        PlayerRadioListItem radioItem = null;
        if (mRadioList.size() == 0 || posi < 0 || posi > mRadioList.size() - 1) {
            return radioItem;
        }
        radioItem = mRadioList.get(posi);
        return radioItem;
    }

    /**
     * Stores the position without a range check, rebuilds the play list for the radio it now
     * selects, and notifies listeners. The notification runs at once, before any network request
     * started by recreatePlaylist has answered, so listeners see the new position while the tracks
     * may still be loading.
     */
    protected void setCurPosition(int position, OnPlaylistInfoListener listener) {
        mCurPosition = position;
        // 播放的数据发生变化后，重新生成播放列表
        recreatePlaylist(listener);
        notifyPlayingRadioChanged();
    }

    /**
     * Requests the audio's details at IMMEDIATE priority, so Volley serves the request ahead of
     * normal-priority ones. The result or error goes straight to the caller's callback.
     */
    public void fetchAudioInfo(long audioId, JsonResultCallback callback) {
        AudioDao audioDao = new AudioDao(TAG);
        audioDao.setPriority(Request.Priority.IMMEDIATE);
        audioDao.getAudioInfo(audioId, callback);
    }


    /**
     * Same pattern as fetchAudioInfo: a fresh AlbumDao, IMMEDIATE priority, and the caller's
     * callback.
     */
    public void fetchPgcInfo(long pgcId, JsonResultCallback callback) {
        AlbumDao albumDao = new AlbumDao(TAG);
        albumDao.setPriority(Request.Priority.IMMEDIATE);
        albumDao.getPgcInfo(pgcId, callback);
    }

    /**
     * Same pattern, but the album id is passed as a String.
     */
    public void fetchAlbumInfo(String albumId, JsonResultCallback callback) {
        AlbumDao albumDao = new AlbumDao(TAG);
        albumDao.setPriority(Request.Priority.IMMEDIATE);
        albumDao.getAlbumInfo(albumId, callback);
    }

    /**
     * Builds a radio item with the same field mapping as translateToPlayerRadioListItem and
     * appends it without notifying listeners. A null argument throws here, while
     * translateToPlayerRadioListItem returns null for it.
     */
    public void appendSmartRadioDataToRadioList(CommonRadioBase smartRadioData) {
        PlayerRadioListItem playerRadioListItem = new PlayerRadioListItem();
        // The numeric type is stored as its decimal string. A type of 3 or 0 therefore later
        // selects the matching branch in recreatePlaylist and the fetch methods.
        String radioType = String.valueOf(smartRadioData.getType());
        playerRadioListItem.setRadioType(radioType);
        playerRadioListItem.setRadioId(smartRadioData.getId());
        String img = smartRadioData.getImg();
        String customPicUrl = UrlUtil.getCustomPicUrl("/550_550", img);
        playerRadioListItem.setPicUrl(customPicUrl);
        playerRadioListItem.setRadioName(smartRadioData.getName());
        playerRadioListItem.setPlayMode(1);
        playerRadioListItem.setTypeId(smartRadioData.getTypeId());
        addPlayerRadioList(playerRadioListItem);
    }

    /**
     * Every append to mRadioList in this class goes through this method.
     */
    private synchronized void addPlayerRadioList(PlayerRadioListItem playerRadioListItem) {
        mRadioList.add(playerRadioListItem);
    }

    /**
     * Same mapping as appendSmartRadioDataToRadioList, with play mode 1, but returns the item
     * instead of adding it. It returns null for a null argument.
     */
    public PlayerRadioListItem translateToPlayerRadioListItem(CommonRadioBase smartRadioData) {
        PlayerRadioListItem playerRadioListItem;

        if (smartRadioData == null) {
            playerRadioListItem = null;
        } else {
            playerRadioListItem = new PlayerRadioListItem();

            String radioType = String.valueOf(smartRadioData.getType());
            playerRadioListItem.setRadioType(radioType);
            playerRadioListItem.setRadioId(smartRadioData.getId());
            String img = smartRadioData.getImg();
            String customPicUrl = UrlUtil.getCustomPicUrl("/550_550", img);
            playerRadioListItem.setPicUrl(customPicUrl);
            playerRadioListItem.setRadioName(smartRadioData.getName());
            playerRadioListItem.setPlayMode(1);
            playerRadioListItem.setTypeId(smartRadioData.getTypeId());
        }

        return playerRadioListItem;
    }


    /**
     * Delegates with retryCounts 2 and a null request key. Only the album request in the
     * four-argument overload uses these two values.
     */
    protected void recreatePlaylist(OnPlaylistInfoListener listener, PlayerRadioListItem newPlayerRadioListItem) {
        recreatePlaylist(listener, newPlayerRadioListItem, 2, null);
    }

    /**
     * 重新构建播放列表数据
     *
     * @param listener 回调接口
     */
    protected void recreatePlaylist(final OnPlaylistInfoListener listener, final PlayerRadioListItem newPlayerRadioListItem,
                                    int retryCounts, final String mPlayRadioRequestKey) {
        // A null item reports error -1 and leaves the radio list and PlayerListManager unchanged.
        if (newPlayerRadioListItem == null) {
            if (listener != null) {
                listener.onPlaylistError(-1);
            }

            return;
        }

        // getPlayList must not return null here, because size() is called on it directly.
        final List<PlayItem> playItemList = newPlayerRadioListItem.getPlayList();
        int size = playItemList.size();

        // The first item's data source chooses the path. When the list is non-empty, its first
        // item has data source 1 and ismIsBreakPointRadio() is false, the existing list is played
        // as it is with no request. Otherwise a request chosen by radio type rebuilds the list.
        PlayItem tempPlayItem = size > 0 ? playItemList.get(0) : null;
        int dataSrc = tempPlayItem != null ? tempPlayItem.getDataSrc() : 0;
        if (size > 0 && dataSrc == 1 && !newPlayerRadioListItem.ismIsBreakPointRadio()) {

            // 清除 playerList 里面之前的播放列表
            PlayerListManager.getInstance().clearPlayList();
            // Clearing and then adding only the new item makes it the single radio.
            // getCurRadioItem therefore returns it whatever value mCurPosition holds, through the
            // index or through its fallback.
            this.clearRadioList();

            PlayerManager.getInstance(KlSdkVehicle.getInstance().getContext()).enablePlayer();

            addRadio(newPlayerRadioListItem);
            PlayerListManager.getInstance().addPlaylist(playItemList);

            if (listener != null) {

                // The start index is applied to PlayerListManager only when a listener is given.
                // With a null listener the list is loaded, but the current index there is not set.
                PlayerListManager.getInstance().setCurPlayItemIndex(newPlayerRadioListItem.getStartItemIndex());
                // 播放的数据发生变化后，回调播放数据
                listener.onPlaylistReady(playItemList, newPlayerRadioListItem.getStartItemIndex());
            }
        } else {
            // Radio types other than "3" and "0" match neither branch. The method then returns
            // without any request and without calling the listener.
            String radioType = newPlayerRadioListItem.getRadioType();

            // Type "3" items, as built by addPGCRadioList, load their list through getPGCPlaylist,
            // continuing from the stored clock id. A null clock id is sent as an empty string.
            if ("3".equals(radioType)) {
                String clockId = newPlayerRadioListItem.getClockId();
                AudioDao audioDao = new AudioDao(TAG);
                long radioId = newPlayerRadioListItem.getRadioId();
                if (clockId == null) {
                    clockId = "";
                }

                // The radio list and PlayerListManager are not touched until a non-empty list
                // arrives, so a failed or empty response keeps the previous playback state.
                audioDao.getPGCPlaylist(radioId, clockId, new JsonResultCallback() {
                    @Override
                    public void onResult(Object object) {
                        // Any result that is not an ArrayList is reported as error -1. The cast is
                        // unchecked and assumes the elements are AudioInfo.
                        if (object instanceof ArrayList) {
                            ArrayList<AudioInfo> audioInfoArrayList = (ArrayList<AudioInfo>) object;
                            int audioInfoSize = audioInfoArrayList.size();
                            if (audioInfoSize == 0) {
                                if (listener != null) {
                                    listener.onPlaylistError(-1);
                                }
                            } else {
                                //重新生成PlayList数据源
                                List<PlayItem> playItems = createPlaylist(audioInfoArrayList);
                                //设置新的播放列表数据给当前电台
                                AudioInfo tempAudioInfo = audioInfoArrayList.get(0);
                                // newPlayerRadioListItem was null-checked at the top, so in
                                // practice only a null first AudioInfo skips this block. The new
                                // items are then still played, but they are not stored on the
                                // radio.
                                if (tempAudioInfo != null && newPlayerRadioListItem != null) {
                                    //重新保存当前电台 播放列表数据
                                    newPlayerRadioListItem.setPlayList(playItems);
                                    // Keeps the clock id of the last returned item, so the next
                                    // getPGCPlaylist call, for example from fetchMorePlaylist,
                                    // continues after it.
                                    newPlayerRadioListItem.setClockId(audioInfoArrayList.get(audioInfoSize - 1).getClockId());
                                }

                                PlayerManager.getInstance(KlSdkVehicle.getInstance().getContext()).enablePlayer();
                                //清除playList里面播放列表数据
                                PlayerListManager.getInstance().clearPlayList();
                                //清除mRadio数据为本次播放的数据
                                clearRadioList();
                                //本次新增当前播放电台
                                addRadio(newPlayerRadioListItem);

                                //重新保存播放列表的数据
                                PlayerListManager.getInstance().addPlaylist(playItems);

                                // Playback is reported from index 0, not from getStartItemIndex as
                                // on the local-list path.
                                if (listener != null) {
                                    // 播放的数据发生变化后，回调播放数据
                                    listener.onPlaylistReady(playItems, 0);
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onPlaylistError(-1);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (listener != null) {
                            listener.onPlaylistError(errorCode);
                        }
                    }
                });
            } else if ("0".equals(radioType)) {
                // Type "0" items page through an album. isbGetNextPage chooses the direction, and
                // a request is made only when the matching getHaveNext or getHavePre flag is 1;
                // otherwise the listener gets error -1.
                boolean isbGetNextPage = newPlayerRadioListItem.isbGetNextPage();
                if (isbGetNextPage && newPlayerRadioListItem.getHaveNext() != 1) {
                    if (listener != null) {
                        listener.onPlaylistError(-1);
                    }
                } else if (!isbGetNextPage && newPlayerRadioListItem.getHavePre() != 1) {
                    if (listener != null) {
                        listener.onPlaylistError(-1);
                    }
                } else {
                    int page = 0;

                    int tempNextPager = newPlayerRadioListItem.getNextPage();
                    int tempPrePage = newPlayerRadioListItem.getPrePage();
                    // For example, with next page 4, previous page 2 and the next direction, page
                    // 4 is requested.
                    if (isbGetNextPage) {
                        page = tempNextPager;
                    } else {
                        page = tempPrePage;
                    }

                    AudioDao audioDao = new AudioDao(TAG);
                    long audioId = newPlayerRadioListItem.getmAudioId();

                    // 添加audioId 之后只取一次即传 0
                    newPlayerRadioListItem.setmAudioId(0);

                    // A stored audio id above 0 overrides the page: page 0 is sent together with
                    // that audio id. Without an id, the audio id argument is 0 and the computed
                    // page is used.
                    boolean bExistAudioId = audioId > 0;
                    if (bExistAudioId) {
                        page = 0;
                    }

                    // Final copies let the anonymous callback read these values after the method
                    // has returned.
                    final boolean finalBExistAudioId = bExistAudioId;

                    final long finalAudioId = audioId;
                    // Requests 20 items per page in the item's order mode. Only on this path are
                    // retryCounts and the request key passed through to the DAO.
                    audioDao.getAlbumPlaylist(newPlayerRadioListItem.getRadioId(), newPlayerRadioListItem.getOrderMode(), 20,
                            page, bExistAudioId ? audioId : 0, new JsonResultCallback() {
                                @Override
                                public void onResult(Object object) {
                                    if (object instanceof AlbumAudioListData) {
                                        AlbumAudioListData albumAudioListData = (AlbumAudioListData) object;
                                        List<AudioInfo> audioInfoList = albumAudioListData.getDataList();

                                        // A data list that ListUtils.equalsNull rejects is
                                        // reported as error -1, and all state is left unchanged.
                                        if (ListUtils.equalsNull(audioInfoList)) {
                                            if (listener != null) {
                                                listener.onPlaylistError(-1);
                                            }
                                        } else {
                                            // The radio list is replaced with the new item before
                                            // manageAlbumPlayList runs. That method works on
                                            // getCurRadioItem, so without this step it would
                                            // update whichever radio was current before.
                                            clearRadioList();

                                            PlayerListManager.getInstance().clearPlayList();
                                            PlayerManager.getInstance(KlSdkVehicle.getInstance().getContext()).enablePlayer();

                                            PlayerRadioListManager.getInstance().addRadio(newPlayerRadioListItem);
                                            // manageAlbumPlayList updates the page flags, stores
                                            // the new PlayItems on the item and adds them to
                                            // PlayerListManager, at the end or at the start.
                                            // Because that list was just cleared, it holds only
                                            // this page.
                                            PlayerRadioListManager.getInstance().manageAlbumPlayList(albumAudioListData, finalBExistAudioId);
                                            if (listener != null) {
                                                // 播放的数据发生变化后，回调播放数据
                                                List<PlayItem> playItems = newPlayerRadioListItem.getPlayList();
                                                int index = 0;
                                                if (finalBExistAudioId) { // 如果是第一次播放，优先查找audioId
                                                    if (playItems.size() > 0) {
                                                        PlayItem playItem = playItems.get(0);
                                                        // A radio id of 0 is replaced with the album id of
                                                        // the first returned item, so later page requests
                                                        // for this radio carry a real album id.
                                                        if (newPlayerRadioListItem.getRadioId() == 0) {
                                                            long tempId = playItem.getAlbumId();
                                                            newPlayerRadioListItem.setRadioId(tempId);
                                                        }
                                                    }
                                                    int audioSize = playItems.size();
                                                    // Looks for the requested audio in the new page. If
                                                    // it is absent, index stays 0 and
                                                    // setCurPlayItemIndex is not called.
                                                    for (int i = 0; i < audioSize; i++) {
                                                        PlayItem playItem = playItems.get(i);
                                                        if (playItem != null && playItem.getAudioId() == finalAudioId) {
                                                            index = playItems.indexOf(playItem);
                                                            // dataSrc and tempPlayItem come from the list held
                                                            // before the request. When that first item had data
                                                            // source 1, its saved position is copied onto the
                                                            // matched item. tempPlayItem cannot be null in that
                                                            // case, because dataSrc is 0 whenever it is null.
                                                            if (dataSrc == 1) {
                                                                playItem.setPosition(tempPlayItem.getPosition());
                                                            }
                                                            PlayerListManager.getInstance().setCurPlayItemIndex(index);

                                                            break;
                                                        }
                                                    }
                                                }

                                                listener.onPlaylistReady(playItems, index);
                                            }
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onPlaylistError(-1);
                                        }
                                    }
                                }

                                @Override
                                public void onError(int errorCode) {
                                    if (listener != null) {
                                        listener.onPlaylistError(errorCode);
                                    }
                                }
                            }, retryCounts,mPlayRadioRequestKey);
                }
            }
        }
    }

    /**
     * 重新构建播放列表数据
     *
     * @param listener
     */
    protected void recreatePlaylist(final OnPlaylistInfoListener listener) {
        // Rebuilds the play list for the radio getCurRadioItem returns and leaves the radio list
        // as it is. PlayerListManager is cleared first, so even the error paths leave it empty.
        PlayerListManager.getInstance().clearPlayList();

        if (getCurRadioItem() == null) {
            if (listener != null) {
                listener.onPlaylistError(-1);
            }

            return;
        }

        final PlayerRadioListItem newPlayerRadioListItem = getCurRadioItem();
        final List<PlayItem> playItemList = newPlayerRadioListItem.getPlayList();
        int size = playItemList.size();

        PlayItem tempPlayItem = size > 0 ? playItemList.get(0) : null;
        int dataSrc = tempPlayItem != null ? tempPlayItem.getDataSrc() : 0;
        // Same shortcut as the four-argument overload: a non-empty list whose first item has data
        // source 1, on a radio for which ismIsBreakPointRadio() is false, is reused without a
        // request.
        if (size > 0 && dataSrc == 1 && !newPlayerRadioListItem.ismIsBreakPointRadio()) {

            PlayerListManager.getInstance().addPlaylist(playItemList);

            if (listener != null) {

                PlayerListManager.getInstance().setCurPlayItemIndex(newPlayerRadioListItem.getStartItemIndex());
                // 播放的数据发生变化后，回调播放数据
                listener.onPlaylistReady(playItemList, newPlayerRadioListItem.getStartItemIndex());
            }
        } else {
            String radioType = newPlayerRadioListItem.getRadioType();

            if ("3".equals(radioType)) {
                String clockId = newPlayerRadioListItem.getClockId();
                AudioDao audioDao = new AudioDao(TAG);
                long radioId = newPlayerRadioListItem.getRadioId();
                if (clockId == null) {
                    clockId = "";
                }

                audioDao.getPGCPlaylist(radioId, clockId, new JsonResultCallback() {
                    @Override
                    public void onResult(Object object) {
                        if (object instanceof ArrayList) {
                            ArrayList<AudioInfo> audioInfoArrayList = (ArrayList<AudioInfo>) object;
                            // The current radio is read again when the response arrives. The
                            // results therefore go to whichever radio is current at that moment,
                            // which may differ from newPlayerRadioListItem.
                            PlayerRadioListItem playerRadioListItem = getCurRadioItem();

                            int audioInfoSize = audioInfoArrayList.size();
                            if (audioInfoSize == 0) {
                                if (listener != null) {
                                    listener.onPlaylistError(-1);
                                }
                            } else {
                                //重新生成PlayList数据源
                                List<PlayItem> playItems = createPlaylist(audioInfoArrayList);
                                //设置新的播放列表数据给当前电台
                                AudioInfo tempAudioInfo = audioInfoArrayList.get(0);
                                // When no radio is current at response time, the items still go to
                                // PlayerListManager but are not stored on any radio.
                                if (tempAudioInfo != null && playerRadioListItem != null) {
                                    //重新保存当前电台 播放列表数据
                                    playerRadioListItem.setPlayList(playItems);
                                    playerRadioListItem.setClockId(audioInfoArrayList.get(audioInfoSize - 1).getClockId());
                                }

                                //重新保存播放列表的数据
                                PlayerListManager.getInstance().addPlaylist(playItems);
                                if (listener != null) {
                                    // 播放的数据发生变化后，回调播放数据
                                    listener.onPlaylistReady(playItems, 0);
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onPlaylistError(-1);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (listener != null) {
                            listener.onPlaylistError(errorCode);
                        }
                    }
                });

                return;
            } else if ("0".equals(radioType)) {
                boolean bIsGetNextPage = newPlayerRadioListItem.isbGetNextPage();

                if (bIsGetNextPage && newPlayerRadioListItem.getHaveNext() != 1) {
                    if (listener != null) {
                        listener.onPlaylistError(-1);
                    }
                } else if (!bIsGetNextPage && newPlayerRadioListItem.getHavePre() != 1) {
                    if (listener != null) {
                        listener.onPlaylistError(-1);
                    }
                } else {
                    int page = 0;

                    int tempNextPager = newPlayerRadioListItem.getNextPage();
                    int tempPrePage = newPlayerRadioListItem.getPrePage();
                    if (bIsGetNextPage) {
                        page = tempNextPager;
                    } else {
                        page = tempPrePage;
                    }

                    AudioDao audioDao = new AudioDao(TAG);
                    long audioId = newPlayerRadioListItem.getmAudioId();

                    // 添加audioId 之后只取一次即传 0
                    newPlayerRadioListItem.setmAudioId(0);

                    boolean bExistAudioId = audioId > 0;
                    if (bExistAudioId) {
                        page = 0;
                    }

                    final boolean finalBExistAudioId = bExistAudioId;

                    final long finalAudioId = audioId;
                    audioDao.getAlbumPlaylist(newPlayerRadioListItem.getRadioId(), newPlayerRadioListItem.getOrderMode(), 20, page,
                            bExistAudioId ? audioId : 0, new JsonResultCallback() {
                                @Override
                                public void onResult(Object object) {
                                    if (object instanceof AlbumAudioListData) {
                                        AlbumAudioListData albumAudioListData = (AlbumAudioListData) object;

                                        // This overload does not clear the radio list first.
                                        // manageAlbumPlayList therefore updates whichever radio is
                                        // current when the response arrives, and its play list is
                                        // then read back for the callback.
                                        manageAlbumPlayList(albumAudioListData, finalBExistAudioId);

                                        PlayerRadioListItem playerRadioListItem = getCurRadioItem();

                                        // With a null listener, or no current radio, nothing is
                                        // reported, although manageAlbumPlayList has already
                                        // updated PlayerListManager.
                                        if (listener != null && playerRadioListItem != null) {
                                            // 播放的数据发生变化后，回调播放数据
                                            List<PlayItem> playItems = playerRadioListItem.getPlayList();

                                            // An empty page is reported as error -1 only after
                                            // manageAlbumPlayList has stored it on the radio.
                                            if (playItems == null || playItems.size() == 0) {
                                                listener.onPlaylistError(-1);
                                            } else {
                                                int index = 0;
                                                if (finalBExistAudioId) { // 如果是第一次播放，优先查找audioId

                                                    if (playItems.size() > 0) {
                                                        PlayItem playItem = playItems.get(0);
                                                        if (newPlayerRadioListItem.getRadioId() == 0) {
                                                            long tempId = playItem.getAlbumId();
                                                            newPlayerRadioListItem.setRadioId(tempId);
                                                        }
                                                    }
                                                    int audioSize = playItems.size();
                                                    for (int i = 0; i < audioSize; i++) {
                                                        PlayItem playItem = playItems.get(i);
                                                        if (playItem != null && playItem.getAudioId() == finalAudioId) {
                                                            index = playItems.indexOf(playItem);

                                                            if (dataSrc == 1) {
                                                                playItem.setPosition(tempPlayItem.getPosition());
                                                            }
                                                            PlayerListManager.getInstance().setCurPlayItemIndex(index);
                                                            break;
                                                        }
                                                    }
                                                }

                                                listener.onPlaylistReady(playItems, index);
                                            }
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onPlaylistError(-1);
                                        }
                                    }
                                }

                                @Override
                                public void onError(int errorCode) {
                                    if (listener != null) {
                                        listener.onPlaylistError(errorCode);
                                    }
                                }
                            });
                }
            }
        }

    }

    /**
     * Merges a page response into the current radio; with no current radio it does nothing. A
     * direction flag can only stay at 1 or drop. A flag already at 1 takes the server's new value
     * and page number, and a flag not at 1 is forced to 0 with its page number left as it was. For
     * example, stored havePre 1 and haveNext 0, with a response of havePre 0 and haveNext 1, gives
     * 0 and 0.
     */
    private void manageAlbumPlayList(AlbumAudioListData albumAudioListData, boolean bExistAudioId) {
        PlayerRadioListItem playerRadioListItem = getCurRadioItem();
        if (playerRadioListItem != null) {
            int newHavePre = albumAudioListData.getHavePre();
            int newHaveNext = albumAudioListData.getHaveNext();

            int havePre = playerRadioListItem.getHavePre();
            int haveNext = playerRadioListItem.getHaveNext();

            if (havePre == 1) {
                playerRadioListItem.setHavePre(newHavePre);

                playerRadioListItem.setPrePage(albumAudioListData.getPrePage());
            } else {
                playerRadioListItem.setHavePre(0);
            }

            if (haveNext == 1) {
                playerRadioListItem.setHaveNext(newHaveNext);

                playerRadioListItem.setNextPage(albumAudioListData.getNextPage());
            } else {
                playerRadioListItem.setHaveNext(0);
            }

            havePre = playerRadioListItem.getHavePre();
            haveNext = playerRadioListItem.getHaveNext();

            // The radio counts as fully downloaded exactly when neither direction has more pages;
            // in the example above it becomes true. fetchMorePlaylist and
            // reCreatePlaylistForRecommend check this flag before any request.
            playerRadioListItem.setIsAllPlaylistDownloaded(!(havePre == 1 || haveNext == 1));

            List<PlayItem> playItems = createPlaylist(albumAudioListData.getDataList());
            // The radio's own play list is replaced with the new page only, while
            // PlayerListManager accumulates the pages.
            playerRadioListItem.setPlayList(playItems);

            boolean bIsGetNextPage = playerRadioListItem.isbGetNextPage();
            PlayerListManager playerListManager = PlayerListManager.getInstance();
            // Next-page results go to the end of PlayerListManager's list, and previous-page
            // results go to its start.
            if (bIsGetNextPage) {
                playerListManager.addPlaylist(playItems);
            } else {
                playerListManager.addPlaylistToHeader(playItems);
            }

        }
    }

    /**
     * Loads the next batch of tracks for the current radio and adds it to PlayerListManager. With
     * no current radio, nothing happens and the listener is not called. bPlayerList chooses
     * whether the listener receives the new items through onPlayItemReady, or whether
     * PlayerListManager moves its index with increaseIndex or decreaseIndex. Every failure reaches
     * the listener as onPlayItemUnavailable, without an error code.
     */
    public void fetchMorePlaylist(final OnPlayItemInfoListener listener, final boolean bAutoPlayComplete, final boolean bPlayerList) {
        final PlayerRadioListItem radioListItem = getCurRadioItem();

        if (radioListItem != null) {

            // A fully downloaded radio reports unavailable without making a request.
            if (radioListItem.getIsAllPlaylistDownloaded()) {
                if (listener != null) {
                    listener.onPlayItemUnavailable();
                }
            } else {
                String radioType = radioListItem.getRadioType();
                if ("3".equals(radioType)) {
                    AudioDao audioDao = new AudioDao(TAG);
                    // Continues from the stored clock id. Unlike recreatePlaylist, a null clock id
                    // is passed on as it is.
                    audioDao.getPGCPlaylist(radioListItem.getRadioId(), radioListItem.getClockId(), new JsonResultCallback() {
                        @Override
                        public void onResult(Object object) {
                            if (object instanceof ArrayList) {
                                ArrayList<AudioInfo> audioInfoArrayList = (ArrayList<AudioInfo>) object;

                                int audioInfoSize = audioInfoArrayList.size();

                                if (audioInfoSize == 0) {
                                    if (listener != null) {
                                        listener.onPlayItemUnavailable();
                                    }
                                } else {
                                    // Stores the last item's clock id on the radio that is current
                                    // when the response arrives.
                                    PlayerRadioListItem playerRadioListItem = getCurRadioItem();
                                    if (playerRadioListItem != null) {
                                        playerRadioListItem.setClockId(audioInfoArrayList.get(audioInfoSize - 1).getClockId());
                                    }

                                    List<PlayItem> playItems = createPlaylist(audioInfoArrayList);

                                    PlayerListManager playerListManager = PlayerListManager.getInstance();
                                    List<PlayItem> localPlayItems = playerListManager.getPlayList();
                                    int playItemSize = playItems.size();

                                    int recommnedAudio = 0;

                                    // Overlap check, used only when PlayerListManager holds
                                    // exactly 3 items and more than 3 came back. It counts
                                    // matching audio ids between those 3 and the first 3 new
                                    // items; for example, local ids 7, 8, 9 against new ids 9, 10,
                                    // 11 give a count of 1.
                                    if (localPlayItems.size() == 3 && playItemSize > 3) {
                                        PlayItem tempPlayItem = playerListManager.getCurPlayItem();
                                        for (int j = 0; j < 3; j++) {
                                            PlayItem playItem = localPlayItems.get(j);
                                            if (null != playItem) {
                                                for (int k = 0; k < 3; k++) {
                                                    PlayItem playItemNext = playItems.get(k);
                                                    // A null new item is skipped; createPlaylist
                                                    // produces null entries for null AudioInfo objects.
                                                    if (playItemNext == null) {

                                                        continue;
                                                    }
                                                    if (playItem.getAudioId() == playItemNext.getAudioId()) {
                                                        recommnedAudio++;
                                                    }
                                                }
                                            }
                                        }

                                        // On any overlap, the local list is replaced by the new
                                        // items, and the item that was current before the clear is
                                        // passed to addPlaylist with them. With no overlap, or
                                        // when the check did not run, the new items are appended
                                        // below.
                                        if (recommnedAudio > 0) {
                                            playerListManager.clearPlayList();
                                            playerListManager.addPlaylist(playItems, tempPlayItem);
                                        }
                                    }

                                    if (recommnedAudio == 0) {
                                        playerListManager.addPlaylist(playItems);
                                    }

                                    if (listener != null) {
                                        // true hands the new items to the listener; false makes
                                        // PlayerListManager advance, with true passed as its third
                                        // argument.
                                        if (bPlayerList) {
                                            listener.onPlayItemReady(playItems);
                                        } else {
                                            playerListManager.increaseIndex(listener, bAutoPlayComplete, true);
                                        }
                                    }
                                }
                            } else {
                                if (listener != null) {
                                    listener.onPlayItemUnavailable();
                                }
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            if (listener != null) {
                                listener.onPlayItemUnavailable();
                            }
                        }
                    });
                    return;
                } else if ("0".equals(radioType)) {
                    // Type "0" radios page through the album in the direction stored on the radio.
                    final boolean bGetNextPager = radioListItem.isbGetNextPage();

                    int tempNextPager = radioListItem.getNextPage();
                    // A next-page fetch needs haveNext 1 and a next page of at least 1. For
                    // example, haveNext 1 with nextPage 0 reports unavailable without a request.
                    if (bGetNextPager && (radioListItem.getHaveNext() != 1 || tempNextPager < 1)) {
                        if (listener != null) {
                            listener.onPlayItemUnavailable();
                        }
                    } else {
                        int tempPrePage = radioListItem.getPrePage();
                        // A previous-page fetch needs havePre 1 and a previous page other than 0.
                        if (!bGetNextPager && (radioListItem.getHavePre() != 1 || tempPrePage == 0)) {
                            if (listener != null) {
                                listener.onPlayItemUnavailable();
                            }
                        } else {
                            int page = 0;

                            if (bGetNextPager) {
                                page = tempNextPager;
                            } else {
                                page = tempPrePage;
                            }

                            // As in recreatePlaylist, the stored audio id is read once and then
                            // cleared.
                            long audioId = radioListItem.getmAudioId();
                            radioListItem.setmAudioId(0);
                            // A positive stored id forces page 0. Otherwise the audio id argument
                            // is reset to 0, so a negative stored id is never sent.
                            final boolean bExistAudioId = audioId > 0;
                            if (bExistAudioId) {
                                page = 0;
                            } else {
                                audioId = 0;
                            }
                            AudioDao audioDao = new AudioDao(TAG);

                            audioDao.getAlbumPlaylist(radioListItem.getRadioId(), radioListItem.getOrderMode(), 20, page,
                                    audioId, new JsonResultCallback() {
                                        @Override
                                        public void onResult(Object object) {
                                            if (object instanceof AlbumAudioListData) {
                                                AlbumAudioListData albumAudioListData = (AlbumAudioListData) object;

                                                // Updates whichever radio is current when the
                                                // response arrives, which may not be radioListItem.
                                                manageAlbumPlayList(albumAudioListData, bExistAudioId);

                                                if (listener != null) {
                                                    if (bPlayerList) {
                                                        PlayerRadioListItem playerRadioListItem = getCurRadioItem();
                                                        if (playerRadioListItem != null) {
                                                            listener.onPlayItemReady(playerRadioListItem.getPlayList());
                                                        }
                                                    } else {
                                                        PlayerRadioListItem playerRadioListItem = getCurRadioItem();
                                                        // The direction is read again from the current
                                                        // radio. A next-page radio moves forward with
                                                        // increaseIndex; otherwise, including when no radio
                                                        // is current, decreaseIndex steps back.
                                                        if (playerRadioListItem != null && playerRadioListItem.isbGetNextPage()) {
                                                            PlayerListManager.getInstance().increaseIndex(listener,
                                                                    bAutoPlayComplete, true);
                                                        } else {
                                                            PlayerListManager.getInstance().decreaseIndex(listener);
                                                        }

                                                    }
                                                }
                                            } else {
                                                if (listener != null) {
                                                    listener.onPlayItemUnavailable();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(int errorCode) {
                                            if (listener != null) {
                                                listener.onPlayItemUnavailable();
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like the type "3" path of fetchMorePlaylist, with three differences. Only type "3"
     * radios get a request, and other types return without any callback. A response for a radio
     * that is no longer current is dropped. The update is also skipped when PlayerListManager
     * already holds more than 3 items. These early returns do not call the listener.
     */
    public void reCreatePlaylistForRecommend(final OnPlayItemInfoListener listener, final boolean bAutoPlayComplete,
                                             final boolean bPlayerList) {
        final PlayerRadioListItem radioListItem = getCurRadioItem();

        if (radioListItem != null) {

            if (radioListItem.getIsAllPlaylistDownloaded()) {
                if (listener != null) {
                    listener.onPlayItemUnavailable();
                }
            } else {
                final String radioType = radioListItem.getRadioType();
                // Captured before the request, so the response can be matched against the radio
                // that was current when the request was made.
                final long radioId = radioListItem.getRadioId();
                if ("3".equals(radioType)) {
                    AudioDao audioDao = new AudioDao(TAG);
                    audioDao.getPGCPlaylist(radioId, radioListItem.getClockId(), new JsonResultCallback() {
                        @Override
                        public void onResult(Object object) {
                            if (object instanceof ArrayList) {
                                ArrayList<AudioInfo> audioInfoArrayList = (ArrayList<AudioInfo>) object;

                                int audioInfoSize = audioInfoArrayList.size();

                                if (audioInfoSize == 0) {
                                    if (listener != null) {
                                        listener.onPlayItemUnavailable();
                                    }
                                } else {
                                    PlayerRadioListItem playerRadioListItem = getCurRadioItem();
                                    if (playerRadioListItem != null) {
                                        // 当前电台已切换，丢弃结果
                                        if (radioId != playerRadioListItem.getRadioId()) {
                                            return;

                                        }
                                        // As in fetchMorePlaylist, the clock id of the last
                                        // returned item is stored.
                                        playerRadioListItem.setClockId(audioInfoArrayList.get(audioInfoSize - 1).getClockId());
                                    }

                                    List<PlayItem> playItems = createPlaylist(audioInfoArrayList);

                                    PlayerListManager playerListManager = PlayerListManager.getInstance();
                                    List<PlayItem> localPlayItems = playerListManager.getPlayList();
                                    int playItemSize = playItems.size();

                                    int recommnedAudio = 0;

                                    // More than 3 local items ends here with no listener callback,
                                    // after the clock id has already been stored on the radio.
                                    if (localPlayItems.size() > 3) {
                                        return;
                                    }

                                    // Uses >= 3 where fetchMorePlaylist uses > 3, so exactly 3 new
                                    // items also go through the overlap check. For example, local
                                    // ids 1, 2, 3 against new ids 3, 4, 5 count 1, which replaces
                                    // the local list.
                                    if (localPlayItems.size() == 3 && playItemSize >= 3) {
                                        PlayItem tempPlayItem = playerListManager.getCurPlayItem();
                                        for (int j = 0; j < 3; j++) {
                                            PlayItem playItem = localPlayItems.get(j);
                                            if (null != playItem) {
                                                for (int k = 0; k < 3; k++) {
                                                    PlayItem playItemNext = playItems.get(k);
                                                    if (playItemNext == null) {

                                                        continue;
                                                    }
                                                    if (playItem.getAudioId() == playItemNext.getAudioId()) {
                                                        recommnedAudio++;
                                                    }
                                                }
                                            }
                                        }

                                        if (recommnedAudio > 0) {
                                            playerListManager.clearPlayList();
                                            playerListManager.addPlaylist(playItems, tempPlayItem);
                                        }
                                    }

                                    if (recommnedAudio == 0) {
                                        playerListManager.addPlaylist(playItems);
                                    }

                                    if (listener != null) {
                                        if (bPlayerList) {
                                            listener.onPlayItemReady(playItems);
                                        } else {
                                            playerListManager.increaseIndex(listener, bAutoPlayComplete, true);
                                        }
                                    }
                                }
                            } else {
                                if (listener != null) {
                                    listener.onPlayItemUnavailable();
                                }
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            if (listener != null) {
                                listener.onPlayItemUnavailable();
                            }
                        }
                    });
                }
            }
        }
    }


    private long getTXId(long audioId) {
        String temp = String.valueOf(audioId);
        long id = 0;
        if (TextUtils.isEmpty(temp)) {
            return id;
        }
        if (temp.length() > 13) {
            temp = temp.substring(0, 13);
        }

        if (TextUtils.isEmpty(temp)) {
            return id;
        }

        id = Long.valueOf(temp);
        return id;
    }

    /**
     * Converts the list one to one, keeping order and null entries: a null AudioInfo becomes a
     * null PlayItem, so the result can contain nulls. A null list throws.
     */
    private List<PlayItem> createPlaylist(List<AudioInfo> audioInfoList) {
        List<PlayItem> playItems = new ArrayList<PlayItem>();
        int size = audioInfoList.size();
        for (int i = 0; i < size; i++) {
            PlayItem playItem = createPlayItem(audioInfoList.get(i));
            playItems.add(playItem);
        }

        return playItems;
    }

    /**
     * Each converted item starts at position 0 and is marked online. recreatePlaylist may later
     * copy a saved position onto one of them.
     */
    private PlayItem createPlayItem(AudioInfo audioInfo) {
        PlayItem playItem;
        if (audioInfo == null) {
            playItem = null;
        } else {
            playItem = PlayItem.translateToPlayItem(audioInfo);
            playItem.setPosition(0);
            playItem.setIsOffline(false);
        }

        return playItem;
    }


    /**
     * Number of radios in the list; this is also the upper bound getRadioItem checks against.
     */
    public int getCount() {
        return mRadioList.size();
    }

    /**
     * Returns mRadioList itself, not a copy, so changes made by the caller change the manager's
     * state.
     */
    public ArrayList<PlayerRadioListItem> getRadioList() {
        return mRadioList;
    }

    /**
     * Returns the first radio whose id matches, or null if none does.
     */
    public PlayerRadioListItem getRadioListByRadioId(long radioId) {
        int size = mRadioList.size();
        for (int i = 0; i < size; i++) {
            PlayerRadioListItem radioListItem = mRadioList.get(i);
            if (radioListItem.getRadioId() == radioId) {
                return radioListItem;
            }
        }

        return null;
    }

    /**
     * No duplicate check is made, so the same listener added twice is notified twice.
     */
    public void addOnPlayingRadioChangedListener(OnPlayingRadioChangedListener listener) {
        mOnPlayingRadioChangedListeners.add(listener);
    }

    /**
     * Removes one registration of the listener; any duplicates stay registered.
     */
    public void removeOnPlayingRadioChangedListener(OnPlayingRadioChangedListener listener) {
        mOnPlayingRadioChangedListeners.remove(listener);
    }

    /**
     * Called by addRadio and setCurPosition. Each listener receives mRadioList itself and
     * mCurPosition as stored, without the fallback that getCurRadioItem applies.
     */
    public void notifyPlayingRadioChanged() {
        for (OnPlayingRadioChangedListener listener : mOnPlayingRadioChangedListeners) {
            listener.onPlayingRadioChanged(mRadioList, mCurPosition);
        }
    }

    private void appendPlayerSubscribeUpdateRadioList(List<AudioInfo> rssAudioInfos, List<PlayerRadioListItem> playerRadioListItemList,
                                                      int playRadioType, int haveNext, int nextPage, String radioType) {
        PlayerListManager playerListManager = PlayerListManager.getInstance();
        LinkedList<PlayItem> playItems = new LinkedList<PlayItem>();   //keep sequence

        int resultSize = rssAudioInfos.size();
        for (int i = 0; i < resultSize; i++) {
            AudioInfo audioinfo = rssAudioInfos.get(i);
            if (audioinfo == null)
                continue;

            long key = audioinfo.getAlbumId();
            PlayerRadioListItem playerRadioListItem = mHashData.get(key);

            PlayItem playItem = PlayItem.translateToPlayItem(audioinfo);
            playItems.add(playItem);
            if (playerRadioListItem == null) {
                playerRadioListItem = new PlayerRadioListItem();
                playerRadioListItem.setmPlayRadioType(playRadioType);   //设置默认电台类型
                playerRadioListItem.setHasCopyRight(audioinfo.getHasCopyright());
                playerRadioListItem.setRadioId(key);
                playerRadioListItem.setRadioType(radioType);   //电台类型
                playerRadioListItem.setRadioName(audioinfo.getAlbumName());
                playerRadioListItem.setPicUrl(UrlUtil.getCustomPicUrl("/550_550", audioinfo.getAlbumPic()));

                List<PlayItem> items = new ArrayList<PlayItem>();
                items.add(playItem);
                playerRadioListItem.setPlayList(items);
                String key1 = String.valueOf(audioinfo.getAlbumId());
                mHashData.put(key, playerRadioListItem);

            } else {
                playerRadioListItem.getPlayList().add(playItem);
            }
            playerRadioListItem.setIsAllPlaylistDownloaded(haveNext == 0);
            playerRadioListItem.setHaveNext(haveNext);
            playerRadioListItem.setNextPage(nextPage);

        }

        playerListManager.addPlaylist(playItems);

        Iterator<Long> iterator = mHashData.keySet().iterator();
        while (iterator.hasNext()) {
            PlayerRadioListItem radioListItem = mHashData.get(iterator.next());
            if (!playerRadioListItemList.contains(radioListItem)) {
                playerRadioListItemList.add(radioListItem);
            }

        }
    }

    private void appendPlayerSubscribeUpdateRadioList(List<AudioInfo> rssAudioInfos, List<PlayerRadioListItem> playerRadioListItemList,
                                                      int playRadioType, int haveNext, int nextPage) {
        PlayerListManager playerListManager = PlayerListManager.getInstance();
        LinkedList<PlayItem> playItems = new LinkedList<PlayItem>();   //keep sequence

        int resultSize = rssAudioInfos.size();
        for (int i = 0; i < resultSize; i++) {
            AudioInfo audioinfo = rssAudioInfos.get(i);
            if (audioinfo == null)
                continue;

            long key = audioinfo.getAlbumId();
            PlayerRadioListItem playerRadioListItem = mHashData.get(key);

            PlayItem playItem = PlayItem.translateToPlayItem(audioinfo);
            playItems.add(playItem);
            if (playerRadioListItem == null) {
                playerRadioListItem = new PlayerRadioListItem();
                playerRadioListItem.setmPlayRadioType(playRadioType);   //设置默认电台类型
                playerRadioListItem.setHasCopyRight(audioinfo.getHasCopyright());
                playerRadioListItem.setRadioId(key);
                playerRadioListItem.setRadioType("0");   //电台类型
                playerRadioListItem.setRadioName(audioinfo.getAlbumName());
                playerRadioListItem.setPicUrl(UrlUtil.getCustomPicUrl("/550_550", audioinfo.getAlbumPic()));

                List<PlayItem> items = new ArrayList<PlayItem>();
                items.add(playItem);
                playerRadioListItem.setPlayList(items);
                String key1 = String.valueOf(audioinfo.getAlbumId());
                mHashData.put(key, playerRadioListItem);

            } else {
                playerRadioListItem.getPlayList().add(playItem);
            }
            playerRadioListItem.setIsAllPlaylistDownloaded(haveNext == 0);
            playerRadioListItem.setHaveNext(haveNext);
            playerRadioListItem.setNextPage(nextPage);

        }

        playerListManager.addPlaylist(playItems);

        Iterator<Long> iterator = mHashData.keySet().iterator();
        while (iterator.hasNext()) {
            PlayerRadioListItem radioListItem = mHashData.get(iterator.next());
            if (!playerRadioListItemList.contains(radioListItem)) {
                playerRadioListItemList.add(radioListItem);
            }

        }
    }

    /**
     * Empties only mHashData; the radio list and the position are left as they are.
     */
    public void clearHashMapData() {
        if (!mHashData.isEmpty()) {
            mHashData.clear();
        }

    }

    public interface OnRadioItemReadyListener {
        void onRadioItemReady();

        void onRadioItemUnavailable();
    }

    /**
     * position is the raw mCurPosition. It can be out of range for radioList, because
     * setCurPosition stores any value.
     */
    public interface OnPlayingRadioChangedListener {
        void onPlayingRadioChanged(ArrayList<PlayerRadioListItem> radioList, int position);
    }

    /**
     * onPlaylistReady receives the items and the index to start at. onPlaylistError receives -1
     * for null input, unknown result types or empty results, and the DAO's error code when a
     * request fails.
     */
    public interface OnPlaylistInfoListener {
        void onPlaylistReady(List<PlayItem> playItems, int startIndex);

        void onPlaylistError(int errorNo);
    }
}
