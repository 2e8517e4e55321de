/*
 * Builds player PlayItem objects from two kinds of source record: an on-demand audio entry and a
 * broadcast program. Each method copies fields across and derives a few values. Each returns null
 * for null input and marks the resulting item as not offline.
 */
package com.pelvolio.opensdk.utils;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.opensdk.api.broadcast.ProgramDetails;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.Host;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.opensdk.player.logic.model.PlayItemType;

import java.util.List;

public class BeanUtil {

    public static PlayItem translateToPlayItem(AudioDetails audio) {
        if (audio == null) {
            return null;
        }

        PlayItem item = new PlayItem();
        item.setAudioId(audio.getAudioId());
        item.setTitle(audio.getAudioName());
        item.setTotalDuration(audio.getDuration());

        // The AAC URL is used as both the streaming URL and the offline URL.
        String playUrl = audio.getAacPlayUrl();

        item.setDuration(audio.getOriginalDuration());
        item.setPlayUrl(playUrl);
        item.setOfflineUrl(playUrl);
        item.setFileSize(audio.getAacFileSize());
        item.setAacPlayUrl32(audio.getAacPlayUrl32());
        item.setAacPlayUrl64(audio.getAacPlayUrl64());
        item.setAacPlayUrl128(audio.getAacPlayUrl128());
        item.setAacPlayUrl320(audio.getAacPlayUrl320());
        item.setMp3PlayUrl(audio.getMp3PlayUrl32());
        item.setAudioDes(audio.getAudioDes());
        item.setAlbumId(audio.getAlbumId());
        item.setAlbumPic(audio.getAlbumPic());
        item.setAlbumName(audio.getAlbumName());
        item.setAudioPic(audio.getAudioPic());
        item.setOrderNum(audio.getOrderNum());
        item.setMp3PlayUrl(audio.getMp3PlayUrl32());
        item.setCategoryId(audio.getCategoryId());
        List<Host> host = audio.getHost();
        // Host names are joined with "、" separators when the host list has entries. Each name is
        // followed by one separator and the final character is then removed, so hosts A and B give
        // "A、B、" and then "A、B".
        if (!CollectionUtils.isEmpty(host)) {
            StringBuilder builder = new StringBuilder();
            for (Host anchor : host) {
                builder.append(anchor.getName());
                builder.append("、");
            }
            item.setHosts(builder.deleteCharAt(builder.length() - 1).toString());
        }

        item.setUpdateTime(String.valueOf(audio.getUpdateTime()));
        item.setClockId(audio.getClockId());

        // A freshly built item always starts playback from position zero.
        item.setPosition(0);
        item.setIsOffline(false);

        return item;
    }


    public static PlayItem translateToPlayItem(ProgramDetails program) {
        if (program == null) {
            return null;
        }

        PlayItem item = new PlayItem();

        // Status 1 gives a live-typed item. Every other status gives a playback-typed item whose
        // URL and live flag depend on the status value.
        int status = program.getStatus();
        item.setStatus(status);
        if (status == 1) {
            item.setIsLivingUrl(true);
            item.setPlayUrl(program.getPlayUrl());
            item.setType(PlayItemType.BROADCAST_LIVING);
        } else {
            // Status 0 is reported outward as status 1 and still plays the live URL, although its
            // type stays BROADCAST_PLAYBACK.
            if (status == 0) {
                item.setStatus(1); //停播返回给前端就是直播
                item.setIsLivingUrl(true);
                item.setPlayUrl(program.getPlayUrl());
            } else if (status == 2) {
                item.setIsLivingUrl(false);
                item.setPlayUrl(program.getBackLiveUrl());
            } else {
                item.setIsLivingUrl(false);
                item.setPlayUrl(null);
            }
            item.setType(PlayItemType.BROADCAST_PLAYBACK);
        }

        item.setAlbumId(program.getBroadcastId());
        item.setAudioId(program.getProgramId());
        item.setTitle(program.getTitle());
        item.setAlbumPic(program.getBroadcastImg());
        item.setAlbumName(program.getBroadcastName());
        long startTime = program.getStartTime();
        long finishTime = program.getFinishTime();
        item.setStartTime(startTime);
        item.setFinishTime(finishTime);
        item.setBeginTime(program.getBeginTime());
        item.setEndTime(program.getEndTime());
        // Duration is the finish time minus the start time, narrowed to int. For example, start
        // 1000 and finish 4600 give 3600, in the same units as the program times.
        item.setDuration((int) (finishTime - startTime));

        item.setIsOffline(false);
        item.setAudioPic(program.getIcon());
        return item;
    }
}
