/*
 * Mutable record of one playback-history entry: radio and audio ids and titles, play, offline,
 * picture, share and source URLs, played time and duration, an offline flag, timestamp, order
 * number, type, category and two free parameters. Every field is set and read through plain
 * accessors with no checks. Equality and hashing look at mRadioId alone, so items that differ only
 * in audio, progress or time count as the same entry in sets and maps.
 */
package com.pelvolio.sdk.client.ex.bean;

public class HistoryItem {

    private String mRadioId;

    private String mRadioTitle;

    private String mAudioTitle;

    private String mAudioId;

    private String mPlayUrl;

    private long mPlayedTime;

    private long mDuration;

    private boolean mIsOffline;

    private long mTimeStamp;

    private String mPicUrl;

    private long mOrderNum;

    private String offlinePlayUrl;

    private String mType;

    /**
     * Starts at -1 rather than 0, so an item whose type id was never set reads back as -1 from
     * getTypeId.
     */
    private int mTypeId = -1;

    private String mShareUrl;

    /**
     * Unlike mTypeId, this has no explicit start value, so an unset category reads as 0.
     */
    private int categoryId;

    private String sourceUrl;

    /**
     * Starts at 1, not 0, so getOrderMode returns 1 unless setOrderMode has been called.
     */
    private int orderMode = 1;

    private String paramOne;

    private String paramTwo;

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

    public String getParamOne() {
        return paramOne;
    }

    public void setParamOne(String paramOne) {
        this.paramOne = paramOne;
    }

    public HistoryItem() {
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getType() {
        return mType;
    }

    public void setRadioId(String id) {
        this.mRadioId = id;
    }

    public String getRadioId() {
        return mRadioId;
    }

    public void setRadioTitle(String name) {
        this.mRadioTitle = name;
    }

    public String getRadioTitle() {
        return mRadioTitle;
    }

    public void setAudioTitle(String name) {
        this.mAudioTitle = name;
    }

    public String getAudioTitle() {
        return mAudioTitle;
    }

    public void setAudioId(String id) {
        this.mAudioId = id;
    }

    public String getAudioId() {
        return mAudioId;
    }

    public void setPlayUrl(String url) {
        this.mPlayUrl = url;
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }

    public void setPlayedTime(long progress) {
        this.mPlayedTime = progress;
    }

    public long getPlayedTime() {
        return mPlayedTime;
    }

    public void setDuration(long totalTime) {
        this.mDuration = totalTime;
    }

    public long getDuration() {
        return mDuration;
    }

    public boolean isOffline() {
        return mIsOffline;
    }

    public void setOffline(boolean offline) {
        this.mIsOffline = offline;
    }

    public void setTimeStamp(long timeStamp) {
        this.mTimeStamp = timeStamp;
    }

    public long getTimeStamp() {
        return this.mTimeStamp;
    }

    public void setPicUrl(String picUrl) {
        this.mPicUrl = picUrl;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public void setOrderNum(long orderNum) {
        this.mOrderNum = orderNum;
    }

    public long getOrderNum() {
        return this.mOrderNum;
    }

    public void setOfflinePlayUrl(String offlinePlayUrl) {
        this.offlinePlayUrl = offlinePlayUrl;
    }

    public String getOfflinePlayUrl() {
        return offlinePlayUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.mShareUrl = shareUrl;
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

    @Override
	public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o instanceof HistoryItem) {
            HistoryItem that = (HistoryItem) o;
            // This item's mRadioId must be non-null, since it is dereferenced; a null mRadioId on
            // the other item just yields false through String.equals.
            return this.mRadioId.equals(that.mRadioId);
        }
        return false;
    }

    @Override
	public int hashCode() {
        // Hashes exactly the field equals compares, so equal items always share a hash; like
        // equals, it needs mRadioId set first.
        return this.mRadioId.hashCode();
    }
}
