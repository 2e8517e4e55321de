/*
 * Builds and pages a radio playlist. Initialization fetches the radio's details, then its first
 * page of audio. It converts that page into play items, appends them to the inherited list and
 * notifies listeners. Each later page request starts from the clock id of the last audio fetched,
 * which is stored as the page index in mPlaylistInfo. Beside the main list it keeps a song list
 * with no repeated audio ids. When getPlayItem finds the requested id only in the song list, a
 * flag and a position send next and current lookups to that list until it runs out or a main-list
 * item is chosen.
 */
package com.pelvolio.opensdk.player.logic.playlist;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.api.media.RadioRequest;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.item.RadioPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.playlist.innerinterface.IDataListCallback;
import com.pelvolio.opensdk.player.logic.playlist.innerinterface.ISonPlayList;
import com.pelvolio.opensdk.player.logic.playlist.util.PlayListUtils;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;
import com.pelvolio.opensdk.player.logic.util.PlayerPreconditions;

import java.util.ArrayList;
import java.util.List;

public class RadioPlayListControl extends BasePlayListControl implements ISonPlayList {

    public static final int TYPE_ZONE_CHOOSE_DETAILS = 1;
    public static final int TYPE_ZONE_CHOOSE_AUDIO = 2;

    /**
     * True while the current item comes from the song list. getPlayItem sets it, and falling back
     * to the main list or calling release clears it.
     */
    private boolean isPlaySongList = false;
    /**
     * Index of the current item in the song list, or -1 when not playing from it.
     */
    private int mSongListPosition = -1;
    /**
     * 选集播放列表
     */
    private ArrayList<PlayItem> mSongPlayItemArrayList = new ArrayList<>();

    private RadioRequest mRadioRequest;

    /**
     * Kept so that the asynchronous callbacks in initRadioInfo can read its id and later pass it
     * to the base initialization.
     */
    PlayerBuilder mTempPlayerBuilder;

    public RadioPlayListControl() {
        mRadioRequest = new RadioRequest();
    }

    /**
     * The base-class initPlayList is not called here; initRadioInfo calls it only after both the
     * details and the first playlist page arrive.
     */
    @Override
    public void initPlayList(PlayerBuilder builder, IPlayListGetListener listener) {
        PlayerLogUtil.log(this.getClass().getSimpleName(), "initPlayList");
        mTempPlayerBuilder = builder;
        initRadioInfo(listener);
    }

    /**
     * Both directions call loadData, which always requests from the stored page index onward.
     */
    @Override
    public void loadPrePage(IPlayListGetListener listener) {
        loadData(listener);
    }

    @Override
    public void loadNextPage(IPlayListGetListener listener) {
        PlayerLogUtil.log(this.getClass().getSimpleName(), "loadNextPage");
        loadData(listener);
    }

    /**
     * 请求播放列表数据
     *
     * @param callback
     */
    final void loadPlayListData(long id, String clockId, final IDataListCallback<List<AudioDetails>> callback) {
        mRadioRequest.getPlaylist(id, clockId, new HttpCallback<List<AudioDetails>>() {

            @Override
            public void onSuccess(List<AudioDetails> audioDetailses) {
                if (CollectionUtils.isEmpty(audioDetailses)) {
                    if (callback != null) {
                        callback.error();
                    }
                    return;
                }
                if (callback != null) {
                    callback.success(audioDetailses);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.error();
                }
            }
        });
    }

    private void loadData(final IPlayListGetListener listener) {
        // An id that is empty or not a number becomes 0.
        long id = string2Long(mPlaylistInfo.getId());
        PlayerLogUtil.log(getClass().getSimpleName(), "loadData", "PGC loadData albumId = " + id);
        mRadioRequest.getPlaylist(id, mPlaylistInfo.getPageIndex(), new HttpCallback<List<AudioDetails>>() {

            @Override
            public void onSuccess(List<AudioDetails> audioDetailses) {
                PlayerLogUtil.log(getClass().getSimpleName(), "loadData", "PGC loadData success");
                if (PlayerPreconditions.checkNull(audioDetailses)) {
                    notifyPlayListChangeError(-1);
                    notifyPlayListGetError(listener, -1);
                    return;
                }
                // Runs before conversion, so the page cursor and hasNextPage advance even if no
                // play items result.
                updateListInfo(audioDetailses);
                ArrayList<PlayItem> arrayList = PlayListUtils.audioDetailToRadioPlayItem(audioDetailses, mPlaylistInfo);
                if (CollectionUtils.isEmpty(arrayList)) {
                    notifyPlayListChangeError(-1);
                    notifyPlayListGetError(listener, -1);
                    return;
                }
                PlayerLogUtil.log(getClass().getSimpleName(), "loadData", "PGC loadData success size = " + arrayList.size());
                mPlayItemArrayList.addAll(arrayList);
                notifyPlayListChange(arrayList);

                // Index of the first new item in the combined list. For example, 20 existing items
                // plus 10 new ones give size 30 and cur 20.
                int cur = mPlayItemArrayList.size() - arrayList.size();
                notifyPlayListGet(listener, cur, arrayList.get(0), arrayList);
            }

            @Override
            public void onError(ApiException e) {
                notifyPlayListChangeError(e.getCode());
                notifyPlayListGetError(listener, e.getCode());
            }
        });
    }

    /**
     * Chain of steps: radio details, then the first page (empty clock id), base initialization,
     * metadata and cursor update, release, and finally appending and notifying.
     */
    private void initRadioInfo(final IPlayListGetListener listener) {
        long radioId = string2Long(mTempPlayerBuilder.getId());
        PlayerLogUtil.log(getClass().getSimpleName(), "initRadioInfo", "radioId = " + radioId);
        mRadioRequest.getRadioDetails(radioId, new HttpCallback<RadioDetails>() {

            @Override
            public void onSuccess(final RadioDetails radioDetails) {
                PlayerLogUtil.log(getClass().getSimpleName(), "initRadioInfo", "get detail success");
                if (PlayerPreconditions.checkNull(radioDetails)) {
                    PlayerLogUtil.log(getClass().getSimpleName(), "initRadioInfo", "get detail empty");
                    listener.onDataGetError(-1);
                    return;
                }
                loadPlayListData(radioId, "", new IDataListCallback<List<AudioDetails>>() {

                    @Override
                    public void success(List<AudioDetails> data) {
                        if (CollectionUtils.isEmpty(data)) {
                            PlayerLogUtil.log(getClass().getSimpleName(), "initRadioInfo", "get play list success, data is null");
                            notifyPlayListGetError(listener, -1);
                            return;
                        }
                        PlayerLogUtil.log(getClass().getSimpleName(), "initRadioInfo", "get play list success");
                        // Base initialization runs only once both requests have succeeded.
                        RadioPlayListControl.super.initPlayList(mTempPlayerBuilder, listener);

                        updatePlayListInfo(radioDetails, data);
                        ArrayList<PlayItem> arrayList = PlayListUtils.audioDetailToRadioPlayItem(data, mPlaylistInfo);
                        if (CollectionUtils.isEmpty(arrayList)) {
                            notifyPlayListGetError(listener, -1);
                            return;
                        }

                        // Called only after conversion succeeded, so a failed load leaves the
                        // existing lists alone. It also empties the song list and resets song-list
                        // state before the new items are added.
                        release();
                        updatePlayListContent(arrayList, listener);
                    }

                    @Override
                    public void error() {
                        PlayerLogUtil.log(getClass().getSimpleName(), "initRadioInfo", "get play list error");
                        notifyPlayListGetError(listener, -1);
                    }

                });
            }

            @Override
            public void onError(ApiException e) {
                PlayerLogUtil.log(getClass().getSimpleName(), "initRadioInfo", "error");
                notifyPlayListGetError(listener, e.getCode());
            }
        });
    }

    /**
     * Returns 0 for null, empty or unparsable input. For example, "123" gives 123 and "abc" gives
     * 0.
     */
    private long string2Long(String s) {
        if (!StringUtils.isEmpty(s)) {
            try {
                return Long.parseLong(s);
            } catch (Exception e) {
                // not a number: fall back to 0
            }
        }
        return 0;
    }

    /**
     * Only the last element matters. Its clock id becomes the cursor for the next page, and its
     * hasNextPage value of 1 means true while any other value means false.
     */
    final void updateListInfo(List<AudioDetails> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        int size = list.size();
        AudioDetails last = list.get(size - 1);
        if (PlayerPreconditions.checkNull(last)) {
            return;
        }
        mPlaylistInfo.setPageIndex(last.getClockId());
        if (last.getHasNextPage() == 1) {
            mPlaylistInfo.setHasNextPage(true);
        } else {
            mPlaylistInfo.setHasNextPage(false);
        }
    }

    @Override
    public ArrayList<PlayItem> getSongPlayList() {
        return mSongPlayItemArrayList;
    }

    @Override
    public void addSongPlayItem(Object item) {
        if (item instanceof PlayItem) {
            int size = mSongPlayItemArrayList.size();
            PlayItem playItem = (PlayItem) item;
            PlayItem track = null;
            for (int i = 0; i < size; i++) {
                track = mSongPlayItemArrayList.get(i);
                if (track != null) {
                    if (track.getAudioId() == playItem.getAudioId()) {
                        return;
                    }
                } else {
                    continue;
                }
            }
            mSongPlayItemArrayList.add(playItem);
        }
    }

    @Override
    public void removeSongPlayItem(Object item) {
        if (item instanceof PlayItem) {
            int size = mSongPlayItemArrayList.size();
            PlayItem playItem = (PlayItem) item;
            PlayItem track;
            for (int i = 0; i < size; i++) {
                track = mSongPlayItemArrayList.get(i);
                if (track != null) {
                    if (track.getAudioId() == playItem.getAudioId()) {
                        mSongPlayItemArrayList.remove(track);
                        return;
                    }
                } else {
                    continue;
                }
            }
        }

    }

    @Override
    public boolean isPlayingSonList() {
        return isPlaySongList;
    }

    @Override
    public PlayItem getPlayItem(PlayerBuilder builder) {
        PlayItem playItem = super.getPlayItem(builder);
        if (playItem != null) {
            isPlaySongList = false;
            updateSonPlayList();
            return playItem;
        } else {
            String id = builder.getId();
            for (int i = 0; i < mSongPlayItemArrayList.size(); i++) {
                playItem = mSongPlayItemArrayList.get(i);
                if (!PlayerPreconditions.checkNull(playItem)) {
                    String s = String.valueOf(playItem.getAudioId());
                    if (s.equals(id)) {
                        isPlaySongList = true;
                        mSongListPosition = i;
                        playItem.setPosition(0);
                        return playItem;
                    }
                }
            }
        }
        return null;
    }

    private void updateSonPlayList() {
        PlayItem playItem;
        for (int i = 0; i < mSongPlayItemArrayList.size(); i++) {
            playItem = mSongPlayItemArrayList.get(i);
            if (!PlayerPreconditions.checkNull(playItem)) {
                playItem.setPosition(0);
            }
        }
    }

    @Override
    public void getNextPlayItem(IPlayListGetListener playListGetListener) {
        // Advances within the song list while a next entry exists. With 3 songs at position 1 it
        // returns index 2; at position 2 it leaves song mode and asks the main list.
        if (isPlaySongList && mSongListPosition < mSongPlayItemArrayList.size() - 1) {
            PlayerLogUtil.log(getClass().getSimpleName(), "getNextPlayItem", "current play list is son");
            notifyPlayListGet(playListGetListener, mSongPlayItemArrayList.get(++mSongListPosition), null);
        } else {
            isPlaySongList = false;
            mSongListPosition = -1;
            super.getNextPlayItem(playListGetListener);
        }
    }

    @Override
    public void setCurPosition(PlayItem track) {
        // In song mode, a track found in the song list only moves mSongListPosition. A track not
        // found there ends song mode and is handed to the main list. Song mode dereferences track,
        // so it must not be null.
        if (isPlaySongList) {
            int size = mSongPlayItemArrayList.size();
            PlayItem playItem = null;
            for (int i = 0; i < size; i++) {
                playItem = mSongPlayItemArrayList.get(i);
                if (playItem != null) {
                    if (playItem.getAudioId() == track.getAudioId()) {
                        mSongListPosition = i;
                        return;
                    }
                } else {
                    continue;
                }
            }
        }
        isPlaySongList = false;
        super.setCurPosition(track);
    }

    @Override
    public PlayItem getCurPlayItem() {
        // The bound check covers items removed from the song list after the position was set; an
        // out-of-range position falls back to the main list.
        if (isPlaySongList && mSongListPosition < mSongPlayItemArrayList.size()) {
            return mSongPlayItemArrayList.get(mSongListPosition);
        } else {
            isPlaySongList = false;
            return super.getCurPlayItem();
        }
    }

    /**
     * Copies the radio's name, image, type and ad-zone settings into the shared playlist info,
     * then updates the page cursor from the audio list.
     */
    final void updatePlayListInfo(RadioDetails radioDetails, List<AudioDetails> list) {
        if (radioDetails != null) {
            mPlaylistInfo.setAlbumName(radioDetails.getName());
            mPlaylistInfo.setAlbumPic(radioDetails.getImg());
            mPlaylistInfo.setRadioType(radioDetails.getRadioType());
            mPlaylistInfo.setAdZoneId(radioDetails.getAdZoneId());
            mPlaylistInfo.setAdZoneChooseType(radioDetails.getAdZoneChooseType());
        }
        updateListInfo(list);
    }

    final void updatePlayListContent(ArrayList<PlayItem> arrayList, IPlayListGetListener listener) {
        mPlayItemArrayList.addAll(arrayList);
        // The caller has already checked that arrayList is not empty, so index 0 exists and is
        // offered as the item to play.
        notifyPlayListGet(listener, arrayList.get(0), arrayList);
        notifyPlayListChange(arrayList);
    }

    @Override
    protected void addPlayItemParameter(int position, PlayItem cur) {
        PlayerLogUtil.log(this.getClass().getSimpleName(), "addPlayItemParameter", "position = " + position);
        if (position <= 0 || mPlayItemArrayList.size() <= position - 1) {
            return;
        }
        PlayItem front = mPlayItemArrayList.get(position - 1);
        if (front != null) {
            RadioPlayItem radioPlayItem = (RadioPlayItem) front;
            int adZoneId = radioPlayItem.getRadioInfoData().getAdZoneId();
            int type = radioPlayItem.getRadioInfoData().getAdZoneChooseType();
            PlayerLogUtil.log(this.getClass().getSimpleName(), "addPlayItemParameter", " adZoneId = " + adZoneId + ", type = " + type);

            cur.addMapCacheData("adZoneId", String.valueOf(adZoneId));
            cur.addMapCacheData("adZoneChooseType", String.valueOf(type));
        }
    }

    @Override
    public void release() {
        // Base state is released first, then the song list and its mode and position are reset.
        super.release();
        if (mSongPlayItemArrayList != null) {
            mSongPlayItemArrayList.clear();
            isPlaySongList = false;
            mSongListPosition = -1;
        }
    }

}
