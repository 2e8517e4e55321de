/*
 * Builds and pages an album playlist for the player on top of the state that BasePlayListControl
 * shares (mPlaylistInfo, mPlayItemArrayList, mCurPlayItem, mPosition). Initialisation either
 * resolves an audio id to its album through an audio-details request or starts from an album id
 * directly. It then fetches the album details and the first page before handing the builder to the
 * base class. Every later page load goes through loadPlayListData, and each successful response is
 * applied in a fixed order: updatePlayListInfo records the paging state, then
 * updatePlayListContent merges the items, picks the item to play and notifies the listener.
 * Failures are reported through notifyPlayListGetError, mostly with code -1.
 */
package com.pelvolio.opensdk.player.logic.playlist;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.media.AlbumRequest;
import com.pelvolio.opensdk.api.media.AudioRequest;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.logic.model.CustomPlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.playlist.innerinterface.IDataListCallback;
import com.pelvolio.opensdk.player.logic.playlist.util.PlayListUtils;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;
import com.pelvolio.opensdk.player.logic.util.PlayerPreconditions;

import java.util.ArrayList;
import java.util.List;

public class AlbumPlayListControl extends BasePlayListControl {

    /**
     * Load-type codes that travel through loadPageData into updatePlayListInfo and
     * updatePlayListContent. Each code decides which paging fields change, how the fetched page is
     * merged into mPlayItemArrayList and which index of that page goes to the listener. Only
     * LOAD_DATA_PAGE is visible outside the class.
     */
    private static final int LOAD_DATA = 0;
    private static final int LOAD_DATA_NEXT = 1;
    private static final int LOAD_DATA_PRE = 2;
    public static final int LOAD_DATA_PAGE = 3;
    private static final int LOAD_DATA_PAGE_AND_PLAY_NEXT_ITEM = 4;
    private static final int LOAD_DATA_PAGE_AND_PLAY_PRE_ITEM = 5;

    /**
     * Builder whose id is read as the album id. It is either the caller's builder or, for type 1,
     * a CustomPlayerBuilder whose child id holds the requested audio id until getAudioInfo fills
     * in the album id.
     */
    PlayerBuilder tempPlayerBuilder;
    /**
     * Created once per control and reused for every album-details, playlist-page and audio-details
     * request.
     */
    private AlbumRequest mAlbumRequest = new AlbumRequest();
    private AudioRequest mAudioRequest = new AudioRequest();

    @Override
    public void initPlayList(PlayerBuilder tempPlayerBuilder, IPlayListGetListener listener) {
        PlayerLogUtil.log(getClass().getSimpleName(), "initPlayList", "album");
        // Type 1 means the id names an audio item rather than an album, so its album is looked up
        // first. The new builder keeps the audio id as its child id so that getAlbumInfo can later
        // select that item in the first page.
        if (tempPlayerBuilder.getType() == 1) {
            PlayerLogUtil.log(getClass().getSimpleName(), "initPlayList", "play audio, get audio detail");
            this.tempPlayerBuilder = new CustomPlayerBuilder();
            ((CustomPlayerBuilder) this.tempPlayerBuilder).setChildId(tempPlayerBuilder.getId())
                    .setType(tempPlayerBuilder.getType());
            getAudioInfo(listener);
        } else {
            this.tempPlayerBuilder = tempPlayerBuilder;
            getAlbumInfo(listener);
        }
    }

    @Override
    public int getCurPosition() {
        // The stored position counts only while the current item, matched by audio id, is still in
        // the loaded list; -1 passes straight through. Example: after a page replacement that no
        // longer contains the current audio, this returns -1 even when mPosition is 3.
        if (mPosition == -1 || isInList(mPlayItemArrayList, mCurPlayItem)) {
            return mPosition;
        }
        return -1;
    }

    @Override
    public void getNextPlayItem(IPlayListGetListener listener) {
        // The base class handles navigation when there is no usable state or the current item is
        // part of the loaded list. Only when the playing item has dropped out of the list is page
        // 1 requested with its audio id, and type 4 makes updatePlayListContent pick the item
        // after it.
        if (mPlayItemArrayList == null || mCurPlayItem == null || mPosition == -1 ||
                isInList(mPlayItemArrayList, mCurPlayItem)) {
            super.getNextPlayItem(listener);
        } else {
            loadPageData(LOAD_DATA_PAGE_AND_PLAY_NEXT_ITEM, mCurPlayItem.getAudioId(), 1, listener);
        }
    }

    @Override
    public void getPrePlayItem(IPlayListGetListener listener) {
        // Same decision as getNextPlayItem, but type 5 makes updatePlayListContent pick the item
        // before the current one, or fall back to loadPrePage.
        if (mPlayItemArrayList == null || mCurPlayItem == null || mPosition == -1 ||
                isInList(mPlayItemArrayList, mCurPlayItem)) {
            super.getPrePlayItem(listener);
        } else {
            loadPageData(LOAD_DATA_PAGE_AND_PLAY_PRE_ITEM, mCurPlayItem.getAudioId(), 1, listener);
        }
    }

    @Override
    public void loadNextPage(final IPlayListGetListener listener) {
        PlayerLogUtil.log(getClass().getSimpleName(), "loadNextPage", "album get next page ...");
        // Requests the page number that the last updatePlayListInfo call stored, using the stored
        // sort and no audio id.
        loadPlayListData(string2Long(mPlaylistInfo.getId()), mPlaylistInfo.getSort(), mPlaylistInfo.getNextPage(), new
                IDataListCallback<BasePageResult<List<AudioDetails>>>() {
                    @Override
                    public void success(BasePageResult<List<AudioDetails>> data) {
                        int type = LOAD_DATA_NEXT;
                        ArrayList<PlayItem> list = PlayListUtils.audioDetailToAlbumPlayItem(data.getDataList(), mPlaylistInfo);
                        // An empty conversion result reports only the get error, while a failed
                        // request reports both the get error and a play-list change error.
                        if (CollectionUtils.isEmpty(list)) {
                            notifyPlayListGetError(listener, -1);
                        } else {
                            // LOAD_DATA_NEXT advances only the next-page fields. The content step
                            // then appends the items not already loaded and hands the first item
                            // of the page to the listener.
                            updatePlayListInfo(type, data);
                            updatePlayListContent(type, list, listener);
                        }
                    }

                    @Override
                    public void error() {
                        PlayerLogUtil.log(getClass().getSimpleName(), "loadNextPage", "load next page error ...");
                        notifyPlayListGetError(listener, -1);
                        notifyPlayListChangeError(-1);
                    }
                });
    }

    @Override
    public void loadPrePage(final IPlayListGetListener listener) {
        PlayerLogUtil.log(getClass().getSimpleName(), "loadPrePage", "album get pre page playlist...");
        // With no previous page this reports an error to the listener and returns. loadNextPage
        // has no matching hasNextPage check.
        if (!mPlaylistInfo.isHasPrePage()) {
            notifyPlayListGetError(listener, -1);
            return;
        }
        loadPlayListData(string2Long(mPlaylistInfo.getId()), mPlaylistInfo.getSort(), mPlaylistInfo.getPrePage(),
                new IDataListCallback<BasePageResult<List<AudioDetails>>>() {
                    @Override
                    public void success(BasePageResult<List<AudioDetails>> data) {
                        // LOAD_DATA_PRE moves only the previous-page fields. The content step
                        // prepends the page and hands its last item to the listener, which is the
                        // item just before the old first item.
                        int type = LOAD_DATA_PRE;
                        ArrayList<PlayItem> list = PlayListUtils.audioDetailToAlbumPlayItem(data.getDataList(), mPlaylistInfo);
                        if (CollectionUtils.isEmpty(list)) {
                            notifyPlayListGetError(listener, -1);
                        } else {
                            updatePlayListInfo(type, data);
                            updatePlayListContent(type, list, listener);
                        }
                    }

                    @Override
                    public void error() {
                        PlayerLogUtil.log(getClass().getSimpleName(), "loadPrePage", "load pre page error ...");
                        notifyPlayListGetError(listener, -1);
                        notifyPlayListChangeError(-1);
                    }
                });
    }

    @Override
    public void loadPageData(final int type, long audioId, int page, final IPlayListGetListener listener) {
        PlayerLogUtil.log(getClass().getSimpleName(), "loadPageData", "album get page data playlist...");
        // Unlike the page loads above, this passes an audio id to the request; the navigation
        // callers send page 1 and the current item's audio id.
        loadPlayListData(string2Long(mPlaylistInfo.getId()), audioId, mPlaylistInfo.getSort(), page,
                new IDataListCallback<BasePageResult<List<AudioDetails>>>() {
                    @Override
                    public void success(BasePageResult<List<AudioDetails>> data) {
                        ArrayList<PlayItem> list;
                        list = PlayListUtils.audioDetailToAlbumPlayItem(data.getDataList(), mPlaylistInfo);
                        if (CollectionUtils.isEmpty(list)) {
                            notifyPlayListGetError(listener, -1);
                        } else {
                            // Paging info is stored before the content step because, for types 4
                            // and 5, updatePlayListContent may call loadNextPage or loadPrePage,
                            // and those read the page numbers just written here.
                            updatePlayListInfo(type, data);
                            updatePlayListContent(type, list, listener);
                        }
                    }

                    @Override
                    public void error() {
                        PlayerLogUtil.log(getClass().getSimpleName(), "loadPageData", "get playlist error....");
                        notifyPlayListGetError(listener, -1);
                        notifyPlayListChangeError(-1);
                    }
                });
    }

    /**
     * Overload for page loads that do not target a specific item; it sends audio id 0.
     */
    private void loadPlayListData(long id, int albumSort, int page, IDataListCallback<BasePageResult<List<AudioDetails>>>
            callback) {
        loadPlayListData(id, 0, albumSort, page, callback);
    }

    final void loadPlayListData(long id, long audioId, int albumSort, int page, final IDataListCallback<BasePageResult<List<AudioDetails>>> callback) {
        // Every request asks for a page size of 10. A null response or an empty data list becomes
        // callback.error(), so success() always gets at least one raw entry. A null callback is
        // tolerated on both paths.
        mAlbumRequest.getPlaylist(id, audioId, albumSort, 10, page, new HttpCallback<BasePageResult<List<AudioDetails>>>() {
            @Override
            public void onSuccess(BasePageResult<List<AudioDetails>> data) {
                if (PlayerPreconditions.checkNull(data) || CollectionUtils.isEmpty(data.getDataList())) {
                    if (callback != null) {
                        callback.error();
                    }
                } else {
                    if (callback != null) {
                        callback.success(data);
                    }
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

    /**
     * Finds the index in the fetched page of the item with this audio id, which decides what
     * plays. A non-positive id or an id that is not found gives 0, and null entries are skipped.
     * Example: page ids [11, 12, 13] with audioId 13 give 2; audioId 99 gives 0.
     */
    private int getNotifyPlayListIndex(ArrayList<PlayItem> list, long audioId) {
        if(audioId <= 0) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            PlayItem item = list.get(i);
            if (!PlayerPreconditions.checkNull(item)) {
                if (item.getAudioId() == audioId) {
                    return i;
                }
            }
        }
        return 0;
    }

    final void getAlbumInfo(final IPlayListGetListener listener) {
        PlayerLogUtil.log(getClass().getSimpleName(), "getAlbumInfo");
        // string2Long turns a missing or non-numeric id into 0. Only a CustomPlayerBuilder carries
        // a child id, so a plain album builder starts at the page's first item.
        final long albumId = string2Long(tempPlayerBuilder.getId());
        long tmpAudioId = 0;
        if (tempPlayerBuilder instanceof CustomPlayerBuilder) {
            tmpAudioId = string2Long(((CustomPlayerBuilder) tempPlayerBuilder).getChildId());
        }
        final long audioId = tmpAudioId;
        mAlbumRequest.getAlbumDetails(albumId, new
                HttpCallback<AlbumDetails>() {
                    @Override
                    public void onSuccess(final AlbumDetails albumDetails) {
                        PlayerLogUtil.log(getClass().getSimpleName(), "getAlbumInfo", "success");
                        if (PlayerPreconditions.checkNull(albumDetails)) {
                            PlayerLogUtil.log(getClass().getSimpleName(), "getAlbumInfo", "success, but data is null");
                            notifyPlayListGetError(listener, -1);
                            return;
                        }
                        // The subscribe flag is copied to both the playlist info and the builder
                        // before the online check, so it is recorded even when the album is then
                        // rejected as offline with code 10001.
                        mPlaylistInfo.setNoSubscribe(albumDetails.getNoSubscribe());
                        tempPlayerBuilder.setNoSubscribe(albumDetails.getNoSubscribe());
                        if (albumDetails.getIsOnline() != 1) {
                            PlayerLogUtil.log(getClass().getSimpleName(), "getAlbumInfo", "success, offline");
                            notifyPlayListGetError(listener, 10001);
                            return;
                        }

                        // The first page is always requested with sort 1 and page 1, passing the
                        // audio id, which is 0 for a plain album.
                        loadPlayListData(albumId, audioId, 1, 1, new
                                IDataListCallback<BasePageResult<List<AudioDetails>>>() {
                                    @Override
                                    public void success(BasePageResult<List<AudioDetails>> data) {
                                        if (PlayerPreconditions.checkNull(data) || CollectionUtils.isEmpty(data.getDataList())) {
                                            PlayerLogUtil.log(getClass().getSimpleName(), "getAlbumInfo",
                                                    "get play list success, but list is null");
                                            notifyPlayListGetError(listener, -1);
                                        } else {
                                            PlayerLogUtil.log(getClass().getSimpleName(), "getAlbumInfo", "get play list success");
                                            // Order: the base class is initialised with the
                                            // builder first, then the paging fields and album
                                            // metadata are stored, then release() runs. Only after
                                            // that are the items added and the listener given the
                                            // item that matches audioId, or index 0 when it is
                                            // absent.
                                            AlbumPlayListControl.super.initPlayList(tempPlayerBuilder, listener);
                                            updatePlayListInfo(LOAD_DATA, albumDetails, data);
                                            ArrayList<PlayItem> list = PlayListUtils.audioDetailToAlbumPlayItem(data.getDataList(), mPlaylistInfo);
                                            if (CollectionUtils.isEmpty(list)) {
                                                notifyPlayListGetError(listener, -1);
                                            } else {
                                                release();
                                                updatePlayListContent(LOAD_DATA, audioId, list, listener);
                                            }
                                        }
                                    }

                                    @Override
                                    public void error() {
                                        PlayerLogUtil.log(getClass().getSimpleName(), "getAlbumInfo", "get play list error");
                                        notifyPlayListGetError(listener, -1);
                                    }
                                });
                    }

                    @Override
                    public void onError(ApiException e) {
                        PlayerLogUtil.log(getClass().getSimpleName(), "getAlbumInfo", "get album info error");
                        notifyPlayListGetError(listener, -1);
                    }
                });
    }

    private long string2Long(String var) {
        // Returns 0 for a null or empty string and for any string Long.parseLong rejects: "12a"
        // gives 0 and "42" gives 42. getNotifyPlayListIndex then treats that 0 as no target item.
        if (!StringUtils.isEmpty(var)) {
            try {
                return Long.parseLong(var);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    private void getAudioInfo(final IPlayListGetListener listener) {
        // The cast holds because initPlayList reaches here only after installing a
        // CustomPlayerBuilder.
        long audioId = string2Long(((CustomPlayerBuilder) tempPlayerBuilder).getChildId());
        mAudioRequest.getAudioDetails(audioId, new HttpCallback<AudioDetails>() {
            @Override
            public void onSuccess(AudioDetails audioDetails) {
                PlayerLogUtil.log(getClass().getSimpleName(), "getAudioInfo", "success");
                if (PlayerPreconditions.checkNull(audioDetails)) {
                    notifyPlayListGetError(listener, -1);
                    return;
                }
                // The album id from the audio details becomes the builder id that getAlbumInfo
                // reads. It is also kept as the temp id, which updatePlayListInfo copies into the
                // playlist id after the first page loads. The child id stays on the builder so the
                // requested audio is selected in that page.
                mPlaylistInfo.setTempId(String.valueOf(audioDetails.getAlbumId()));
                mPlaylistInfo.setTempChildId(String.valueOf(audioDetails.getAudioId()));
                tempPlayerBuilder.setId(String.valueOf(audioDetails.getAlbumId()));
                getAlbumInfo(listener);
            }

            @Override
            public void onError(ApiException e) {
                PlayerLogUtil.log(getClass().getSimpleName(), "getAudioInfo", "error");
                notifyPlayListGetError(listener, -1);
            }
        });
    }

    /**
     * Overload with audio id 0. Only the LOAD_DATA case reads audioId, so callers of this overload
     * never look up an item.
     */
    final void updatePlayListContent(final int type, ArrayList<PlayItem> list, final IPlayListGetListener listener) {
        updatePlayListContent(type, 0, list, listener);
    }

    final void updatePlayListContent(final int type, long audioId, final ArrayList<PlayItem> list,
                                     final IPlayListGetListener listener) {
        // needPlayIndex indexes the fetched page, not mPlayItemArrayList. LOAD_DATA_NEXT and
        // LOAD_DATA_PAGE keep 0, which is the page's first item.
        int needPlayIndex = 0;
        switch (type) {
            case LOAD_DATA_NEXT:

                break;
            case LOAD_DATA_PRE:
                needPlayIndex = list.size() - 1;

                break;
            case LOAD_DATA_PAGE_AND_PLAY_NEXT_ITEM:
                // Picks the item after the current one within the fetched page. Example: with a
                // page of 10 and the current item at index 9 this gives 10, so the next page is
                // loaded and this page is not merged. If the current id is not in the page, index
                // 0 is used and item 1 plays.
                needPlayIndex = getNotifyPlayListIndex(list, mCurPlayItem.getAudioId()) + 1;
                if (needPlayIndex >= list.size()) {
                    loadNextPage(listener);
                    return;
                }
                break;
            case LOAD_DATA_PAGE_AND_PLAY_PRE_ITEM:
                // Mirrors the case above. A current item at index 0 gives -1, so the previous page
                // is loaded and this page is not merged; a current id absent from the page also
                // gives 0 - 1 = -1.
                needPlayIndex = getNotifyPlayListIndex(list, mCurPlayItem.getAudioId()) - 1;
                if (needPlayIndex < 0) {
                    loadPrePage(listener);
                    return;
                }
                break;
            case LOAD_DATA:
                needPlayIndex = getNotifyPlayListIndex(list, audioId);
                break;
        }
        if (type == LOAD_DATA_PRE) {
            // Prepending shifts every index by the page size, so the current item is captured
            // first and setCurPosition resolves its position again afterwards. The whole page is
            // inserted without the duplicate filtering that appends use.
            PlayItem temp = getCurPlayItem();
            PlayerLogUtil.log(getClass().getSimpleName(), "updatePlayListContent", "current position = " + getCurPosition
                    ());
            mPlayItemArrayList.addAll(0, list);
            setCurPosition(temp);
        } else if (type == LOAD_DATA_PAGE || type == LOAD_DATA_PAGE_AND_PLAY_NEXT_ITEM || type == LOAD_DATA_PAGE_AND_PLAY_PRE_ITEM) {
            // For page jumps the loaded list is replaced by the page. The current item is looked
            // up again in the new page by audio id, which gives null when it is absent, before
            // setCurPosition runs.
            PlayItem temp = getPlayItem(mCurPlayItem, list);
            PlayerLogUtil.log(getClass().getSimpleName(), "updatePlayListContent", "current position = " + getCurPosition
                    ());
            mPlayItemArrayList.clear();
            mPlayItemArrayList.addAll(list);
            setCurPosition(temp);
        } else {
            // The remaining types, LOAD_DATA and LOAD_DATA_NEXT, append only the items whose audio
            // ids are not already loaded.
            List<PlayItem> newList = getDiffList(mPlayItemArrayList, list);
            mPlayItemArrayList.addAll(newList);
        }
        PlayerLogUtil.log(getClass().getSimpleName(), "updatePlayListContent", "needPlayIndex = " + needPlayIndex);
        // The listener gets the chosen item from the fetched page, and both notifications carry
        // only that page, not the merged list.
        notifyPlayListGet(listener, list.get(needPlayIndex), list);
        notifyPlayListChange(list);
    }

    /**
     * Returns the first element of list with the same audio id as item, or null when item is null
     * or nothing matches.
     */
    private PlayItem getPlayItem(PlayItem item, List<PlayItem> list) {
        PlayItem playItem = null;
        if (item == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if (item.getAudioId() == list.get(i).getAudioId()) {
                playItem = list.get(i);
                break;
            }
        }
        return playItem;
    }

    /**
     * Returns the items of alt whose audio id appears nowhere in source, in alt's order. hasFound
     * is reset after each match so the flag does not carry over to the next item. Duplicates
     * within alt are all kept, and the cost is the size of alt times the size of source. Example:
     * source ids [1, 2] and alt ids [2, 3, 3] give [3, 3].
     */
    public static List<PlayItem> getDiffList(List<PlayItem> source, List<PlayItem> alt) {
        List<PlayItem> ret = new ArrayList<>();//返回结果
        boolean hasFound = false;
        for (PlayItem item : alt) {
            for (PlayItem playItem : source) {
                if (item.getAudioId() == playItem.getAudioId()) {
                    hasFound = true;
                    break;
                }
            }
            if (!hasFound) {
                ret.add(item);
            } else {
                hasFound = false;
            }
        }
        return ret;
    }

    /**
     * Membership is by audio id rather than equals(), and a null item is never in the list. The
     * list is iterated, so it must be non-null.
     */
    public static boolean isInList(List<PlayItem> list, PlayItem item) {
        if (item == null) {
            return false;
        }
        for (PlayItem playItem : list) {
            if (item.getAudioId() == playItem.getAudioId()) {
                return true;
            }
        }
        return false;
    }

    final void updatePlayListInfo(int type, BasePageResult data) {
        updatePlayListInfo(type, null, data);
    }

    final void updatePlayListInfo(int type, AlbumDetails albumDetails, BasePageResult data) {
        // LOAD_DATA sets both page directions, LOAD_DATA_NEXT only the next page and LOAD_DATA_PRE
        // only the previous page. The three page-jump types overwrite both directions through the
        // reset setters.
        switch (type) {
            case LOAD_DATA:
                mPlaylistInfo.setNextPage(data.getNextPage());
                mPlaylistInfo.setHasNextPage(data.getHaveNext() == 1);
                mPlaylistInfo.setPrePage(data.getPrePage());
                mPlaylistInfo.setHasPrePage(data.getHavePre() == 1);
                break;
            case LOAD_DATA_NEXT:
                mPlaylistInfo.setNextPage(data.getNextPage());
                mPlaylistInfo.setHasNextPage(data.getHaveNext() == 1);
                break;
            case LOAD_DATA_PRE:
                mPlaylistInfo.setPrePage(data.getPrePage());
                mPlaylistInfo.setHasPrePage(data.getHavePre() == 1);
                break;

            case LOAD_DATA_PAGE_AND_PLAY_PRE_ITEM:
            case LOAD_DATA_PAGE_AND_PLAY_NEXT_ITEM:
            case LOAD_DATA_PAGE:
                mPlaylistInfo.resetNextPage(data.getNextPage());
                mPlaylistInfo.setHasNextPage(data.getHaveNext() == 1);
                mPlaylistInfo.resetPrePage(data.getPrePage());
                mPlaylistInfo.setHasPrePage(data.getHavePre() == 1);
                break;
        }
        // getAudioInfo sets a temp id, and whenever one is present it becomes the playlist id on
        // every update. The child id is cleared after every page.
        if (!StringUtils.isEmpty(mPlaylistInfo.getTempId())) {
            mPlaylistInfo.setId(mPlaylistInfo.getTempId());
        }
        mPlaylistInfo.setChildId(null);
        // On every load type pageIndex holds the response's next page number as text, and allSize
        // holds the response's total count.
        mPlaylistInfo.setPageIndex(String.valueOf(data.getNextPage()));
        mPlaylistInfo.setAllSize(data.getCount());
        // Album metadata arrives only on the initial LOAD_DATA path from getAlbumInfo. The
        // two-argument overload passes null, so page loads leave these fields untouched.
        if (albumDetails != null) {
            mPlaylistInfo.setAlbumName(albumDetails.getName());
            mPlaylistInfo.setAlbumPic(albumDetails.getImg());
            mPlaylistInfo.setCountNum(albumDetails.getCountNum());
            mPlaylistInfo.setFollowedNum(albumDetails.getFollowedNum());
            mPlaylistInfo.setListenNum(albumDetails.getListenNum());
            mPlaylistInfo.setSourceName(albumDetails.getSourceName());
            mPlaylistInfo.setSourceLogo(albumDetails.getSourceLogo());
            mPlaylistInfo.setBreakPointContinue(albumDetails.getBreakPointContinue());
        }
    }

}
