/*
 * Per-request display and loading settings for an ad: flags for loading a following ad, an image
 * corner radius, a fallback resource id, a next ad url, a file type, a timeout and a picture size.
 * These are plain fields with getters and setters, and no setter checks its value.
 */
package com.pelvolio.ad.sdk.core.bean;

public class AdOption {

	/**
	 * 是否请求下一个广告
	 */
	private boolean isLoadNext;

	/**
	 * Reads isLoadNext, which is separate from isLoadNextAD; setting one leaves the other
	 * unchanged.
	 */
	public boolean isLoadNext() {
		return isLoadNext;
	}

	public void setLoadNext(boolean isLoadNext) {
		this.isLoadNext = isLoadNext;
	}

	/** 圆角图片的角度 */
	private int degres;

	public int getDegres() {
		return degres;
	}

	public void setDegres(int degres) {
		this.degres = degres;
	}

	private int url = 0;

	public int getUrl() {
		return url;
	}

	public void setUrl(int url) {
		this.url = url;
	}

	/** 广告失败的显示图片 */
	private int defaultPic;

	public int getDefaultPic() {
		return defaultPic;
	}

	public void setDefaultPic(int defaultPic) {
		this.defaultPic = defaultPic;
	}

	/*** 是否请求下一个广告 */
	private boolean isLoadNextAD = false;

	public boolean isLoadNextAD() {
		return isLoadNextAD;
	}

	public void setLoadNextAD(boolean isLoadNextAD) {
		this.isLoadNextAD = isLoadNextAD;
	}

	/**
	 * 下一个广告的url地址
	 */
	private String nextAdUrl;

	public String getNextAdUrl() {
		return nextAdUrl;
	}

	public void setNextAdUrl(String nextAdUrl) {
		this.nextAdUrl = nextAdUrl;
	}

	/***
	 * 广告文件类型
	 */
	private int adFileType = 0;

	public int getAdFileType() {
		return adFileType;
	}

	public void setAdFileType(int adFileType) {
		this.adFileType = adFileType;
	}

	/**
	 * 默认超时时间
	 */
	private static final int DEFAULT_TIME_OUT = 3000;

	/**
	 * Starts at DEFAULT_TIME_OUT, 3000, and setTimeOut accepts any int, including zero or
	 * negatives.
	 */
	private int timeOut = DEFAULT_TIME_OUT;

	public int getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}

	/**
	 * Height and width both stay 0 until they are set.
	 */
	private int adPicHeight;

	private int adPicWidth;

	public int getAdPicHeight() {
		return adPicHeight;
	}

	public void setAdPicHeight(int adPicHeight) {
		this.adPicHeight = adPicHeight;
	}

	public int getAdPicWidth() {
		return adPicWidth;
	}

	public void setAdPicWidth(int adPicWidth) {
		this.adPicWidth = adPicWidth;
	}
}
