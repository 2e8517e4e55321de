/*
 * Converts server SubscribeInfo records to the app's ContentInfo, and ContentInfo to the
 * SubscribeConfig entries the list screen shows. toItem stores fields in ContentInfo slots that
 * differ from their names: for example the id goes into createdAt and the type into sortOrder.
 * toEntries reads them back from those same slots, so the two methods must change together.
 * toEntries also marks the entry that matches what the player is playing now, and difference
 * compares two entry lists.
 */
package com.pelvolio.kradio.subscribe;

import android.text.TextUtils;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.opensdk.api.subscribe.SubscribeInfo;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.ArrayList;
import java.util.List;

public class SubscribeInfoMapper {
    /**
     * Returns null rather than an empty list for null or empty input. PlayerManager must have a
     * current play item, since its radio id and audio id are read before the loop.
     */
    public static List<SubscribeConfig> toEntries(List<ContentInfo> items) {
        if(CollectionUtils.isEmpty(items)) {
            return null;
        }

        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        String playRadioId = curPlayItem.getRadioId();
        long playAudioId = curPlayItem.getAudioId();

        List<SubscribeConfig> entries = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            SubscribeConfig entry = new SubscribeConfig();
            ContentInfo item = items.get(i);
            entry.setUpdateTime(item.getCreatedAt());
            entry.setTitle(item.getName());
            entry.setCoverUrl(item.getCoverUrl());
            // visible holds only when quality, which toItem fills from isOnline, equals 1.
            entry.setVisible(item.getQuality() == 1);
            entry.setSortIndex(item.getBitrate());
            entry.setAuthorName(item.getAuthor());
            entry.setCount(item.getSortOrder());
            entry.setSubscribeType(105);
            // Marks the entry whose id, as a string, equals the playing radio id; for example id
            // 1001 matches radio id "1001".
            if (TextUtils.equals(String.valueOf(entry.getUpdateTime()), playRadioId)) {
                entry.setSelected(true);
            }
            // For type 5 this replaces the radio match: selected holds only if the id equals the
            // playing audio id. For example, id 7 with radio "7" and audio 9 gives false.
            if (item.getSortOrder() == 5) {
                entry.setSelected(playAudioId == entry.getUpdateTime());
            }

            entry.setSubscribeStatus(item.getScore());
            entry.setEpisodeCount(item.getPlayCount());
            entry.setExtra(item.getTag());
            entry.setDescription(item.getThumbUrl());
            entry.setLevel(item.getLevel());
            entry.setTag(item.getUrl());
            entries.add(entry);
        }
        return entries;
    }

    /**
     * Null in gives null out; every value lands in the slot that toEntries reads back.
     */
    public static ContentInfo toItem(SubscribeInfo info) {
        if (info == null) {
            return null;
        }
        ContentInfo item = new ContentInfo();
        item.setCreatedAt(info.getId());
        item.setName(info.getName());
        item.setSortOrder(info.getType());
        item.setTag(info.getDesc());
        item.setCoverUrl(info.getImg());
        // The update time is kept as its decimal string in the author slot.
        item.setAuthor(String.valueOf(info.getUpdateTime()));
        item.setViewType(info.getUpdateNum());
        item.setRank(info.getCountNum());
        item.setBitrate(info.getHasCopyright());
        item.setQuality(info.getIsOnline());
        item.setScore(info.getFine());
        item.setPlayCount(info.getVip());
        item.setThumbUrl(info.getAlbumName());
        item.setLevel(info.getPlayCount());
        item.setUrl(info.getFreq());
        return item;
    }


    /**
     * Keeps null elements as null items instead of skipping them.
     */
    public static List<ContentInfo> toItems(List<SubscribeInfo> infos) {
        List<ContentInfo> items = new ArrayList<>();
        for (SubscribeInfo info: infos) {
            items.add(toItem(info));
        }
        return items;
    }

    /**
     * Follows the same null-for-empty rule as toEntries and also needs a current play item.
     */
    public static List<SubscribeConfig> toEntriesFromInfo(List<SubscribeInfo> infos) {
        if(CollectionUtils.isEmpty(infos)) {
            return null;
        }
        List<ContentInfo> items = new ArrayList<>();
        for (SubscribeInfo info: infos) {
            items.add(toItem(info));
        }
        return toEntries(items);
    }

    /**
     * Returns the entries of b that have no match in a with the same updateTime and an equal,
     * non-null title, so a b entry with a null title is always kept. For example, a = {(1,"x")}
     * and b = {(1,"x"),(2,"y")} give [(2,"y")], in b's order.
     */
    public static List<SubscribeConfig> difference(List<SubscribeConfig> a, List<SubscribeConfig> b) {
        List<SubscribeConfig> result = new ArrayList<>();
        for (SubscribeConfig i: b) {
            boolean hasFound = false;
            for (SubscribeConfig j: a) {
                if (i.getUpdateTime() == j.getUpdateTime()) {
                    if (i.getTitle() != null && i.getTitle().equals(j.getTitle())) {
                        hasFound = true;
                        break;
                    }
                }
            }
            if (!hasFound) {
                result.add(i);
            }
        }
        return result;
    }
}
