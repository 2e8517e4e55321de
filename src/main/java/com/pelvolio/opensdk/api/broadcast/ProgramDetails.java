/*
 * Holds one broadcast programme entry, with its ids, neighbouring programme ids, stream and replay
 * URLs, times and station details. Gson fills it from JSON through the @SerializedName keys, and
 * Android passes it between components as a Parcelable. writeToParcel writes the nineteen fields
 * in a fixed order, and the protected Parcel constructor reads them back in that same order.
 * CREATOR uses that constructor to rebuild instances.
 */
package com.pelvolio.opensdk.api.broadcast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 节目单
 */
public class ProgramDetails implements Parcelable {

    /**
     * 节目id
     */
    @SerializedName("programId")
    private int programId;
    /**
     * 电台id
     */
    @SerializedName("broadcastId")
    private long broadcastId;
    /**
     * 下一个节目id
     */
    @SerializedName("nextProgramId")
    private int nextProgramId;
    /**
     * 上一个节目id
     */
    @SerializedName("preProgramId")
    private int preProgramId;
    /**
     * 电台节目标题
     */
    @SerializedName("title")
    private String title;
    /**
     * 节目回看地址
     */
    @SerializedName("backLiveUrl")
    private String backLiveUrl;
    /**
     * 节目直播流地址
     */
    @SerializedName("playUrl")
    private String playUrl;
    /**
     * 节目主持人
     */
    @SerializedName("comperes")
    private String comperes;
    /**
     * 节目开始时间
     */
    @SerializedName("beginTime")
    private String beginTime;
    /**
     * 节目结束时间
     */
    @SerializedName("endTime")
    private String endTime;
    /**
     * 节目开始时间戳
     */
    @SerializedName("startTime")
    private long startTime;
    /**
     * 节目结束时间戳
     */
    @SerializedName("finishTime")
    private long finishTime;
    /**
     * 节目状态
     */
    @SerializedName("status")
    private int status;
    /**
     * 判断用户是否预约
     */
    @SerializedName("isSubscribe")
    private int isSubscribe;
    /**
     * 节目介绍
     */
    @SerializedName("desc")
    private String desc;
    /**
     * 电台描述
     */
    @SerializedName("broadcastDesc")
    private String broadcastDesc;
    /**
     * 电台名称
     */
    @SerializedName("broadcastName")
    private String broadcastName;
    /**
     * 电台icon
     */
    @SerializedName("broadcastImg")
    private String broadcastImg;
    /**
     * 节目icon
     */
    @SerializedName("icon")
    private String icon;

    public int getProgramId() {
        return programId;
    }

    public void setProgramId(int programId) {
        this.programId = programId;
    }

    /**
     * broadcastId is a long while the three programme ids are ints, and the Parcel code must use
     * writeLong/readLong and writeInt/readInt to match each width.
     */
    public long getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(long broadcastId) {
        this.broadcastId = broadcastId;
    }

    public int getNextProgramId() {
        return nextProgramId;
    }

    public void setNextProgramId(int nextProgramId) {
        this.nextProgramId = nextProgramId;
    }

    public int getPreProgramId() {
        return preProgramId;
    }

    public void setPreProgramId(int preProgramId) {
        this.preProgramId = preProgramId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackLiveUrl() {
        return backLiveUrl;
    }

    public void setBackLiveUrl(String backLiveUrl) {
        this.backLiveUrl = backLiveUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getComperes() {
        return comperes;
    }

    public void setComperes(String comperes) {
        this.comperes = comperes;
    }

    /**
     * beginTime and endTime keep the server's text form and are independent of the numeric
     * startTime and finishTime. Setting one pair never updates the other.
     */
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

    /**
     * Raw integer code from the server; nothing in this class maps it to a meaning.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Kept as an int flag rather than a boolean, matching the JSON field and the writeInt/readInt
     * pair below.
     */
    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBroadcastDesc() {
        return broadcastDesc;
    }

    public void setBroadcastDesc(String broadcastDesc) {
        this.broadcastDesc = broadcastDesc;
    }

    public String getBroadcastName() {
        return broadcastName;
    }

    public void setBroadcastName(String broadcastName) {
        this.broadcastName = broadcastName;
    }

    public String getBroadcastImg() {
        return broadcastImg;
    }

    public void setBroadcastImg(String broadcastImg) {
        this.broadcastImg = broadcastImg;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel format. Each write must match the read at the same
        // position in the Parcel constructor; for example, the second value is broadcastId as a
        // long. A new field has to be added at the same position in both methods, or every later
        // field is read wrongly.
        dest.writeInt(this.programId);
        dest.writeLong(this.broadcastId);
        dest.writeInt(this.nextProgramId);
        dest.writeInt(this.preProgramId);
        // writeString accepts null, and readString returns null for it, so unset string fields
        // survive the round trip as null.
        dest.writeString(this.title);
        dest.writeString(this.backLiveUrl);
        dest.writeString(this.playUrl);
        dest.writeString(this.comperes);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        // Two longs follow the six strings; reading them as ints would misalign every field after
        // them.
        dest.writeLong(this.startTime);
        dest.writeLong(this.finishTime);
        dest.writeInt(this.status);
        dest.writeInt(this.isSubscribe);
        dest.writeString(this.desc);
        dest.writeString(this.broadcastDesc);
        dest.writeString(this.broadcastName);
        dest.writeString(this.broadcastImg);
        dest.writeString(this.icon);
    }

    /**
     * Leaves numbers at 0 and strings null until setters or Gson fill them.
     */
    public ProgramDetails() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them: four ids, six strings, two
     * longs, two ints, then five strings.
     */
    protected ProgramDetails(Parcel in) {
        this.programId = in.readInt();
        this.broadcastId = in.readLong();
        this.nextProgramId = in.readInt();
        this.preProgramId = in.readInt();
        this.title = in.readString();
        this.backLiveUrl = in.readString();
        this.playUrl = in.readString();
        this.comperes = in.readString();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.startTime = in.readLong();
        this.finishTime = in.readLong();
        this.status = in.readInt();
        this.isSubscribe = in.readInt();
        this.desc = in.readString();
        this.broadcastDesc = in.readString();
        this.broadcastName = in.readString();
        this.broadcastImg = in.readString();
        this.icon = in.readString();
    }

    /**
     * Android rebuilds Parcelable objects through this public static field named CREATOR, and it
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ProgramDetails> CREATOR = new Parcelable.Creator<ProgramDetails>() {
        @Override
        public ProgramDetails createFromParcel(Parcel source) {
            return new ProgramDetails(source);
        }

        @Override
        public ProgramDetails[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new ProgramDetails[size];
        }
    };

}
