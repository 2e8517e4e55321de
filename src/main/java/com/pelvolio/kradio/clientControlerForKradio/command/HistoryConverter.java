/*
 * Converts a history record from the app's HistoryItem2 type into the SDK's HistoryItem bean by
 * calling one setter per getter, producing a new object on each call.
 */
package com.pelvolio.kradio.clientControlerForKradio.command;

import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.sdk.client.ex.bean.HistoryItem;

public class HistoryConverter {
    /**
     * Copies twenty fields one by one; a field added to either type is not carried over unless a
     * matching line is added here.
     */
    public static HistoryItem toHistoryItem(HistoryItem2 historyItem2){
        // Null input gives null output rather than an empty bean, so callers must check the
        // result.
        if (historyItem2 == null) return null;
        HistoryItem historyItem = new HistoryItem();
        historyItem.setAudioId(historyItem2.getAudioId());
        historyItem.setAudioTitle(historyItem2.getAudioTitle());
        historyItem.setCategoryId(historyItem2.getCategoryId());
        historyItem.setDuration(historyItem2.getDuration());
        historyItem.setOffline(historyItem2.isOffline());
        historyItem.setOfflinePlayUrl(historyItem2.getOfflinePlayUrl());
        historyItem.setOrderMode(historyItem2.getOrderMode());
        historyItem.setOrderNum(historyItem2.getOrderNum());
        historyItem.setParamOne(historyItem2.getParamOne());
        historyItem.setParamTwo(historyItem2.getParamTwo());
        historyItem.setPicUrl(historyItem2.getPicUrl());
        historyItem.setPlayedTime(historyItem2.getPlayedTime());
        historyItem.setPlayUrl(historyItem2.getPlayUrl());
        historyItem.setRadioId(historyItem2.getRadioId());
        historyItem.setRadioTitle(historyItem2.getRadioTitle());
        historyItem.setShareUrl(historyItem2.getShareUrl());
        historyItem.setSourceUrl(historyItem2.getSourceUrl());
        historyItem.setTimeStamp(historyItem2.getTimeStamp());
        historyItem.setType(historyItem2.getType());
        historyItem.setTypeId(historyItem2.getTypeId());
        // The source object is only read through getters here.
        return historyItem;
    }

}
