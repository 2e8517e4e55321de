/*
 * Keeps the program schedule of one broadcast radio station and a current index into it, and
 * drives the switch from a live program to the next one. playBroadcastRadio fetches the schedule
 * and rebuilds two parallel collections: raw items keyed by index and their PlayItem conversions.
 * It marks the living program current, then initLivingProgram fetches that program's detail,
 * refreshes the stored item and notifies listeners. Next and previous calls move mCurPosition,
 * forcing it to -1 when the network is down. A CountDownThread ticks countDownTime, which
 * estimates server time; 10 to 11 seconds after the current program's finish time, it moves
 * playback to the back-live URL and loads the following program.
 */
package com.pelvolio.sdk.core.mediaplayer;

import com.pelvolio.sdk.core.dao.BroadcastDao;
import com.pelvolio.sdk.core.model.BroadcastRadioPlayItem;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.util.CountDownThread;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.sdk.core.util.TimeUtil;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class BroadcastRadioListManager implements CountDownThread.OnCountDownIntegerListener {

    private static final String TAG = BroadcastRadioListManager.class.getSimpleName();

    /**
     * Raw program items keyed by list index. They are filled in the same loop as
     * mBroadcastArrayList, so key i and element i describe the same program.
     */
    private ConcurrentHashMap<Integer, BroadcastRadioPlayItem> mBroadcastList = new ConcurrentHashMap<>();
    private ArrayList<PlayItem> mBroadcastArrayList = new ArrayList<>();
    /**
     * Index shared by both collections, set to -1 after a network failure in next or previous. A
     * negative value makes map lookups return null, because keys start at 0.
     */
    private int mCurPosition;
    /**
     * Field initializers run before the constructor body, so mCountDownThread, which is declared
     * further down, already exists here.
     */
    private BroadcastRadioListManager() {
        mCountDownThread.setLessenState(false);
    }

    private ArrayList<IPlayerListChangedListener> mIPlayerListChangedListener = new ArrayList<>();

    public static BroadcastRadioListManager getInstance() {
        return BROADCAST_RADIO_LIST_MANAGER_CLASS.BROADCAST_RADIO_LIST_MANAGER_INSTANCE;
    }

    /**
     * 注册PlayerList改变回掉
     */
    public void registerPlayerListChangedListener(IPlayerListChangedListener iCallBack) {
        // A listener that is already registered is ignored, so each one is notified at most once
        // per change.
        if (!mIPlayerListChangedListener.contains(iCallBack)) {
            mIPlayerListChangedListener.add(iCallBack);
        }
    }

    /**
     * 反注册PlayerList改变回掉
     */
    public void unRegisterPlayerListChangedListener(IPlayerListChangedListener iCallBack) {
        if (mIPlayerListChangedListener.contains(iCallBack)) {
            mIPlayerListChangedListener.remove(iCallBack);
        }
    }

    /**
     * Iterates a shallow clone so a listener can register or unregister during its callback. Every
     * listener receives the manager's own list, not a copy.
     */
    private void notifyPlayerListChanged() {
        if (mIPlayerListChangedListener.size() == 0) return;
        ArrayList<PlayItem> list = getPlayList();
        ArrayList<IPlayerListChangedListener> listeners = (ArrayList<IPlayerListChangedListener>) mIPlayerListChangedListener.clone();
        int len = listeners.size();
        for (int i = 0; i < len; i++) {
            IPlayerListChangedListener playerListChangedListener = listeners.get(i);
            if (null != playerListChangedListener) {
                playerListChangedListener.onPlayerListChanged(list);
            }

        }
    }

    /**
     * 获取当前播放项在列表中的位置
     */
    public int getCurPosition() {
        return mCurPosition;
    }

    /**
     * 设置当前的广播数据
     */
    public void setCurPlayItemIndex(PlayItem curPlayingItem) {

        if(null == curPlayingItem){

            return ;
        }

        // Takes the first entry whose audio id matches. If none matches, mCurPosition keeps its
        // previous value.
        ArrayList<PlayItem> broadcastList = getPlayList();
        int len = broadcastList.size();
        PlayItem itemFromList = null;
        for (int i = 0; i < len; i++) {
            itemFromList = broadcastList.get(i);
            if(null != itemFromList && curPlayingItem.getAudioId() == itemFromList.getAudioId()){
                mCurPosition = i;
                return ;
            }
        }
    }

    /**
     * 获取当前正在播放的广播
     */
    public BroadcastRadioPlayItem getCurRadioItem() {
        BroadcastRadioPlayItem curItem = null;
        int len = mBroadcastList.size();
        // Only the upper bound is checked here. A negative position still yields null because the
        // map never holds negative keys.
        if (mCurPosition >= len) {
            return curItem;
        }
        curItem = mBroadcastList.get(mCurPosition);
        return curItem;
    }

    /**
     * 获取播放列表
     */
    public ArrayList<PlayItem> getPlayList() {
        return this.mBroadcastArrayList;
    }

    /**
     * 获取当前播放项
     */
    public PlayItem getCurPlayItem() {
        PlayItem curItem = null;
        int length = mBroadcastArrayList.size();
        if (mCurPosition >= length || mCurPosition < 0) {
            return curItem;
        }
        curItem = mBroadcastArrayList.get(mCurPosition);
        return curItem;
    }

    /**
     * 清空播放列表
     */
    public void clearPlayList() {
        // Resets without notifying any listener, so callers that need list listeners updated must
        // trigger that themselves.
        mBroadcastList.clear();
        mBroadcastArrayList.clear();
        mCurPosition = 0;
    }

    /**
     * 播放广播电台
     */
    void playBroadcastRadio(long radioId, OnPlayItemInfoListener listener) {
        final OnPlayItemInfoListener playItemInfoListener = listener;
        final BroadcastDao broadcastDao = new BroadcastDao(TAG);
        broadcastDao.getBroadcastProgramList(radioId, null, new JsonResultCallback<CommonListResponse<BroadcastRadioPlayItem>>() {
            @Override
            public void onResult(Object result) {
                // A result that is not an ArrayList reports the item unavailable. An empty list
                // does the same before the stored lists are touched, so the previous schedule
                // survives.
                if (result instanceof ArrayList) {
                    ArrayList list = (ArrayList) result;
                    int len = list.size();
                    PlayItem playItem = null;
                    if (len == 0) {
                        if (null != playItemInfoListener) {
                            playItemInfoListener.onPlayItemUnavailable();
                        }
                        return;
                    }

                    //启用播放器
                    if (!BroadcastRadioPlayerManager.getInstance().isBroadcastPlayerEnable()) {
                        BroadcastRadioPlayerManager.getInstance().enablePlayer();
                    }

                    if (mBroadcastList.size() > 0) {
                        mBroadcastList.clear();
                    }

                    if (mBroadcastArrayList.size() > 0) {
                        mBroadcastArrayList.clear();
                    }

                    // If several items report living, the last one wins. For example, with three
                    // programs and index 1 living, mCurPosition becomes 1 and playItem is
                    // converted element 1.
                    for (int i = 0; i < len; i++) {
                        BroadcastRadioPlayItem item = (BroadcastRadioPlayItem) list.get(i);
                        mBroadcastList.put(i, item);
                        boolean isPlaying = item.isLiving();
                        PlayItem temp = PlayItem.translateToPlayItem(item, isPlaying, null);
                        mBroadcastArrayList.add(temp);
                        if(isPlaying) {
                            playItem = temp;
                            mCurPosition  = i;
                        }
                    }

                    //通知播放列表改变
                    if(null == playItemInfoListener){
                        // Without a caller listener, only list listeners are told. No detail is
                        // fetched and no countdown state changes.
                        notifyPlayerListChanged();
                        return ;
                    }

                    // initLivingProgram runs asynchronously, so onPlayItemReady gets the list's
                    // PlayItem before the detail fetch refreshes it.
                    if (null != playItem) {
                        initLivingProgram(mCurPosition, null);
                        playItemInfoListener.onPlayItemReady(playItem);
                    } else {
                        playItemInfoListener.onPlayItemUnavailable();
                    }


                    //通知播放列表改变
                    notifyPlayerListChanged();

                } else {
                    if (null != playItemInfoListener) {
                        playItemInfoListener.onPlayItemUnavailable();
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                if (null != playItemInfoListener) {
                    playItemInfoListener.onPlayItemUnavailable();
                }
            }
        });
    }

    /**
     * Builds a fresh PlayItem flagged as living from the raw item at the current index. Returns
     * null when that index has no entry, including -1.
     */
    PlayItem getCurPlayItemForLiving() {
        PlayItem curItem = null;
        BroadcastRadioPlayItem item = mBroadcastList.get(mCurPosition);
        if (null != item) {
            curItem = PlayItem.translateToPlayItem(item, true, null);
        }
        return curItem;
    }

    /**
     * 获取下一播放节目
     */
    void getNextPlayItem(OnPlayItemInfoListener playItemInfoListener) {

        //判断网络是否可用，如果不可用不能选择下一首，并且给出网络提示
        if(!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())){

            // At -1, getCurPlayItem, getCurRadioItem and getCurPlayItemForLiving all return null
            // until the index is moved again.
            mCurPosition = -1;
            //通知暂停播放
            this.notifyPlayItemUpdated(mCurPosition);

            if(null != playItemInfoListener){
                playItemInfoListener.onPlayItemUnavailable();
            }

            // 如果网络不可用，一并返回
            return;
        }

        // Moving past the end clamps back to the last index. For example, with 3 items at index 2,
        // the index becomes 3, is reset to 2 and the caller is told unavailable. From -1, the next
        // call lands on 0.
        mCurPosition++;

        int len = mBroadcastArrayList.size();
        if (mCurPosition >= len) {
            mCurPosition = len - 1;
            if (null != playItemInfoListener) {
                playItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        PlayItem item = mBroadcastArrayList.get(mCurPosition);

        if (null == item) {
            if (null != playItemInfoListener) {
                playItemInfoListener.onPlayItemUnavailable();
            }
        } else {
            if (null != playItemInfoListener) {
                playItemInfoListener.onPlayItemReady(item);
            }
        }

    }

    /**
     * 获取前一个播放节目
     */
    void getPrePlayItem(OnPlayItemInfoListener playItemInfoListener) {

        //判断网络是否可用，如果不可用不能选择上一首，并且给出网络提示
        if(!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())){

            mCurPosition = -1;

            notifyPlayItemUpdated(mCurPosition);

            if(null != playItemInfoListener){
                playItemInfoListener.onPlayItemUnavailable();
            }

            // 如果网络不可用，一并返回
            return;
        }

        //不需要进行时间判断，直接设置上一首
        mCurPosition--;
        // At the start, index 0 becomes -1 and is clamped back to 0 with unavailable reported.
        // Starting from -1, the same clamp applies.
        if (mCurPosition < 0) {
            mCurPosition = 0;
            if (null != playItemInfoListener) {
                playItemInfoListener.onPlayItemUnavailable();
            }
            return;
        } else if (mBroadcastArrayList.size() <= mCurPosition||mCurPosition<0) {
            if (null != playItemInfoListener) {
                playItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        PlayItem item = mBroadcastArrayList.get(mCurPosition);

        if (null == item) {
            if (null != playItemInfoListener) {
                playItemInfoListener.onPlayItemUnavailable();
            }
        } else {
            if (null != playItemInfoListener) {
                playItemInfoListener.onPlayItemReady(item);
            }
        }

    }

    /**
     * Server time from the latest detail response, in milliseconds. countDownTime adds the elapsed
     * seconds to it to estimate the current time.
     */
    private long mCountDownStartTime;
    /**
     * Finish time of the last loaded program. Zero means ticks do nothing and also lifts the
     * refusal guard in initLivingProgram.
     */
    private long mFinishTime;
    /**
     * Latest estimated server time, rebuilt on each qualifying tick.
     */
    private long mRealTimeStamp;
    /**
     * Copies schedule fields from the first argument onto the second and leaves the second's other
     * fields as they were. initLivingProgram passes the fetched detail first, so the stored raw
     * item is refreshed in place.
     */
    private void updateProgram(BroadcastRadioPlayItem oldItem, BroadcastRadioPlayItem newItem) {
        if (null == newItem || null == oldItem) {
            return;
        }

        newItem.setProgramId(oldItem.getProgramId());
        newItem.setNextProgramId(oldItem.getNextProgramId());
        newItem.setPreProgramId(oldItem.getPreProgramId());
        newItem.setBackLiveUrl(oldItem.getBackLiveUrl());
        newItem.setBroadcastDesc(oldItem.getBroadcastDesc());
        newItem.setBeginTime(oldItem.getBeginTime());
        newItem.setDesc(oldItem.getDesc());
        newItem.setEndTime(oldItem.getEndTime());
        newItem.setFinishTime(oldItem.getFinishTime());
        newItem.setStartTime(oldItem.getStartTime());
        newItem.setStatus(oldItem.getStatus());
        newItem.setHost(oldItem.getComperes());
        newItem.setTitle(oldItem.getTitle());
    }

    /**
     * Duplicates are accepted, so a listener added twice receives each update twice.
     */
    private ArrayList<OnPlayItemInfoListener> mOnPlayItemInfoListeners = new ArrayList<>();
    public void addOnPlayItemInfoListener(OnPlayItemInfoListener onPlayItemInfoListener) {
        mOnPlayItemInfoListeners.add(onPlayItemInfoListener);
    }

    public void removeOnPlayItemInfoListener(OnPlayItemInfoListener onPlayItemInfoListener) {
        mOnPlayItemInfoListeners.remove(onPlayItemInfoListener);
    }

    /**
     * 播放信息更新
     */
    private void notifyPlayItemInfoChanged() {
        // Loops over the live list rather than a clone, so listeners must not add or remove
        // listeners from within onPlayItemReady. Nothing is sent when there is no current item.
        for (OnPlayItemInfoListener listener : mOnPlayItemInfoListeners) {
            if (getCurPlayItem() != null) {
                listener.onPlayItemReady(getCurPlayItem());
            }
        }
    }

    private ArrayList<OnBroadcastRadioListChangedListener> mOnBroadcastRadioChangedListeners = new ArrayList<>();

    /**
     * 添加播放列表更新的回掉
     */
    public void addOnBroadcastRadioChangedListener(OnBroadcastRadioListChangedListener listener) {
        if (!mOnBroadcastRadioChangedListeners.contains(listener)) {
            mOnBroadcastRadioChangedListeners.add(listener);
        }
    }

    /**
     * 移除播放列表更新的回掉
     */
    public void removeOnPlayingRadioChangedListener(OnBroadcastRadioListChangedListener listener) {
        if (mOnBroadcastRadioChangedListeners.contains(listener)) {
            mOnBroadcastRadioChangedListeners.remove(listener);
        }
    }

    private void notifyBroadcastRadioInitiated(int index) {
        ArrayList<OnBroadcastRadioListChangedListener> listeners = (ArrayList<OnBroadcastRadioListChangedListener>) mOnBroadcastRadioChangedListeners.clone();
        int len = listeners.size();
        for (int i = 0; i < len; i++) {
            OnBroadcastRadioListChangedListener l = listeners.get(i);
            if (null != l) {
                l.onBroadcastRadioListInitiated(index);
            }
        }
    }

    /**
     * 播放单元更新
     */
    private void notifyPlayItemUpdated(int index) {
        // Index -1 is sent when the network is down in next or previous, and when a detail fetch
        // fails.
        ArrayList<OnBroadcastRadioListChangedListener> listeners = (ArrayList<OnBroadcastRadioListChangedListener>) mOnBroadcastRadioChangedListeners.clone();
        int len = listeners.size();
        for (int i = 0; i < len; i++) {
            OnBroadcastRadioListChangedListener l = listeners.get(i);
            if (null != l) {
                l.onProgramUpdated(index);
            }
        }
    }

    /**
     * The instance is created when this holder class is first loaded by getInstance; the JVM runs
     * class initialization once and thread-safely.
     */
    static class BROADCAST_RADIO_LIST_MANAGER_CLASS {
        private final static BroadcastRadioListManager BROADCAST_RADIO_LIST_MANAGER_INSTANCE = new BroadcastRadioListManager();
    }

    /**
     * 通知调用者直播倒计时
     */
    private void notifyLivingCountDown(String format) {
        ArrayList<OnBroadcastRadioListChangedListener> listeners = (ArrayList<OnBroadcastRadioListChangedListener>) mOnBroadcastRadioChangedListeners.clone();
        final int len = listeners.size();
        OnBroadcastRadioListChangedListener callback;
        for (int i = 0; i < len; i++) {
            callback = listeners.get(i);
            if (null != callback) {
                callback.onLivingCountDown(format);
            }
        }
    }

    /**
     * Precondition: position must index an existing PlayItem, otherwise the callback gets false at
     * once. On a successful detail fetch, the stored raw item is refreshed, the position becomes
     * current, and list listeners and item listeners are notified.
     */
    void initLivingProgram(final int position, final GeneralCallback<Boolean> callback) {
        if (mBroadcastArrayList.size() <= position || position < 0) {
            if (null != callback) {
                callback.onResult(false);
            }
            return;
        }
        final BroadcastDao broadcastDao = new BroadcastDao(TAG);
        PlayItem curPlayingItem = mBroadcastArrayList.get(position);
        if (null == curPlayingItem) {
            if (null != callback) {
                callback.onResult(false);
            }
            return;
        }
        broadcastDao.getBroadcastProgramDetail(String.valueOf(curPlayingItem.getAudioId()), new JsonResultCallback() {
            @Override
            public void onResult(Object result) {
                // The server time must parse as a decimal long, otherwise Long.parseLong throws.
                // It becomes the countdown base even when the load is then refused.
                long serverTime = Long.parseLong(broadcastDao.getServerTime());
                mCountDownStartTime = serverTime;
                // Loads are refused while the known program is still running. For example, with
                // mFinishTime 5,000,000 and server time 4,990,000, the callback gets false.
                // stopCountDown clears mFinishTime to lift this guard.
                if(mFinishTime > 0 && serverTime <= mFinishTime) {
                    if (null != callback) {
                        callback.onResult(false);
                    }
                    return;
                }
                // Any other result type ends here without calling the callback.
                if (result instanceof BroadcastRadioPlayItem) {
                    BroadcastRadioPlayItem program = (BroadcastRadioPlayItem) result;
                    // The new finish time is recorded before the bounds recheck, so it stays set
                    // even if the lists changed during the request.
                    mFinishTime = program.getFinishTime();
                    // Rechecked because playBroadcastRadio may have replaced both collections
                    // while the request was pending.
                    if (mBroadcastArrayList.size() <= position || mBroadcastList.size() <= position) {
                        if (null != callback) {
                            callback.onResult(false);
                        }
                        return;
                    }
                    BroadcastRadioPlayItem oldProgram = mBroadcastList.get(position);
                    PlayItem newItem = mBroadcastArrayList.get(position);
                    updateProgram(program, oldProgram);
                    newItem = PlayItem.translateToPlayItem(oldProgram, true, newItem);
                    // The loaded position becomes current. List listeners get the position first,
                    // then item listeners get the current item.
                    mCurPosition = position;
                    notifyPlayItemUpdated(position);
                    notifyPlayItemInfoChanged();
                    if (null != callback) {
                        callback.onResult(true);
                    }

                }
            }

            @Override
            public void onError(int errorCode) {
                //FIXME:暂停播放
                notifyPlayItemUpdated(-1);
                if (null != callback) {
                    callback.onResult(false);
                }
            }
        });

    }

    /**
     * Reports elapsed seconds to countDownTime once startCountDown registers this manager and
     * starts it from 0.
     */
    private CountDownThread mCountDownThread = new CountDownThread();

    /**
     * 倒计时回调
     */
    @Override
    public void countDownTime(int time) {
        // Zero means no program was loaded or the countdown was stopped, so the tick does nothing.
        if(mFinishTime == 0) {
            return;
        }

        //采用本地阈值时间判断是否切换下一节目
        BroadcastRadioPlayItem item = mBroadcastList.get(mCurPosition);
        // Only items with status 1 and a known finish time are timed. Once the switch below sets
        // status 2, later ticks skip the same item.
        if (null != item && item.getStatus() == 1
                && item.getFinishTime() > 0) {
            // time counts seconds from startCountDown(0). Starting at 1,000,000 ms, time = 70 gives
            // 1,070,000.
            long curNowTime = mCountDownStartTime + time * 1000;
            mRealTimeStamp = curNowTime;
            // The switch fires in a window of 10 to 11 seconds past the finish time. For example,
            // with finish 1,060,000 and estimate 1,070,000 the difference is 10,000 and the switch
            // fires; at 1,069,000 it is 9,000 and only the clock is reported.
            int timeOverThreshold = (int) (mRealTimeStamp - mFinishTime);
            if (timeOverThreshold <= 11000 && timeOverThreshold >= 10000) {
                PlayItem playItem = getCurPlayItem();
                // The ending program is moved to its back-live URL with status 2 before the next
                // one is loaded.
                playItem.setIsLivingUrl(false);
                playItem.setStatus(2);
                playItem.setPlayUrl(item.getBackLiveUrl());
                item.setStatus(2);
                // Loading the next index succeeds only if the server time in that response is past
                // mFinishTime and the index exists.
                initLivingProgram(mCurPosition + 1, new GeneralCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean aBoolean) {
                        // The position was advanced by a successful load. The countdown stops
                        // whatever the result; the player is only restarted on success and when
                        // not reset.
                        stopCountDown();
                        BroadcastRadioPlayerManager playerManager = BroadcastRadioPlayerManager.getInstance();
                        if (aBoolean) {
                            if (!playerManager.isReset()) {
                                playerManager.start(true);
                            }
                        }
                    }

                    @Override
                    public void onError(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
            } else {
                // Outside the window, listeners get the estimated server time formatted by
                // TimeUtil.
                String format = TimeUtil.getCurrDate(mRealTimeStamp);
                notifyLivingCountDown(format);
            }

        }

    }

    /**
     * Restarts only when a raw item exists at the current index; otherwise it just stops. The stop
     * zeroes mFinishTime, so ticks stay idle until a later successful initLivingProgram sets it
     * again.
     */
    void startCountDown() {
        BroadcastRadioPlayItem item = mBroadcastList.get(mCurPosition);
        if (null == item) {
            stopCountDown();
        }else{
            stopCountDown();
            mCountDownThread.setOnCountDownIntegerListener(this);
            mCountDownThread.startCountDown(0);
        }
    }

    void stopCountDown() {
        // Zeroing the finish time both idles countDownTime and lets the next initLivingProgram
        // pass its guard.
        mFinishTime = 0;
        if (null != mCountDownThread) {
            mCountDownThread.removeDownThread();
            mCountDownThread.stopCountDown();
        }
    }
}
