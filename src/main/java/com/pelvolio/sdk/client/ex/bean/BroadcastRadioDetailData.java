/*
 * Holds a broadcast radio's details: ids, name, images, frequency, category, subscription flag,
 * like and online counts, play and share URLs, room and status. It has no logic or checks. icon,
 * freq, likedNum, roomId and status have setters only, and shareUrl has a getter only.
 */
package com.pelvolio.sdk.client.ex.bean;

/**
 * 电台详情, sent as JSON to the client app
 */
public class BroadcastRadioDetailData {

    private long broadcastId;

    private String name;

    private String img;

    private String icon;

    private String freq;

    private int classifyId;

    private String classifyName;

    private boolean isSubscribe;

    private long likedNum;

    /**
     * An int, unlike the long likedNum, so online counts above Integer.MAX_VALUE cannot be stored.
     */
    private int onLineNum;

    private String playUrl;

    private String shareUrl;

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

    public void setIcon(String icon) {
        this.icon = icon;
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

    /**
     * With the get prefix on a boolean, bean-style tools derive the property name isSubscribe,
     * which matches the field name.
     */
    public boolean getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public void setLikedNum(long likedNum) {
        this.likedNum = likedNum;
    }

    public int getOnLineNum() {
        return onLineNum;
    }

    public void setOnLineNum(int onLineNum) {
        this.onLineNum = onLineNum;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
