/*
 * History manager for the local table used without login. Its entities are HistoryItem2
 * themselves, so conversion to the model returns the same object, and PlayItems are copied into a
 * new record by HistoryConverter. It is a holder-based singleton; loadHistory reads up to 99 of
 * the newest rows in the background and reports them to an HttpCallback.
 */
package com.pelvolio.kradio.history.db.manager;

import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.history.db.DbCallback;
import com.pelvolio.kradio.history.db.greendao.HistoryItemDao;
import com.pelvolio.kradio.history.ui.HistoryConverter;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.List;

import org.greenrobot.greendao.Property;

public class HistoryManager2 extends BaseHistoryManager<HistoryItem2, HistoryItemDao> {

    @Override
    HistoryItem2 toModel(HistoryItem2 entity) {
        return asItem(entity);
    }

    @Override
    HistoryItem2 fromPlayItem(PlayItem item) {
        return buildRecord(item);
    }

    @Override
    protected HistoryItemDao createDao() {
        return getDao();
    }

    public static HistoryManager2 getInstance() {
        return HistoryManagerHolder.INSTANCE;
    }

    private HistoryManager2() {
        super();
    }

    @Override
    public void loadHistory(HttpCallback<List<HistoryItem2>> callback) {
        loadAllAsync(list -> {
            if (callback != null) {
                // list is null only when the background load failed.
                if (list != null) {
                    callback.onSuccess(list);
                } else {
                    callback.onError(new ApiException("历史为空"));
                }
            }
        });
    }

    public void loadAllAsync(DbCallback.Callback<List<HistoryItem2>> callback) {
        // Caps the result at the 99 newest rows.
        loadLatestAsync(99, callback);
    }

    public void loadLatestAsync(final int count, DbCallback.Callback<List<HistoryItem2>> callback) {
        execute(() -> loadLatest(count), callback);
    }

    @Override
    public List<HistoryItem2> loadByType() {
        // Passes the condition from Properties.type.a(11) to loadWhere, which runs synchronously
        // and returns rows newest first.
        return loadWhere(HistoryItemDao.Properties.type.a(11));
    }

    @Override
    public void loadByKey(String key, DbCallback.Callback callback) {
        // Looks up by radioId in the background; the callback gets the newest match, or null when
        // there is none.
        loadWhereAsync(HistoryItemDao.Properties.radioId.a(key), callback);
    }

    @Override
    public void addWithTime(PlayItem item, long time) {
        // nothing to do
    }

    HistoryItem2 buildRecord(PlayItem item) {
        HistoryItem2 record = new HistoryItem2();
        HistoryConverter.fillRecord(item, record);
        return record;
    }

    protected HistoryItemDao getDao() {
        return daoSession.getHistoryItemDao();
    }

    @Override
    Property getSortProperty() {
        // Orders every query in the base class, newest first.
        return HistoryItemDao.Properties.timeStamp;
    }

    HistoryItem2 asItem(HistoryItem2 entity) {
        // Returns the same object, so a null entity stays null.
        return entity;
    }

    @Override
    List<HistoryItem2> convertList(List<HistoryItem2> entities) {
        return entities;
    }


    private static final class HistoryManagerHolder {
        private static final HistoryManager2 INSTANCE = new HistoryManager2();
    }

}
