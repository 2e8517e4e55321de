/*
 * A plain holder for one listening-history record: the parent and content ids, a numeric content
 * type, the position playback started from, how long it played, and a timestamp, each exposed
 * through a getter and setter. toString joins every field into one labelled line and uses the
 * private getType(int) overload to turn the type code into a readable label.
 */
package com.pelvolio.kradio.history.bean;

import android.support.annotation.NonNull;

public class ListenHistoryDataBean {

    private long pareContentId;//所属专辑类型的 id
    private long contentId;//碎片类型的 id
    private int type;//听的内容的类型
    private long playedTime;//从什么时候开始播放
    private long duration;//播放了多久
    private long timeStamp;//时间戳

    public long getPareContentId() {
        return pareContentId;
    }

    public void setPareContentId(long pareContentId) {
        this.pareContentId = pareContentId;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getPlayedTime() {
        return playedTime;
    }

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @NonNull
    @Override
    public String toString() {
        // Calls the private getType(int) overload rather than the public getter, so the output
        // shows a label such as 电台类型 instead of the raw number.
        return "所属 id = " + pareContentId + ", " +
                "碎片 id = " + contentId + ", " +
                "类型 = " + getType(type) + ", " +
                "播放位置 = " + playedTime + ", " +
                "播放时长 = " + duration + ", " +
                "时间戳 = " + timeStamp;
    }

    /**
     * Maps a type code to its label. Only 0, 1, 3, 4, 5, 11, 60 and 61 have their own labels. Any
     * other code, including 2 or a negative value, falls through to 其他类型; for example, type 3
     * gives 电台类型 and type 2 gives 其他类型.
     */
    private String getType(int type) {
        String result;
        switch (type) {
            case 0:
                result = "专辑类型";
                break;
            case 1:
                result = "碎片类型";
                break;
            case 3:
                result = "电台类型";
                break;
            case 4:
                result = "一键收听类型";
                break;
            case 5:
                result = "直播类型";
                break;
            case 11:
                result = "广播类型";
                break;
            case 60:
                result = "临时任务类型";
                break;
            case 61:
                result = "直播入流类型";
                break;
            default:
                result = "其他类型";
                break;
        }
        return result;
    }
}
