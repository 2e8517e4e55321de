/*
 * Holds one listening-history entry as a mutable bean behind HistoryItemInfo: radio and audio ids
 * and titles, urls, progress, duration and flags. Most accessors just read or write their field,
 * and the isOfflineState/isPlayingState pairs are second names for offline and playing. Identity
 * is the radio id alone: equals and hashCode ignore every other field, so two entries for the same
 * radio with different audio or timestamps count as the same item, which mergeLocal relies on when
 * it removes entries from a list.
 */
package com.pelvolio.kradio.history.db.entity;

import com.pelvolio.kradio.common.history.HistoryItemInfo;

/**
 * 登录用户的历史条目
 */
public class LoginedHistoryItem implements HistoryItemInfo {

    /**
     * 内容类型
     */
    private String type;

    /*
     * 电台id
     */
    private String radioId;


    /**
     * Starts at -1 for objects made with the no-argument constructor, so an entry never given a
     * type id keeps -1 rather than 0; the full constructor always overwrites it.
     */
    private int typeId = -1;

    /**
     * 电台名
     */
    private String radioTitle;

    /**
     * 图片URL
     */
    private String picUrl;

    /**
     * 节目id
     */
    private String audioId;

    /**
     * 节目名
     */
    private String audioTitle;

    /**
     * 在线播放地址
     */
    private String playUrl;

    /**
     * 播放进度
     */
    private long playedTime;

    /**
     * 节目时长
     */
    private long duration;

    /**
     * 是否已下载
     */
    private boolean offline;

    /**
     * 添加到历史的时间戳
     */
    private long timeStamp;

    /**
     * Stored and returned as given; nothing in this class sorts or checks by it.
     */
    private long orderNum;

    /**
     * Kept apart from playUrl; this class never chooses between the two.
     */
    private String offlinePlayUrl;

    /**
     * 分享url
     */
    private String shareUrl;

    /**
     * 分类id
     */
    private int categoryId;

    /**
     * 自定义字段一
     */
    private String paramOne;

    /**
     * 自定义字段二
     */
    private String paramTwo;

    private String sourceUrl;

    /**
     * Defaults to 0 for the no-argument constructor.
     */
    private int orderMode = 0;

    /**
     * 当前是否播放中的标识
     */
    private boolean playing;

    /**
     * Plain int stored and returned by getFine and setFine with no range check.
     */
    private int fine;
    /**
     * 是否vip内容
     */
    private int vip;

    /**
     * Leaves every field at its Java default except typeId (-1) and orderMode (0);
     * LoginedHistoryRepository.toEntity builds entries this way and lets HistoryItemMapper fill
     * them.
     */
    public LoginedHistoryItem() {
    }


    /**
     * Assigns every argument to its field one for one. Many neighbouring parameters share a type
     * (String, long, int), so swapped arguments compile without error; callers must follow this
     * exact order.
     */
    public LoginedHistoryItem(String type,
                              String radioId,
                              int typeId,
                              String radioTitle,
                              String picUrl,
                              String audioId,
                              String audioTitle,
                              String playUrl,
                              long playedTime,
                              long duration,
                              boolean offline,
                              long createdTime,
                              long orderNum,
                              String offlinePlayUrl,
                              String shareUrl,
                              int categoryId,
                              String paramOne,
                              String paramTwo,
                              String sourceUrl,
                              int orderMode,
                              boolean playing,
                              int fine,
                              int vip) {
        this.type = type;
        this.radioId = radioId;
        this.typeId = typeId;
        this.radioTitle = radioTitle;
        this.picUrl = picUrl;
        this.audioId = audioId;
        this.audioTitle = audioTitle;
        this.playUrl = playUrl;
        this.playedTime = playedTime;
        this.duration = duration;
        this.offline = offline;
        // The creation time is what gets stored as timeStamp, the field the repositories sort by.
        this.timeStamp = createdTime;
        this.orderNum = orderNum;
        this.offlinePlayUrl = offlinePlayUrl;
        this.shareUrl = shareUrl;
        this.categoryId = categoryId;
        this.paramOne = paramOne;
        this.paramTwo = paramTwo;
        this.sourceUrl = sourceUrl;
        this.orderMode = orderMode;
        this.playing = playing;
        this.fine = fine;
        this.vip = vip;
    }

    /**
     * Like the other overridden accessors below, these only read or write the field with no null
     * or range check.
     */
    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getRadioId() {
        return radioId;
    }

    @Override
    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }

    @Override
    public int getTypeId() {
        return typeId;
    }

    @Override
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public String getRadioTitle() {
        return radioTitle;
    }

    @Override
    public void setRadioTitle(String radioTitle) {
        this.radioTitle = radioTitle;
    }

    @Override
    public String getPicUrl() {
        return picUrl;
    }

    @Override
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public String getAudioId() {
        return audioId;
    }

    @Override
    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    @Override
    public String getAudioTitle() {
        return audioTitle;
    }

    @Override
    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    @Override
    public String getPlayUrl() {
        return playUrl;
    }

    @Override
    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public long getPlayedTime() {
        return playedTime;
    }

    @Override
    public void setPlayedTime(long playTime) {
        this.playedTime = playTime;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public boolean isOffline() {
        return offline;
    }

    @Override
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * timeStamp decides order: the repositories sort descending on the DAO TimeStamp property, and
     * mergeLocal keeps whichever copy of a radio has the larger value, with the local copy winning
     * ties.
     */
    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public long getOrderNum() {
        return orderNum;
    }

    @Override
    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }

    @Override
    public String getOfflinePlayUrl() {
        return offlinePlayUrl;
    }

    @Override
    public void setOfflinePlayUrl(String offlinePlayUrl) {
        this.offlinePlayUrl = offlinePlayUrl;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String getParamOne() {
        return paramOne;
    }

    @Override
    public void setParamOne(String paramOne) {
        this.paramOne = paramOne;
    }

    @Override
    public String getParamTwo() {
        return paramTwo;
    }

    @Override
    public void setParamTwo(String paramTwo) {
        this.paramTwo = paramTwo;
    }

    @Override
    public String getSourceUrl() {
        return sourceUrl;
    }

    @Override
    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    @Override
    public int getOrderMode() {
        return orderMode;
    }

    @Override
    public void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Second name for offline, sharing the same field; mergeLocal uses this pair to copy the
     * server's offline flag onto a newer local entry.
     */
    public boolean isOfflineState() {
        return offline;
    }

    public void setOfflineState(boolean offline) {
        this.offline = offline;
    }

    /**
     * Second name for playing; both accessor pairs change the same field.
     */
    public boolean isPlayingState() {
        return playing;
    }

    public void setPlayingState(boolean playing) {
        this.playing = playing;
    }

    @Override
    public int getFine() {
        return fine;
    }

    @Override
    public void setFine(int type) {
        this.fine = type;
    }

    @Override
    public int getVip() {
        return vip;
    }

    @Override
    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Compares radio ids only. A null argument or another type fails the instanceof test and gives
     * false; radioId on this object must be non-null or the call throws NullPointerException.
     * Example: entries with radioId "7" but different audioId and timeStamp are equal, so
     * removeAll with one of them drops every entry for that radio.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof LoginedHistoryItem)) return false;

        LoginedHistoryItem target = (LoginedHistoryItem)o;

        return radioId.equals(target.radioId);
    }

    /**
     * Matches equals by hashing only radioId, so hashed collections group entries by radio; it
     * also needs a non-null radioId.
     */
    @Override
    public int hashCode() {
        return radioId.hashCode();
    }

    /**
     * Prints every field; mergeLocal logs whole lists through it, so long lists give long log
     * lines.
     */
    @Override
    public String toString() {
        return "LoginedHistoryItem{" +
                "type='" + type + '\'' +
                ", radioId='" + radioId + '\'' +
                ", typeId=" + typeId +
                ", radioTitle='" + radioTitle + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", audioId='" + audioId + '\'' +
                ", audioTitle='" + audioTitle + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", playedTime=" + playedTime +
                ", duration=" + duration +
                ", isOffline=" + offline +
                ", timeStamp=" + timeStamp +
                ", orderNum=" + orderNum +
                ", offlinePlayUrl='" + offlinePlayUrl + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", categoryId=" + categoryId +
                ", paramOne='" + paramOne + '\'' +
                ", paramTwo='" + paramTwo + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", orderMode=" + orderMode +
                ", isPlaying=" + playing +
                ", fine=" + fine +
                ", vip=" + vip +
                '}';
    }
}
