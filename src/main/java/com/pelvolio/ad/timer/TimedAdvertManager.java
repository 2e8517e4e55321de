/*
 * Schedules exposure of timed adverts. start fetches the advert list through the internal request
 * and hands it to updateTimer, which turns each future play timestamp into an AdvertTask queued on
 * the injected Timer and mirrored in mTasks. Each refresh rebuilds mTasks and removes from the
 * Timer only the old tasks that are not scheduled again. clear drops the in-memory state, and stop
 * also deletes the stored rows and closes the socket.
 */
package com.pelvolio.ad.timer;

import com.pelvolio.ad.api.internal.AdInternalRequest;
import com.pelvolio.ad.api.model.AdvertisingDetails;
import com.pelvolio.ad.db.manager.AdvertDBManager;
import com.pelvolio.ad.di.component.AdvertSubcomponent;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.ad.util.DownloadUtil;
import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.ServerTime;
import com.pelvolio.opensdk.di.component.ComponentKit;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.http.socket.SocketListener;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * 广告管理
 */
public class TimedAdvertManager {

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully injected
     * instance.
     */
    private static volatile TimedAdvertManager mInstance;

    /**
     * The injected fields are package-visible rather than private because the members injector
     * assigns them directly.
     */
    @AppScope
    @Inject
    Timer mTimer;

    @AppScope
    @Inject
    AdvertDBManager mAdvertDBManager;

    /**
     * 内部接口操作
     */
    @AppScope
    @Inject
    AdInternalRequest mInternalRequest;

    /**
     * Tasks currently scheduled on mTimer, in insertion order. Set membership uses AdvertTask's
     * equals and hashCode, which also let cancelOldTask match the same task across refreshes.
     */
    private Set<AdvertTask> mTasks = new LinkedHashSet<>();

    /**
     * The injected fields stay null until this inject call returns, so the instance is only usable
     * once construction through getInstance has finished.
     */
    private TimedAdvertManager() {
        ((AdvertSubcomponent) ComponentKit.getInstance().getSubcomponent()).inject(this);
    }

    public static TimedAdvertManager getInstance() {
        if (mInstance == null) {
            synchronized (TimedAdvertManager.class) {
                if (mInstance == null) {
                    mInstance = new TimedAdvertManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 开始定时广告调度
     *
     * @param adType     广告
     * @param token      用户Token
     * @param userId     用户Id
     */
    public void start(int adType, String token, String userId) {
        // The timer is running before any task from the response is added to it.
        mTimer.start();//开启timer
        mInternalRequest.getTimedAdvertList(String.valueOf(adType), token, userId, "3,4,5", null,
                new SocketListener<List<AdvertisingDetails>>() {
                    @Override
                    public void onSuccess(List<AdvertisingDetails> adverts) {
                        updateTimer(adverts);
                    }

                    // A failed request leaves mTasks and the timer as they were.
                    @Override
                    public void onError(ApiException exception) {

                    }
                });
    }

    /**
     * 处理广告数据
     *
     * @param list 定时广告列表
     */
    final void updateTimer(List<AdvertisingDetails> list) {
        // A null or empty list returns before the snapshot is taken, so tasks already scheduled
        // stay on the timer.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // Snapshot of the previous round. mTasks is rebuilt from scratch, and the difference is
        // cancelled at the end.
        Set<AdvertTask> oldTasks = new LinkedHashSet<>(mTasks);
        mTasks.clear();
        for (AdvertisingDetails details : list) {
            List<String> adPlayTimestamps = details.getAdPlayTimestamps();
            if (CollectionUtils.isEmpty(adPlayTimestamps)) {//如果广告没有时间，则立即执行曝光监测
                AdvertisingManager.getInstance().expose(details);
                continue;
            }

            boolean add = false; //一个广告创意是否加入定时器，有每个广告下一个时间戳是否有效决定
            for (String timestamp : adPlayTimestamps) {
                long mills = ServerTime.parseDefault(timestamp);
                // Example: a timestamp 30 s after ServerTime.now() gives a delay of 30000 and a
                // task. A timestamp at or before now gives a delay of 0 or less and is skipped.
                long delay = mills - ServerTime.now();//广告任务到期的延迟时间
                if (delay > 0) {//增加有效的任务到Timer中
                    add = true;
                    addTask(new AdvertTask(details.getCreativeId().intValue(), delay, mills));
                }
            }

            // The download and DB insert happen once per advert, however many of its timestamps
            // lie ahead. They are skipped entirely if every timestamp has passed.
            if (add) {
                DownloadUtil.download(details);
                mAdvertDBManager.insert(details);
            }
        }

        //清除旧任务
        cancelOldTask(oldTasks);
    }

    /**
     * 取消旧任务
     *
     * @param oldTasks 旧任务列表
     */
    private void cancelOldTask(Set<AdvertTask> oldTasks) {
        // Keeps only the old tasks that are absent from the new set, so tasks that reappear stay
        // on the timer. The caller's set is modified.
        oldTasks.removeAll(mTasks);
        for (AdvertTask t : oldTasks) {
            mTimer.removeTask(t);
        }
    }

    /**
     * 增加一个计时任务
     *
     * @param task 任务
     */
    public void addTask(AdvertTask task) {
        mTimer.addTask(task);
        mTasks.add(task);
    }

    /**
     * 批量添加任务
     *
     * @param tasks 任务列表
     */
    public void addTasks(List<AdvertTask> tasks) {
        mTasks.addAll(tasks);
        for (AdvertTask t : tasks) {
            addTask(t);
        }
    }

    /**
     * 删除任务
     *
     * @param timestamp 广告播放时间戳
     */
    public void removeTask(long timestamp) {

        // Iterator.remove drops every task whose timestamp equals the argument exactly, without a
        // ConcurrentModificationException.
        Iterator<AdvertTask> iterator = mTasks.iterator();
        while (iterator.hasNext()) {
            AdvertTask task = iterator.next();
            if (task.getTimestamp() == timestamp) {
                iterator.remove();
                mTimer.removeTask(task);
            }
        }
    }

    public void removeTask(AdvertTask task) {
        mTasks.remove(task);
        mTimer.removeTask(task);
    }

    /**
     * 获取Timer
     */
    public Timer getTimer() {
        return mTimer;
    }

    /**
     * 清除
     */
    public void clear() {
        // The timer is stopped without removing tasks from it one by one, and the local set is
        // simply emptied.
        mTimer.stop();//关闭分时定时器
        mTasks.clear();//清除AdvertTask
    }

    /**
     * 停止播放分时广告
     */
    public void stop() {
        // In-memory state is cleared first, then the stored rows are deleted, then the socket is
        // closed.
        clear();
        mAdvertDBManager.deleteTimedAdvert(); //删除数据库记录
        mInternalRequest.stopSocket();//关闭socket
    }
}
