/*
 * Getter and setter contract for a history entry, covering station and audio identity, URLs,
 * playback position, ordering and flag fields; HistoryItem2 implements it with plain fields. The
 * interface states no equality or null rules, so those come from each implementation.
 */
package com.pelvolio.kradio.common.history;

/**
 * Item interface.
 */
public interface HistoryItemInfo {

	String getType();

	void setType(String type);

	String getRadioId();

	void setRadioId(String radioId);

	int getTypeId();

	void setTypeId(int typeId);

	String getRadioTitle();

	void setRadioTitle(String radioTitle);

	String getPicUrl();

	void setPicUrl(String picUrl);

	String getAudioId();

	void setAudioId(String audioId);

	String getAudioTitle();

	void setAudioTitle(String audioTitle);

	String getPlayUrl();

	void setPlayUrl(String playUrl);

	long getPlayedTime();

	void setPlayedTime(long playedTime);

	long getDuration();

	void setDuration(long duration);

	long getTimeStamp();

	void setTimeStamp(long timeStamp);

	long getOrderNum();

	void setOrderNum(long orderNum);

	String getOfflinePlayUrl();

	void setOfflinePlayUrl(String offlinePlayUrl);

	String getShareUrl();

	void setShareUrl(String shareUrl);

	int getCategoryId();

	void setCategoryId(int categoryId);

	String getSourceUrl();

	void setSourceUrl(String sourceUrl);

	boolean isOffline();

	void setOffline(boolean isOffline);

	int getOrderMode();

	/**
	 * The parameter is named playMode but pairs with getOrderMode.
	 */
	void setOrderMode(int playMode);

	boolean isPlaying();

	void setPlaying(boolean isPlaying);

	/**
	 * fine and vip are plain ints in this contract; the boolean views isFine and isVIP exist only
	 * on HistoryItem2.
	 */
	int getFine();

	void setFine(int fine);

	int getVip();

	void setVip(int vip);

	String getParamOne();

	void setParamOne(String paramOne);

	String getParamTwo();

	void setParamTwo(String paramTwo);

}
