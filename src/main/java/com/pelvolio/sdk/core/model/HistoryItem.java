/*
 * Holds one listen-history record as a mutable bean: which radio and audio were played, the play
 * and offline URLs, the saved position and total duration, the local timestamp, and several sort
 * and category values. Every field is set and read through plain accessors with no checks, so
 * callers decide what each value holds. Identity rests on the radio id alone. Both equals and
 * hashCode use mRadioId, so records for the same radio with different audio or positions count as
 * one entry in a HashSet or one key in a HashMap.
 */
package com.pelvolio.sdk.core.model;

public class HistoryItem {
    private String mType; // 数据类型
    private String mRadioId; // 上次进入播放器的radioId
    private String mRadioTitle; // 上次进入播放器的广播标题
    private String mAudioTitle; // 上次播放的音频content的标题
    private String mAudioId; // 上次播放音频id
    private String mPlayUrl; // 上次播放音频url
    private long mPlayedTime; // 上次播放记忆位置
    private long mDuration; // 总时长
    private boolean mIsOffline; // 是否是离线下载的音频
    private long mTimeStamp; //本地添加历史纪录的时间戳
    private long mOrderNum;
    private String mPicUrl;
    private String mShareUrl;
    private String offlinePlayUrl;
    /**
     * Starts at -1 and keeps that value until setTypeId is called, unlike categoryId, which
     * defaults to 0.
     */
    private int mTypeId = -1;

    /**
     * Defaults to 1 when no order mode has been set.
     */
    private int orderMode = 1;

    public int getOrderMode() {
        return orderMode;
    }

    public void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
    }

    public String getParamTwo() {
        return paramTwo;
    }

    public void setParamTwo(String paramTwo) {
        this.paramTwo = paramTwo;
    }

    /**
     * Declared after its accessors, which Java allows because a field can be used anywhere in the
     * class body regardless of where it is declared.
     */
    private String paramTwo;

    public String getParamOne() {
        return paramOne;
    }

    public void setParamOne(String paramOne) {
        this.paramOne = paramOne;
    }

    private String paramOne;
    private String sourceUrl;
    private int categoryId;//播放历史的分类id

    public void setType(String mType) {
        this.mType = mType;
    }

    public String getType() {
        return mType;
    }

    public void setRadioId(String mRadioId) {
        this.mRadioId = mRadioId;
    }

    public String getRadioId() {
        return mRadioId;
    }

    public void setRadioTitle(String mRadioTitle) {
        this.mRadioTitle = mRadioTitle;
    }

    public String getRadioTitle() {
        return mRadioTitle;
    }

    public void setAudioTitle(String mAudioTitle) {
        this.mAudioTitle = mAudioTitle;
    }

    public String getAudioTitle() {
        return mAudioTitle;
    }

    public void setAudioId(String mAudioId) {
        this.mAudioId = mAudioId;
    }

    public String getAudioId() {
        return mAudioId;
    }

    public void setPlayUrl(String mPlayUrl) {
        this.mPlayUrl = mPlayUrl;
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }

    public void setPlayedTime(long mPlayedTime) {
        this.mPlayedTime = mPlayedTime;
    }

    public long getPlayedTime() {
        return mPlayedTime;
    }

    public void setDuration(long mDuration) {
        this.mDuration = mDuration;
    }

    public long getDuration() {
        return mDuration;
    }

    public boolean isOffline() {
        return mIsOffline;
    }

    public void setOffline(boolean mIsOffline) {
        this.mIsOffline = mIsOffline;
    }

    public void setTimeStamp(long mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setPicUrl(String mPicUrl) {
        this.mPicUrl = mPicUrl;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public void setOrderNum(long mOrderNum) {
        this.mOrderNum = mOrderNum;
    }

    public long getOrderNum() {
        return mOrderNum;
    }

    public void setOfflinePlayUrl(String offlinePlayUrl) {
        this.offlinePlayUrl = offlinePlayUrl;
    }

    public String getOfflinePlayUrl() {
        return offlinePlayUrl;
    }

    public void setShareUrl(String mShareUrl) {
        this.mShareUrl = mShareUrl;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public int getTypeId() {
        return mTypeId;
    }

    public void setTypeId(int mTypeId) {
        this.mTypeId = mTypeId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     * Returns true for the same instance, or for another HistoryItem or subclass whose radio id
     * matches. A null argument or any other type falls through to false, because instanceof is
     * false for them.
     */
    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if (this == o) {
            ret = true;
        } else {
            if (o instanceof HistoryItem) {
                HistoryItem that = (HistoryItem) o;
                // Only the radio ids are compared, and the comparison is case-sensitive. Items
                // with radio id "a" and audio ids 1 and 2 are equal, while radio ids "a" and "A"
                // are not.
                ret = this.mRadioId.equals(that.mRadioId);
            }
        }
        return ret;
    }

    /**
     * Hashes the radio id so that items equal under equals land in the same hash bucket, keeping
     * the equals-hashCode contract.
     */
    @Override
    public int hashCode() {
        return this.mRadioId.hashCode();
    }
}
