/*
 * Display callbacks for the listening-history screen: messages, the history list, an empty page,
 * clearing content, loading state and a has-data flag. It extends the shared ViewContract.
 */
package com.pelvolio.kradio.history.ui;

import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.lib.base.mvp.ViewContract;

import java.util.List;

public interface HistoryView extends ViewContract {

    /**
     * 展示显示消息
     *
     * @param msg 显示的消息
     */
    void showMessage(String msg, boolean isError);

    /**
     * 展示播放历史记录
     */
    void showHistory(List<HistoryItem2> list);

    void setHasData(boolean hasData);

    /**
     * 展示空页面
     */
    void showEmpty();

    /**
     * 清空内容
     */
    void clearContent();

    void hideLoading();

    void showLoading();
}
