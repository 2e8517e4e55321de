/*
 * Builds and walks a broadcast channel's program schedule. Initialization fetches the channel
 * details to record the frequency, then fetches the program list and converts it to play items. It
 * then resets all state, appends the items and starts at the index the utility reports as live.
 * Next-item requests either hand a finished program over directly or first fetch live details to
 * refresh its play URL and time window. A secondary child list, filled from outside through the
 * ISonPlayList methods, takes over navigation while isPlaySongList is set; getPlayItem and
 * isExistPlayItem switch that mode on when an id is found only there, and release resets it.
 */
package com.pelvolio.opensdk.player.logic.playlist;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.ServerTime;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.api.broadcast.BroadcastDetails;
import com.pelvolio.opensdk.api.broadcast.BroadcastRequest;
import com.pelvolio.opensdk.api.broadcast.ProgramDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.item.BroadcastPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.playlist.innerinterface.IDataListCallback;
import com.pelvolio.opensdk.player.logic.playlist.innerinterface.ISonPlayList;
import com.pelvolio.opensdk.player.logic.playlist.util.PlayListUtils;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;
import com.pelvolio.opensdk.player.logic.util.PlayerPreconditions;

import java.util.ArrayList;
import java.util.List;

public class BroadcastPlayListControl extends BasePlayListControl implements ISonPlayList {

    /**
     *  是否在播放儿列表，例如我们在播收藏后，收藏的列表为父列表，收藏列表内专辑为子列表
     */
    private boolean isPlaySongList = false;

    /**
     *  如果播放的是子列表节目，下标记录的是子列表的下标
     */
    private int mSongListPosition = -1;

    /**
     * 存储子列表的内容
     */
    private ArrayList<PlayItem> mSongPlayItemArrayList = new ArrayList<>();

    /**
     * One request object is created per control and reused for the channel details, the schedule
     * and the live program details.
     */
    private BroadcastRequest mBroadcastRequest;

    public BroadcastPlayListControl() {
        this.mBroadcastRequest = new BroadcastRequest();
    }

    @Override
    public void initPlayList(final PlayerBuilder builder, final IPlayListGetListener listener) {
        super.initPlayList(builder, listener);
        initBroadcastInfo(listener);
    }

    /**
     * 初始化广播信息
     */
    private void initBroadcastInfo(final IPlayListGetListener listener) {

        // A missing or non-numeric id becomes 0 through string2Long, and the request is still sent
        // with that value.
        final long channelId = string2Long(mPlaylistInfo.getId());
        PlayerLogUtil.log(getClass().getSimpleName(), "initBroadcastInfo", "broadcast id =" + channelId);
        mBroadcastRequest.getBroadcastDetails(channelId, new HttpCallback<BroadcastDetails>() {
            @Override
            public void onSuccess(BroadcastDetails broadcastDetails) {
                PlayerLogUtil.log(getClass().getSimpleName(), "initBroadcastInfo", "success");

                // Null details end initialization with error -1, and the schedule is never
                // requested.
                if (PlayerPreconditions.checkNull(broadcastDetails)) {
                    PlayerLogUtil.log(getClass().getSimpleName(), "initBroadcastInfo", "success, list is empty");
                    notifyPlayListGetError(listener, -1);
                    return;
                }

                // The frequency is stored before the schedule loads because the conversion below
                // reads it back from mPlaylistInfo.
                mPlaylistInfo.setBroadcastChannel(broadcastDetails.getFreq());

                loadPlayList(channelId, null, new IDataListCallback<List<ProgramDetails>>() {
                    @Override
                    public void success(List<ProgramDetails> detailsList) {

                        PlayerLogUtil.log(getClass().getSimpleName(), "initBroadcastInfo", "get play list success");

                        ArrayList<PlayItem> playItems = PlayListUtils.programDetailsToPlayItem(detailsList, mPlaylistInfo.getBroadcastChannel());

                        if (CollectionUtils.isEmpty(playItems)) {
                            PlayerLogUtil.log(getClass().getSimpleName(), "initBroadcastInfo", "get play list success, list is empty");
                            notifyPlayListGetError(listener, -1);
                            return;
                        }

                        // Release happens only once a non-empty schedule has arrived, so a failed
                        // fetch leaves the current state alone here. The override also empties the
                        // child list and leaves child mode.
                        release();

                        updatePlayListContent(playItems, listener);
                        // Must follow updatePlayListContent, which sets mPosition to the live
                        // index; the album name and picture are taken from that live item.
                        updatePlayListInfo((BroadcastPlayItem) playItems.get(mPosition));
                    }

                    @Override
                    public void error() {
                        PlayerLogUtil.log(getClass().getSimpleName(), "initBroadcastInfo", "get play list error");
                        notifyPlayListGetError(listener, -1);

                    }
                });
            }

            @Override
            public void onError(ApiException e) {
                PlayerLogUtil.log(getClass().getSimpleName(), "initBroadcastInfo", "error");
                notifyPlayListGetError(listener, -1);
            }
        });
    }

    /**
     * 用于加载节目单数据，空列表按失败回调
     */
    final void loadPlayList(long channelId, String date, final IDataListCallback<List<ProgramDetails>> callback) {

        // Null and empty lists both go to callback.error(), so success always receives at least
        // one entry. A null callback simply drops the result.
        mBroadcastRequest.getBroadcastProgramList(channelId, date, new HttpCallback<List<ProgramDetails>>() {
            @Override
            public void onSuccess(List<ProgramDetails> list) {
                if (CollectionUtils.isEmpty(list)) {
                    if (callback != null) {
                        callback.error();
                    }
                    return;
                }

                if (callback != null) {
                    callback.success(list);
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
     *   获取下一条播放数据
     */
    @Override
    public void getNextPlayItem(final IPlayListGetListener listener) {

        // 播放子列表
        if (isPlaySongList) {

            // Advances only while another child item exists; the main list is never consulted in
            // child mode. For example, with 3 child items at position 1 it stores 2 and returns
            // item 2, while at position 2 it reports -1.
            if (mSongListPosition < mSongPlayItemArrayList.size() - 1) {
                PlayerLogUtil.log(getClass().getSimpleName(), "getNextPlayItem", "is son play list");
                notifyPlayListGet(listener, mSongPlayItemArrayList.get(++mSongListPosition), null);
            } else {
                notifyPlayListGetError(listener, -1);
            }
            return;
        }

        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            notifyPlayListGetError(listener, -1);
            return;
        }

        // 下标 +1
        if (mPosition + 1 < 0) {
            notifyPlayListGetError(listener, -1);
            return;
        }

        if (mPosition + 1 >= mPlayItemArrayList.size()) {
            PlayerLogUtil.log(getClass().getSimpleName(), "getNextPlayItem", "current page is end");
            if (hasNextPage()) {
                PlayerLogUtil.log(getClass().getSimpleName(), "getNextPlayItem", "has next page");
                loadNextPage(listener);
            } else {
                notifyPlayListGetError(listener, -1);
            }
            return;
        }

        PlayerLogUtil.log(getClass().getSimpleName(), "getNextPlayItem", "position = " + mPosition);
        BroadcastPlayItem nextPlayItem = (BroadcastPlayItem) mPlayItemArrayList.get(mPosition + 1);

        if (PlayerPreconditions.checkNull(nextPlayItem)) {
            notifyPlayListGetError(listener, -1);
            return;
        }

        // Status 2 is the value getPlayItem sets for programs whose finish time has passed, so
        // such items are delivered without a network call. Any other status goes through
        // initLiving.
        if (nextPlayItem.getStatus() == 2) {
            PlayerLogUtil.log(getClass().getSimpleName(), "getNextPlayItem", "is play back");
            notifyPlayListGet(listener, mPlayItemArrayList.get(mPosition + 1), null);
            return;
        }

        // The flag moves before initLiving so that it rides on the item that will be delivered.
        setAutoPlay(mPlayItemArrayList.get(mPosition), nextPlayItem);
        initLiving(nextPlayItem, listener);
    }

    /**
     * Moves the broadcastNoPlay cache entry from the current item to the next and resets the
     * current item's position to 0. When the current item has no such entry, nothing changes.
     */
    private void setAutoPlay(PlayItem currentItem, PlayItem nextItem) {

        if (null == currentItem || null == nextItem) {
            return;
        }

        String autoPlay = currentItem.getMapCacheData("broadcastNoPlay");
        if (!StringUtils.isEmpty(autoPlay)) {
            currentItem.removeMapCacheData("broadcastNoPlay");
            currentItem.setPosition(0);
            nextItem.addMapCacheData("broadcastNoPlay", autoPlay);
        }
    }

    /**
     * 实时获取直播节目音频链接，并把节目设为直播状态
     */
    private void initLiving(final PlayItem playItem, final IPlayListGetListener listener) {
        PlayerLogUtil.log(getClass().getSimpleName(), "initLiving", "get living info id: " + playItem.getAudioId());

        mBroadcastRequest.getBroadcastProgramDetails(playItem.getAudioId(), new HttpCallback<ProgramDetails>() {
            @Override
            public void onSuccess(ProgramDetails programDetails) {
                PlayerLogUtil.log(getClass().getSimpleName(), "initLiving", "get detail success");
                if (PlayerPreconditions.checkNull(programDetails)) {
                    notifyPlayListGetError(listener, -1);
                    return;
                }
                PlayerLogUtil.log(getClass().getSimpleName(), "initLiving", "get detal success status: " + programDetails.getStatus());
                // Casts the caller's item, so it must be a BroadcastPlayItem. The same object is
                // updated in place and handed back, so the list entry it came from changes too.
                BroadcastPlayItem item = (BroadcastPlayItem) playItem;
                // Status 1 is set regardless of programDetails.getStatus(), which is only logged.
                item.setStatus(1);
                item.getTimeInfoData().setStartTime(programDetails.getStartTime());
                item.getTimeInfoData().setFinishTime(programDetails.getFinishTime());
                item.getTimeInfoData().setBeginTime(programDetails.getBeginTime());
                item.getTimeInfoData().setEndTime(programDetails.getEndTime());
                // Records the server time at the moment the fresh details arrived, next to the new
                // time window.
                item.getTimeInfoData().setCurSystemTime(ServerTime.now());

                PlayerLogUtil.log(getClass().getSimpleName(), "initLiving", "success, old url = " + playItem.getPlayUrl() + " , new url= " + programDetails.getPlayUrl());
                item.setPlayUrl(programDetails.getPlayUrl());
                notifyPlayListGet(listener, playItem,null);
            }

            @Override
            public void onError(ApiException e) {
                PlayerLogUtil.log(getClass().getSimpleName(), "initLiving", "error");
                notifyPlayListGetError(listener, -1);
            }
        });
    }

    /**
     * Returns 0 for input that StringUtils.isEmpty rejects or that fails to parse. For example,
     * "42" gives 42 and "12a" gives 0.
     */
    private long string2Long(String str) {
        if (!StringUtils.isEmpty(str)) {
            try {
                return Long.parseLong(str);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * The schedule is loaded once in initBroadcastInfo; neither paging method fetches anything.
     */
    @Override
    public void loadNextPage(final IPlayListGetListener listener) {
    }

    @Override
    public void loadPrePage(IPlayListGetListener listener) {
    }

    /**
     * Appends to the main list rather than replacing it, so callers empty it first, as
     * initBroadcastInfo does through release. mPosition indexes the combined list while
     * livePosition indexes playItems, so the two agree only when the main list started empty.
     */
    final void updatePlayListContent(ArrayList<PlayItem> playItems, IPlayListGetListener listener) {
        mPlayItemArrayList.addAll(playItems);

        // 获取当前直播标志
        int livePosition = PlayListUtils.getLivingBroadcastPlayItem(playItems);

        // livePosition 的值大于list的size，则播放第一个
        if (livePosition >= playItems.size()) {
            // For example, with 4 items and a returned index of 4 or more, playback starts at
            // index 0.
            livePosition = 0;
        }

        mPosition = livePosition;
        // The get listener receives the starting item along with the whole batch, and change
        // listeners receive the batch.
        notifyPlayListGet(listener, playItems.get(livePosition), playItems);
        notifyPlayListChange(playItems);
    }

    final void updatePlayListInfo(BroadcastPlayItem broadcastPlayItem) {
        // A null item leaves the album name and picture as they were.
        if (broadcastPlayItem != null) {
            mPlaylistInfo.setAlbumName(broadcastPlayItem.getInfoData().getAlbumName());
            mPlaylistInfo.setAlbumPic(broadcastPlayItem.getInfoData().getAlbumPic());
        }
    }

    @Override
    public PlayItem getPlayItem(PlayerBuilder builder) {

        // An id that fails to parse becomes 0, which matches only items whose audio id is 0.
        long audioId = string2Long(builder.getId());

        // 如果之前保存有儿列表，需要从儿列表取
        if (isPlaySongList) {

            for (int i = 0; i < mSongPlayItemArrayList.size(); i++) {
                PlayItem songPlayItem = mSongPlayItemArrayList.get(i);
                if (PlayerPreconditions.checkNull(songPlayItem)) {
                    continue;
                }

                if (songPlayItem.getAudioId() == audioId) {
                    PlayerLogUtil.log(getClass().getSimpleName(), "getPlayItem", "son play list has id");
                    mSongListPosition = i;
                    isPlaySongList = true;
                    PlayItem playItem = mSongPlayItemArrayList.get(mSongListPosition);
                    if (playItem != null) {
                        // A matched child item always restarts from position 0.
                        playItem.setPosition(0);
                    }
                    return playItem;
                }
            }
        }

        // 若果之前有存储儿列表,先清空
        isPlaySongList = false;
        mSongPlayItemArrayList.clear();


        BroadcastPlayItem playItem = (BroadcastPlayItem) super.getPlayItem(builder);

        if (PlayerPreconditions.checkNull(playItem)) {
            return null;
        }

        // A program whose finish time is already past is marked 2, the value getNextPlayItem
        // passes through directly. For example, a finish of 1000 with a current time of 1500 sets
        // status 2; otherwise the status is kept.
        if (playItem.getTimeInfoData().getFinishTime() < ServerTime.now()) {
            playItem.setStatus(2);
        }

        playItem.getTimeInfoData().setCurSystemTime(ServerTime.now());
        playItem.setPosition(0);
        return playItem;
    }

    @Override
    public ArrayList getSongPlayList() {
        // Returns the field itself, so changes a caller makes alter the child list.
        return mSongPlayItemArrayList;
    }

    @Override
    public void addSongPlayItem(Object playItemList) {
        // Expects an ArrayList of PlayItem, because any other type fails the cast. Items are
        // appended, and child mode is not switched on here.
        mSongPlayItemArrayList.addAll((ArrayList) playItemList);
    }

    @Override
    public void removeSongPlayItem(Object playItem) {
        // Empties the entire child list; the argument is not used.
        mSongPlayItemArrayList.clear();
    }

    @Override
    public boolean isPlayingSonList() {
        return isPlaySongList;
    }

    @Override
    public boolean isExistPlayItem(long audioId) {
        // This lookup has side effects. A match found only in the child list switches on child
        // mode and sets mSongListPosition, so getNextPlayItem, hasNext, setCurPosition and
        // getPlayItem then work on the child list.
        if (super.isExistPlayItem(audioId)) {
            return true;
        }

        PlayerLogUtil.log(getClass().getSimpleName(), "isExistPlayItem", "father play list not has");

        if (PlayerPreconditions.checkNull(mSongPlayItemArrayList)) {
            return false;
        }

        for (int i = 0; i < mSongPlayItemArrayList.size(); i++) {
            PlayItem item = mSongPlayItemArrayList.get(i);
            if (PlayerPreconditions.checkNull(item)) {
                continue;
            }

            if (item.getAudioId() == audioId) {
                PlayerLogUtil.log(getClass().getSimpleName(), "isExistPlayItem", "son play list, position = " + i);
                mSongListPosition = i;
                isPlaySongList = true;
                return true;
            }
        }

        PlayerLogUtil.log(getClass().getSimpleName(), "isExistPlayItem", "son play list not has");
        return false;
    }

    @Override
    public boolean hasNext() {
        if (isPlaySongList) {
            if (mSongListPosition + 1 < 0) {
                return false;
            }
            // For example, with 3 child items this is true at position 1 and false at position 2.
            return mSongListPosition + 1 < mSongPlayItemArrayList.size();
        }
        return super.hasNext();
    }

    @Override
    public void release() {
        super.release();
        if (mSongPlayItemArrayList != null) {
            // Resets child mode and sets the child index back to -1, so the next child navigation
            // starts from scratch.
            mSongPlayItemArrayList.clear();
            isPlaySongList = false;
            mSongListPosition = -1;
        }
    }
    
    @Override
    public void setCurPosition(PlayItem playItem) {
        // In child mode, an item missing from the child list leaves mSongListPosition unchanged
        // and the main-list position untouched.
        if (isPlaySongList) {
            for (int i = 0; i < mSongPlayItemArrayList.size(); i++) {
                PlayItem item = mSongPlayItemArrayList.get(i);
                if (PlayerPreconditions.checkNull(item)) {
                    continue;
                }

                if (item.getAudioId() == playItem.getAudioId()) {
                    playItem.setPosition(0);
                    mSongListPosition = i;
                    PlayerLogUtil.log(getClass().getSimpleName(), "setCurPosition", "position: " + mSongListPosition);
                    return;
                }
            }
        } else {
            super.setCurPosition(playItem);
        }
    }


}
