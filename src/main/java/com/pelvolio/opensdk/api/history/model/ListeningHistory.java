/*
 * A bean for one listening-history entry. It is built either with the empty constructor and
 * setters or in one step with the eighteen-argument constructor. Both paths set the same fields
 * and neither checks or copies anything, so the strings may be null and the times may be any long.
 * Its ids are strings, unlike the long ids of the media and category models, so moving between
 * those models needs a conversion. It has no toString, so printing it shows only the default
 * object text.
 */
package com.pelvolio.opensdk.api.history.model;

/**
 * An entry of the listening history.
 */
public class ListeningHistory {

    private String audioId;
    private String audioTitle;
    /**
     * createTime, playedTime, updateTime and timeStamp are longs and duration is an int. No unit
     * is stated, so compare these values only with others from the same source.
     */
    private long createTime;
    private int duration;
    private int orderNum;
    private String picUrl;
    private String playUrl;
    private long playedTime;
    private String radioId;
    private String radioTitle;
    private String shareUrl;
    private int status;
    private int type;
    private long updateTime;
    private long timeStamp;
    /**
     * fine, vip and online are int flags that default to 0. The class gives no meaning to any
     * other value.
     */
    private int fine;
    private int vip;
    private int online;

    /**
     * The arguments are positional and many share a type. Swapping two of them, such as createTime
     * and updateTime or audioId and radioId, still compiles. When adding a field, keep this order
     * in step with the field list.
     */
    public ListeningHistory(String audioId, String audioTitle, long createTime, int duration, int orderNum, String picUrl, String playUrl, long playedTime, String radioId, String radioTitle, String shareUrl, int status, int type, long updateTime, long timeStamp, int fine, int vip, int online) {
        this.audioId = audioId;
        this.audioTitle = audioTitle;
        this.createTime = createTime;
        this.duration = duration;
        this.orderNum = orderNum;
        this.picUrl = picUrl;
        this.playUrl = playUrl;
        this.playedTime = playedTime;
        this.radioId = radioId;
        this.radioTitle = radioTitle;
        this.shareUrl = shareUrl;
        this.status = status;
        this.type = type;
        this.updateTime = updateTime;
        this.timeStamp = timeStamp;
        this.fine = fine;
        this.vip = vip;
        this.online = online;
    }

    /**
     * Leaves every string null and every number 0. The fields are then filled through the setters.
     */
    public ListeningHistory() {
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public long getPlayedTime() {
        return playedTime;
    }

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    public String getRadioId() {
        return radioId;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    public String getRadioTitle() {
        return radioTitle;
    }

    public void setRadioTitle(String radioTitle) {
        this.radioTitle = radioTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getFine() {
        return fine;
    }

    public void setFine(int fine) {
        this.fine = fine;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }
}
