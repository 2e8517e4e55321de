/*
 * Converts server push records into LiveEvent rows, and LiveEvent rows into RadioLiveInfo objects
 * for the player. toLiveEvents checks each LivePushInfo through toLiveEvent, drops the records it
 * rejects and stamps the rest with a server time. toRadioLiveInfo later copies a stored event
 * field by field and derives its display state from the event code through mapLiveState. The class
 * keeps no state, so one instance can serve any number of calls.
 */
package com.pelvolio.kradio.player.radiolive.converter;

import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.ServerTime;
import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;
import com.pelvolio.kradio.player.radiolive.db.LiveEvent;
import com.pelvolio.kradio.player.radiolive.impl.LiveDetails;
import com.pelvolio.kradio.player.radiolive.impl.LivePushInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Live数据转换器.
 */
public class LiveInfoConverter {
    /**
     * Copies every stored field of the event, so a null argument throws NullPointerException at
     * the first getter. The state is not stored on the event; it is worked out again here on each
     * call.
     */
    public RadioLiveInfo toRadioLiveInfo(LiveEvent liveEvent) {
        RadioLiveInfo liveInfo = new RadioLiveInfo();
        liveInfo.setRadioId2(liveEvent.getRadioId());
        liveInfo.setLiveId(liveEvent.getLiveId());
        liveInfo.setLiveUrl(liveEvent.getLiveUrl());
        liveInfo.setLiveTitle(liveEvent.getLiveTitle());
        liveInfo.setLivePic(liveEvent.getLivePic());
        liveInfo.setStartTime(liveEvent.getLiveStartTime());
        liveInfo.setProgramId(liveEvent.getProgramId());
        liveInfo.setProgramTitle(liveEvent.getProgramTitle());
        liveInfo.setProgramPic(liveEvent.getProgramPic());
        liveInfo.setComperes(liveEvent.getComperes());
        liveInfo.setDuration(liveEvent.getDuration());
        liveInfo.setPlaybackEndTime(liveEvent.getPlaybackEndTime());
        // Example: a "finish" push with playback gives event code 2 and hasPlayback true, so state
        // 2. A "playback_finish" push gives code 4, which falls through to state 0.
        @RadioLiveInfo.LiveState
        int state = mapLiveState(liveEvent.isHasPlayback(), liveEvent.getEventCode());
        liveInfo.setState(state);
        liveInfo.setHasPlayback(liveEvent.isHasPlayback());
        liveInfo.setTipsText(liveEvent.getTipsText());
        liveInfo.setTipsIcon(liveEvent.getTipsIcon());
        liveInfo.setTipsUrl(liveEvent.getTipsUrl());
        liveInfo.setUpdateTime(liveEvent.getTimestamp());
        LiveDetails details = liveEvent.getDetails();
        // A null details leaves whatever value the new RadioLiveInfo already holds.
        if (details != null) {
            liveInfo.setLiveDetails(details);
        }
        return liveInfo;
    }

    /**
     * Returns a new mutable list, which is empty for null or empty input and is never null. An
     * invalid record is skipped rather than failing the whole batch.
     */
    public List<LiveEvent> toLiveEvents(List<LivePushInfo> livePushInfos) {
        List<LiveEvent> liveEvents = new ArrayList<>();
        if (CollectionUtils.isEmpty(livePushInfos)) {
            return liveEvents;
        }
        // The server time is read once for the whole batch so that its stamps can be compared with
        // each other.
        long serverTimestamp = ServerTime.now();
        int size = livePushInfos.size();
        for (int i = 0; i < size; i++) {
            LivePushInfo livePushInfo = livePushInfos.get(i);
            LiveEvent liveEvent = toLiveEvent(livePushInfo);
            if (liveEvent != null) {
                // 设置更新时间
                liveEvent.setTimestamp(serverTimestamp + i);
                liveEvents.add(liveEvent);
            }
        }
        return liveEvents;
    }

    /**
     * Returns null for a null record or at the first failed check. The checks run in this order:
     * radioId, liveId and programId must each be positive, status must be non-null, and status
     * must be one of four known strings.
     */
    private LiveEvent toLiveEvent(LivePushInfo pushInfo) {
        LiveEvent liveEvent = null;
        if (pushInfo != null) {
            liveEvent = new LiveEvent();
            // 设置radioId
            if (pushInfo.radioId <= 0) {
                Log.i("kradio.msg", "toLiveEvent: " + "radioId不合法.");
                return null;
            } else {
                liveEvent.setRadioId(pushInfo.radioId);
            }
            // 设置liveId
            if (pushInfo.liveId <= 0) {
                Log.i("kradio.msg", "toLiveEvent: " + "liveId不合法.");
                return null;
            } else {
                liveEvent.setLiveId(pushInfo.liveId);
            }
            // 设置programId
            if (pushInfo.liveProgramId <= 0) {
                Log.i("kradio.msg", "toLiveEvent: " + "programId不合法.");
                return null;
            } else {
                liveEvent.setProgramId(pushInfo.liveProgramId);
            }
            String status = pushInfo.status;
            if (status == null) {
                Log.i("kradio.msg", "toLiveEvent: " + "status不合法.");
                return null;
            }else {
                liveEvent.setLiveStartTime(pushInfo.liveStart);
                liveEvent.setHasPlayback(pushInfo.playBackStatus);
                liveEvent.setTipsText(pushInfo.notice);
                liveEvent.setTipsUrl(pushInfo.noticeUrl);
                liveEvent.setTipsIcon(pushInfo.icon);
                //设置状态和eventCode
                @LiveEvent.EventCode int eventCode = 1;
                // Every branch that does not return assigns the code, so the starting value of 1
                // never survives.
                switch (status) {
                    case "began":
                        eventCode = 1;
                        break;
                    case "finish":
                        // A finished live becomes code 2 only when the server reports playback;
                        // otherwise it becomes 0.
                        eventCode = pushInfo.playBackStatus ? 2 : 0;
                        break;
                    case "playback_began":
                        eventCode = 3;
                        // Only a playback start carries an end time; every other event keeps the
                        // default of 0.
                        liveEvent.setPlaybackEndTime(pushInfo.playBackEnd);
                        break;
                    case "playback_finish":
                        eventCode = 4;
                        break;
                    default:
                        Log.i("kradio.msg", "toLiveEvent: " + "status不合法.status=" + pushInfo.status);
                        return null;
                }
                liveEvent.setEventCode(eventCode);
                //设置详情
                if (pushInfo.livePlayDetailDto != null) {
                    liveEvent.setLiveUrl(pushInfo.livePlayDetailDto.liveUrl);
                    liveEvent.setLiveTitle(pushInfo.livePlayDetailDto.liveName);
                    liveEvent.setLivePic(pushInfo.livePlayDetailDto.livePic);
                    liveEvent.setProgramTitle(pushInfo.livePlayDetailDto.programName);
                    liveEvent.setProgramPic(pushInfo.livePlayDetailDto.programPic);
                    liveEvent.setComperes(pushInfo.livePlayDetailDto.comperes);
                    liveEvent.setDuration(pushInfo.livePlayDetailDto.duration);
                    liveEvent.setDetails(pushInfo.livePlayDetailDto);
                } else {
                    // Without details the event is still returned, with its URL, titles, pictures
                    // and comperes null and its duration 0.
                    Log.i("kradio.msg", "toLiveEvent: " + "livePlayDetailDto is NULL.");
                }
            }
        }
        return liveEvent;
    }

    /**
     * Maps codes 1 and 3 to equal states, code 2 to state 2 only when there is playback, and 0, 4
     * or any other code to 0.
     */
    @RadioLiveInfo.LiveState
    private final int mapLiveState(boolean hasPlayback, @LiveEvent.EventCode int eventCode) {
        @RadioLiveInfo.LiveState final int state;
        switch (eventCode) {
            case 1:
                state = 1;
                break;
            case 2:
                state = hasPlayback ? 2 : 0;
                break;
            case 3:
                state = 3;
                break;
            default:
                state = 0;
                break;
        }
        return state;
    }
}
