/*
 * Floating time label that sits above a progress bar and follows its position. attach finds the
 * label inside the anchor view, grows the anchor's height and shows the label. updatePosition sets
 * the label's text and left margin, and detach undoes the height change and hides it. The isAttach
 * flag makes attach and detach idempotent and turns updatePosition into a no-op while detached.
 */
package com.pelvolio.kradio.player.drag;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolio.kradio.common.util.TimeFormatter;
import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResourceUtils;
import com.pelvolio.kradio.lib.utils.ViewUtils;

public class ProgressBlock {
	/**
	 * 是否已经添加
	 */
	private boolean isAttach;

	private View mAnchorView;
	private TextView blockText;

	/**
	 * The context argument is not used.
	 */
	public ProgressBlock(Context context) {

	}

	public void attach(View anchorView) {
		// ignore if attached
		Log.i("drag.block", "attach: isAttach=" + isAttach);
		if (isAttach) {
			return;
		}
		mAnchorView = anchorView;

		blockText = anchorView.findViewById(R.id.progressBlock);
		// The height added here is subtracted in detach, so attach and detach must pair for the
		// anchor to return to its size.
		anchorView.getLayoutParams().height += ResourceUtils.getDimensionPixelSize(R.dimen.progressBlockHeightHalf);

		ViewUtils.setVisibilityIfChanged(blockText, View.VISIBLE);
		isAttach = true;
	}

	public void detach(View anchorView) {
		Log.i("drag.block", "detch: isAttach=" + isAttach);
		if (!isAttach) {
			return;
		}
		isAttach = false;

		anchorView.getLayoutParams().height -= ResourceUtils.getDimensionPixelSize(R.dimen.progressBlockHeightHalf);

		ViewUtils.setVisibilityIfChanged(blockText, View.GONE);
	}

	public boolean isAttached() {
		Log.i("drag.block", "isAttach: isAttach=" + isAttach);
		return isAttach;
	}

	public void updatePosition(final long progress, final long duration) {
		if (!isAttach) {
			return;
		}
		int textWidth = updateTimeText(progress, duration);
		// 进度百分比
		int percent = duration == 0 ? 0 : (int) ((float) progress / (float) duration * 100f);
		int left = (int) ((float) mAnchorView.getWidth() * ((float) percent / 100f)) - textWidth / 2;
		// 两边边界判断
		if (left < 0) {
			left = 0;
		}
		// The right clamp runs after the left one. With anchor 800 and label 100, percent 100
		// gives 750, clamped to 700. If the label is wider than the anchor, this clamp wins and
		// left goes negative.
		final int maxLeft = mAnchorView.getWidth() - textWidth;
		if (left >= maxLeft) {
			left = maxLeft;
		}
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) blockText.getLayoutParams();
		layoutParams.leftMargin = left;
		blockText.setLayoutParams(layoutParams);
	}

	/**
	 * Sizes the label to its measured text plus horizontal padding and returns that width for
	 * centring; a negative duration is shown as zero.
	 */
	private int updateTimeText(long current, long duration) {
		duration = duration < 0 ? 0 : duration;
		String time = String.format("%s/%s", TimeFormatter.formatClockTime(current), TimeFormatter.formatClockTime(duration));

		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) blockText.getLayoutParams();
		marginLayoutParams.width = (int) (blockText.getPaint().measureText(time) + blockText.getPaddingLeft() + blockText.getPaddingRight());
		blockText.setLayoutParams(marginLayoutParams);
		Log.i("drag.block", "updateTimeText:" + time);
		blockText.setText(time);
		return marginLayoutParams.width;
	}
}
