/*
 * Repository for the LoginedHistoryItem table that keeps it in step with the server's listening
 * history. loadHistories fetches the server list, mergeLocal rewrites the local table from it, and
 * the newest 100 rows are returned as HistoryItem2. clearHistory asks the server first and empties
 * the local table only when the server reports success. Progress saving is throttled to one
 * addHistory every 3 seconds, and the single instance is made lazily with double-checked locking.
 */
package com.pelvolio.kradio.history.db.repository;

import android.os.SystemClock;
import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.history.db.DbCallback;
import com.pelvolio.kradio.history.db.entity.LoginedHistoryItem;
import com.pelvolio.kradio.history.db.greendao.LoginedHistoryItemDao;
import com.pelvolio.kradio.history.ui.HistoryItemMapper;
import com.pelvolio.opensdk.api.history.HistoryRequest;
import com.pelvolio.opensdk.api.history.model.ListeningHistory;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.greenrobot.greendao.Property;

public class LoginedHistoryRepository
    extends AbstractHistoryRepository<LoginedHistoryItem, LoginedHistoryItemDao> {

    /**
     * Tagged with this repository; every server call here goes through this one request object.
     */
    private HistoryRequest request;
    /**
     * -1 lets the first throttle check pass.
     */
    private long lastInvokeTime = -1;

    private LoginedHistoryRepository() {
        super();
        request = (HistoryRequest) new HistoryRequest().setTag(this);
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile LoginedHistoryRepository instance;

    public static LoginedHistoryRepository getInstance() {
        if (instance == null) {
            synchronized (LoginedHistoryRepository.class) {
                if (instance == null) {
                    instance = new LoginedHistoryRepository();
                }
            }
        }
        return instance;
    }

    @Override
    protected LoginedHistoryItemDao createDao() {
        return daoSession.getLoginedHistoryItemDao();
    }

    @Override
    Property getSortProperty() {
        return LoginedHistoryItemDao.Properties.TimeStamp;
    }

    @Override
    LoginedHistoryItem toEntity(PlayItem playItem) {
        LoginedHistoryItem historyItem = new LoginedHistoryItem();
        HistoryItemMapper.fillFromPlayItem(playItem, historyItem);
        return historyItem;
    }

    /**
     * HistoryItemMapper turns a row into the common HistoryItem2 type.
     */
    @Override
    HistoryItem2 toItem(LoginedHistoryItem dbItem) {
        return HistoryItemMapper.toCommonItem(dbItem);
    }

    /**
     * Builds a new list in query order; an empty input gives an empty list.
     */
    @Override
    List<HistoryItem2> convertList(List<LoginedHistoryItem> list) {
        List<HistoryItem2> result = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            for (LoginedHistoryItem loginedHistoryItem : list) {
                result.add(toItem(loginedHistoryItem));
            }
        }
        return result;
    }

    /**
     * timeSec is ignored; calls within 3 seconds of the last accepted one are dropped.
     */
    @Override
    public void saveProgress(PlayItem item, long timeSec) {
        if (isThrottleElapsed()) {
            addHistory(item, false);
        }
    }

    /**
     * True when at least 3000 ms have passed since the last true result, which it then records;
     * e.g. last 10000, now 13000 passes and stores 13000.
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
     * Local rows are returned only after a successful server fetch; a server error goes to
     * callback as is and the table is left unchanged.
     */
    @Override
    public void loadHistories(final HttpCallback callback) {
        request.getHistoryList(false, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                // The server result is cast unchecked to a list of ListeningHistory.
                List<ListeningHistory> list = (List<ListeningHistory>)result;
                handleServerList(list);
            }

            public void handleServerList(List<ListeningHistory> list) {
                Log.d("断点续播",  "server historyList is :" + list);
                mergeAndCallback(list, callback);
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Merge and read happen in one execute task, so the returned rows already include the merge. A
     * null result becomes an error; an empty list is a success.
     */
    private void mergeAndCallback(final List<ListeningHistory> list, final HttpCallback<List<HistoryItem2>> callback) {
        execute(() -> {
            mergeLocal(list);
            // Caps the answer at the 100 newest rows by timeStamp.
            return queryLatest(100);
        }, result -> {
            if (callback != null) {
                if (result != null) {
                    Log.d("断点续播",  "historyItemList is :" + result.toString());
                    callback.onSuccess(result);
                } else {
                    callback.onError(new ApiException("历史为空"));
                }
            }
        });
    }

    @Override
    public List<HistoryItem2> getHistories() {
        // Runs on the calling thread and keeps rows whose Type is 11, newest first.
        return queryByCondition(LoginedHistoryItemDao.Properties.Type.eq(Integer.valueOf(11)));
    }

    @Override
    public void search(String radioId, DbCallback callback) {
        queryAsync(LoginedHistoryItemDao.Properties.RadioId.eq(radioId), callback);
    }

    /**
     * Server first: a true result clears the local table through clearLocal, false reports an
     * error, and on a server error the local rows stay.
     */
    @Override
    public void clearHistory(HttpCallback callback) {
        request.clearListeningHistory(new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                handleClearResult((Boolean)result);
            }

            public void handleClearResult(Boolean success) {
                if (success) {
                    clearLocal(callback);
                } else {
                    if (callback != null) {
                        callback.onError(new ApiException("清空历史失败"));
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Clears only the local table, skipping the server call.
     */
    public void clearLocal(HttpCallback<Boolean> callback) {
        super.clearHistory(callback);
    }

    /**
     * Example: local A(t=5), B(t=9); server A(t=7), C(t=3). A is replaced by the server copy since
     * 7 > 5, B has no server copy and is dropped, C is appended; the table is wiped and rewritten
     * as [A(server), C]. A null list leaves the table untouched.
     */
    public void mergeLocal(List<ListeningHistory> serverList) {
        if (serverList == null) {
            return;
        }
        // 服务器记录，按电台id
        Map<String, LoginedHistoryItem> map = HistoryItemMapper.toDbHistoryMap(serverList);
        // 本地记录
        List<LoginedHistoryItem> localList = loadAll();
        Log.d("断点续播",  "local historyList start is :" + localList.toString());
        //合并策略
        ListIterator<LoginedHistoryItem> iterator = localList.listIterator();
        List<LoginedHistoryItem> needDeleteList = new ArrayList<>();
        while(iterator.hasNext()) {
            LoginedHistoryItem  localItem = iterator.next();
            // remove, not get, so after the loop the map holds only server entries with no local
            // match, which are appended below.
            LoginedHistoryItem serverItem = map.remove(localItem.getRadioId());
            if (serverItem != null) {
                //服务器数据较新
                if (serverItem.getTimeStamp() > localItem.getTimeStamp()) {
                    // The server copy takes the local one's place in list order; equal timestamps
                    // keep the local copy.
                    iterator.remove();
                    iterator.add(serverItem);
                } else {
                    //本地数据较新
                    localItem.setOfflineState(serverItem.isOfflineState());
                }
            } else {
                // 服务器没有的本地记录需要删除
                needDeleteList.add(localItem);
            }

        }
        // deleteAll clears the whole table because insertOrReplaceInTx below can only add or
        // overwrite rows; with nothing to delete the table is kept and every merged row is
        // upserted.
        if (!needDeleteList.isEmpty()) {
            // removeAll matches through LoginedHistoryItem.equals, so by radio id.
            localList.removeAll(needDeleteList);
            dao.deleteAll();
        }
        if (!map.isEmpty()) {
            // Server-only entries go after the local ones, in the map's iteration order.
            localList.addAll(map.values());
        }
        Log.d("断点续播",  "local historyList end is :" + localList.toString());
        // 存入本地数据库
        dao.insertOrReplaceInTx(localList);
    }

}
