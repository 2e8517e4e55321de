/*
 * Keeps an in-memory list of PlayItems, a current index (mPosition) and a PlaylistInfo with paging
 * metadata, as the shared base for playlist types. initPlayList resets the index, rebuilds the
 * PlaylistInfo from the builder and empties the list. Subclasses fill the list and override the
 * page-loading hooks. getNextPlayItem and getPrePlayItem hand the neighbouring item to an
 * IPlayListGetListener, or ask for a page at either end of the list. They never move mPosition;
 * setCurPosition does that. List-wide change events go to the callback set with setCallback.
 */
package com.pelvolio.opensdk.player.logic.playlist;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.player.logic.listener.IPlayListControl;
import com.pelvolio.opensdk.player.logic.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.logic.listener.IPlayListStateListener;
import com.pelvolio.opensdk.player.logic.model.CustomPlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.PlaylistInfo;
import com.pelvolio.opensdk.player.logic.model.item.InvalidPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;
import com.pelvolio.opensdk.player.logic.util.PlayerPreconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象播放列表基类
 */
public abstract class BasePlayListControl implements IPlayListControl {

    /**
     * Items of the pages loaded so far, in play order, indexed by mPosition. This class only
     * clears the instance and never reassigns it.
     */
    protected ArrayList<PlayItem> mPlayItemArrayList = new ArrayList<>();

    /**
     * Paging and identity metadata. initPlayListInfo replaces it with a new object keyed by the
     * builder's type and id.
     */
    protected PlaylistInfo mPlaylistInfo = new PlaylistInfo();

    /**
     * -1 means setCurPosition(PlayItem) found no match. Values at or past the list size make
     * getCurPlayItem return an InvalidPlayItem.
     */
    protected int mPosition = 0;

    //当前播的PlayItem
    protected PlayItem mCurPlayItem;

    /**
     * Receives notifyPlayListChange and notifyPlayListChangeError. It may stay null, and then
     * those notifications are dropped.
     */
    protected IPlayListStateListener mIPlayListControlListener;

    /**
     * Builder from the last initPlayList. getPlayItem compares request types against it and
     * returns null until it is set.
     */
    protected PlayerBuilder mPlayerBuilder;

    /**
     * A null builder leaves all state untouched. Otherwise the position is reset, the builder
     * stored and the info rebuilt, which also empties the item list. The listener is not used
     * here.
     */
    @Override
    public void initPlayList(PlayerBuilder playerBuilder, IPlayListGetListener playListGetListener) {
        if (PlayerPreconditions.checkNull(playerBuilder)) {
            return;
        }
        mPosition = 0;
        mPlayerBuilder = playerBuilder;
        initPlayListInfo(playerBuilder);
    }

    @Override
    public boolean hasNextPage() {
        if (PlayerPreconditions.checkNull(mPlaylistInfo)) {
            return false;
        }
        return mPlaylistInfo.isHasNextPage();
    }

    @Override
    public boolean hasPrePage() {
        if (PlayerPreconditions.checkNull(mPlaylistInfo)) {
            return false;
        }
        return mPlaylistInfo.isHasPrePage();
    }

    /**
     * Delegates to release, so the PlaylistInfo, builder and callback survive a clear.
     */
    @Override
    public void clearPlayList() {
        release();
    }

    /**
     * With 5 items at position 4, index 5 is past the end. A next page is then loaded if
     * hasNextPage is true, and error 10002 is sent otherwise. At position -1, after a failed
     * lookup, the next index is 0, so the first item is returned.
     */
    @Override
    public void getNextPlayItem(final IPlayListGetListener playListGetListener) {
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            notifyPlayListGetError(playListGetListener, -1);
            return;
        }
        int nextPosition = mPosition + 1;

        //列表没有衔接上，出现异常。
        if (nextPosition < 0) {
            notifyPlayListGetError(playListGetListener, -1);
            return;
        }
        if (nextPosition >= mPlayItemArrayList.size()) {
            PlayerLogUtil.log(getClass().getSimpleName(), "getNextPlayItem", "current list end");

            //当前列表结束，加载下一页
            if (hasNextPage()) {
                PlayerLogUtil.log(getClass().getSimpleName(), "getNextPlayItem", "has next page");
                loadNextPage(playListGetListener);
            } else {
                //不具备向后加载相应的错误
                notifyPlayListGetError(playListGetListener, 10002);
            }
            return;
        }
        //当前列表未结束,顺序列表
        int position = mPosition + 1;
        //顺序列表
        notifyPlayListGet(playListGetListener, position, mPlayItemArrayList.get(position), null);
    }

    /**
     * Empty here, so reaching the end while hasNextPage is true sends nothing to the listener
     * unless a subclass overrides this.
     */
    @Override
    public void loadNextPage(final IPlayListGetListener playListGetListener) {
        //默认为空实现，需要的继承类自行实现
    }

    @Override
    public void loadPageData(int pageIndex, long albumId, int pageSize, IPlayListGetListener listener) {
        //默认为空实现，需要的继承类自行实现
    }

    /**
     * Also empty, so at the list head with hasPrePage true the listener gets no callback unless a
     * subclass overrides this.
     */
    @Override
    public void loadPrePage(IPlayListGetListener playListGetListener) {
    }

    /**
     * Starts from mPosition itself rather than mPosition + 1. A value of -1 gives error -1.
     * Position 0 is the head, so the previous page is requested or error -1 sent. Position 3 hands
     * out item 2.
     */
    @Override
    public void getPrePlayItem(final IPlayListGetListener playListGetListener) {
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            notifyPlayListGetError(playListGetListener, -1);
            return;
        }
        int prePosition = mPosition;

        //列表没有衔接上，出现异常。
        if (prePosition < 0) {
            notifyPlayListGetError(playListGetListener, -1);
            return;
        }
        if (mPosition == 0) {
            //头position，需要获取上一页内容
            if (hasPrePage()) {
                loadPrePage(playListGetListener);
            } else {
                notifyPlayListGetError(playListGetListener, -1);
            }
            return;
        }

        int position = mPosition - 1;
        //顺序列表
        notifyPlayListGet(playListGetListener, position, mPlayItemArrayList.get(position), null);
    }

    /**
     * Reads the list by mPosition rather than returning mCurPlayItem. It returns a new
     * InvalidPlayItem instead of null for any out-of-range index, including -1 or an empty list.
     */
    @Override
    public PlayItem getCurPlayItem() {
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            return new InvalidPlayItem();
        }
        if (mPosition < 0) {
            return new InvalidPlayItem();
        }
        if (mPosition >= mPlayItemArrayList.size()) {
            return new InvalidPlayItem();
        }
        return mPlayItemArrayList.get(mPosition);
    }

    /**
     * Matches only when the builder's type equals the stored builder's type. A CustomPlayerBuilder
     * with a non-empty child id is looked up by that child id instead of its id.
     */
    @Override
    public PlayItem getPlayItem(PlayerBuilder playerBuilder) {
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            return null;
        }

        if (PlayerPreconditions.checkNull(mPlayerBuilder)) {
            return null;
        }

        if (PlayerPreconditions.checkNull(playerBuilder)) {
            return null;
        }

        if (playerBuilder.getType() != mPlayerBuilder.getType()) {
            return null;
        }

        String playId = playerBuilder.getId();

        if (playerBuilder instanceof CustomPlayerBuilder) {
            CustomPlayerBuilder customPlayerBuilder = (CustomPlayerBuilder) playerBuilder;
            if (!StringUtils.isEmpty(customPlayerBuilder.getChildId())) {
                playId = customPlayerBuilder.getChildId();
            }
        }

        PlayItem playItem;
        // Audio ids are compared as strings, so audio id 1234 matches id "1234". The first match
        // wins, and a miss returns null.
        for (int i = 0; i < mPlayItemArrayList.size(); i++) {
            playItem = mPlayItemArrayList.get(i);
            if (PlayerPreconditions.checkNull(playItem)) {
                continue;
            }
            if (String.valueOf(playItem.getAudioId()).equals(playId)) {
                return playItem;
            }
        }

        return null;
    }

    @Override
    public int getCurPosition() {
        return mPosition;
    }

    /**
     * Position must satisfy 0 <= position < list size, because ArrayList.get throws
     * IndexOutOfBoundsException otherwise. The cached current item is refreshed from the list.
     */
    @Override
    public void setCurPosition(int position) {
        mPosition = position;
        mCurPlayItem = mPlayItemArrayList.get(mPosition);
    }

    /**
     * Finds the item by audio id, not by identity, and stores the passed object rather than the
     * list element as mCurPlayItem. A null item or list leaves state unchanged.
     */
    @Override
    public void setCurPosition(PlayItem playItem) {
        if (PlayerPreconditions.checkNull(playItem)) {
            return;
        }
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            return;
        }

        PlayItem item;
        for (int i = 0; i < mPlayItemArrayList.size(); i++) {
            item = mPlayItemArrayList.get(i);
            if (PlayerPreconditions.checkNull(item)) {
                continue;
            }
            if (item.getAudioId() == playItem.getAudioId()) {
                mPosition = i;
                mCurPlayItem = playItem;
                PlayerLogUtil.log(getClass().getSimpleName(), "setCurPosition", " position = " + mPosition);
                return;
            }
        }
        //没找到当前的item
        mPosition = -1;
        mCurPlayItem = null;
    }

    /**
     * True only when mPosition is 1 or more. It looks at loaded items only, not earlier pages.
     */
    @Override
    public boolean hasPre() {
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            return false;
        }
        int prePosition = mPosition - 1;
        return prePosition >= 0 ;
    }

    /**
     * Checks only loaded items, not further pages. At position -1 it is true whenever the list is
     * non-empty, matching getNextPlayItem's start at index 0.
     */
    @Override
    public boolean hasNext() {
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            return false;
        }
        int nextPosition = mPosition + 1;
        if (nextPosition < 0) {
            return false;
        }
        return nextPosition < mPlayItemArrayList.size();
    }

    /**
     * Returns the internal list itself, so changes made by the caller alter this controller's
     * state.
     */
    @Override
    public List<PlayItem> getPlayList() {
        return mPlayItemArrayList;
    }

    @Override
    public PlaylistInfo getPlayListInfo() {
        return mPlaylistInfo;
    }

    @Override
    public void setCallback(IPlayListStateListener iPlayListControlListener) {
        mIPlayListControlListener = iPlayListControlListener;
    }

    /**
     * Keeps mPlaylistInfo, mPlayerBuilder and the state callback. Only the position, the current
     * item and the items are reset.
     */
    @Override
    public void release() {
        mPosition = 0;
        mCurPlayItem = null;
        if (!CollectionUtils.isEmpty(mPlayItemArrayList)) {
            mPlayItemArrayList.clear();
        }
    }

    /**
     * Copies the builder's type, id and subscription flag, plus the child id for a
     * CustomPlayerBuilder. Paging starts at page index "1", stored as a string. Items from any
     * previous list are dropped.
     */
    private void initPlayListInfo(PlayerBuilder playerBuilder) {
        mPlaylistInfo = new PlaylistInfo();
        mPlaylistInfo.setType(playerBuilder.getType());
        mPlaylistInfo.setId(playerBuilder.getId());
        mPlaylistInfo.setNoSubscribe(playerBuilder.getNoSubscribe());
        if (playerBuilder instanceof CustomPlayerBuilder) {
            mPlaylistInfo.setChildId(((CustomPlayerBuilder) playerBuilder).getChildId());
        }
        mPlaylistInfo.setPageIndex("1");
        if (!CollectionUtils.isEmpty(mPlayItemArrayList)) {
            mPlayItemArrayList.clear();
        }
    }

    /**
     * 播放列表获取失败
     *
     * @param errorCode 错误码
     */
    protected void notifyPlayListGetError(IPlayListGetListener playListGetListener, int errorCode) {
        // A null listener silently drops the error.
        if (PlayerPreconditions.checkNull(playListGetListener)) {
            return;
        }
        playListGetListener.onDataGetError(errorCode);
    }

    /**
     * 需要播放下一条数据
     */
    protected void notifyPlayListGet(IPlayListGetListener iPlayListGetListener, int currentPosition, PlayItem nextPlayItem, List<PlayItem> playItemArrayList) {

        // The addPlayItemParameter hook runs before dispatch, so a subclass can attach position
        // data to the item the listener receives.
        addPlayItemParameter(currentPosition, nextPlayItem);

        notifyPlayListGet(iPlayListGetListener, nextPlayItem, playItemArrayList);

    }

    /**
     * 播放列表获取成功
     */
    protected void notifyPlayListGet(IPlayListGetListener iPlayListGetListener, PlayItem nextPlayItem, List<PlayItem> playItemArrayList) {
        // A null listener drops the result.
        if (PlayerPreconditions.checkNull(iPlayListGetListener)) {
            return;
        }
        iPlayListGetListener.onDataGet(nextPlayItem, playItemArrayList);
    }


    /**
     * 播放列表变化失败
     *
     * @param errorCode 错误码
     */
    protected void notifyPlayListChangeError(int errorCode) {
        // Dropped when no callback was set via setCallback.
        if (PlayerPreconditions.checkNull(mIPlayListControlListener)) {
            return;
        }
        mIPlayListControlListener.onPlayListChangeError(errorCode);
    }

    /**
     * 播放列表变化成功
     */
    protected void notifyPlayListChange(ArrayList<PlayItem> playListChange) {
        // Dropped when no callback was set.
        if (PlayerPreconditions.checkNull(mIPlayListControlListener)) {
            return;
        }
        mIPlayListControlListener.onPlayListChange(playListChange);
    }

    /**
     * 当前播放列表中是否存在相应的item
     */
    @Override
    public boolean isExistPlayItem(long audioId) {
        // On a match this also runs addPlayItemParameter with the match's index, so subclasses may
        // update the item as a side effect. Null entries are skipped.
        if (PlayerPreconditions.checkNull(mPlayItemArrayList)) {
            return false;
        }
        PlayItem playItem;
        for (int i = 0; i < mPlayItemArrayList.size(); i++) {
            playItem = mPlayItemArrayList.get(i);
            if (PlayerPreconditions.checkNull(playItem)) {
                continue;
            }
            if (playItem.getAudioId() == audioId) {
                //找到了相应的id
                addPlayItemParameter(i, playItem);
                return true;
            }
        }
        return false;
    }

    /**
     * 为不同playItem添加参数,默认为空实现，需要处理的在自己的类中重写
     */
    protected void addPlayItemParameter(int position, PlayItem item) {
        //有需要则子类自行实现
    }

}
