/*
 * Wraps one copy-on-write list of listen-history beans, passed in and out by reference.
 */
package com.pelvolio.sdk.core.model;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 播放历史
 */
public class ListenHistoryData {
    private CopyOnWriteArrayList<ListenHistoryBean> dataList;

    public CopyOnWriteArrayList<ListenHistoryBean> getDataList() {
        return dataList;
    }

    public void setDataList(CopyOnWriteArrayList<ListenHistoryBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Gives 0 when no list is set, else the list's element-based hash, which changes whenever the
     * entries change.
     */
    @Override
    public int hashCode() {
        int ret = 0;
        if (dataList != null) {
            ret = dataList.hashCode();
        }
        return ret;
    }
}
