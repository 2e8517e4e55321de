/*
 * Converts listening-history data between server models, database entities, the common
 * HistoryItem2 model and live PlayItems. toDbRecord maps one server record to an entity, and
 * toDbRecordMap applies it to a list keyed by radio id. toCommonRecord builds a HistoryItem2
 * through copyRecord. fillRecord writes the fields of the current PlayItem into any HistoryInfo,
 * using a branch that depends on the play item's concrete subclass.
 */
package com.pelvolio.kradio.history.ui;

import android.text.TextUtils;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.history.HistoryInfo;
import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.history.db.entity.ListeningHistoryEntity;
import com.pelvolio.opensdk.api.history.model.ListeningHistory;
import com.pelvolio.opensdk.player.logic.model.item.AlbumPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.BroadcastPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.RadioPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将不同类型的播放记录相互转换
 */
public class HistoryConverter {


    /**
     * A null input gives null, which toDbRecordMap relies on to skip entries.
     */
    public static ListeningHistoryEntity toDbRecord(ListeningHistory history) {
        if (history == null) {
            return null;
        }
        ListeningHistoryEntity record = new ListeningHistoryEntity();
        int itemType = history.getType();
        if (itemType == 1) {
            // 类型1在记录中存为0
            itemType = 0;
        }
        // Type is stored both as a string and as an int id. A server type of 1 becomes "0" and 0,
        // while a type of 3 stays "3" and 3.
        record.setType(String.valueOf(itemType));
        record.setTypeId(itemType);
        record.setAudioId(history.getAudioId());

        record.setRadioId(history.getRadioId());
        record.setPlayedTime(history.getPlayedTime());
        record.setRadioTitle(history.getRadioTitle());
        record.setPicUrl(history.getPicUrl());

        record.setTimeStamp(history.getTimeStamp());
        record.setAudioTitle(history.getAudioTitle());
        record.setDuration(history.getDuration());
        record.setOrderNum(history.getOrderNum());
        record.setShareUrl(history.getShareUrl());
        record.setPlayUrl(history.getPlayUrl());


        return record;
    }

    public static Map<String, ListeningHistoryEntity> toDbRecordMap(List<ListeningHistory> historyList) {
        Map<String, ListeningHistoryEntity> historyMap = new HashMap<>();
        if (!CollectionUtils.a(historyList)) {
            for (ListeningHistory history : historyList) {
                ListeningHistoryEntity record = toDbRecord(history);
                if (record != null) {
                    // The map is keyed by radio id. When two records share a radio id, the later
                    // record in the list replaces the earlier one, so the map can hold fewer
                    // entries than the list.
                    historyMap.put(record.getRadioId(), record);
                }
            }
        }
        return historyMap;
    }



    /**
     * Copies every HistoryInfo field one by one, including the playing and offline flags. Neither
     * argument is null-checked, so callers must pass both.
     */
    public static void copyRecord(HistoryInfo source, HistoryInfo dest) {
        dest.setType(source.getType());
        dest.setRadioId(source.getRadioId());
        dest.setTypeId(source.getTypeId());
        dest.setRadioTitle(source.getRadioTitle());
        dest.setPicUrl(source.getPicUrl());
        dest.setAudioId(source.getAudioId());
        dest.setAudioTitle(source.getAudioTitle());
        dest.setPlayUrl(source.getPlayUrl());

        dest.setPlayedTime(source.getPlayedTime());
        dest.setDuration(source.getDuration());
        dest.setOffline(source.isOffline());
        dest.setTimeStamp(source.getTimeStamp());
        dest.setOrderNum(source.getOrderNum());

        dest.setOfflinePlayUrl(source.getOfflinePlayUrl());
        dest.setShareUrl(source.getShareUrl());
        dest.setCategoryId(source.getCategoryId());
        dest.setParamOne(source.getParamOne());
        dest.setParamTwo(source.getParamTwo());
        dest.setSourceUrl(source.getSourceUrl());
        dest.setOrderMode(source.getOrderMode());
        dest.setPlaying(source.isPlaying());
    }



    public static HistoryItem2 toCommonRecord(ListeningHistoryEntity record) {
        if (record == null) {
            return null;
        }

        HistoryItem2 historyItem2 = new HistoryItem2();
        // The entity is passed as the HistoryInfo source, so any field added to HistoryInfo must
        // also be added here to survive the conversion.
        copyRecord(record, historyItem2);

        return historyItem2;
    }

    /**
     * 将PlayItem数据填充到HistoryItem
     */
    public static void fillRecord(PlayItem item, HistoryInfo historyItem) {
        // Returns without changes if either argument is null, so the caller's record keeps its old
        // values.
        if (item == null || historyItem == null) {
            return;
        }

        historyItem.setAudioId(String.valueOf(item.getAudioId()));
        historyItem.setAudioTitle(item.getTitle());
        // The timestamp is the time of filling, not a value taken from the play item.
        historyItem.setTimeStamp(System.currentTimeMillis());

        // Unlike toDbRecord, the type is copied unchanged here; a type of 1 stays 1.
        historyItem.setType(String.valueOf(item.getType()));
        historyItem.setTypeId(item.getType());

        // Only three subclasses get extra fields. Any other PlayItem leaves radio id, title,
        // picture and play position as they were on historyItem.
        if (item instanceof BroadcastPlayItem) {

            BroadcastPlayItem broadcastPlayItem = (BroadcastPlayItem) item;
            // For broadcasts the album id serves as the radio id. Play url, played time and
            // duration are not set in this branch, so they keep earlier values.
            historyItem.setRadioId(String.valueOf(broadcastPlayItem.getInfoData().getAlbumId()));
            historyItem.setPicUrl(broadcastPlayItem.getInfoData().getAlbumPic());
            // The title is the album name, two spaces, then the frequency channel. A null channel
            // gives a name like "X  " with trailing spaces instead of "X  null".
            String fc = broadcastPlayItem.getFrequencyChannel() == null ? "" : broadcastPlayItem.getFrequencyChannel();
            historyItem.setRadioTitle(broadcastPlayItem.getInfoData().getAlbumName() + "  " + fc);
            historyItem.setSourceUrl(broadcastPlayItem.getInfoData().getIcon());

        } else if (item instanceof RadioPlayItem) {
            fillFromRadio(historyItem, (RadioPlayItem) item);
        } else if (item instanceof AlbumPlayItem) {
            fillFromAlbum(historyItem, (AlbumPlayItem) item);
        }
    }


    /**
     * Radio records take their id, name and picture from the radio info. Order number comes from
     * the item's general info data instead.
     */
    private static void fillFromRadio(HistoryInfo historyItem, RadioPlayItem item) {
        historyItem.setRadioId(String.valueOf(item.getRadioInfoData().getRadioId()));
        historyItem.setRadioTitle(item.getRadioInfoData().getRadioName());

        historyItem.setPlayUrl(item.getPlayUrl());
        historyItem.setPlayedTime(item.getPosition());
        historyItem.setDuration(item.getDuration());
        historyItem.setOrderNum(item.getInfoData().getOrderNum());

        historyItem.setPicUrl(item.getRadioInfoData().getRadioPic());  // use radio picture
        // The category id is narrowed to int by the cast.
        historyItem.setCategoryId((int) item.getRadioInfoData().getCategoryId());

    }

    /**
     * Album records always clear the offline flag, even when an offline play url is also stored.
     */
    private static void fillFromAlbum(HistoryInfo historyItem, AlbumPlayItem item) {

        historyItem.setRadioId(String.valueOf(item.getInfoData().getAlbumId()));
        historyItem.setRadioTitle(item.getInfoData().getAlbumName());

        historyItem.setPlayUrl(item.getPlayUrl());
        historyItem.setOfflinePlayUrl(item.getOfflineInfoData().getOfflinePlayUrl());
        historyItem.setPlayedTime(item.getPosition());
        historyItem.setDuration(item.getDuration());
        historyItem.setOffline(false);
        historyItem.setOrderNum(item.getInfoData().getOrderNum());

        String audioPic = item.getInfoData().getAudioPic();
        // The audio picture is preferred; an empty or null audio picture falls back to the album
        // picture.
        historyItem.setPicUrl(TextUtils.isEmpty(audioPic) ?
                item.getInfoData().getAlbumPic()  // use album picture
                : audioPic);    // use audio picture

    }

}
