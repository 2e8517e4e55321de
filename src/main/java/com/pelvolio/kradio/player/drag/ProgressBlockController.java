/*
 * Shows a position/duration time label that slides along a progress bar while the user drags it.
 * attachBlock must run before updateProgress does anything. It grows the host view's height by
 * half the block height and shows the label, and detachBlock takes both back. updateProgress sizes
 * the label to its text, then sets the label's left margin so its centre follows the playback
 * fraction, clamped to the host width.
 */
package com.pelvolio.kradio.player.drag;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolio.kradio.common.util.TimeFormatter;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;

/**
 * 拖动时在进度条中间显示的block
 */
public class ProgressBlockController {

    private TextView blockText;
    private boolean attached;
    private View hostView;

    /**
     * The context is not kept; all views come from the host passed to attachBlock.
     */
    public ProgressBlockController(Context context) {
    }

    public void attachBlock(View hostView) {
        Log.i("drag.block", "attach: isAttach=" + attached);

        // Repeated attaches return here, so the host height is never grown twice.
        if (attached) return;
        this.hostView = hostView;

        blockText = hostView.findViewById(R.id.progressBlock);

        // 调整指示条中线到中心
        ViewGroup.LayoutParams params = hostView.getLayoutParams();
        // Adds half the block height to the host. detachBlock subtracts the same amount, so attach
        // and detach must stay paired to restore the original height.
        params.height += ResUtil.getDimenPixelSize(R.dimen.progressBlockHeightHalf);

        // attach状态显示，但是内容需要更新后才显示
        ViewUtils.setVisibilityIfChanged(blockText, View.VISIBLE);

        attached = true;
    }

    public void detachBlock(View hostView) {
        Log.i("drag.block", "detch: isAttach=" + attached);

        // Mirrors the attach guard, so a second detach does not shrink the host again.
        if (!attached) return;
        attached = false;

        // recover 指示条中线
        ViewGroup.LayoutParams params = hostView.getLayoutParams();
        params.height -= ResUtil.getDimenPixelSize(R.dimen.progressBlockHeightHalf);

        ViewUtils.setVisibilityIfChanged(blockText, View.GONE);
    }

    public void updateProgress(long position, long duration) {
        if (!attached) {
            return;
        }

        int textWidth = updateTimeText(position, duration);

        float fraction = 0;
        if (duration != 0) {
            fraction = position / (float) duration;
        }

        // The fraction is truncated to a whole percent, so the label moves in 1% steps. For
        // example, position 30 000 and duration 120 000 give 0.25, so percent is 25; a zero
        // duration gives 0.
        int percent = (int) (fraction * 100);

        // With a host 400 px wide and a text width of 80, 25% gives 100, and subtracting half the
        // text width gives 60, which centres the label on the 25% point.
        int px = (int) (hostView.getWidth() * (percent / 100.f));
        px -= textWidth / 2;

        if (px < 0) {
            px = 0;
        }

        // Right clamp: the label's right edge may reach, but not pass, the host's right edge.
        int maxx = hostView.getWidth() - textWidth;
        if (px >= maxx) {
            px = maxx;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) blockText.getLayoutParams();
        params.leftMargin = px;
        blockText.setLayoutParams(params);
    }

    private int updateTimeText(long position, long duration) {

        // A negative duration is shown as zero. The fraction in updateProgress still uses the
        // caller's value.
        if (duration < 0) {
            duration = 0;
        }

        String text = String.format("%s/%s", TimeFormatter.formatClockTime(position), TimeFormatter.formatClockTime(duration));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) blockText.getLayoutParams();

        // Width is the measured text plus left and right padding, so the label fits its text
        // exactly. updateProgress uses this width to centre and clamp the label.
        int textWidth = (int) (blockText.getPaint().measureText(text) + blockText.getPaddingLeft() + blockText.getPaddingRight());
        params.width = textWidth;
        blockText.setLayoutParams(params);

        Log.i("drag.block", "updateTimeText:" + text);

        blockText.setText(text);
        return textWidth;
    }

}
