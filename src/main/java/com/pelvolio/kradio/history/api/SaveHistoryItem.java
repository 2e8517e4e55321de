/*
 * Write-only data holder for one history entry in the savehistorylist upload. Gson reads its
 * private fields directly, so the JSON names come from the SerializedName annotations rather than
 * from the field names.
 */
package com.pelvolio.kradio.history.api;

import com.google.gson.annotations.SerializedName;

public class SaveHistoryItem {
    /**
     * The JSON key is appid in lower case while the field is appId, so changing this annotation
     * changes the wire format.
     */
    @SerializedName("appid")
    private String appId;
    @SerializedName("audioId")
    private String audioId;
    @SerializedName("duration")
    private long duration;
    @SerializedName("kradioUid")
    private String kradioUid;
    @SerializedName("playedTime")
    private long playedTime;
    @SerializedName("radioId")
    private String radioId;
    @SerializedName("timeStamp")
    private long timeStamp;
    @SerializedName("type")
    private int type;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setKradioUid(String kradioUid) {
        this.kradioUid = kradioUid;
    }

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * toString prints the same keys as the JSON, including appid, but Gson builds the request from
     * the fields and never from this text.
     */
    @Override
    public String toString() {
        return "SaveHistoryItem{" +
            "appid='" + appId + '\'' +
            ", audioId='" + audioId + '\'' +
            ", duration=" + duration +
            ", kradioUid='" + kradioUid + '\'' +
            ", playedTime=" + playedTime +
            ", radioId='" + radioId + '\'' +
            ", timeStamp=" + timeStamp +
            ", type=" + type +
            '}';
    }
}
