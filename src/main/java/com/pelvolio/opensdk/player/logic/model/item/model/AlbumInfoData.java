/*
 * Plain holder for album counters and the resume setting. The same four values appear as fields of
 * PlaylistInfo, where the resume setting is also kept as a String rather than a boolean.
 */
package com.pelvolio.opensdk.player.logic.model.item.model;

public class AlbumInfoData {
	private long followedNum;//收藏量
	private long countNum;//总集数
	private long listenNum;//播放量
	private String breakPointContinue;//是否需要断点续播

	public long getFollowedNum() {
		return followedNum;
	}

	public void setFollowedNum(long followedNum) {
		this.followedNum = followedNum;
	}

	public long getCountNum() {
		return countNum;
	}

	public void setCountNum(long countNum) {
		this.countNum = countNum;
	}

	public long getListenNum() {
		return listenNum;
	}

	public void setListenNum(long listenNum) {
		this.listenNum = listenNum;
	}

	public String getBreakPointContinue() {
		return breakPointContinue;
	}

	public void setBreakPointContinue(String breakPointContinue) {
		this.breakPointContinue = breakPointContinue;
	}
}
