/*
 * Carries the server's answer for playing an audio item: a server timestamp and a time offset, a
 * list of AudioFileInfo entries, and a duration. Gson parses it, and it is passed on as a
 * Parcelable. The Parcel constructor, reached through AudioPlayInfoCreator, must read in the same
 * order writeToParcel writes: two longs, then the typed list, then one int.
 */
package com.pelvolio.opensdk.api.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频播放信息
 */
public class AudioPlayInfo implements Parcelable {

    /**
     * 服务器当前的时间戳
     */
    @SerializedName("currentTime")
    private long currentTime;

    /**
     * 当前时间偏差值
     */
    @SerializedName("distanceTime")
    private long distanceTime;

    /**
     * 音频文件信息列表
     */
    @SerializedName("playInfoList")
    private List<AudioFileInfo> playInfoList;

    /**
     * 时长
     */
    @SerializedName("duration")
    private Integer duration;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getDistanceTime() {
        return distanceTime;
    }

    public void setDistanceTime(long distanceTime) {
        this.distanceTime = distanceTime;
    }

    public List<AudioFileInfo> getPlayInfoList() {
        return playInfoList;
    }

    public void setPlayInfoList(List<AudioFileInfo> playInfoList) {
        this.playInfoList = playInfoList;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "AudioPlayInfo{" +
                "currentTime=" + currentTime +
                ", distanceTime=" + distanceTime +
                ", playInfoList=" + playInfoList +
                ", duration=" + duration +
                '}';
    }

    protected AudioPlayInfo(Parcel in) {
        currentTime = in.readLong();
        distanceTime = in.readLong();
        // playInfoList starts as an empty list, so after unparcelling it is never null; each
        // element is rebuilt through AudioFileInfo.CREATOR.
        playInfoList = new ArrayList<>();
        in.readTypedList(playInfoList, AudioFileInfo.CREATOR);
        // duration is read as a plain int, so it comes back non-null.
        duration = in.readInt();
    }

    public static final Creator<AudioPlayInfo> CREATOR = new AudioPlayInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(currentTime);
        dest.writeLong(distanceTime);
        dest.writeTypedList(playInfoList);
        // writeInt unboxes the Integer duration, so it must be non-null here or a
        // NullPointerException is thrown.
        dest.writeInt(duration);
    }
}
