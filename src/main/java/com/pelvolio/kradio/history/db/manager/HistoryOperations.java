/*
 * Common contract for a history store: saving play items, loading records either synchronously or
 * through callbacks, clearing, and registering the callback used after non-silent saves.
 */
package com.pelvolio.kradio.history.db.manager;

import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.history.db.DbCallback;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.List;

public interface HistoryOperations {

    /**
     * In BaseHistoryManager a true second argument suppresses the sync callback.
     */
    void save(PlayItem item, boolean needSync);

    void loadHistory(HttpCallback<List<HistoryItem2>> callback);

    /**
     * 获取最后一条历史记录
     *
     * @return 历史记录
     */
    HistoryItem2 getLatest();

    void add(PlayItem item);

    void addWithTime(PlayItem item, long time);

    /**
     * 根据类型获取历史记录
     *
     * @return 历史记录
     */
    List<HistoryItem2> loadByType();

    void loadByKey(String key, DbCallback.Callback<HistoryItem2> callback);

    void clear(HttpCallback<Boolean> callback);

    void setSyncCallback(DbCallback.Callback<Boolean> callback);
}
