package com.pelvolio.kradio.history.db.repository;

import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.history.db.DbCallback;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.List;

/**
 * A store of listening history: the local table, or the logged-in user's table synced with the
 * server.
 */
public interface HistoryStore {

    void loadHistories(HttpCallback<List<HistoryItem2>> callback);

    List<HistoryItem2> getHistories();

    void search(String radioId, DbCallback<HistoryItem2> callback);

    HistoryItem2 getLatestHistory();

    void addHistory(PlayItem playItem, boolean sync);

    void setResultCallback(DbCallback<Boolean> callback);

    void saveHistory(PlayItem playItem);

    void clearHistory(HttpCallback<Boolean> callback);

    void saveProgress(PlayItem playItem, long position);
}
