/*
 * Converts listening-history records between the server model, the local database entity and the
 * common list item, and fills a history entry from the item being played. toDbHistory and
 * toDbHistoryMap turn server records into database entities keyed by radio id. toCommonItem copies
 * an entity into a new list item through copyItem. fillFromPlayItem sets the fields common to
 * every play item, then picks a per-kind helper from the play item's concrete class. Every method
 * is static and keeps no state.
 */
package com.pelvolio.kradio.history.ui;

import android.text.TextUtils;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.common.history.HistoryItemInfo;
import com.pelvolio.kradio.history.db.entity.LoginedHistoryItem;
import com.pelvolio.opensdk.api.history.model.ListeningHistory;
import com.pelvolio.opensdk.player.logic.model.item.AlbumPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.BroadcastPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.OneKeyPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.RadioPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryItemMapper {

    public static LoginedHistoryItem toDbHistory(ListeningHistory history) {
        // A null record maps to null, which toDbHistoryMap relies on to skip it.
        if (history == null)return null;
        LoginedHistoryItem result = new LoginedHistoryItem();

        int type = history.getType();
        // Server type 1 is stored as 0, and every other type passes through unchanged. The same
        // number is written both as the string type and as the numeric type id: type 1 becomes "0"
        // and 0, and type 3 becomes "3" and 3.
        if (type == 1) {
            type = 0;
        }

        result.setType(String.valueOf(type));
        result.setTypeId(type);
        result.setAudioId(history.getAudioId());
        result.setRadioId(history.getRadioId());
        result.setPlayedTime(history.getPlayedTime());
        result.setRadioTitle(history.getRadioTitle());
        result.setPicUrl(history.getPicUrl());
        result.setTimeStamp(history.getTimeStamp());
        result.setAudioTitle(history.getAudioTitle());
        result.setDuration(history.getDuration());
        result.setOrderNum(history.getOrderNum());
        result.setShareUrl(history.getShareUrl());
        result.setPlayUrl(history.getPlayUrl());
        result.setFine(history.getFine());
        result.setVip(history.getVip());
        // Any online value other than 1 marks the entity offline; for example, 0 and 2 both give
        // true.
        result.setOfflineState(history.getOnline() != 1);
        return result;
    }

    /**
     * Returns an empty map, not null, for a null or empty list. Entries are keyed by radio id, so
     * when two records share a radio id the later one in the list replaces the earlier.
     */
    public static Map<String, LoginedHistoryItem> toDbHistoryMap(List<ListeningHistory> data) {
        Map<String, LoginedHistoryItem> map = new HashMap<>();
        if (!CollectionUtils.isEmpty(data)) {
            for (ListeningHistory aData : data) {
                LoginedHistoryItem dbItem = toDbHistory(aData);
                if (dbItem != null) {
                    map.put(dbItem.getRadioId(), dbItem);
                }
            }
        }
        return map;
    }

    /**
     * Overwrites each listed field of the destination with the source's value; neither argument is
     * checked for null, and fields not listed here are left unchanged.
     */
    public static void copyItem(HistoryItemInfo srcItem, HistoryItemInfo dstItem) {
        dstItem.setType(srcItem.getType());
        dstItem.setRadioId(srcItem.getRadioId());
        dstItem.setTypeId(srcItem.getTypeId());
        dstItem.setRadioTitle(srcItem.getRadioTitle());
        dstItem.setPicUrl(srcItem.getPicUrl());
        dstItem.setAudioId(srcItem.getAudioId());
        dstItem.setAudioTitle(srcItem.getAudioTitle());
        dstItem.setPlayUrl(srcItem.getPlayUrl());
        dstItem.setPlayedTime(srcItem.getPlayedTime());
        dstItem.setDuration(srcItem.getDuration());
        dstItem.setOffline(srcItem.isOffline());
        dstItem.setTimeStamp(srcItem.getTimeStamp());
        dstItem.setOrderNum(srcItem.getOrderNum());
        dstItem.setOfflinePlayUrl(srcItem.getOfflinePlayUrl());
        dstItem.setShareUrl(srcItem.getShareUrl());
        dstItem.setCategoryId(srcItem.getCategoryId());
        dstItem.setParamOne(srcItem.getParamOne());
        dstItem.setParamTwo(srcItem.getParamTwo());
        dstItem.setSourceUrl(srcItem.getSourceUrl());
        dstItem.setOrderMode(srcItem.getOrderMode());
        dstItem.setPlaying(srcItem.isPlaying());
        dstItem.setFine(srcItem.getFine());
        dstItem.setVip(srcItem.getVip());
    }

    /**
     * A null entity gives null; otherwise a fresh list item receives every field copyItem handles.
     */
    public static HistoryItem2 toCommonItem(LoginedHistoryItem item) {
        if (item == null) {
            return null;
        }
        HistoryItem2 commonItem = new HistoryItem2();
        copyItem(item, commonItem);
        return commonItem;
    }

    /**
     * If either argument is null, nothing is changed. Otherwise the audio id, title, current
     * wall-clock time and type, as both string and number, are set first. The radio-level fields
     * then come from the branch matching the play item's class. An item of none of these four
     * classes gets only the common fields.
     */
    public static void fillFromPlayItem(PlayItem playItem, HistoryItemInfo item) {
        if (playItem == null || item == null) {
            return;
        }
        item.setAudioId(String.valueOf(playItem.getAudioId()));
        item.setAudioTitle(playItem.getTitle());
        item.setTimeStamp(System.currentTimeMillis());
        item.setType(String.valueOf(playItem.getType()));
        item.setTypeId(playItem.getType());
        if (playItem instanceof BroadcastPlayItem) {
            BroadcastPlayItem broadcastItem = (BroadcastPlayItem) playItem;
            item.setRadioId(String.valueOf(broadcastItem.getInfoData().getAlbumId()));
            item.setPicUrl(broadcastItem.getInfoData().getAlbumPic());
            // A missing frequency channel becomes an empty string, so the album name "X" with
            // channel "97.4" gives "X  97.4", and with no channel gives "X  " with both spaces
            // kept.
            String frequencyChannel = broadcastItem.getFrequencyChannel() == null ? "" : broadcastItem.getFrequencyChannel();
            item.setRadioTitle(broadcastItem.getInfoData().getAlbumName() + "  " + frequencyChannel);
            item.setSourceUrl(broadcastItem.getInfoData().getIcon());
        } else if (playItem instanceof RadioPlayItem) {
            RadioPlayItem radioItem = (RadioPlayItem) playItem;
            fillFromRadioItem(item, radioItem);
        } else if (playItem instanceof AlbumPlayItem) {
            AlbumPlayItem albumItem = (AlbumPlayItem) playItem;
            fillFromAlbumItem(item, albumItem);
        } else if (playItem instanceof OneKeyPlayItem) {
            //一键听
            OneKeyPlayItem oneKeyItem = (OneKeyPlayItem) playItem;
            fillFromOneKeyItem(item, oneKeyItem);
        }
    }

    /**
     * 一键听
     */
    private static void fillFromOneKeyItem(HistoryItemInfo item, OneKeyPlayItem oneKeyItem) {
        // Takes the id, name and order number from the info data, and always clears the offline
        // flag.
        item.setRadioId(String.valueOf(oneKeyItem.getInfoData().getAlbumId()));
        item.setRadioTitle(oneKeyItem.getInfoData().getAlbumName());
        item.setPlayUrl(oneKeyItem.getPlayUrl());
        item.setPlayedTime(oneKeyItem.getPosition());
        item.setDuration(oneKeyItem.getDuration());
        item.setOffline(false);
        item.setOrderNum(oneKeyItem.getInfoData().getOrderNum());
        String audioPic = oneKeyItem.getInfoData().getAudioPic();
        // The audio picture is preferred; when it is null or empty, the album picture is used
        // instead.
        item.setPicUrl(TextUtils.isEmpty(audioPic) ? oneKeyItem.getInfoData().getAlbumPic() : audioPic);
        item.setVip(oneKeyItem.getVip());
        item.setFine(oneKeyItem.getFine());
    }

    /**
     * The id, name, picture and category come from the radio info, but the order number comes from
     * the general info data. The offline flag, vip and fine are not set here, so they keep
     * whatever the item already held.
     */
    private static void fillFromRadioItem(HistoryItemInfo item, RadioPlayItem radioItem) {

        item.setRadioId(String.valueOf(radioItem.getRadioInfoData().getRadioId()));
        item.setRadioTitle(radioItem.getRadioInfoData().getRadioName());
        item.setPlayUrl(radioItem.getPlayUrl());
        item.setPlayedTime(radioItem.getPosition());
        item.setDuration(radioItem.getDuration());
        item.setOrderNum(radioItem.getInfoData().getOrderNum());
        item.setPicUrl(radioItem.getRadioInfoData().getRadioPic());
        // The category id is cast to int to fit the item's setter.
        item.setCategoryId((int) radioItem.getRadioInfoData().getCategoryId());
    }

    private static void fillFromAlbumItem(HistoryItemInfo item, AlbumPlayItem albumItem) {

        item.setRadioId(String.valueOf(albumItem.getInfoData().getAlbumId()));
        item.setRadioTitle(albumItem.getInfoData().getAlbumName());
        item.setPlayUrl(albumItem.getPlayUrl());
        // Albums are the only kind here that also record an offline play URL, taken from the
        // offline info data.
        item.setOfflinePlayUrl(albumItem.getOfflineInfoData().getOfflinePlayUrl());
        item.setPlayedTime(albumItem.getPosition());
        item.setDuration(albumItem.getDuration());
        item.setOffline(false);
        item.setOrderNum(albumItem.getInfoData().getOrderNum());
        String audioPic = albumItem.getInfoData().getAudioPic();
        item.setPicUrl(TextUtils.isEmpty(audioPic) ? albumItem.getInfoData().getAlbumPic() : audioPic);
        item.setVip(albumItem.getVip());
        item.setFine(albumItem.getFine());

        // The album's break-point-continue value is stored in the generic first parameter slot of
        // the history item.
        item.setParamOne(albumItem.getAlbumInfoData().getBreakPointContinue());
    }
}
