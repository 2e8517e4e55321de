/*
 * Tracks how long each audio has been listened to, using playback progress reports, and uploads
 * the finished records every minute. Calls to updatePlayProgress add up time for the current
 * record. When the audio changes, that record is closed with its total time and a timestamp, added
 * to historyList, and a new record begins. The repeating timer that start() launches calls
 * uploadHistory, which closes the current record, copies the queue into sentHistoryList and sends
 * it. UploadCallback then removes the sent entries on success, or on error may restore the last
 * queued record as the current one. stop() uploads once, clears the queue and cancels the timer.
 */
package com.pelvolio.kradio.history.db.manager;

import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.request.RequestCallback;
import com.pelvolio.kradio.request.RequestManager;
import com.pelvolio.kradio.history.bean.ListenHistoryDataBean;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.NetworkUtils;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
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

/**
 * 累计每个音频的收听时长，并定时上传收听历史
 */
public class ListenHistoryUploader {

    private static final class InstanceHolder {
        private static ListenHistoryUploader instance = new ListenHistoryUploader();

    }

    public static ListenHistoryUploader getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * lastPlayTime holds the last progress value seen, with 0 meaning there is no baseline yet.
     * accumulatedTime is the listening time summed for currentHistory.
     */
    private long lastPlayTime, accumulatedTime;
    private Disposable saveTimer;
    private UploadCallback uploadCallback = new UploadCallback();
    /**
     * Queue of closed records waiting to be uploaded. Entries leave it only on a successful
     * upload, on an error restore, or through clearHistory and stop.
     */
    private List<ListenHistoryDataBean> historyList = new CopyOnWriteArrayList<>();
    /**
     * Copy of the queue as it was at the last send. Both addParams and the success path read it.
     */
    private List<ListenHistoryDataBean> sentHistoryList = new ArrayList<>();
    private ListenHistoryDataBean currentHistory;

    private PlayItem currentItem;

    /**
     * While this is true, updatePlayProgress only remembers the item and counts nothing. Only
     * setTimeInvalid(false) clears it.
     */
    private boolean timeInvalid = false;

    /**
     * Guards start() so that a second call does not create a second timer. stop() resets it.
     */
    private boolean timerStarted = false;

    private ListenHistoryUploader() {
    }

    public void start() {
        if (timerStarted) {
			return;
		}
        startSaveTimer();
        timerStarted = true;
    }

    /**
     * Drops the queued records and the counters but keeps currentHistory, so that record goes on
     * from zero.
     */
    public void clearHistory() {
        resetCounters();
        historyList.clear();
    }

    /**
     * 不需要上传音频历史，需要重新开始计数
     */
    public void markInvalid() {
        // 标记时间无效
        timeInvalid = true;
        // Clearing the baseline means the first update after tracking resumes only sets
        // lastPlayTime, so the invalid span is never added.
        lastPlayTime = 0;
    }

    public void setTimeInvalid(boolean invalid) {
        timeInvalid = invalid;
    }

    public void updatePlayProgress(PlayItem item, long progress) {
        currentItem = item;
        if (timeInvalid) {
            Log.i("UploadHistory", "is invalid time, throw!");
            return;
        } else if (item.getType() == 11 && item.isLiving() && !PlayerManager.getInstance().isPlaying()) {
            markInvalid();
            return;
        }

        // 防止空指针情况
        if (currentHistory == null) {
			// On the first update there is no record yet, so archiveAndStartNew skips the
			// archiving step and only creates the record.
			archiveAndStartNew(item);
		}
        // 两个id不相等的时候，也代表需要重置数据
        if (currentHistory.getContentId() != item.getAudioId()) {
            //切换的时候创建一个新的item
            archiveAndStartNew(item);
        }

        // 增加当前播放时间
        if (lastPlayTime != 0) {
            // Example: lastPlayTime 10000 and progress 15000 give a delta of 5000, which is added.
            // A backward seek gives a negative delta, which is ignored, but the baseline still
            // moves to the new progress.
            long delta = progress - lastPlayTime;
            if (delta > 0) {
                accumulatedTime += delta;
                Log.i("UploadHistory", "id = " + item.getAudioId() + "单次需要累加的时间： " + delta
                        + ", 已经累加的时间： " + accumulatedTime);
            }
        }
        lastPlayTime = progress;

        // 记录当前的播放时间点
        currentHistory.setPlayedTime(progress);
    }

    private void archiveAndStartNew(PlayItem item) {
        if (currentHistory != null) {
            Log.i("UploadHistory", "add new data: id = " + currentHistory.getContentId()
                    + ", time = " + accumulatedTime);
            currentHistory.setDuration(accumulatedTime);
            currentHistory.setTimeStamp(System.currentTimeMillis());
            historyList.add(currentHistory);
        }
        // 开始一个新的item
        startNewItem(item);
    }

    /**
     * Starts a record for the item and zeroes the counters, so the next progress update only sets
     * the baseline.
     */
    private void startNewItem(PlayItem item) {
        if (item == null) {
            return;
        }
        currentHistory = new ListenHistoryDataBean();
        try {
            // If the radio id cannot be parsed as a long, the parent id is left unset and the
            // record is still created.
            currentHistory.setPareContentId(Long.parseLong(item.getRadioId()));
        } catch (Exception ex) {
        }
        currentHistory.setContentId(item.getAudioId());
        currentHistory.setType(item.getType());

        resetCounters();
    }

    private void uploadHistory() {
        Log.i("UploadHistory", "make all history");

        // 无有效网络，不执行
        if (!NetworkUtils.isNetworkAvailable(AppDelegate.getInstance().getApplication(), false)) {
            return;
        }

        if (currentHistory == null) {
            return;
        }

        // 添加最后一条
        currentHistory.setTimeStamp(System.currentTimeMillis());
        currentHistory.setDuration(accumulatedTime);
        // A record with no listening time is not queued, but it is still replaced by the new
        // record below.
        if (accumulatedTime > 0) {
            Log.i("UploadHistory", "add new data: id = " + currentHistory.getContentId()
                    + ", time = " + accumulatedTime);
            historyList.add(currentHistory);
        }

        // 开始一个新的item，方便下次记录
        startNewItem(currentItem);

        if (CollectionUtils.isEmpty(historyList)) {
			return;
		}

        Log.i("UploadHistory", "sendListenHistory size = " + historyList.size());

        // 输出历史
        logHistoryList();

        // When currentItem is null, startNewItem returns before resetting, so on that path this is
        // the call that zeroes the counters.
        resetCounters();

        // A separate copy, so records queued after this send stay in historyList when a later
        // success removes only the sent ones.
        sentHistoryList = new ArrayList<>(historyList);
        RequestManager.getInstance().sendRequest(uploadCallback);
    }

    private void logHistoryList() {
        List<ListenHistoryDataBean> list = historyList;
        if (CollectionUtils.isEmpty(list)) {
			return;
		}

        for (int i = 0; i < list.size(); i++) {
            ListenHistoryDataBean item = list.get(i);
            if (item != null) {
                Log.i("UploadHistory", item.toString());
            }
        }
    }

    private void resetCounters() {
        lastPlayTime = accumulatedTime = 0;
    }

    private void startSaveTimer() {
        Log.i("UploadHistory", "开始 保存历史 timer");
        // The timer fires once after 60 seconds and repeat() subscribes again, which gives a tick
        // about every minute. Each tick is delivered on the Android main thread, and the
        // Disposable is kept so that stopSaveTimer can cancel it.
        saveTimer = Flowable.timer(60L, TimeUnit.SECONDS)
                .repeat()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    onTimerTick();
                });
    }

    private void onTimerTick() {
        Log.i("UploadHistory", "发送历史timer");
        uploadHistory();
    }

    private void stopSaveTimer() {
        Log.i("UploadHistory", "停止 保存历史timer");
        if (saveTimer != null && !saveTimer.isDisposed()) {
            saveTimer.dispose();
            saveTimer = null;
        }
    }

    /**
     * Uploading first queues the current time before the clear. The request reads sentHistoryList,
     * a separate copy, so clearing historyList does not empty the upload.
     */
    public void stop() {
        //停止时先上传历史
        uploadHistory();
        //并且清除数据
        historyList.clear();
        stopSaveTimer();
        timerStarted = false;
    }

    private class UploadCallback implements RequestCallback {
        @Override
        public void onSuccess(Object obj) {
            onSyncSuccess((SyncHistoryStatus) obj);
        }

        @Override
        public Map addParams(Map params) {
            // The snapshot taken before sendRequest is read when the request parameters are
            // built.
            params.put("userHistoryList", sentHistoryList);
            params.put("accessToken", AccessTokenManager.getInstance().getKaolaAccessToken().getAccessToken());
            return params;
        }

        public void onSyncSuccess(SyncHistoryStatus status) {
            Log.i("UploadHistory", "发送历史成功");
            // Removes only the entries that were in the sent copy, so records added during the
            // request stay queued.
            historyList.removeAll(sentHistoryList);
        }

        @Override
        public void onError(ApiException exception) {
            Log.e("UploadHistory", "发送历史失败: " + exception.getMessage());

            //上传失败
            List<ListenHistoryDataBean> list = historyList;
            // 如果历史数据是空，那么无法恢复数据
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            // Example: audio A is queued with 30000 and the upload fails while the current record
            // is also A. The queued record becomes current again with accumulatedTime 30000, so
            // new listening adds to it instead of creating a split record.
            ListenHistoryDataBean item = list.get(list.size() - 1);
            // 比较最后一个是否是当前的，如果是，那么恢复当前值
            if (currentHistory.getContentId() == item.getContentId()) {
                Log.e("UploadHistory", "发送历史失败: " + "恢复最后一个添加的值: " + item.getDuration());
                accumulatedTime = item.getDuration();
                currentHistory = item;
                historyList.remove(item);
            }
        }

        @Override
        public String getTag() {
            return "saveUserHistory";
        }

        @Override
        public boolean isCacheable() {
            return true;
        }

        @Override
        public boolean isSilent() {
            return true;
        }
    }

}
