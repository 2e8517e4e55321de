package com.pelvolio.kradio.player.drag;

import android.view.View;

/**
 * Input for one drag; duration and position are in seconds, and view's width sets the seek
 * width.
 */
public class DragItemInfo {
	public long audioId;
	public View view;

	@Override
	public String toString() {
		return "DragItemInfo{" +
				"audioId=" + audioId +
				"view=" + view.getId() +
				", duration=" + duration +
				", position=" + position +
				", widthRatio=" + widthRatio +
				", screenX=" + screenX +
				'}';
	}

	/**
	 * 进度条总时长 s
	 */
	public long duration;

	/**
	 * 进度条开始值 s
	 */
	public long position;

	public float widthRatio;

	/**
	 * 设定原控件在屏幕中的坐标
	 */
	public int screenX;
}
