/*
 * Mutable drag parameters handed to startDrag and back to DragListener on drop; originView's width
 * sizes the seek bar and scales finger travel.
 */
package com.pelvolio.kradio.player.drag;

import android.view.View;

public class DragData {
	public long audioId;
	public View originView;

	/**
	 * Reads originView's id, so originView must be set before this is called.
	 */
	@Override
	public String toString() {
		return "DragData{" +
				"audioId=" + audioId +
				"originView=" + originView.getId() +
				", duration=" + duration +
				", progress=" + progress +
				", scale=" + scale +
				", originViewInWindow=" + originViewInWindow +
				'}';
	}

	/**
	 * 进度条总时长 s
	 */
	public long duration;

	/**
	 * 进度条开始值 s
	 */
	public long progress;

	public float scale;

	/**
	 * 设定原控件在屏幕中的坐标
	 */
	public int originViewInWindow;
}
