/*
 * Process-wide repository whose greenDAO rows are HistoryItem2 objects themselves, so its row and
 * item conversions return their input unchanged. Writes go through the base class: saveProgress
 * turns into a non-sync addHistory at most once every 3 seconds. Reads return rows newest first by
 * timeStamp, with loadHistories and queryAll capped at 99 rows.
 */
package com.pelvolio.kradio.history.db.repository;

import android.os.SystemClock;

import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.history.db.DbCallback;
import com.pelvolio.kradio.history.db.greendao.HistoryItemDao;
import com.pelvolio.kradio.history.ui.HistoryItemMapper;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.List;

import org.greenrobot.greendao.Property;

public class LocalHistoryRepository extends AbstractHistoryRepository<HistoryItem2, HistoryItemDao> {

    /**
     * -1 makes the first throttle check pass: now - (-1) is at least 3000 once elapsedRealtime
     * reaches 2999 ms.
     */
    private long lastInvokeTime = -1;

    /**
     * The JVM creates INSTANCE only when getInstance first touches Holder, and class loading makes
     * that creation happen once.
     */
    private static final class Holder {
        private static final LocalHistoryRepository INSTANCE = new LocalHistoryRepository();
    }
    
    public static LocalHistoryRepository getInstance() {
        return Holder.INSTANCE;
    }

    private LocalHistoryRepository() {
        super();
    }

    @Override
    protected HistoryItemDao createDao() {
        return daoSession.getHistoryItemDao();
    }

    @Override
    Property getSortProperty() {
        return HistoryItemDao.Properties.TimeStamp;
    }

    /**
     * Builds a new row per call; HistoryItemMapper copies the PlayItem fields into it.
     */
    @Override
    HistoryItem2 toEntity(PlayItem playItem) {
        HistoryItem2 historyItem = new HistoryItem2();
        HistoryItemMapper.fillFromPlayItem(playItem, historyItem);
        return historyItem;
    }

    /**
     * Rows already are HistoryItem2, so lists and single rows pass through unchanged; a null row
     * stays null.
     */
    @Override
    List<HistoryItem2> convertList(List<HistoryItem2> list) {
        return list;
    }

    @Override
    HistoryItem2 toItem(HistoryItem2 dbItem) {
        return dbItem;
    }

    /**
     * timeSec is not used; the stored progress is whatever HistoryItemMapper reads from the
     * PlayItem, and calls inside the 3-second window are dropped rather than queued.
     */
    @Override
    public void saveProgress(PlayItem item, long timeSec) {
        if (isThrottleElapsed()) {
            addHistory(item, false);
        }
    }

    /**
     * Example: lastInvokeTime 10000, now 12500 gives 2500 < 3000, so false and the time stays; at
     * now 13000 the gap is 3000, so true and lastInvokeTime becomes 13000.
     */
    private boolean isThrottleElapsed() {
        long now = SystemClock.elapsedRealtime();
        boolean elapsed = now - lastInvokeTime >= 3 * 1000;
        if (elapsed) {
            lastInvokeTime = now;
        }
        return elapsed;
    }

    /**
     * A null list becomes an error; an empty list is still a success.
     */
    @Override
    public void loadHistories(HttpCallback callback) {
        queryAll(list -> {
            if (callback != null) {
                if (list != null) {
                    callback.onSuccess(list);
                } else {
                    callback.onError(new ApiException("历史为空"));
                }
            }
        });
    }

    public void queryAll(DbCallback<List<HistoryItem2>> callback) {
        queryLatestAsync(99, callback);
    }

    public void queryLatestAsync(int limit, DbCallback<List<HistoryItem2>> callback) {
        execute(() -> queryLatest(limit), callback);
    }

    /**
     * Runs on the calling thread and keeps only rows whose Type is 11, newest first.
     */
    @Override
    public List<HistoryItem2> getHistories() {
        return queryByCondition(HistoryItemDao.Properties.Type.eq(Integer.valueOf(11)));
    }

    /**
     * Reports the newest row for radioId, or null when none exists.
     */
    @Override
    public void search(String radioId, DbCallback callback) {
        queryAsync(HistoryItemDao.Properties.RadioId.eq(radioId), callback);
    }
}
