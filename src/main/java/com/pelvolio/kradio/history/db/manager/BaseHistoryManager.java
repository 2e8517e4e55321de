/*
 * Shared history logic over a single greenDAO table. Subclasses supply the DAO, the timestamp
 * property to sort by, and conversions between PlayItem, the stored entity and HistoryItem2. Reads
 * are newest first; the plain load methods run on the caller's thread, while save, clear and
 * loadWhereAsync go through execute. Play items with an ignored type are never stored.
 */
package com.pelvolio.kradio.history.db.manager;

import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.history.db.DbCallback;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

public abstract class BaseHistoryManager<T, D extends AbstractDao<T, ?>> extends BaseDbManager<T> implements HistoryOperations {

    protected D dao;
    private DbCallback.Callback<Boolean> syncCallback;

    protected BaseHistoryManager() {
        super();
        // Runs inside the constructor after the base has set daoSession but before subclass field
        // initialisers, so createDao may only rely on base state.
        dao = createDao();
    }

    protected List<HistoryItem2> loadWhere(WhereCondition where) {
        List<T> localRecords = dao.queryBuilder()
                .where(where)
                .orderDesc(getSortProperty())
                .build()
                .list();
        return convertList(localRecords);
    }

    /**
     * Newest first, at most count rows: with count 100 and 250 stored rows, only the 100 most
     * recent are converted.
     */
    protected List<HistoryItem2> loadLatest(int count) {
        List<T> localRecords = dao.queryBuilder()
                .orderDesc(getSortProperty())
                .limit(count)
                .build()
                .list();
        return convertList(localRecords);
    }

    protected void loadWhereAsync(WhereCondition where, final DbCallback.Callback<HistoryItem2> callback) {
        execute(() -> {
            // limit(1) with unique() yields the newest match or null; a null model reaches the
            // callback as null, because execute reports a null return as an error.
            final T loadedItem = dao.queryBuilder()
                    .orderDesc(getSortProperty())
                    .where(where)
                    .limit(1)
                    .build()
                    .unique();
            return toModel(loadedItem);
        }, callback);
    }

    @Override
    public void save(final PlayItem item, boolean silent) {
        if (isIgnored(item)) {
            return;
        }
        // With silent true the write runs without a callback; otherwise syncCallback gets true, or
        // null on failure, on the main thread.
        execute(() -> {
            T build = fromPlayItem(item);
            daoSession.insertOrReplace(build);
            return true;
        }, silent ? null : syncCallback);
    }

    @Override
    public HistoryItem2 getLatest() {
        // Runs synchronously on the calling thread.
        T entity = dao.queryBuilder()
                .orderDesc(getSortProperty())
                .limit(1)
                .unique();
        return toModel(entity);
    }

    @Override
    public void add(PlayItem item) {
        if(isIgnored(item)){
            return;
        }
        T o = fromPlayItem(item);
        // Synchronous write on the caller's thread, unlike save.
        insert(o);
    }

    @Override
    public void clear(HttpCallback<Boolean> callback) {
        execute(() -> {
            dao.deleteAll();
            return true;
        }, success -> {
            if (callback != null) {
                // success is null when deleteAll threw, and that case becomes onError.
                if (success != null && success) {
                    callback.onSuccess(true);
                } else {
                    callback.onError(new ApiException("清空历史出错了"));
                }
            }
        });
    }

    private boolean isIgnored(PlayItem item) {
        if (item == null) {
            return true;
        }
        // 这些类型不保存到历史记录
        switch (item.getType()) {
            // save and add both skip items whose type matches one of these cases, and they also
            // skip a null item.
            case 4:
                return true;
            case 5:
                return true;
            case 61:
                return true;
            case 60:
                return true;
            case -1:
                return true;
        }
        return false;
    }

    abstract List<HistoryItem2> convertList(List<T> entities);

    abstract HistoryItem2 toModel(T entity);

    abstract T fromPlayItem(PlayItem item);

    abstract Property getSortProperty();

    @Override
    public void setSyncCallback(DbCallback.Callback<Boolean> callback) {
        this.syncCallback = callback;
    }

    protected abstract D createDao();
}
