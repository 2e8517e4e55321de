/*
 * Shared greenDAO-backed implementation of HistoryStore for both history tables. A subclass names
 * its DAO, the property to sort by and how to turn a PlayItem into a row and a row into a
 * HistoryItem2; this class builds the queries, newest first on that property, and passes writes
 * and async work to execute from BaseDbManager. addHistory upserts through daoSession, saveHistory
 * uses insert, and clearHistory deletes every row of the subclass's table. Null items and items of
 * any type listed in isIgnoredType are never written.
 */
package com.pelvolio.kradio.history.db.repository;

import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.history.db.DbCallback;
import com.pelvolio.kradio.history.db.manager.BaseDbManager;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerConstants;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * T is the row type stored by D; D must be that row's greenDAO DAO.
 */
public abstract class AbstractHistoryRepository<T, D extends AbstractDao<T, ?>>
    extends BaseDbManager<T> implements HistoryStore {

    protected D dao;
    /**
     * Receives the result of non-sync addHistory calls; stays null until setResultCallback is
     * called.
     */
    private DbCallback<Boolean> resultCallback;

    /**
     * createDao is an overridden method called while the subclass is still being constructed,
     * before its own field initializers run, so an implementation may only use inherited state
     * such as daoSession.
     */
    protected AbstractHistoryRepository() {
        dao = createDao();
    }

    /**
     * Runs on the calling thread and returns every matching row, newest first, passed through
     * convertList.
     */
    protected List<HistoryItem2> queryByCondition(WhereCondition condition) {
        return convertList(dao.queryBuilder()
            .where(condition)
            .orderDesc(getSortProperty())
            .build()
            .list());
    }

    /**
     * Newest rows regardless of type; e.g. limit 100 on a 250-row table returns the 100 largest
     * sort values.
     */
    protected List<HistoryItem2> queryLatest(int limit) {
        return convertList(dao.queryBuilder()
            .orderDesc(getSortProperty())
            .limit(limit)
            .build()
            .list());
    }

    /**
     * unique() on a limit(1) query yields the newest match or null when none match, and toItem
     * receives that null.
     */
    protected void queryAsync(WhereCondition condition, DbCallback<HistoryItem2> callback) {
        execute(() -> toItem(dao.queryBuilder()
                .orderDesc(getSortProperty())
                .where(condition)
                .limit(1)
                .build()
                .unique()), callback);
    }

    /**
     * sync only picks the callback: true passes null so no result is reported, false passes
     * resultCallback. insertOrReplace overwrites a row with the same key instead of failing.
     */
    @Override
    public void addHistory(PlayItem playItem, boolean sync) {
        if (isIgnoredType(playItem)) return;
        execute(() -> {
            T entity = toEntity(playItem);
            daoSession.insertOrReplace(entity);
            return true;
        },sync ? null : resultCallback);
    }

    @Override
    public HistoryItem2 getLatestHistory() {
        // Queries directly on the calling thread, not through execute; an empty table gives
        // toItem(null).
        T result = dao.queryBuilder().orderDesc(getSortProperty()).limit(1).unique();
        return toItem(result);
    }

    @Override
    public void saveHistory(PlayItem playItem) {
        // Unlike addHistory, writes through insert rather than insertOrReplace and reports no
        // result.
        if (isIgnoredType(playItem)) return;
        insert(toEntity(playItem));
    }

    @Override
    public void clearHistory(HttpCallback<Boolean> callback) {
        // The callback may be null; otherwise a false result from execute becomes an ApiException.
        execute(() -> {
            dao.deleteAll();
            return true;
        }, success -> {
            if (callback != null) {
                if (success) {
                    callback.onSuccess(true);
                } else {
                    callback.onError(new ApiException("清空历史出错了"));
                }
            }
        });
    }

    @Override
    public void setResultCallback(DbCallback<Boolean> resultCallback) {
        this.resultCallback = resultCallback;
    }



    /**
     * Null counts as ignored, so callers need no null check before addHistory or saveHistory.
     */
    private boolean isIgnoredType(PlayItem playItem) {
        if (playItem == null) return true;
        int type = playItem.getType();
        if (type == PlayerConstants.RESOURCES_TYPE_ONE_KEY_LISTENER_TYPE) return true;
        if (type == PlayerConstants.RESOURCES_TYPE_PURCHASE_ONE_KEY_LISTENER_TYPE) return true;
        if (type == PlayerConstants.RESOURCES_TYPE_LIVING) return true;
        if (type == PlayerConstants.RESOURCES_TYPE_LIVE_STREAM) return true;
        if (type == PlayerConstants.RESOURCES_TYPE_TEMP_TASK) return true;
        return type == PlayerConstants.RESOURCES_TYPE_INVALID;
    }

    /**
     * Hooks each subclass supplies; toItem is handed null whenever a single-row query finds
     * nothing.
     */
    abstract Property getSortProperty();

    protected abstract D createDao();

    abstract T toEntity(PlayItem playItem);

    abstract List<HistoryItem2> convertList(List<T> dbList);

    abstract HistoryItem2 toItem(T dbItem);
}
