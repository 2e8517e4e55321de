/*
 * Describes one live-play program as returned by the live detail endpoint: names, descriptions,
 * ids, times, host, stream and image links, and a status code matching the constants at the top of
 * the class. Gson fills the fields by name, with four of them taken from differently named JSON
 * keys. The object can be passed between Android components as a Parcelable whose read and write
 * orders mirror each other.
 */
package com.pelvolio.opensdk.api.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The status constants run from 0 to 8 as plain ints, not an enum, so status can hold any value
 * the server sends. A newly constructed object, or one whose JSON lacks the key, has status 0,
 * which reads as STATUS_FINISHED.
 */
public class LiveInfoDetail implements Parcelable {
    /**
     * 直播结束
     */
    public static final int STATUS_FINISHED = 0;
    /**
     * 直播中
     */
    public static final int STATUS_LIVING = 1;
    /**
     * 直播预告
     */
    public static final int STATUS_COMING = 2;
    /**
     * 今日开播
     */
    public static final int STATUS_START_TODAY = 3;
    /**
     * 明日开播
     */
    public static final int STATUS_START_TOMORROW = 4;
    /**
     * 明日以后
     */
    public static final int STATUS_START_AFTER_TOMORROW = 5;
    /**
     * 暂无开播
     */
    public static final int STATUS_NOT_START = 6;

    /**
     * 直播延迟
     */
    public static final int STATUS_DELAYED = 7;

    /**
     * 直播转点播状态
     */
    public static final int STATUS_LIVE_TO_RECORDING = 8;

    private String liveName; //直播间名称
    private long liveId; //直播Id
    private String liveDesc; //直播描述
    private long programId; //节目Id
    private String programName; //节目名
    private String programDesc; // 节目描述
    /**
     * The JSON key is lower-case "begintime", so a response carrying "beginTime" leaves this field
     * null; Gson also writes the annotated name when serializing.
     */
    @SerializedName("begintime")
    private String beginTime; //开始时间
    /**
     * This annotation names the same key as the field, so it changes nothing in parsing.
     */
    @SerializedName("endTime")
    private String endTime; //结束时间
    private int status; //直播状态
    private int period;
    private String comperes;//直播主持人
    private String liveUrl; //直播链接
    private String programPic; //节目图片
    private String livePic; //直播间图片
    private String timeLength; //直播时长
    /**
     * startTime, finishTime and serverTime are longs, unlike beginTime and endTime, which are kept
     * as the strings received.
     */
    private long startTime;
    /**
     * Read from the key "finshTime" exactly as spelled; a key spelled "finishTime" would not be
     * picked up.
     */
    @SerializedName("finshTime")
    private long finishTime;
    @SerializedName("serveTime")
    private long serverTime;
    private int duration;
    private String roomId;
    private String showStartTime;//开播时间
    /**
     * The host's id arrives under the key "uid" and is stored as a long.
     */
    @SerializedName("uid")
    private long comperesId;//主播id

    public LiveInfoDetail() {
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public String getLiveDesc() {
        return liveDesc;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramDesc() {
        return programDesc;
    }

    public void setProgramDesc(String programDesc) {
        this.programDesc = programDesc;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the raw code unchecked; compare it with the STATUS_ constants, since nothing here
     * limits it to their range.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getComperes() {
        return comperes;
    }

    public void setComperes(String comperes) {
        this.comperes = comperes;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getProgramPic() {
        return programPic;
    }

    public void setProgramPic(String programPic) {
        this.programPic = programPic;
    }

    public String getLivePic() {
        return livePic;
    }

    public void setLivePic(String livePic) {
        this.livePic = livePic;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public void setShowStartTime(String showStartTime) {
        this.showStartTime = showStartTime;
    }

    public long getComperesId() {
        return comperesId;
    }

    public void setComperesId(long comperesId) {
        this.comperesId = comperesId;
    }

    /**
     * Reads all 22 fields in exactly the order writeToParcel writes them, mixing readString,
     * readLong and readInt. A new field must go in at the same position in both methods, or every
     * later value is read from the wrong bytes.
     */
    protected LiveInfoDetail(Parcel in) {
        liveName = in.readString();
        liveId = in.readLong();
        liveDesc = in.readString();
        programId = in.readLong();
        programName = in.readString();
        programDesc = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
        status = in.readInt();
        period = in.readInt();
        comperes = in.readString();
        liveUrl = in.readString();
        programPic = in.readString();
        livePic = in.readString();
        timeLength = in.readString();
        startTime = in.readLong();
        finishTime = in.readLong();
        serverTime = in.readLong();
        duration = in.readInt();
        roomId = in.readString();
        showStartTime = in.readString();
        comperesId = in.readLong();
    }

    /**
     * Strings written as null come back as null through readString, so null fields survive the
     * round trip, while numeric fields always carry a value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liveName);
        dest.writeLong(liveId);
        dest.writeString(liveDesc);
        dest.writeLong(programId);
        dest.writeString(programName);
        dest.writeString(programDesc);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeInt(status);
        dest.writeInt(period);
        dest.writeString(comperes);
        dest.writeString(liveUrl);
        dest.writeString(programPic);
        dest.writeString(livePic);
        dest.writeString(timeLength);
        dest.writeLong(startTime);
        dest.writeLong(finishTime);
        dest.writeLong(serverTime);
        dest.writeInt(duration);
        dest.writeString(roomId);
        dest.writeString(showStartTime);
        dest.writeLong(comperesId);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild objects, so it must stay public
     * static final.
     */
    public static final Creator<LiveInfoDetail> CREATOR = new Creator<LiveInfoDetail>() {
        @Override
        public LiveInfoDetail createFromParcel(Parcel in) {
            return new LiveInfoDetail(in);
        }

        @Override
        public LiveInfoDetail[] newArray(int size) {
            // Returns an array of nulls of the requested length, which Parcel uses when reading
            // typed arrays.
            return new LiveInfoDetail[size];
        }
    };
}
