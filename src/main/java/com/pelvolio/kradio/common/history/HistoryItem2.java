/*
 * Mutable record of one radio entry in playback history: station and current audio identity, play
 * and share URLs, position and duration, ordering, category and flag fields, all reached through
 * the HistoryItemInfo getters and setters. Equality and hashing look at radioId alone, so entries
 * for the same station are equal in sets and maps whatever their audio or progress. fine and vip
 * are stored as ints, and isFine and isVIP treat only 1 as true. Offline and playing state each
 * have two accessor pairs over one field.
 */
package com.pelvolio.kradio.common.history;

import android.util.Log;

/**
 * History item model.
 */
public class HistoryItem2 implements HistoryItemInfo {

    private String type;
    private String radioId;
    /**
     * Starts at -1, so an entry from the no-arg constructor reports -1 until setTypeId runs, while
     * categoryId, fine and vip start at 0.
     */
    private int typeId = -1;
    private String radioTitle;
    private String picUrl;
    private String audioId;
    private String audioTitle;
    private String playUrl;
    private long playedTime;
    private long duration;
    private boolean isOffline;
    private long timeStamp;

    private long orderNum;
    private String offlinePlayUrl;
    private String shareUrl;
    private int categoryId;
    private String paramOne;
    private String paramTwo;

    private String sourceUrl;
    private int orderMode = 0;
    private boolean isPlaying;
    private int fine;
    private int vip;

    /**
     * Callers fill the fields through the setters afterwards; only typeId and orderMode get
     * explicit starting values.
     */
    public HistoryItem2() {
    }

    /**
     * Copies each argument into its field as given, with no checks, so a null radioId here later
     * makes equals and hashCode throw.
     */
    public HistoryItem2(String type, String radioId, int typeId, String radioTitle, String picUrl, String audioId, String audioTitle, String playUrl, long playedTime, long duration, boolean isOffline, long timeStamp, long orderNum, String offlinePlayUrl, String shareUrl, int categoryId, String paramOne, String paramTwo, String sourceUrl, int orderMode, boolean isPlaying, int fine, int vip) {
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
        this.isOffline = isOffline;
        this.timeStamp = timeStamp;
        this.orderNum = orderNum;
        this.offlinePlayUrl = offlinePlayUrl;
        this.shareUrl = shareUrl;
        this.categoryId = categoryId;
        this.paramOne = paramOne;
        this.paramTwo = paramTwo;
        this.sourceUrl = sourceUrl;
        this.orderMode = orderMode;
        this.isPlaying = isPlaying;
        this.fine = fine;
        this.vip = vip;
    }

	@Override
	public int getOrderMode() {
		return orderMode;
	}

	@Override
	public void setOrderMode(int playMode) {
		this.orderMode = playMode;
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
    public String getParamOne() {
        return paramOne;
    }

    @Override
    public void setParamOne(String paramOne) {
        this.paramOne = paramOne;
    }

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

    /**
     * 电台的类别id
     */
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
    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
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
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        // Unlike every other setter, this one writes the new value to the Android info log under
        // the tag HistoryItem before storing it.
        Log.i("HistoryItem", "timeStamp = "+timeStamp);
        this.timeStamp = timeStamp;
    }

    /**
     * 顺序号
     */
    @Override
    public long getOrderNum() {
        return orderNum;
    }

    @Override
    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }
    
    /**
     * 离线播放使用的地址
     */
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
    public String getSourceUrl() {
        return sourceUrl;
    }
    @Override
    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
    
    @Override
    public boolean isOffline() {
        return isOffline;
    }
    /**
     * Writes the same field as setIsOffline, so both setters and both offline getters always
     * agree.
     */
    @Override
    public void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

	@Override
	public boolean isPlaying() {
		return isPlaying;
	}

	@Override
	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	@Override
	public int getFine() {
		return fine;
	}

	@Override
	public void setFine(int fine) {
		this.fine = fine;
	}

	@Override
	public int getVip() {
		return vip;
	}

	@Override
	public void setVip(int vip) {
		this.vip = vip;
	}

	public boolean isFine() {
    	// Only exactly 1 counts as true; 0, 2 or -1 all give false, e.g. fine = 2 is not fine.
    	if (1 == fine) {
    		return true;
    	}
		return false;
	}

	public boolean isVIP() {
		// Same rule as isFine: only vip == 1 gives true.
		if (1 == vip) {
			return true;
		}
		return false;
	}

	@Override
    public boolean equals(Object o) {
        // The same instance returns true before any field is read, even when radioId is null.
        if (this == o) return true;
        // A null argument fails instanceof and returns false here.
        if (!(o instanceof HistoryItem2)) return false;

        HistoryItem2 that = (HistoryItem2) o;

        // Compares radioId alone, ignoring every other field; throws NullPointerException if this
        // entry's radioId is null, and gives false if only the other's is.
        return radioId.equals(that.radioId);
    }

    @Override
    public int hashCode() {
        // Hashes radioId alone to match equals, so it too throws when radioId is null.
        return radioId.hashCode();
    }
    
    /**
     * Reads the same field as isOffline, so either getter gives the same answer.
     */
    public boolean getIsOffline() {
        return this.isOffline;
    }

    public void setIsOffline(boolean is) {
        this.isOffline = is;
    }
    
    /**
     * Reads the same field as isPlaying, so either getter gives the same answer.
     */
    public boolean getIsPlaying() {
        return this.isPlaying;
    }

    public void setIsPlaying(boolean is) {
       this.isPlaying = is;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order under the heading HistoryItem; string fields sit
        // in single quotes, so a null one prints as 'null'.
        return "HistoryItem{" +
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
                ", isOffline=" + isOffline +
                ", timeStamp=" + timeStamp +
                ", orderNum=" + orderNum +
                ", offlinePlayUrl='" + offlinePlayUrl + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", categoryId=" + categoryId +
                ", paramOne='" + paramOne + '\'' +
                ", paramTwo='" + paramTwo + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", orderMode=" + orderMode +
                ", isPlaying=" + isPlaying +
                ", fine=" + fine +
                ", vip=" + vip +
                '}';
    }

}
