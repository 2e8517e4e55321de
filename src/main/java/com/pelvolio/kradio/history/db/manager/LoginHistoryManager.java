/*
 * History manager for the logged-in user. Records are stored as ListeningHistoryEntity and
 * converted to HistoryItem2 on read. Loading first fetches the server list, then merges it into
 * the local table on the io scheduler and returns the 100 newest rows. Clearing deletes on the
 * server first and only then clears locally. Writes from save and add stay local, as in the base
 * class.
 */
package com.pelvolio.kradio.history.db.manager;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.history.db.DbCallback;
import com.pelvolio.kradio.history.db.entity.ListeningHistoryEntity;
import com.pelvolio.kradio.history.db.greendao.LoginedHistoryItemDao;
import com.pelvolio.kradio.history.ui.HistoryConverter;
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

public class LoginHistoryManager extends BaseHistoryManager<ListeningHistoryEntity, LoginedHistoryItemDao> {

    /**
     * volatile, so the double-checked locking in getInstance never publishes a half-built
     * instance.
     */
    private static volatile LoginHistoryManager instance;

    @Override
    HistoryItem2 toModel(ListeningHistoryEntity entity) {
        return toItem(entity);
    }

    @Override
    ListeningHistoryEntity fromPlayItem(PlayItem item) {
        return buildEntity(item);
    }

    @Override
    protected LoginedHistoryItemDao createDao() {
        return getDao();
    }

    public static LoginHistoryManager getInstance() {
        if (instance == null) {
            synchronized (LoginHistoryManager.class) {
                if (instance == null) {
                    instance = new LoginHistoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Tagged with this manager and created in the constructor, after createDao has already run.
     */
    private HistoryRequest request;

    private LoginHistoryManager() {
        super();
        request = new HistoryRequest();
        request.setTag(this);
    }

    @Override
    public void loadHistory(final HttpCallback<List<HistoryItem2>> callback) {
        request.getHistoryList(false, new HttpCallback<List<ListeningHistory>>() {
            @Override
            public void onSuccess(List<ListeningHistory> remoteList) {
                // Hands the merge and reload to execute, so that work runs on the io scheduler.
                syncAndLoad(remoteList, callback);
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    private void syncAndLoad(final List<ListeningHistory> remoteList, final HttpCallback<List<HistoryItem2>> callback) {
        execute(() -> {
            // The merge must finish before the read so that the returned rows include server
            // changes.
            mergeRemote(remoteList);
            return loadLatest(100);
        }, historyItems -> {
            if (callback != null) {
                if (historyItems != null) {
                    callback.onSuccess(historyItems);
                } else {
                    // Reached when mergeRemote or loadLatest threw, because execute turns that
                    // into null.
                    callback.onError(new ApiException("历史为空"));
                }

            }
        });
    }

    @Override
    public List<HistoryItem2> loadByType() {
        return loadWhere(LoginedHistoryItemDao.Properties.type.a(11));
    }

    @Override
    public void loadByKey(String key, DbCallback.Callback callback) {
        loadWhereAsync(LoginedHistoryItemDao.Properties.radioId.a(key), callback);
    }

    HistoryItem2 toItem(ListeningHistoryEntity entity) {
        return HistoryConverter.toCommonRecord(entity);
    }

    @Override
    List<HistoryItem2> convertList(List<ListeningHistoryEntity> entities) {
        List<HistoryItem2> items = new ArrayList<>();
        // Null or empty input gives an empty list, never null.
        if (!CollectionUtils.isEmpty(entities)) {
            for (ListeningHistoryEntity entity : entities) {
                items.add(toItem(entity));
            }
        }
        return items;
    }

    ListeningHistoryEntity buildEntity(PlayItem item) {
        ListeningHistoryEntity entity = new ListeningHistoryEntity();
        HistoryConverter.fillRecord(item, entity);
        return entity;
    }

    protected LoginedHistoryItemDao getDao() {
        return daoSession.getLoginedHistoryItemDao();
    }

    @Override
    Property getSortProperty() {
        return LoginedHistoryItemDao.Properties.timeStamp;
    }

    @Override
    public void clear(final HttpCallback<Boolean> callback) {
        request.clearListeningHistory(new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean cleared) {
                // Local rows are cleared only after the server confirms; a false answer keeps them
                // and reports an error.
                if (cleared) {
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

    public void clearLocal(HttpCallback<Boolean> callback) {
        super.clear(callback);
    }

    public void mergeRemote(List<ListeningHistory> remoteList) {
        // A null server list leaves the table untouched.
        if (remoteList == null)
            return;
        //list转map
        Map<String, ListeningHistoryEntity> remoteMap = HistoryConverter.toDbRecordMap(remoteList);
        List<ListeningHistoryEntity> localList = loadAll();
        //合并历史
        ListIterator<ListeningHistoryEntity> iterator = localList.listIterator();
        while (iterator.hasNext()) {
            ListeningHistoryEntity record = iterator.next();
            // Removing the match from the map leaves only server-only records behind. Example:
            // local A at time 10, server A at 20 and B at 5. A is swapped for the server copy, and
            // B stays in the map and is appended. A server copy with an equal or older timestamp
            // is dropped and the local one is kept.
            ListeningHistoryEntity pair = remoteMap.remove(record.getRadioId());
            if (pair != null) {
                if (pair.getTimeStamp() > record.getTimeStamp()) {
                    iterator.remove();
                    // add inserts before the cursor, so next() does not visit the replacement
                    // again.
                    iterator.add(pair);
                }
            }
        }
        //合并后插入新数据
        if (!remoteMap.isEmpty()) {
            localList.addAll(remoteMap.values());
        }

        // One transaction writes the merged list, replacing rows whose primary key already exists
        // and inserting the rest.
        dao.insertOrReplaceInTx(localList);
    }

    @Override
    public void addWithTime(PlayItem item, long time) {
        // nothing to do
    }

}
