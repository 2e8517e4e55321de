/*
 * Passes history actions for the history screen straight to the HistoryManager instance: clearing
 * records, loading them by login state, and setting a sync result callback. Results come back only
 * through the callbacks the caller hands in. The class keeps no state beyond the manager
 * reference, so release has nothing to free.
 */
package com.pelvolio.kradio.history.ui;

import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.history.HistoryManager;
import com.pelvolio.kradio.history.db.DbCallback;
import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

public class HistoryModel  extends BaseModel {

    /**
     * Taken once when the model is built; every method below goes through this reference.
     */
    private HistoryManager historyManager = HistoryManager.getInstance();

    @Override
    public void release() {

    }

    /**
     * 清除历史播放记录
     */
    public void clearHistory(final HttpCallback<Boolean> callback) {
        historyManager.clearHistory(callback);
    }

    public void loadHistoryByLogin(boolean isLogin , HttpCallback<List<HistoryItem2>> callback) {
        // isLogin is forwarded unchanged, and the list arrives only through callback.
        historyManager.loadHistory(isLogin , callback);
    }

    public void setSyncCallback(DbCallback.Callback<Boolean> callback) {
        historyManager.setResultCallback(callback);
    }
}
