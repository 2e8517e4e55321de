/*
 * Measures how long each audio is actually listened to and reports it to the server in batches.
 * onPlayProgress adds up forward jumps in play position for the current audio and, when the audio
 * id changes, moves the finished entry into pendingList. A 60-second timer, started by
 * startSaving, calls flushHistory, which closes the current entry, starts a new one and sends the
 * queue through PollClientManager, with syncCallback building the request from pendingList. A
 * successful send empties the queue, a failed one keeps it for the next flush, and flushAndStop
 * attempts a last flush, drops the queue and stops the timer.
 */
package com.pelvolio.kradio.history.db.repository;

import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.history.api.SaveHistoryItem;
import com.pelvolio.kradio.history.bean.ListenHistoryDataBean;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.AppConfig;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.socket.ApiRequest;
import com.pelvolio.kradio.socket.PollClientManager;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.history.model.SyncHistoryStatus;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class UploadHistoryManager {

    private static final String TAG = "UploadHistory";

    private static final class Holder {
        private static UploadHistoryManager INSTANCE = new UploadHistoryManager();
    }

    public static UploadHistoryManager getInstance() {
        return Holder.INSTANCE;
    }

    private UploadHistoryManager() {

    }

    /**
     * Entry for the audio now being counted; null until the first progress call.
     */
    private ListenHistoryDataBean currentItem;
    /**
     * Last position seen; 0 means no baseline yet, so the next progress call only records its
     * position.
     */
    private long playedTime;
    /**
     * Sum of positive position jumps for currentItem.
     */
    private long totalDuration;
    private Disposable timerDisposable;

    /**
     * While true every progress call is dropped; only setInvalidTime(false) clears it.
     */
    private boolean invalidTime = false;
    /**
     * Copy-on-write, so the loops in buildParams and logPending iterate a snapshot even if items
     * are added or cleared meanwhile.
     */
    private List<ListenHistoryDataBean> pendingList = new CopyOnWriteArrayList<>();
    /**
     * Last PlayItem seen, stored even when the call is then dropped, so flushHistory can start a
     * fresh entry for it.
     */
    private PlayItem currentPlayItem;
    /**
     * Guards startSaving so repeated calls never start a second timer; only flushAndStop resets
     * it.
     */
    private boolean timerStarted = false;

    public void startSaving() {
        if (timerStarted) {
            return;
        }
        startTimer();
        timerStarted = true;
    }

    /**
     * Leaves currentItem and invalidTime as they are.
     */
    public void resetPending() {
        resetCounters();
        pendingList.clear();
    }

    /**
     * Zeroing playedTime makes counting restart from a new baseline once progress is accepted
     * again.
     */
    public void markInvalid() {
        invalidTime = true;
        playedTime = 0;
    }

    public void setInvalidTime(boolean invalidTime) {
        this.invalidTime = invalidTime;
    }

    /**
     * Example with no baseline: positions 1000, 2000, 1500, 3500 add nothing, +1000, nothing (a
     * backward jump, though 1500 becomes the baseline), +2000, so totalDuration is 3000.
     */
    public void onPlayProgress(PlayItem playItem, long time) {
        currentPlayItem = playItem;
        if (invalidTime) {
            Log.i(TAG, "is invalid time, throw!");
            return;
        }
        // 直播暂停时不计入收听时间
        if (playItem.getType() == 11 && playItem.isLiving()
                && !PlayerManager.getInstance().isPlaying()) {
            markInvalid();
            return;
        }
        // With no current entry, rollToNewItem has nothing to queue and only starts one.
        if (currentItem == null) {
            rollToNewItem(playItem);
        }
        // A new audio id queues the old entry and resets the counters, so this call only sets the
        // baseline.
        if (currentItem.getContentId() != playItem.getAudioId()) {
            rollToNewItem(playItem);
        }
        if (playedTime != 0) {
            long deltaTime = time - playedTime;
            if (deltaTime > 0) {
                totalDuration += (deltaTime);
                Log.i(TAG, "id = " + playItem.getAudioId() +  "单次需要累加的时间： " + deltaTime + ", 已经累加的时间： " + totalDuration);
            }
        }
        playedTime = time;
        currentItem.setPlayedTime(time);
    }

    /**
     * Queues the old entry even when totalDuration is 0, unlike flushHistory, which queues only
     * positive durations.
     */
    private void rollToNewItem(PlayItem playItem) {
        if (currentItem != null) {
            Log.i(TAG, "add new data: id = " + currentItem.getContentId() + ", time = " + totalDuration);
            currentItem.setDuration(totalDuration);
            currentItem.setTimeStamp(System.currentTimeMillis());
            pendingList.add(currentItem);
        }
        startNewItem(playItem);
    }

    /**
     * A radio id that does not parse as a long leaves pareContentId unset instead of failing; the
     * counters restart at 0.
     */
    private void startNewItem(PlayItem playItem) {
        if (playItem == null) return;
        currentItem = new ListenHistoryDataBean();
        try {
            currentItem.setPareContentId(Long.parseLong(playItem.getRadioId()));
        } catch (Exception e) {

        }
        currentItem.setContentId(playItem.getAudioId());
        currentItem.setType(playItem.getType());
        resetCounters();
    }

    private void flushHistory() {
        Log.i(TAG, "make all history");
        // Without network nothing changes: the current entry keeps counting and the queue waits
        // for a later tick.
        if (!NetworkUtil.isNetworkAvailableShowToast(AppDelegate.getInstance().getApplication(), false)) {
            return;
        }
        if (currentItem == null) {
            return;
        }
        currentItem.setTimeStamp(System.currentTimeMillis());
        currentItem.setDuration(totalDuration);
        if (totalDuration > 0) {
            Log.i(TAG, "add new data: id = " + currentItem.getContentId() + ", time = " + totalDuration);
            pendingList.add(currentItem);
        }
        // The new entry for the same PlayItem starts at zero, so time already queued is not
        // counted twice. It is made before sending, so onError compares the failed batch with this
        // new entry.
        startNewItem(currentPlayItem);
        // An empty queue, e.g. nothing listened to since the last send, sends no request.
        if (CollectionUtils.isEmpty(pendingList)) return;
        Log.i(TAG, "sendListenHistory size = " + pendingList.size());
        logPending();
        resetCounters();
        // The queue is not cleared here; onSyncSuccess clears it once the server answers.
        PollClientManager.getInstance().request(syncCallback);
    }

    /**
     * One shared callback; buildParams reads pendingList when the request is built, not when
     * flushHistory ran.
     */
    private SyncCallback syncCallback = new SyncCallback();

    private class SyncCallback implements ApiRequest {

        @Override
        public void onSuccess(Object result) {
            onSyncSuccess((SyncHistoryStatus) result);
        }

        @Override
        public Map buildParams(Map map) {
            AppConfig appConfig = AppConfig.getInstance();
            KaolaAccessToken accessToken = AccessTokenManager.getInstance().getKaolaAccessToken();
            String deviceId = appConfig.getDeviceId();
            String openId = accessToken.getOpenId();
            String appId = appConfig.getAppId();
            // Each pending entry goes out as the server's history item (radioId, audioId).
            List<SaveHistoryItem> items = new ArrayList<>();
            for (ListenHistoryDataBean bean : pendingList) {
                SaveHistoryItem item = new SaveHistoryItem();
                item.setAppId(appId);
                // Ids are sent as strings.
                item.setRadioId(String.valueOf(bean.getPareContentId()));
                item.setAudioId(String.valueOf(bean.getContentId()));
                item.setType(bean.getType());
                item.setPlayedTime(bean.getPlayedTime());
                item.setDuration(bean.getDuration());
                item.setTimeStamp(bean.getTimeStamp());
                items.add(item);
            }
            map.put("userHistoryList", items);
            map.put("deviceid", deviceId);
            map.put("appid", appId);
            // openid is added only when the token holds a non-empty one.
            if (!TextUtils.isEmpty(openId)) {
                map.put("openid", openId);
            }
            map.put("userHistoryList", items);
            map.put("accessToken", AccessTokenManager.getInstance().getKaolaAccessToken().getAccessToken());
            return map;
        }

        public void onSyncSuccess(SyncHistoryStatus status) {
            Log.i(TAG, "发送历史成功");
            pendingList.clear();
        }

        /**
         * On failure the pending entries stay for the next flush. If the last one belongs to the
         * current audio, it leaves the list and becomes the current item again, and counting
         * resumes from its duration.
         */
        @Override
        public void onError(ApiException e) {
            Log.e(TAG, "发送历史失败: " + e.getMessage());
            // Same list object, not a copy, so the remove below changes pendingList itself.
            List<ListenHistoryDataBean> pendingListCurrent = pendingList;
            if (CollectionUtils.isEmpty(pendingListCurrent)) return;
            ListenHistoryDataBean lastSubmit = pendingListCurrent.get(pendingListCurrent.size() - 1);
            // Example: pending [X, Y] and the current audio is Y's: totalDuration becomes Y's
            // duration, Y becomes currentItem again and pending is [X].
            if (currentItem.getContentId() == lastSubmit.getContentId()) {
                Log.e(TAG, "发送历史失败: 恢复最后一个添加的值: " + lastSubmit.getDuration());
                totalDuration = lastSubmit.getDuration();
                currentItem = lastSubmit;
                pendingListCurrent.remove(lastSubmit);
            }
        }

        @Override
        public String getEventName() {
            return "saveUserHistory";
        }

        @Override
        public boolean needsToken() {
            return true;
        }

        @Override
        public boolean isResubscribable() {
            return true;
        }
    }

    private void logPending() {
        List<ListenHistoryDataBean> current = pendingList;
        if (CollectionUtils.isEmpty(current)) return;
        for (int i = 0; i < current.size(); i++) {
            ListenHistoryDataBean value = current.get(i);
            if (value != null) {
                Log.i(TAG, value.toString());
            }
        }
    }

    private void resetCounters() {
        playedTime = 0;
        totalDuration = 0;
    }

    /**
     * Flowable.timer emits once after 60 s and repeat resubscribes, so flushes run about every 60
     * s on the Android main thread, the first one 60 s after start.
     */
    private void startTimer() {
        Log.i(TAG, "开始 保存历史 timer");
        timerDisposable = Flowable.timer(60L, TimeUnit.SECONDS).repeat()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    onTimerFire();
                });
    }

    private void onTimerFire() {
        Log.i(TAG, "发送历史timer");
        flushHistory();
    }

    /**
     * Does nothing when no timer exists or it is already disposed.
     */
    private void stopTimer() {
        Log.i(TAG, "停止 保存历史timer");
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * The queue is emptied right after the flush whatever the send result, and timerStarted is
     * reset so startSaving can start a new timer.
     */
    public void flushAndStop() {
        flushHistory();
        pendingList.clear();
        stopTimer();
        timerStarted = false;
    }
}
