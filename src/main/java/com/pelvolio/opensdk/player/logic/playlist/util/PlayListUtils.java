/*
 * Converts media API records (audio details, broadcast programme details and live details) into
 * the player's play-item objects. Each list converter walks its input, skips null entries, builds
 * one item per record through a matching translator, and for audio lists overlays fields from an
 * optional PlaylistInfo onto every item. Broadcast conversion maps each programme status to a
 * playable URL, and getLivingBroadcastPlayItem later scans such a list for the first live entry.
 * All methods are static and share no state, so they can be called in any order.
 */
package com.pelvolio.opensdk.player.logic.playlist.util;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.base.utils.TimeUtils;
import com.pelvolio.opensdk.api.broadcast.ProgramDetails;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.player.logic.model.PlaylistInfo;
import com.pelvolio.opensdk.player.logic.model.item.AlbumPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.BroadcastPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.LivePlayItem;
import com.pelvolio.opensdk.player.logic.model.item.OneKeyPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.PurchaseOneKeyPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.RadioPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.RadioInfoData;
import com.pelvolio.opensdk.player.logic.util.PlayerPreconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * 把播放列表数据，转换成播放项数据的工具类
 */
public class PlayListUtils {

    /**
     * 把<Code>AudioDetails</Code>数据实体转换成<Code>AlbumPlayItem</Code>集合
     *
     * @param audioDetailsData 原始数据集合
     * @param intentData       用于补充收听数等信息，可为空
     * @return PlayItem的集合，原始数据为空时返回空
     */
    public static ArrayList<PlayItem> audioDetailToAlbumPlayItem(List<AudioDetails> audioDetailsData, PlaylistInfo intentData) {
        // An empty input gives null, not an empty list, so callers must null-check. A list holding
        // only null entries gets past this check and yields an empty ArrayList instead.
        if (CollectionUtils.isEmpty(audioDetailsData)) {
            return null;
        }
        ArrayList<PlayItem> retPlayItem = new ArrayList<>();
        for (int i = 0; i < audioDetailsData.size(); i++) {
            AudioDetails audioDetails = audioDetailsData.get(i);
            if (null == audioDetails) {
                continue;
            }
            // The translator copies the per-audio fields. The block below then overlays
            // album-level values taken from intentData, and the same values go into every item of
            // the list.
            AlbumPlayItem playItem = translateAlbumToPlayItem(audioDetails);
            if (null != playItem) {
                if (null != intentData) {
                    playItem.getAlbumInfoData().setCountNum(intentData.getCountNum());
                    playItem.getAlbumInfoData().setFollowedNum(intentData.getFollowedNum());
                    playItem.getAlbumInfoData().setListenNum(intentData.getListenNum());
                    playItem.getAlbumInfoData().setBreakPointContinue(intentData.getBreakPointContinue());

                    // Source logo and name are replaced together, and only when the item's own
                    // logo is empty. An item that has a logo but no source name keeps its empty
                    // name. An item with no logo takes both values from intentData.
                    if (StringUtils.isEmpty(playItem.getInfoData().getSourceLogo())) {
                        playItem.getInfoData().setSourceLogo(intentData.getSourceLogo());
                        playItem.getInfoData().setSourceName(intentData.getSourceName());
                    }
                }
                retPlayItem.add(playItem);
            }
        }

        return retPlayItem;
    }

    /**
     * 把<Code>AudioDetails</Code>数据实体转换成<Code>RadioPlayItem</Code>集合
     *
     * @param audioDetailsData 原始数据集合
     * @param intentData       用于补充电台信息，可为空
     * @return PlayItem的集合，原始数据为空时返回空
     */
    public static ArrayList<PlayItem> audioDetailToRadioPlayItem(List<AudioDetails> audioDetailsData, PlaylistInfo intentData) {
        if (CollectionUtils.isEmpty(audioDetailsData)) {
            return null;
        }
        ArrayList<PlayItem> retPlayItem = new ArrayList<>();
        for (int i = 0; i < audioDetailsData.size(); i++) {
            AudioDetails audioDetails = audioDetailsData.get(i);
            if (null == audioDetails) {
                continue;
            }
            // The cast holds because translateRadioToPlayItem only returns a RadioPlayItem, or
            // null for a null argument.
            RadioPlayItem playItem = (RadioPlayItem) translateRadioToPlayItem(audioDetails);
            if (null != playItem) {
                if (null != intentData) {
                    RadioInfoData radioInfoData = playItem.getRadioInfoData();
                    radioInfoData.setCountNum(intentData.getCountNum());
                    radioInfoData.setFollowedNum(intentData.getFollowedNum());
                    radioInfoData.setListenNum(intentData.getListenNum());
                    // The playlist id must parse as a decimal long. Otherwise Long.parseLong
                    // throws NumberFormatException, which leaves this method and discards the
                    // whole list built so far.
                    radioInfoData.setRadioId(Long.parseLong(intentData.getId()));
                    // The radio name and picture come from the album name and picture fields of
                    // the playlist info, not from the audio record.
                    radioInfoData.setRadioName(intentData.getAlbumName());
                    radioInfoData.setRadioPic(intentData.getAlbumPic());
                    radioInfoData.setRadioType(intentData.getRadioType());
                    // Choose type 1 makes the playlist's ad zone apply to every item. Any other
                    // value keeps each audio's own zone, narrowed to int. For example, type 1 with
                    // a playlist zone of 5 gives 5 to all items, while type 0 gives each item its
                    // audio's zone.
                    if (intentData.getAdZoneChooseType() == 1) {
                        radioInfoData.setAdZoneId(intentData.getAdZoneId());
                    } else {
                        radioInfoData.setAdZoneId((int) audioDetails.getAdZoneId());
                    }
                    // The choose type is stored as well, so later readers of the radio info can
                    // tell which source the ad zone came from.
                    radioInfoData.setAdZoneChooseType(intentData.getAdZoneChooseType());
                }
                retPlayItem.add(playItem);
            }
        }

        return retPlayItem;
    }

    /**
     * 把<Code>AudioDetails</Code>数据实体转换成<Code>OneKeyPlayItem</Code>集合
     *
     * @param audioDetailsData 原始数据集合
     * @param intentData       用于补充收听数等信息，可为空
     * @return PlayItem的集合，原始数据为空时返回空
     */
    public static ArrayList<PlayItem> audioDetailToOneKeyPlayItem(List<AudioDetails> audioDetailsData, PlaylistInfo intentData) {
        // Same empty-input rule as the album and radio converters: null for empty input, and an
        // empty list if every entry is null.
        if (CollectionUtils.isEmpty(audioDetailsData)) {
            return null;
        }
        ArrayList<PlayItem> retPlayItem = new ArrayList<>();
        for (int i = 0; i < audioDetailsData.size(); i++) {
            AudioDetails audioDetails = audioDetailsData.get(i);
            if (null == audioDetails) {
                continue;
            }
            // The cast holds because translateOneKeyToPlayItem only builds OneKeyPlayItem
            // instances.
            OneKeyPlayItem playItem = (OneKeyPlayItem) translateOneKeyToPlayItem(audioDetails);
            if (null != playItem) {
                if (null != intentData) {
                    // Only the three counters are overlaid here. The radio id stays as the
                    // translator set it, from the audio's category id.
                    playItem.getRadioInfoData().setCountNum(intentData.getCountNum());
                    playItem.getRadioInfoData().setFollowedNum(intentData.getFollowedNum());
                    playItem.getRadioInfoData().setListenNum(intentData.getListenNum());
                }
                retPlayItem.add(playItem);
            }
        }

        return retPlayItem;
    }

    /**
     * 把<Code>AudioDetails</Code>数据实体转换成<Code>PurchaseOneKeyPlayItem</Code>集合
     *
     * @param audioDetailsData 原始数据集合
     * @param intentData       用于补充收听数等信息，可为空
     * @return PlayItem的集合，原始数据为空时返回空
     */
    public static ArrayList<PlayItem> audioDetailToPurchaseOneKeyPlayItem(List<AudioDetails> audioDetailsData, PlaylistInfo intentData) {
        // Mirrors the one-key converter, differing only in the item class produced.
        if (CollectionUtils.isEmpty(audioDetailsData)) {
            return null;
        }
        ArrayList<PlayItem> retPlayItem = new ArrayList<>();
        for (int i = 0; i < audioDetailsData.size(); i++) {
            AudioDetails audioDetails = audioDetailsData.get(i);
            if (null == audioDetails) {
                continue;
            }
            // The cast holds because translatePurchaseOneKeyToPlayItem only builds
            // PurchaseOneKeyPlayItem instances.
            PurchaseOneKeyPlayItem playItem = (PurchaseOneKeyPlayItem) translatePurchaseOneKeyToPlayItem(audioDetails);
            if (null != playItem) {
                if (null != intentData) {
                    // As in the one-key path, only counts, followers and listens come from
                    // intentData, and only when it is non-null.
                    playItem.getRadioInfoData().setCountNum(intentData.getCountNum());
                    playItem.getRadioInfoData().setFollowedNum(intentData.getFollowedNum());
                    playItem.getRadioInfoData().setListenNum(intentData.getListenNum());
                }
                retPlayItem.add(playItem);
            }
        }

        return retPlayItem;
    }

    /**
     * Public entry for turning a single audio record into an album item. It returns null only for
     * a null argument; otherwise every field is copied even when the source values are null.
     */
    public static AlbumPlayItem translateAlbumToPlayItem(AudioDetails audioDetails) {
        if (null == audioDetails) {
            return null;
        }
        AlbumPlayItem albumPlayItem = new AlbumPlayItem();
        albumPlayItem.setAudioId(audioDetails.getAudioId());
        albumPlayItem.getInfoData().setTitle(audioDetails.getAudioName());
        // The default AAC URL serves three roles: main play URL, offline URL and the default entry
        // in the play URL data.
        String playUrl = audioDetails.getAacPlayUrl();
        albumPlayItem.setDuration(audioDetails.getOriginalDuration());
        albumPlayItem.setPlayUrl(playUrl);
        albumPlayItem.setPayMethod(audioDetails.getPayMethod());
        albumPlayItem.setBuyStatus(audioDetails.getBuyStatus());
        albumPlayItem.setBuyType(audioDetails.getBuyType());
        albumPlayItem.setFine(audioDetails.getAlbumIsFine());
        albumPlayItem.setVip(audioDetails.getAlbumIsVip());
        albumPlayItem.setPlayUrlId(audioDetails.getPlayUrlId());

        // Only the album variant sets an offline URL. The radio and one-key translators leave it
        // unset.
        albumPlayItem.getOfflineInfoData().setOfflineUrl(playUrl);

        // Each bitrate-specific AAC URL is copied as is, so a null source value stays null in the
        // item.
        albumPlayItem.getPlayUrlData().setAacPlayUrl32(audioDetails.getAacPlayUrl32());
        albumPlayItem.getPlayUrlData().setAacPlayUrl64(audioDetails.getAacPlayUrl64());
        albumPlayItem.getPlayUrlData().setAacPlayUrl128(audioDetails.getAacPlayUrl128());
        albumPlayItem.getPlayUrlData().setAacPlayUrl320(audioDetails.getAacPlayUrl320());
        albumPlayItem.getPlayUrlData().setDefaultPlayUrl(playUrl);

        //原始数据
        albumPlayItem.getInfoData().setAudioDes(audioDetails.getAudioDes());
        albumPlayItem.getInfoData().setAlbumId(audioDetails.getAlbumId());
        albumPlayItem.getInfoData().setAlbumPic(audioDetails.getAlbumPic());
        albumPlayItem.getInfoData().setAlbumName(audioDetails.getAlbumName());
        albumPlayItem.getInfoData().setAudioPic(audioDetails.getAudioPic());
        albumPlayItem.getInfoData().setOrderNum(audioDetails.getOrderNum());
        // The item's MP3 URL is always the 32 variant of the source.
        albumPlayItem.getPlayUrlData().setMp3PlayUrl(audioDetails.getMp3PlayUrl32());
        // The update time is stored as its decimal string form, so a value of 123 becomes "123".
        albumPlayItem.getInfoData().setUpdateTime(String.valueOf(audioDetails.getUpdateTime()));
        albumPlayItem.getInfoData().setIcon(audioDetails.getIcon());
        // Source logo and name set here are the values the audio list converter checks before
        // falling back to the playlist info.
        albumPlayItem.getInfoData().setSourceLogo(audioDetails.getSourceLogo());
        albumPlayItem.getInfoData().setSourceName(audioDetails.getSourceName());

        return albumPlayItem;
    }

    /**
     * AudioDetails转RadioPlayItem
     *
     * @param audioDetails 原始数据
     * @return 转换后的播放项，原始数据为空时返回空
     */
    private static PlayItem translateRadioToPlayItem(AudioDetails audioDetails) {
        if (null == audioDetails) {
            return null;
        }
        // Unlike the album translator, this one sets no fine or vip flags and no offline URL. It
        // adds the radio-specific fields below instead.
        RadioPlayItem retPlayItem = new RadioPlayItem();
        retPlayItem.setAudioId(audioDetails.getAudioId());
        retPlayItem.getInfoData().setTitle(audioDetails.getAudioName());
        // The AAC URL here too doubles as both the play URL and the default play URL.
        String playUrl = audioDetails.getAacPlayUrl();
        retPlayItem.setDuration(audioDetails.getOriginalDuration());
        retPlayItem.setPlayUrl(playUrl);
        retPlayItem.setPayMethod(audioDetails.getPayMethod());
        retPlayItem.setBuyStatus(audioDetails.getBuyStatus());
        retPlayItem.setBuyType(audioDetails.getBuyType());
        retPlayItem.setPlayUrlId(audioDetails.getPlayUrlId());

        retPlayItem.getPlayUrlData().setAacPlayUrl32(audioDetails.getAacPlayUrl32());
        retPlayItem.getPlayUrlData().setAacPlayUrl64(audioDetails.getAacPlayUrl64());
        retPlayItem.getPlayUrlData().setAacPlayUrl128(audioDetails.getAacPlayUrl128());
        retPlayItem.getPlayUrlData().setAacPlayUrl320(audioDetails.getAacPlayUrl320());
        retPlayItem.getPlayUrlData().setDefaultPlayUrl(playUrl);

        //原始数据
        retPlayItem.getInfoData().setAudioDes(audioDetails.getAudioDes());
        retPlayItem.getInfoData().setAlbumId(audioDetails.getAlbumId());
        retPlayItem.getInfoData().setAlbumPic(audioDetails.getAlbumPic());
        retPlayItem.getInfoData().setAlbumName(audioDetails.getAlbumName());
        retPlayItem.getInfoData().setAudioPic(audioDetails.getAudioPic());
        retPlayItem.getInfoData().setOrderNum(audioDetails.getOrderNum());
        retPlayItem.getInfoData().setUpdateTime(String.valueOf(audioDetails.getUpdateTime()));
        retPlayItem.getPlayUrlData().setMp3PlayUrl(audioDetails.getMp3PlayUrl32());

        // Clock and category ids go into the radio info. The radio id is left for
        // audioDetailToRadioPlayItem to take from the playlist info.
        retPlayItem.getRadioInfoData().setClockId(audioDetails.getClockId());
        retPlayItem.getRadioInfoData().setCategoryId(audioDetails.getCategoryId());
        retPlayItem.getInfoData().setIcon(audioDetails.getIcon());
        retPlayItem.getInfoData().setSourceLogo(audioDetails.getSourceLogo());
        retPlayItem.getInfoData().setSourceName(audioDetails.getSourceName());

        // The content type name becomes the sub tag text and the content type becomes the sub tag
        // type. Main title and subhead go in as display names.
        retPlayItem.getRadioInfoData().setMainTitleName(audioDetails.getMainTitleName());
        retPlayItem.getRadioInfoData().setRadioSubTag(audioDetails.getContentTypeName());
        retPlayItem.getRadioInfoData().setRadioSubTagType(audioDetails.getContentType());
        retPlayItem.getRadioInfoData().setSubheadName(audioDetails.getSubheadName());
        // 设置回调链接
        retPlayItem.getRadioInfoData().setCallBack(audioDetails.getCallBack());
        // The source value is copied unchanged next to the callback link.
        retPlayItem.getRadioInfoData().setSource(audioDetails.getSource());

        return retPlayItem;
    }

    /**
     * AudioDetails转OneKeyPlayItem
     *
     * @param audioDetails 原始数据
     * @return 转换后的播放项，原始数据为空时返回空
     */
    private static PlayItem translateOneKeyToPlayItem(AudioDetails audioDetails) {
        if (null == audioDetails) {
            return null;
        }
        // One-key items carry both the fine and vip flags of the album variant and a radio info
        // block.
        OneKeyPlayItem retPlayItem = new OneKeyPlayItem();
        retPlayItem.setAudioId(audioDetails.getAudioId());
        retPlayItem.getInfoData().setTitle(audioDetails.getAudioName());
        String playUrl = audioDetails.getAacPlayUrl();
        retPlayItem.setDuration(audioDetails.getOriginalDuration());
        retPlayItem.setPlayUrl(playUrl);
        retPlayItem.setPayMethod(audioDetails.getPayMethod());
        retPlayItem.setBuyStatus(audioDetails.getBuyStatus());
        retPlayItem.setBuyType(audioDetails.getBuyType());
        retPlayItem.setPlayUrlId(audioDetails.getPlayUrlId());
        retPlayItem.setFine(audioDetails.getAlbumIsFine());
        retPlayItem.setVip(audioDetails.getAlbumIsVip());

        retPlayItem.getPlayUrlData().setAacPlayUrl32(audioDetails.getAacPlayUrl32());
        retPlayItem.getPlayUrlData().setAacPlayUrl64(audioDetails.getAacPlayUrl64());
        retPlayItem.getPlayUrlData().setAacPlayUrl128(audioDetails.getAacPlayUrl128());
        retPlayItem.getPlayUrlData().setAacPlayUrl320(audioDetails.getAacPlayUrl320());
        retPlayItem.getPlayUrlData().setDefaultPlayUrl(playUrl);

        //原始数据
        retPlayItem.getInfoData().setAudioDes(audioDetails.getAudioDes());
        retPlayItem.getInfoData().setAlbumId(audioDetails.getAlbumId());
        retPlayItem.getInfoData().setAlbumPic(audioDetails.getAlbumPic());
        retPlayItem.getInfoData().setAlbumName(audioDetails.getAlbumName());
        retPlayItem.getInfoData().setAudioPic(audioDetails.getAudioPic());
        retPlayItem.getInfoData().setOrderNum(audioDetails.getOrderNum());
        retPlayItem.getInfoData().setUpdateTime(String.valueOf(audioDetails.getUpdateTime()));
        retPlayItem.getPlayUrlData().setMp3PlayUrl(audioDetails.getMp3PlayUrl32());

        // The radio id is filled from the category id, so for one-key items the radio id and
        // category id are always equal.
        retPlayItem.getRadioInfoData().setRadioId(audioDetails.getCategoryId());
        retPlayItem.getRadioInfoData().setClockId(audioDetails.getClockId());
        retPlayItem.getRadioInfoData().setCategoryId(audioDetails.getCategoryId());
        // Icon and source fields are copied from the audio. The one-key list converter does not
        // touch the source logo, so no playlist fallback applies here.
        retPlayItem.getInfoData().setIcon(audioDetails.getIcon());
        retPlayItem.getInfoData().setSourceLogo(audioDetails.getSourceLogo());
        retPlayItem.getInfoData().setSourceName(audioDetails.getSourceName());

        return retPlayItem;
    }

    /**
     * AudioDetails转PurchaseOneKeyPlayItem
     *
     * @param audioDetails 原始数据
     * @return 转换后的播放项，原始数据为空时返回空
     */
    private static PlayItem translatePurchaseOneKeyToPlayItem(AudioDetails audioDetails) {
        if (null == audioDetails) {
            return null;
        }
        // The field mapping is the same as translateOneKeyToPlayItem; only the item class differs.
        PurchaseOneKeyPlayItem retPlayItem = new PurchaseOneKeyPlayItem();
        retPlayItem.setAudioId(audioDetails.getAudioId());
        retPlayItem.getInfoData().setTitle(audioDetails.getAudioName());
        String playUrl = audioDetails.getAacPlayUrl();
        retPlayItem.setDuration(audioDetails.getOriginalDuration());
        retPlayItem.setPlayUrl(playUrl);
        retPlayItem.setPayMethod(audioDetails.getPayMethod());
        retPlayItem.setBuyStatus(audioDetails.getBuyStatus());
        retPlayItem.setBuyType(audioDetails.getBuyType());
        retPlayItem.setPlayUrlId(audioDetails.getPlayUrlId());
        retPlayItem.setFine(audioDetails.getAlbumIsFine());
        retPlayItem.setVip(audioDetails.getAlbumIsVip());

        retPlayItem.getPlayUrlData().setAacPlayUrl32(audioDetails.getAacPlayUrl32());
        retPlayItem.getPlayUrlData().setAacPlayUrl64(audioDetails.getAacPlayUrl64());
        retPlayItem.getPlayUrlData().setAacPlayUrl128(audioDetails.getAacPlayUrl128());
        retPlayItem.getPlayUrlData().setAacPlayUrl320(audioDetails.getAacPlayUrl320());
        retPlayItem.getPlayUrlData().setDefaultPlayUrl(playUrl);

        //原始数据
        retPlayItem.getInfoData().setAudioDes(audioDetails.getAudioDes());
        retPlayItem.getInfoData().setAlbumId(audioDetails.getAlbumId());
        retPlayItem.getInfoData().setAlbumPic(audioDetails.getAlbumPic());
        retPlayItem.getInfoData().setAlbumName(audioDetails.getAlbumName());
        retPlayItem.getInfoData().setAudioPic(audioDetails.getAudioPic());
        retPlayItem.getInfoData().setOrderNum(audioDetails.getOrderNum());
        retPlayItem.getInfoData().setUpdateTime(String.valueOf(audioDetails.getUpdateTime()));
        retPlayItem.getPlayUrlData().setMp3PlayUrl(audioDetails.getMp3PlayUrl32());

        // As in the one-key variant, the category id fills both the radio id and the category id.
        retPlayItem.getRadioInfoData().setRadioId(audioDetails.getCategoryId());
        retPlayItem.getRadioInfoData().setClockId(audioDetails.getClockId());
        retPlayItem.getRadioInfoData().setCategoryId(audioDetails.getCategoryId());
        retPlayItem.getInfoData().setIcon(audioDetails.getIcon());
        retPlayItem.getInfoData().setSourceLogo(audioDetails.getSourceLogo());
        retPlayItem.getInfoData().setSourceName(audioDetails.getSourceName());

        return retPlayItem;
    }

    /**
     * 把<Code>ProgramDetails</Code>数据实体转换成<Code>BroadcastPlayItem</Code>集合
     *
     * @param programDetailsData 原始数据集合
     * @param frequencyChannel   频率频道
     * @return PlayItem的集合，原始数据为空时返回空
     */
    public static ArrayList<PlayItem> programDetailsToPlayItem(
            List<ProgramDetails> programDetailsData, String frequencyChannel) {
        // Null for empty input. Null entries are skipped, so a result index can be lower than the
        // matching input index when nulls come before it.
        if (CollectionUtils.isEmpty(programDetailsData)) {
            return null;
        }
        ArrayList<PlayItem> retPlayItem = new ArrayList<>();
        for (int i = 0; i < programDetailsData.size(); i++) {
            ProgramDetails programDetails = programDetailsData.get(i);
            if (null == programDetails) {
                continue;
            }
            // translateToPlayItem never returns null, so each non-null programme adds exactly one
            // item, in input order.
            retPlayItem.add(translateToPlayItem(programDetails, frequencyChannel));
        }

        return retPlayItem;
    }

    /**
     * Returns the index of the first item whose status is 1, or 0 when none is. A result of 0
     * therefore means either the first item is live, no item is live, or the list is empty. For
     * example, statuses [2, null, 1, 1] give 2.
     */
    public static int getLivingBroadcastPlayItem(ArrayList<PlayItem> playItemList) {
        if (CollectionUtils.isEmpty(playItemList)) {
            return 0;
        }
        int size = playItemList.size();
        for (int i = 0; i < size; i++) {
            PlayItem item = playItemList.get(i);
            // Null items are skipped but still count toward the index, because i keeps advancing.
            if (PlayerPreconditions.checkNull(item)) {
                continue;
            } else {
                // Every non-null item must be a BroadcastPlayItem. Any other PlayItem type makes
                // this cast throw ClassCastException.
                BroadcastPlayItem broadcastPlayItem = (BroadcastPlayItem) item;
                if (broadcastPlayItem.getStatus() == 1) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * details must be non-null; there is no guard, so null fails on the first getter.
     */
    public static BroadcastPlayItem translateToPlayItem(ProgramDetails details, String frequencyChannel) {
        BroadcastPlayItem playItem = new BroadcastPlayItem();
        // Live programmes get the live play URL and a snapshot of the current system time, which
        // is taken only for live items.
        if (details.getStatus() == 1) {
            //节目状态为直播中的时候，保存系统时间
            playItem.setStatus(1);
            playItem.setPlayUrl(details.getPlayUrl());
            playItem.getTimeInfoData().setCurSystemTime(TimeUtils.getSystemTime());
        } else {
            // Status 0 is handled like a live programme: it is rewritten to 1 and gets the live
            // URL and a time snapshot.
            int status = details.getStatus();
            //异常数据容错
            if (status == 1 || status == 0) {
                status = 1;
                playItem.setStatus(status);
                playItem.setPlayUrl(details.getPlayUrl());
                playItem.getTimeInfoData().setCurSystemTime(TimeUtils.getSystemTime());
            } else if (status == 2) {
                playItem.setStatus(2);
                playItem.setPlayUrl(details.getBackLiveUrl());
            } else {
                playItem.setStatus(status);
                playItem.setPlayUrl(null);
            }
        }

        // Every broadcast item gets the same data source value, 11.
        playItem.getInfoData().setDataSrc(11);
        // The broadcast id is stored as the album id and the programme id as the audio id, so
        // broadcast items fit the album-style info fields.
        playItem.getInfoData().setAlbumId(details.getBroadcastId());
        playItem.setAudioId(details.getProgramId());
        playItem.getInfoData().setTitle(details.getTitle());
        playItem.getInfoData().setAlbumPic(details.getBroadcastImg());
        playItem.getInfoData().setAlbumName(details.getBroadcastName());
        // Start and finish times give the duration below. Begin and end times are stored
        // separately and not used in any calculation here.
        long startTime = details.getStartTime();
        long finishTime = details.getFinishTime();
        playItem.getTimeInfoData().setStartTime(startTime);
        playItem.getTimeInfoData().setFinishTime(finishTime);
        playItem.getTimeInfoData().setBeginTime(details.getBeginTime());
        playItem.getTimeInfoData().setEndTime(details.getEndTime());
        // The duration is finish minus start, narrowed to int, in the same unit as those times.
        // For example, start 1000 and finish 4600 give 3600. A difference beyond int range would
        // wrap.
        playItem.setDuration((int) (finishTime - startTime));
        playItem.getInfoData().setIcon(details.getIcon());
        //添加 频率 频道
        playItem.setFrequencyChannel(frequencyChannel);
        return playItem;
    }

    /**
     * 把<Code>LiveInfoDetail</Code>数据实体转换成<Code>LivePlayItem</Code>
     *
     * @param details 直播详情
     * @return 转换后的播放项
     */
    public static PlayItem liveInfoToPlayItem(LiveInfoDetail details) {
        // details must be non-null. Unlike the audio converters, there is no null check, and there
        // is no list form.
        LivePlayItem retPlayItem = new LivePlayItem();
        retPlayItem.setPlayUrl(details.getLiveUrl());
        // The duration uses the same finish-minus-start rule and int narrowing as broadcast items.
        retPlayItem.setDuration((int) (details.getFinishTime() - details.getStartTime()));
        retPlayItem.getInfoData().setTitle(details.getProgramName());
        retPlayItem.getTimeInfoData().setBeginTime(details.getBeginTime());
        retPlayItem.getTimeInfoData().setEndTime(details.getEndTime());
        // The live picture is stored as the audio picture, not the album picture.
        retPlayItem.getInfoData().setAudioPic(details.getLivePic());
        retPlayItem.getTimeInfoData().setStartTime(details.getStartTime());
        retPlayItem.getTimeInfoData().setFinishTime(details.getFinishTime());
        //原始数据
        retPlayItem.getInfoData().setAlbumId(details.getLiveId());
        // The host id is stored in its string form through String.valueOf.
        retPlayItem.setComperesId(String.valueOf(details.getComperesId()));
        // The programme id fills both the live id and the audio id, so the two always match on
        // live items.
        retPlayItem.setLiveId(details.getProgramId());
        retPlayItem.setAudioId(details.getProgramId());

        // The status is copied unchanged. There is no mapping of 0 to 1 and no URL switch as in
        // translateToPlayItem, so the URL is the live URL whatever the status.
        retPlayItem.setStatus(details.getStatus());

        return retPlayItem;
    }
}
