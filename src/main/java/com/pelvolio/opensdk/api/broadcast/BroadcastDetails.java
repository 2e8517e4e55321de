/*
 * A plain bean for one broadcast station, with a getter and a setter for every field and no logic
 * of its own. The ids and counters are longs and the flags are ints, so a field missing from the
 * data is left at 0 rather than null, and a caller can't tell an absent value from a real 0.
 * Unlike most models here it has no toString, so printing it shows only the default class-and-hash
 * text.
 */
package com.pelvolio.opensdk.api.broadcast;

/**
 * A broadcast station.
 */
public class BroadcastDetails {

    private long broadcastId;
    private String name;
    private String img;
    private String icon;
    private String freq;
    private int classifyId;
    private String classifyName;
    /**
     * An int flag, not a boolean. Nothing here fixes its values beyond the default 0.
     */
    private int isSubscribe;
    private long likedNum;
    private long onLineNum;
    private String playUrl;
    /**
     * A long id kept apart from broadcastId. The two are stored independently and nothing keeps
     * them in step.
     */
    private long roomId;
    private int status;

    public long getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(long broadcastId) {
        this.broadcastId = broadcastId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFreq() {
        return freq;
    }

    public void setFreq(String freq) {
        this.freq = freq;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public long getLikedNum() {
        return likedNum;
    }

    public void setLikedNum(long likedNum) {
        this.likedNum = likedNum;
    }

    public long getOnLineNum() {
        return onLineNum;
    }

    public void setOnLineNum(long onLineNum) {
        this.onLineNum = onLineNum;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
