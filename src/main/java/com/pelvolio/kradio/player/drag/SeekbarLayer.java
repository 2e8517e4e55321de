/*
 * Overlay with a progress bar and a time label, inflated from a layout and added to or removed
 * from a DragLayer. show sets the bar's range and start value, and setProgress moves the bar and
 * refreshes the text. getProgress and getMax let DragController compute steps and report the
 * result.
 */
package com.pelvolio.kradio.player.drag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolio.kradio.common.util.TimeFormatter;
import com.pelvolio.kradio.pelvolio.R;

public class SeekbarLayer {
	public static SeekbarLayer create(Context context, DragLayer layer, DragData data) {
		return new SeekbarLayer(context, layer, data);
	}

	private final View layerView;
	private final TextView timeText;
	private final ProgressBar seekbar;
	private final DragLayer layer;
	private final int width;
	private long totalDuration;

	public SeekbarLayer(Context context, DragLayer layer, DragData data) {
		this.layer = layer;
		this.totalDuration = data.duration;
		// The bar is sized to the origin view's width, so the overlay matches that view.
		width = data.originView.getWidth();
		layerView = View.inflate(context, R.layout.layer_progress, null);
		timeText = layerView.findViewById(R.id.tv);
		seekbar = layerView.findViewById(R.id.seekbar);

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) seekbar.getLayoutParams();
		if (lp == null) {
			lp = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		lp.width = width;
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		layerView.requestLayout();
	}

	/**
	 * ProgressBar clamps the value to 0..max, but the label receives the raw value and clamps it
	 * on its own.
	 */
	public void setProgress(int progress) {
		seekbar.setProgress(progress);
		updateTimeText(progress, totalDuration);
	}

	/**
	 * A negative duration keeps the previous total. A negative current shows 0, and anything above
	 * the total shows the total, so 4000 with total 3600 shows 3600/3600.
	 */
	private void updateTimeText(long current, long duration) {
		totalDuration = duration < 0 ? totalDuration : duration;
		long seekTime = current < 0 ? 0 : current;
		String time = String.format("%s/%s", TimeFormatter.formatClockTime(seekTime > totalDuration ? totalDuration : seekTime), TimeFormatter.formatClockTime(totalDuration));
		timeText.setText(time);
	}

	public synchronized void show(long progress, long duration) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.CENTER_VERTICAL);
		layer.addView(layerView, lp);

		// Max must be set before progress, or a start value above the old max would be clamped to
		// it.
		seekbar.setMax((int) duration);
		seekbar.setProgress((int) progress);
		updateTimeText(progress, duration);
	}

	public synchronized void hide() {
		layer.removeView(layerView);
	}

	public int getProgress() {
		return seekbar == null ? 0 : seekbar.getProgress();
	}

	public int getMax() {
		return seekbar == null ? 0 : seekbar.getMax();
	}
}
