/*
 * Room entity for one live event of a radio, stored in table t_live_event. It is keyed by the
 * radio, live and program ids together, so the table holds at most one row per combination. The
 * converter fills it from a push record and later turns it back into a RadioLiveInfo. The embedded
 * LiveDetails is flattened into extra columns of the same table. The fields are plain values with
 * getters and setters and no checks, so the ranges noted here hold only where the converter
 * enforces them.
 */
package com.pelvolio.kradio.player.radiolive.db;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelvolio.kradio.player.radiolive.impl.LiveDetails;

/**
 * radio的Live事件数据.
 */
@Entity(tableName = "t_live_event", primaryKeys = {"radio_id", "live_id", "program_id"})
public final class LiveEvent {
    // Marker annotation for the int event codes. Its body is empty, so it constrains nothing. The
    // converter sets 1 for "began", 2 or 0 for "finish" depending on playback, 3 for
    // "playback_began" and 4 for "playback_finish".
    public @interface EventCode {

    }

    // First column of the composite key. The converter keeps an event only if its radio, live and
    // program ids are all positive.
    @ColumnInfo(name = "radio_id")
    @NonNull
    private long radioId;// 电台id
    // Although annotated nullable, this and the other primitive fields always hold a value (0 or
    // false by default), and the table declares them NOT NULL.
    @ColumnInfo(name = "live_id")
    @Nullable
    private long liveId;// 直播id
    @ColumnInfo(name = "live_url")
    @Nullable
    private String liveUrl;// 直播流url
    @ColumnInfo(name = "live_title")
    @Nullable
    private String liveTitle;// 直播名称
    @ColumnInfo(name = "live_pic")
    @Nullable
    private String livePic;// 直播图片
    // Taken unchanged from the push record's start value.
    @ColumnInfo(name = "live_start_time")
    @Nullable
    private long liveStartTime;// 直播开始时间
    // Third key column, checked to be positive like the other two ids.
    @ColumnInfo(name = "program_id")
    @Nullable
    private long programId;// 直播节目单id
    @ColumnInfo(name = "program_title")
    @Nullable
    private String programTitle;// 直播节目名称
    @ColumnInfo(name = "program_pic")
    @Nullable
    private String programPic;// 直播节目图片
    @ColumnInfo
    @Nullable
    private String comperes;// 主持人列表
    // Copied from the details; stays 0 when the push had none.
    @ColumnInfo
    @Nullable
    private long duration;// 直播故事的时长
    // The converter reads this code to work out the RadioLiveInfo state again each time.
    @ColumnInfo(name = "event_code")
    @Nullable
    @EventCode
    private int eventCode;// 类型
    @ColumnInfo(name = "tips_text")
    @Nullable
    private String tipsText;// 提示文字
    @ColumnInfo(name = "tips_icon")
    @Nullable
    private String tipsIcon;// 提示图标
    @ColumnInfo(name = "tips_url")
    @Nullable
    private String tipsUrl;// 提示链接
    // Set only for playback-began events; 0 otherwise.
    @ColumnInfo(name = "playback_end_time")
    @Nullable
    private long playbackEndTime;//回放结束时间
    // Copied from the push record's playback status. Together with code 2, it decides whether the
    // state becomes 2.
    @ColumnInfo(name = "has_playback")
    @Nullable
    private boolean hasPlayback;//是否存在回放
    // The server time of the batch plus the record's index within it, which gives each event in
    // one batch a unique, increasing order.
    @ColumnInfo(name = "timestamp")
    @Nullable
    private long timestamp;// 收到消息的时间戳

    // 扩展字段.
    @ColumnInfo(name = "extend_long")
    @Nullable
    private long extendLong;
    @ColumnInfo(name = "extend_text")
    @Nullable
    private String extendText;

    // 直播详情数据
    @Embedded
    private LiveDetails details;

    public long getPlaybackEndTime() {
        return playbackEndTime;
    }

    public void setPlaybackEndTime(long playbackEndTime) {
        this.playbackEndTime = playbackEndTime;
    }

    public long getRadioId() {
        return radioId;
    }

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(@EventCode int eventCode) {
        this.eventCode = eventCode;
    }

    @Nullable
    public String getTipsText() {
        return tipsText;
    }

    public void setTipsText(@Nullable String tipsText) {
        this.tipsText = tipsText;
    }

    @Nullable
    public String getTipsUrl() {
        return tipsUrl;
    }

    public void setTipsUrl(@Nullable String tipsUrl) {
        this.tipsUrl = tipsUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Nullable
    public String getTipsIcon() {
        return tipsIcon;
    }

    public void setTipsIcon(@Nullable String tipsIcon) {
        this.tipsIcon = tipsIcon;
    }

    @Nullable
    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(@Nullable String liveUrl) {
        this.liveUrl = liveUrl;
    }

    @Nullable
    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(@Nullable String liveTitle) {
        this.liveTitle = liveTitle;
    }

    @Nullable
    public String getLivePic() {
        return livePic;
    }

    public void setLivePic(@Nullable String livePic) {
        this.livePic = livePic;
    }

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    @Nullable
    public String getProgramTitle() {
        return programTitle;
    }

    public void setProgramTitle(@Nullable String programTitle) {
        this.programTitle = programTitle;
    }

    @Nullable
    public String getProgramPic() {
        return programPic;
    }

    public void setProgramPic(@Nullable String programPic) {
        this.programPic = programPic;
    }

    @Nullable
    public String getComperes() {
        return comperes;
    }

    public void setComperes(@Nullable String comperes) {
        this.comperes = comperes;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isHasPlayback() {
        return hasPlayback;
    }

    public void setHasPlayback(boolean hasPlayback) {
        this.hasPlayback = hasPlayback;
    }

    public long getLiveStartTime() {
        return liveStartTime;
    }

    public void setLiveStartTime(long liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public long getExtendLong() {
        return extendLong;
    }

    public void setExtendLong(long extendLong) {
        this.extendLong = extendLong;
    }

    @Nullable
    public String getExtendText() {
        return extendText;
    }

    public void setExtendText(@Nullable String extendText) {
        this.extendText = extendText;
    }

    // Covers the ids, code, times, tips and title fields, but not liveUrl, the extend fields or
    // details.
    @Override
    public String toString() {
        return "LiveEvent{" +
                "radioId=" + radioId +
                ", liveId=" + liveId +
                ", programId=" + programId +
                ", liveStartTime=" + liveStartTime +
                ", eventCode=" + eventCode +
                ", hasPlayback=" + hasPlayback +
                ", liveStartTime=" + liveStartTime +
                ", tipsText='" + tipsText + '\'' +
                ", tipsIcon='" + tipsIcon + '\'' +
                ", tipsUrl='" + tipsUrl + '\'' +
                ", liveTitle='" + liveTitle + '\'' +
                ", livePic='" + livePic + '\'' +
                ", programTitle='" + programTitle + '\'' +
                ", programPic='" + programPic + '\'' +
                ", comperes='" + comperes + '\'' +
                ", duration=" + duration +
                ", playbackEndTime=" + playbackEndTime +
                ", timestamp=" + timestamp +
                '}';
    }

    // Null when the push had no detail object. Room stores the fields of the details as nullable
    // columns of this same table.
    public LiveDetails getDetails() {
        return details;
    }

    public void setDetails(LiveDetails details) {
        this.details = details;
    }
}
