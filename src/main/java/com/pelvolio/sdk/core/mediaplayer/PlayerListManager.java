/*
 * Holds one process-wide play queue and a cursor into it, and moves that cursor according to one
 * of three play modes. Items enter through the insert and add methods, which keep mPlayList and,
 * while bUseSortList is set, the parallel mPlaySortList in step, then pass the active list to
 * registered listeners. increaseIndex and decreaseIndex move mCurPosition, or draw from the random
 * pools, and hand the chosen item to an OnPlayItemInfoListener. Random mode keeps two extra lists,
 * unplayed and played, which setCurrentMode and initRandomPool rebuild from a source list and
 * which makeRandomPlayItem and decreaseIndex consume.
 */
package com.pelvolio.sdk.core.mediaplayer;

import com.pelvolio.sdk.core.model.PlayerRadioListItem;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频播放列表管理器
 */
public class PlayerListManager {

    /**
     * 顺序播放
     */
    public static final int PLAY_MODE_SEQUENCE_ALL = 0;
    /**
     * 单曲循环
     */
    public static final int PLAY_MODE_LOOP_AUDIO = 1;
    /**
     * 随机播放
     */
    public static final int PLAY_MODE_RANDOM_ALL = 2;

    /**
     * Listeners in registration order; registration refuses an equal listener already present, so
     * each is called at most once per change.
     */
    private ArrayList<IPlayerListChangedListener> mIPlayerListChangedListener = new ArrayList<IPlayerListChangedListener>();

    /**
     * Main queue; every insert and add method writes here whether or not the sort list is active.
     */
    private ArrayList<PlayItem> mPlayList = new ArrayList<PlayItem>();

    /**
     * Parallel queue written with the same indexes as mPlayList, but only while bUseSortList is
     * true.
     */
    private ArrayList<PlayItem> mPlaySortList = new ArrayList<PlayItem>();
    // 专辑反序播放，添加顺序列表

    // 随机已播放列表
    private ArrayList<PlayItem> mPlayedList = new ArrayList<PlayItem>();

    // 随机未播放列表
    private ArrayList<PlayItem> mUnPlayedList = new ArrayList<PlayItem>();

    // 当前位置索引
    private int mCurPosition = 0;

    // 当前播放模式
    private int mCurrentMode = PLAY_MODE_SEQUENCE_ALL;

    /**
     * When true, getPlayList returns mPlaySortList, so every read, cursor lookup and listener
     * notification uses it; clearPlayList resets it to false.
     */
    private boolean bUseSortList;
    /*
        专辑播放时可以暂停播放，播放结束时，暂停播放。
     */
    private boolean bAutoPlayComplete;

    /**
     * Holder class: the JVM creates the instance only when getInstance first touches this class,
     * and class initialization runs once.
     */
    static class PlayerListManagerInstance {
        private static final PlayerListManager PLAYER_LIST_MANAGER_INSTANCE = new PlayerListManager();

        private PlayerListManagerInstance() {
        }
    }

    private PlayerListManager() {

    }

    /**
     * <p/>
     * 单例获取实例
     */
    public static PlayerListManager getInstance() {
        return PlayerListManagerInstance.PLAYER_LIST_MANAGER_INSTANCE;
    }

    /**
     * 注册列表变化监听
     *
     * @param listener 列表变化监听器
     */
    public void registerPlayerListChangedListener(IPlayerListChangedListener listener) {
        // contains uses equals, so registering the same listener twice keeps one entry.
        if (!mIPlayerListChangedListener.contains(listener)) {
            mIPlayerListChangedListener.add(listener);
        }
    }

    /**
     * 注销列表变化监听
     *
     * @param listener 列表变化监听器
     */
    public void unRegisterPlayerListChangedListener(IPlayerListChangedListener listener) {
        if (mIPlayerListChangedListener.contains(listener)) {
            mIPlayerListChangedListener.remove(listener);
        }
    }

    /**
     * 通知播放列表变化回调
     */
    private void notifyPlayerListChanged() {
        // Returns before cloning when nobody is listening.
        if (mIPlayerListChangedListener.size() == 0) {
            return;
        }

        ArrayList<PlayItem> playItemList = this.getPlayList();
        // Walks a shallow clone so a listener that registers or unregisters during its callback
        // does not shift the indexes being iterated.
        @SuppressWarnings("unchecked")
        ArrayList<IPlayerListChangedListener> tempList = (ArrayList<IPlayerListChangedListener>) mIPlayerListChangedListener
                .clone();
        int size = tempList.size();
        for (int i = 0; i < size; i++) {
            IPlayerListChangedListener listener = tempList.get(i);
            if (listener != null) {
                // Listeners receive the live active list rather than a copy, so changes they make
                // alter the queue itself.
                listener.onPlayerListChanged(playItemList);
            }
        }
    }

    /**
     * 获取当前播放模式
     */
    public int getCurrentMode() {
        return mCurrentMode;
    }

    /**
     * 是否是默认播放模式
     */
    public boolean isDefaultMode() {
        return mCurrentMode == PLAY_MODE_SEQUENCE_ALL;
    }

    /**
     * 设置播放模式
     *
     * @param mode 0：顺序播放；1：单曲循环；2：随机播放
     */
    public void setCurrentMode(int mode) {

        // Mode 2 rebuilds the unplayed pool from the active list; any other value empties both
        // pools. The mode itself is stored without a range check.
        if (mode == PLAY_MODE_RANDOM_ALL) {
            // 随机模式
            initRandomPool();
        } else {
            clearRandomPool();
        }

        mCurrentMode = mode;
    }

    /**
     * 获取当前播放位置索引
     */
    public int getCurPosition() {
        return mCurPosition;
    }

    /**
     * Raw increment with no bound; once past the end getCurPlayItem returns null.
     */
    public void increasePosition() {
        this.mCurPosition++;
    }

    /**
     * 获取播放列表信息
     */
    public ArrayList<PlayItem> getPlayList() {
        return bUseSortList ? mPlaySortList : mPlayList;
    }

    /**
     * 获取当前播放列表大小
     */
    public int getPlayListSize() {
        return getPlayList().size();
    }

    /**
     * Finds the first index whose audio id matches. Falls back to mCurPosition when the item is
     * null, the list is empty or no id matches; e.g. ids [5,8,9] give 1 for id 8 and mCurPosition
     * for id 7.
     */
    public int getCurrentPlayItemPosition(PlayItem playItem) {
        if (playItem == null) {
            return mCurPosition;
        }

        ArrayList<PlayItem> playItemList = getPlayList();
        if (playItemList == null || playItemList.size() == 0) {
            return mCurPosition;
        }

        for (int i = 0, size = playItemList.size(); i < size; i++) {
            PlayItem item = playItemList.get(i);
            if (item.getAudioId() == playItem.getAudioId()) {
                return i;
            }
        }

        return mCurPosition;
    }

    /**
     * 初始化随机列表的待播池，将当前播放池中的音频添加到待播列表
     */
    public void initRandomPool() {

        // Afterwards the played list is empty and the unplayed list holds every active item except
        // the current one.
        clearRandomPool();

        // Read before the pool is filled so it can be excluded; remove(Object) drops only its
        // first equal entry.
        PlayItem item = getCurPlayItem();

        mUnPlayedList.addAll(getPlayList());

        if (mUnPlayedList.contains(item)) {
            mUnPlayedList.remove(item);
        }
    }

    /**
     * Same reset, but the pool is filled from the given list instead of the whole active list; the
     * current item is dropped only if that list contains it.
     */
    public void initRandomPool(List<PlayItem> playItems) {
        clearRandomPool();

        PlayItem playItem = getCurPlayItem();

        mUnPlayedList.addAll(playItems);

        if (mUnPlayedList.contains(playItem)) {
            mUnPlayedList.remove(playItem);
        }
    }

    /**
     * On an empty queue the item becomes index 0, the cursor stays 0 and the item also enters the
     * unplayed pool. Otherwise it goes right after the current item and the cursor advances onto
     * it; only the empty-queue branch touches the random pool.
     */
    public void insertPlayItem(PlayItem item) {
        if (mPlayList.size() == 0) {
            mPlayList.add(item);
            mUnPlayedList.add(item);
            if (bUseSortList) {
                mPlaySortList.add(item);
            }
            notifyPlayerListChanged();
        } else {
            mCurPosition++;
            // Example: size 3 with cursor 2 makes cursor 3, equal to size, so the item is
            // appended; cursor 0 makes 1 and inserts at 1.
            if (mCurPosition == mPlayList.size()) {
                mPlayList.add(item);

                if (bUseSortList) {
                    mPlaySortList.add(item);
                }

            } else {
                // 插入索引未越界
                mPlayList.add(mCurPosition, item);

                if (bUseSortList) {
                    mPlaySortList.add(mCurPosition, item);
                }

            }
            notifyPlayerListChanged();
        }
    }

    /**
     * Cursor is set to 0 first so the new item, placed at index 0, becomes current; random pools
     * are left as they are.
     */
    public void insertPlayItemAtHead(PlayItem item) {
        mCurPosition = 0;
        if (mPlayList.size() == 0) {
            mPlayList.add(item);
            if (bUseSortList) {
                mPlaySortList.add(item);
            }
        } else {
            mPlayList.add(mCurPosition, item);
            if (bUseSortList) {
                mPlaySortList.add(mCurPosition, item);
            }
        }
        notifyPlayerListChanged();
    }

    /**
     * Inserts the batch directly after the current item without moving the cursor. Example: size
     * 5, cursor 1 puts the batch from index 2; cursor 4 appends. Requires mCurPosition + 1 not to
     * exceed the size, or ArrayList.addAll throws IndexOutOfBoundsException.
     */
    public void insertPlaylist(List<PlayItem> playList) {

        if (playList == null || playList.isEmpty()) {
            return;
        }

        if (mPlayList.isEmpty()) {
            mPlayList.addAll(playList);

            if (bUseSortList) {
                mPlaySortList.addAll(playList);
            }
        } else {
            // 当前index是最后一首
            if (mCurPosition == (mPlayList.size() - 1)) {
                mPlayList.addAll(playList);

                if (bUseSortList) {
                    mPlaySortList.addAll(playList);
                }

            } else {
                // 插入索引未越界
                mPlayList.addAll((mCurPosition + 1), playList); // 添加到当前播放元素之下

                if (bUseSortList) {
                    mPlaySortList.addAll((mCurPosition + 1), playList); // 添加到当前播放元素之下
                }

            }
        }
        notifyPlayerListChanged();
    }

    public void addPlaylist(List<PlayItem> playList) {

        // Captured before appending so the cursor can be re-found by audio id afterwards.
        PlayItem playItem = getCurPlayItem();

        mPlayList.addAll(playList);

        if (bUseSortList) {
            mPlaySortList.addAll(playList);
        }

        // Resets the random pools to the appended items only, minus the current item, so earlier
        // unplayed entries leave the pool.
        initRandomPool(playList);

        setCurPlayItemIndex(playItem);

        notifyPlayerListChanged();
    }

    /**
     * Like addPlaylist, but the caller picks the item that becomes current; a null item leaves the
     * cursor unchanged.
     */
    protected void addPlaylist(List<PlayItem> playList, PlayItem playItem) {

        mPlayList.addAll(playList);

        if (bUseSortList) {
            mPlaySortList.addAll(playList);
        }

        initRandomPool(playList);

        setCurPlayItemIndex(playItem);

        notifyPlayerListChanged();
    }

    /**
     * Always searches mPlayList, even while the sort list is active, and returns the first item
     * with that audio id.
     */
    public PlayItem getPlayItemByAudioId(long audioId) {
        if (mPlayList == null || mPlayList.size() == 0) {
            return null;
        }

        for (int i = 0, size = mPlayList.size(); i < size; i++) {
            PlayItem tempItem = mPlayList.get(i);
            if (tempItem != null && tempItem.getAudioId() == audioId) {
                return tempItem;
            }
        }

        return null;
    }

    public void addPlaylistToHeader(List<PlayItem> playList) {

        PlayItem curItem = getCurPlayItem();

        // Prepending shifts the current item right by playList.size(); e.g. cursor 2 plus 3 new
        // items puts it at 5, which setCurPlayItemIndex restores by audio id.
        mPlayList.addAll(0, playList); // 插入索引未越界

        if (bUseSortList) {
            mPlaySortList.addAll(0, playList); // 插入索引未越界
        }

        // As in addPlaylist, the pools are rebuilt from the prepended items only.
        initRandomPool(playList);

        // 重新设置当前播放元素在列表中的位置信息
        setCurPlayItemIndex(curItem);

        notifyPlayerListChanged();
    }

    /**
     * 清空随机列表
     */
    private void clearRandomPool() {
        if (mPlayedList.size() > 0) {
            mPlayedList.clear();
        }

        if (mUnPlayedList.size() > 0) {
            mUnPlayedList.clear();
        }
    }

    /**
     * Also clears PlayerRadioListManager's map data, then resets queue, pools, cursor and sort
     * flag; listeners receive the now empty main list.
     */
    public void clearPlayList() {
        // 清空缓存
        PlayerRadioListManager.getInstance().clearHashMapData();

        // 清空发现列表
        if (mPlayList.size() > 0) {
            mPlayList.clear();
        }

        // 清空随机列表
        clearRandomPool();

        // 清空其他辅助信息
        mCurPosition = 0;

        if (mPlaySortList.size() > 0) {
            mPlaySortList.clear();
        }

        bUseSortList = false;
        notifyPlayerListChanged();
    }

    /**
     * 获取当前播放元素的信息
     */
    public PlayItem getCurPlayItem() {
        // Returns null when the cursor is -1, which random mode sets after a pool refill, or past
        // the end.
        PlayItem item = null;
        ArrayList<PlayItem> playItemList = getPlayList();
        if (mCurPosition >= 0 && mCurPosition < playItemList.size()) {
            item = playItemList.get(mCurPosition);
        }
        return item;
    }

    /**
     * 获取指定素引处的播放元素内容
     */
    public PlayItem getPlayItem(int index) {
        PlayItem item = null;
        ArrayList<PlayItem> playItemList = getPlayList();
        if (index >= 0 && index < playItemList.size()) {
            item = playItemList.get(index);
        }

        return item;
    }

    /**
     * 获取播放列表中的最后一个播放元素
     */
    public PlayItem getLastPlayItem() {
        PlayItem item = null;
        ArrayList<PlayItem> playItemList = getPlayList();
        int size = playItemList.size();
        if (size > 0) {
            item = playItemList.get(size - 1);
        }
        return item;
    }


    /**
     * 设置play 的当前索引值。
     *
     * @param playItem
     */
    public void setCurPlayItemIndex(PlayItem playItem) {
        // First audio-id match wins and null entries are skipped; with no match the cursor is left
        // unchanged.
        if (playItem == null) {
            return;
        }

        ArrayList<PlayItem> playItemList = getPlayList();
        for (int i = 0, size = playItemList.size(); i < size; i++) {
            PlayItem item = playItemList.get(i);
            if (item != null && playItem.getAudioId() == item.getAudioId()) {
                mCurPosition = i;
                break;
            }
        }
    }

    /**
     * Negative values clamp to 0; there is no upper bound, so a later getCurPlayItem may return
     * null.
     */
    public void setCurPlayItemIndex(int index) {
        if (index < 0) {
            index = 0;
        }

        this.mCurPosition = index;
    }

    /**
     * 按照播放系统模式增加当前索引值
     *
     * @param playItemInfoListener
     * @param autoPlayComplete     // 是否是在播放完当前歌曲后自动进行的增加索引值
     * @param isShowToast          // 是否显示Toast
     */
    public void increaseIndex(OnPlayItemInfoListener playItemInfoListener, boolean autoPlayComplete, boolean isShowToast) {
        // Order matters: the auto-complete flag is stored, the radio-type override may reset the
        // mode, then the active list is read once for the branch below.
        PlayItem item = null;
        this.bAutoPlayComplete = autoPlayComplete;
        checkPlayModeIsRight();
        ArrayList<PlayItem> playList = getPlayList();
        // Looping applies only to automatic completion; a manual next in loop mode falls through
        // to the sequential branch.
        if ((this.mCurrentMode == PLAY_MODE_LOOP_AUDIO) && autoPlayComplete) {
            // 单曲循环状态下，当播放结束的时候，获取当前播放的index位置的音频信息
            if (playList.size() > mCurPosition && mCurPosition >= 0) {
                if (playItemInfoListener != null) {
                    playItemInfoListener.onPlayItemReady(playList.get(mCurPosition));
                }
            } else if (playItemInfoListener != null) {
                playItemInfoListener.onPlayItemUnavailable();
            }
        } else if (this.mCurrentMode == PLAY_MODE_RANDOM_ALL) {

            // Pool exhausted: with isShowToast only unavailable is reported and the pools stay
            // empty. Otherwise playback pauses if it ended on its own, the pool refills, the
            // cursor becomes -1 and no callback fires.
            if (mUnPlayedList.size() == 0) { // 随机列表播放完成

                if (isShowToast) {
                    if (playItemInfoListener != null) {
                        playItemInfoListener.onPlayItemUnavailable();
                    }
                    return;
                }

                PlayerManager playerManager = PlayerManager.getInstance(KlSdkVehicle.getInstance().getContext());
                if (playerManager.isPlaying() && autoPlayComplete) {
                    playerManager.pause();
                }

                initRandomPool();

                // 置位当前索引值
                mCurPosition = -1;

            } else {
                // A null draw fires no callback.
                item = makeRandomPlayItem();
                if (playItemInfoListener != null && item != null) {
                    playItemInfoListener.onPlayItemReady(item);
                }
            }
        } else {
            // At or past the last index the cursor clamps to the last index, e.g. size 4, cursor 3
            // stays 3; an empty list makes it -1. Pausing happens only in sequence mode after
            // automatic completion when the current radio reports its whole playlist downloaded.
            if ((mCurPosition + 1) > (playList.size() - 1)) {

                mCurPosition = playList.size() - 1;

                PlayerRadioListItem lastRadio = PlayerRadioListManager.getInstance().getCurRadioItem();

                if (lastRadio != null && lastRadio.getIsAllPlaylistDownloaded()
                        && (this.mCurrentMode == PLAY_MODE_SEQUENCE_ALL)) {
                    PlayerManager playerManager = PlayerManager.getInstance(KlSdkVehicle.getInstance().getContext());
                    if (playerManager.isPlaying() && autoPlayComplete) {
                        playerManager.pause();
                    }
                }

                if (playItemInfoListener != null) {
                    playItemInfoListener.onPlayItemUnavailable();
                }
            } else {
                mCurPosition++;

                if (playItemInfoListener != null) {
                    int playListLen = playList.size();
                    // A cursor that was below -1 is still negative after the increment and reports
                    // unavailable.
                    if (mCurPosition >= playListLen || mCurPosition < 0) {
                        playItemInfoListener.onPlayItemUnavailable();
                    } else {
                        item = playList.get(mCurPosition);
                        playItemInfoListener.onPlayItemReady(item);
                    }
                }
            }
        }
    }

    /**
     * 生成随机的元素
     */
    private PlayItem makeRandomPlayItem() {
        PlayItem preItem = null;
        PlayItem item = null;
        // Math.random is in [0,1), so the index is 0 to size-1; e.g. size 4 and 0.6 give 2. With
        // an empty pool the index is 0 and the guard skips drawing.
        int index = (int) (Math.random() * mUnPlayedList.size());
        if (mUnPlayedList.size() > index) {

            // On the first draw the current item is recorded as played so decreaseIndex can step
            // back to it.
            if (mPlayedList.size() == 0) {
                preItem = getCurPlayItem();
                if (preItem != null) {
                    mPlayedList.add(preItem);
                }
            }

            // The drawn item moves from unplayed to the end of played, which decreaseIndex treats
            // as a stack.
            item = mUnPlayedList.remove(index);
            if (item != null) {
                mPlayedList.add(item);
            }

        }

        ArrayList<PlayItem> playList = getPlayList();
        // Nothing drawn: fall back to the current item, or to the only item of a one-item list.
        if (item == null) {
            int playListLen = playList.size();
            if (playListLen > mCurPosition && mCurPosition >= 0) {
                item = playList.get(mCurPosition);
            } else if (playListLen == 1) {
                item = playList.get(0);
            }
        }

        // Moves the cursor to the drawn item by audio id.
        if (item != null) {
            setCurPlayItemIndex(item);
        }

        return item;
    }

    public void decreaseIndex(OnPlayItemInfoListener playItemInfoListener) {
        checkPlayModeIsRight();
        ArrayList<PlayItem> playList = getPlayList();
        if (this.mCurrentMode == PLAY_MODE_RANDOM_ALL) {
            // 随机播放，为保证原始的顺序，当前存在一个用于记录播放过的相关信息的列表，记录了当前的element，当前的element必须始终位于插入队列的末尾
            PlayItem item = null;
            // Drops the current item from the history, then pops the last remaining entry; e.g.
            // played [A,B,C] with C current yields B and leaves [A]. The cursor is not moved on
            // this path; only the listener gets the item.
            if (mPlayedList.size() > 0) {
                PlayItem playedItem = getCurPlayItem();
                if (playedItem != null && mPlayedList.contains(playedItem)) {
                    mPlayedList.remove(playedItem);
                }

                int playedListSize = mPlayedList.size();
                int index = playedListSize - 1;
                item = index >= 0 ? mPlayedList.remove(index) : null;
            }

            // No history: rebuild the pool unless it already holds as many items as the active
            // list, set the cursor to 0 and fire no callback.
            if (item == null) {
                if (mUnPlayedList.size() != getPlayList().size()) {
                    // 如果未播放完成，保持未播放列表
                    // 这里存在的可能为：最后一首播放完成以后锁屏，下次用户解锁重新播放的情况。
                    initRandomPool();
                }
                mCurPosition = 0;
            } else {
                if (playItemInfoListener != null) {
                    playItemInfoListener.onPlayItemReady(item);
                }
            }
        } else {

            // Cursor 0 or below cannot go back: it clamps to 0 and reports unavailable.
            if (mCurPosition < 1) {
                mCurPosition = 0;
                if (playItemInfoListener != null) {
                    playItemInfoListener.onPlayItemUnavailable();
                }
            } else {
                mCurPosition--;

                if (playList.size() > mCurPosition && mCurPosition >= 0) {
                    if (playItemInfoListener != null) {
                        playItemInfoListener.onPlayItemReady(playList.get(mCurPosition));
                    }
                } else if (playItemInfoListener != null) {
                    playItemInfoListener.onPlayItemUnavailable();
                }
            }
        }
    }

    private void checkPlayModeIsRight() {

        // 如果非直播随心听进行检查播放类型，随机播放转为顺序播放
        // 顺序播放一直维持不动不进行纠正
        PlayerRadioListItem radioListItem = PlayerRadioListManager.getInstance().getCurRadioItem();
        // A radio type of "3" forces sequence mode; the random pools are not cleared here, unlike
        // setCurrentMode. The constant-first equals also handles a null type.
        if (radioListItem != null && "3".equals(radioListItem.getRadioType())) {
            mCurrentMode = PLAY_MODE_SEQUENCE_ALL;
        }
    }

    /**
     * Reports the flag last recorded by increaseIndex or setAutoPlayComplete.
     */
    public boolean isAutoPlayComplete() {
        return bAutoPlayComplete;
    }

    public void setAutoPlayComplete(boolean autoPlayComplete) {
        this.bAutoPlayComplete = autoPlayComplete;
    }

}
