package com.pelvolio.kradio.player.drag;

/**
 * Receives the final seek progress when a drag ends or is cancelled.
 */
public interface DragListener {

	/**
	 * 完成拖拽
	 * @param dragData 拖拽开始时传入的数据
	 * @param progress 结束拖拽时的进度条坐标(s)
	 */
	void onDropCompleted(DragData dragData, int progress);
}
