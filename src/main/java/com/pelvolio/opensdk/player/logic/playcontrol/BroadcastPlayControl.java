/*
 * Controls playback of live radio broadcast items. On start it works out how far the server clock
 * is into the program's schedule, then advances that position by one second on each main-thread
 * tick and reports it to the registered state listener as progress. Once the elapsed time passes
 * the program length, it marks the item ended, either pauses playback or flags the item, and stops
 * ticking. A cache flag on the item makes the next start only load the URL and report a pause
 * instead of playing.
 */
package com.pelvolio.opensdk.player.logic.playcontrol;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.listener.IPlayerStateListener;
import com.pelvolio.opensdk.player.logic.model.item.BroadcastPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.TimeInfoData;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;
import com.pelvolio.opensdk.player.logic.util.PlayerPreconditions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 电台直播类播放逻辑控制类
 */

public class BroadcastPlayControl extends BasePlayControl {

    /**
     * These are treated as milliseconds, since onTimer adds 1000 for each one-second tick.
     */
    private long startTime;
    private long endTime;
    private long curServiceTime;
    private long progressTime;
    private long livingTotalTime;
    private IPlayerStateListener mIPlayerStateListener;
    /**
     * Subscription of the running countdown; it is null when no timer runs.
     */
    private Disposable mDisposable;

    /**
     * 设置播放状态监听
     *
     * @param mIPlayerStateListener
     */
    @Override
    public void setPlayStateListener(BasePlayStateListener mIPlayerStateListener) {
        this.mIPlayerStateListener = mIPlayerStateListener;
    }

    /**
     * Records the item and starts or stops the countdown based on the item's type and live status.
     * It then either plays normally or, when the one-shot no-play flag is set, only loads the URL.
     */
    @Override
    public void start(int index, PlayItem mPlayItem) {
        this.mPlayItem = mPlayItem;
        // Items other than type 11 only stop the countdown, then play like any other item.
        if (mPlayItem.getType() != 11) {
            stopTimer();
        } else {
            if (((BroadcastPlayItem) mPlayItem).getStatus() == 1) {
                // 直播中进行倒计时
                TimeInfoData timeInfoData =
                        ((BroadcastPlayItem) mPlayItem).getTimeInfoData();
                curServiceTime = timeInfoData.getCurSystemTime();
                startTime = timeInfoData.getStartTime();
                endTime = timeInfoData.getFinishTime();
                // 计算节目单的总时长
                livingTotalTime = endTime - startTime;
                // 已经播放的时长
                progressTime = curServiceTime - startTime;
                // A server clock before the scheduled start clamps progress to 0. For example, a
                // start of 10:00, a finish of 11:00 and a current time of 10:30 give a total of
                // 3,600,000 and a progress of 1,800,000.
                if (progressTime < 0) {
                    progressTime = 0;
                }

                PlayerLogUtil.log(this.getClass().getSimpleName(), "start",
                        "live count time: curServiceTime" + curServiceTime + ", startTime = "
                                + timeInfoData.getStartTime() + ", endTime = "
                                + timeInfoData.getEndTime());
                startTimer();
            } else {
                // Any status other than 1 stops a countdown left over from a previous item.
                stopTimer();
            }
        }

        if (isInterceptBroadcastAutoPlay()) {
            PlayerLogUtil.log(getClass().getSimpleName(), "start", "intercept normal play");
            // 拦截自动播放：只设置播放地址，并通知暂停
            setPlayUrl(this.mPlayItem.getPlayUrl(), 0L, 0L);
            mIPlayerStateListener.onPlayerPaused(this.mPlayItem);
        } else {
            super.start(index, mPlayItem);
        }
    }

    /**
     * Returns true only for type 11 items that carry a non-empty broadcastNoPlay value. The value
     * is removed here, so each flag intercepts playback once.
     */
    private boolean isInterceptBroadcastAutoPlay() {
        if (mPlayItem.getType() != 11) {
            return false;
        }
        if (!StringUtils.isEmpty(mPlayItem.getMapCacheData("broadcastNoPlay"))) {
            mPlayItem.removeMapCacheData("broadcastNoPlay");
            return true;
        }
        return false;
    }

    /**
     * 播放进度回调
     *
     * @param position
     */
    private void notifyProgress(long position, long duration) {
        if (PlayerPreconditions.checkNull(mIPlayerStateListener)) {
            return;
        }
        mIPlayerStateListener.onProgress(mPlayItem, (int) position, (int) duration);
    }

    /**
     * 通知暂停
     */
    private void notifyPause() {
        if (PlayerPreconditions.checkNull(mIPlayerStateListener)) {
            return;
        }
        mIPlayerStateListener.onPlayerPaused(mPlayItem);
    }

    /**
     * 电台播放结束回调
     */
    private void notifyPlayEnd() {
        if (PlayerPreconditions.checkNull(mIPlayerStateListener)) {
            return;
        }
        PlayerLogUtil.log(BroadcastPlayControl.this.getClass().getSimpleName(),
                "notifyPlayEnd");
        mIPlayerStateListener.onPlayerEnd(mPlayItem);
    }

    /**
     * 倒计时
     */
    private void startTimer() {
        stopTimer();
        // Ticks every second. Ticks that arrive while the main thread is busy are dropped rather
        // than queued, so progress counts only delivered ticks. Calling stopTimer first keeps a
        // single interval alive.
        mDisposable =
                Flowable.interval(1L, TimeUnit.SECONDS)
                        .onBackpressureDrop()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(second -> onTimer());
    }

    /**
     * 计时更新
     */
    private void onTimer() {

        // In the example above, 1800 ticks bring progress to exactly 3,600,000, which is not yet
        // past the total. The 1801st tick makes it 3,601,000, and the end branch runs.
        progressTime += 1000;
        if (progressTime > livingTotalTime) {
            ((BroadcastPlayItem) mPlayItem).setStatus(2);
            // 直播结束了，需要进行暂停处理
            if (isPlaying()) {
                // While playing, the ended broadcast is reset and paused, and any leftover no-play
                // flag is cleared.
                reset();
                pause();
                mPlayItem.removeMapCacheData("broadcastNoPlay");
            } else {
                // 暂停状态下结束，标记下次加载时不自动播放
                PlayerLogUtil.log(BroadcastPlayControl.this.getClass().getSimpleName(), "onTimer", "broadcast play end, is pause, loading data");
                // Set so that the next start of this item loads it without playing.
                mPlayItem.addMapCacheData("broadcastNoPlay", "1");
            }
            notifyPlayEnd();
            // No further progress ticks follow once the end has been reported.
            stopTimer();
        } else {
            notifyProgress(progressTime, livingTotalTime);
        }
    }

    /**
     * 倒计时停止
     */
    public void stopTimer() {

        // Nulling after dispose lets a later start create a fresh subscription, and calling this
        // with no timer does nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public void release() {
        // Also stops the countdown, so no ticks reach a released player.
        super.release();
        stopTimer();
    }
}
