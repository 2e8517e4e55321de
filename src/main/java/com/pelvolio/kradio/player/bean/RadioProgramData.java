/*
 * Parcelable model of one radio program in a broadcast schedule. It holds ids linking the program
 * to its broadcast and neighbouring programs, plus title, URLs, hosts, time strings and
 * timestamps, status flags and a View tag. writeToParcel and the private Parcel constructor move
 * the same 17 values in the same order. The View tag is not among them, so a copy rebuilt from a
 * parcel has a null view. Callers build instances directly with the public no-arg constructor and
 * setters, while CREATOR builds them from a parcel.
 */
package com.pelvolio.kradio.player.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class RadioProgramData implements Parcelable{

    /**
     * 是否正在播放 Y
     */
    public static int IS_PLAYING_Y = 1;

    /**
     * 是否正在播放 N
     */
    public static int IS_PLAYING_N = 0;

    /**
     * Held only in this object; writeToParcel skips it, so it is lost whenever the object goes
     * through a Parcel.
     */
    private View view;

    /**
     * Parcelled first and as an int, unlike the long broadcast and neighbour ids that follow it.
     */
    private int id;

    /**
     * 广播id
     */
    private long broadcastId;

    /**
     *  下一节目id
     */
    private long nextProgramId;

    /**
     * 上一节目id
     */
    private long preProgramId;

    /**
     * 节目名称，控制长度
     */
    private String title;

    /**
     * 回放地址
     */
    private String backLiveUrl;

    /**
     * 播放地址
     */
    private String playUrl;

    /**
     * 主持人， 多个逗号隔开
     */
    private String comperes;

    /**
     * 开始-结束时间
     */
    private String beginTime;

    /** 开始-结束时间 */
    private String endTime;

    /**
     * 节目描述
     */
    private String desc;

    /**
     * 广播描述
     */
    private String broadcastDesc;

    /**
     * 广播状态
     */
    private int status;

    /**
     * 是否订阅状态
     */
    private int isSubscribe;

    /**
     * 时间戳-开始时间和结束时间
     */
    private long startTime;

    /**
     * End timestamp that pairs with startTime; the two are stored and parcelled side by side but
     * never compared here.
     */
    private long finishTime;
    /**
     * 是否正在播放
     */
    private int isPlaying = 0;

    /**
     * Lets callers build an instance and fill it through setters, since the Parcel constructor is
     * private; all fields start at null or zero, and isPlaying at 0.
     */
    public RadioProgramData() {
    }

    /**
     * Keeps the given view by reference; passing null clears it.
     */
    public void setViewTag(View view){
        this.view = view;
    }

    public View getViewTag(){
        return view;
    }

    /**
     * Returns the raw int; by the constants above 1 means playing and 0 not, but any other stored
     * value is returned unchanged.
     */
    public int getIsPlaying() {
        return isPlaying;
    }

    public void setIsPlaying(int isPlaying) {
        this.isPlaying = isPlaying;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(long broadcastId) {
        this.broadcastId = broadcastId;
    }

    public long getNextProgramId() {
        return nextProgramId;
    }

    public void setNextProgramId(long nextProgramId) {
        this.nextProgramId = nextProgramId;
    }

    public long getPreProgramId() {
        return preProgramId;
    }

    public void setPreProgramId(long preProgramId) {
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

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

    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is a contract with the Parcel constructor, which reads the ints, longs and
     * strings back in exactly this sequence. Adding or reordering a field means changing both
     * methods together, or every later value is misread. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(broadcastId);
        dest.writeLong(nextProgramId);
        dest.writeLong(preProgramId);
        dest.writeString(title);
        dest.writeString(backLiveUrl);
        dest.writeString(playUrl);
        dest.writeString(comperes);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(desc);
        dest.writeString(broadcastDesc);
        dest.writeInt(status);
        dest.writeInt(isSubscribe);
        dest.writeLong(startTime);
        dest.writeLong(finishTime);
        dest.writeInt(isPlaying);
    }

    /**
     * Reads values in the order writeToParcel wrote them; a string that was null when written
     * comes back null, and isPlaying replaces its 0 default.
     */
    private RadioProgramData(Parcel source){
        id = source.readInt();
        broadcastId = source.readLong();
        nextProgramId = source.readLong();
        preProgramId = source.readLong();
        title = source.readString();
        backLiveUrl = source.readString();
        playUrl = source.readString();
        comperes = source.readString();
        beginTime = source.readString();
        endTime = source.readString();
        desc = source.readString();
        broadcastDesc = source.readString();
        status = source.readInt();
        isSubscribe = source.readInt();
        startTime = source.readLong();
        finishTime = source.readLong();
        isPlaying = source.readInt();
    }

    /**
     * Parcel-based reading looks this field up by the name CREATOR; newArray returns an array of
     * nulls for the caller to fill.
     */
    public static final Creator<RadioProgramData> CREATOR = new Creator<RadioProgramData>() {
        @Override
        public RadioProgramData createFromParcel(Parcel source) {
            return new RadioProgramData(source);
        }

        @Override
        public RadioProgramData[] newArray(int size) {
            return new RadioProgramData[size];
        }
    };
}
