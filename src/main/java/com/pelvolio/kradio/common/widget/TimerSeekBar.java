/*
 * Compound view that inflates a seek bar between two labels, one for elapsed time and one for
 * total time, and keeps the labels formatted through TimeFormatter. Callers drive it with
 * setMaxProgress, setProgress, setTotalTime and setElapsedTime; when the user drags, the progress
 * value itself is written into the elapsed label. The seek bar's own listener belongs to this
 * class and forwards every callback to an optional outside listener. Both labels are formatted
 * through one shared StringBuilder and Formatter instead of allocating per update.
 */
package com.pelvolio.kradio.common.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelvolio.kradio.common.util.TimeFormatter;
import com.pelvolio.kradio.pelvolio.R;

import java.util.Formatter;
import java.util.Locale;

/**
 * 显示已播放时间和总时间的进度条
 */
public class TimerSeekBar extends ConstraintLayout {

    protected SeekBarView seekBar;

    protected TextView elapsedTimeView;

    protected TextView totalTimeView;

    protected long totalTime;

    protected long elapsedTime;

    protected StringBuilder timeBuilder;

    protected Formatter timeFormatter;

    private int seekBarPadding;

    private SeekBar.OnSeekBarChangeListener progressListener;

    public TimerSeekBar(Context context) {
        this(context, null);
    }

    public TimerSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TimerSeekBar(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    protected void initViews(final Context context) {
        // attachToRoot true places the inflated children directly under this layout, so the
        // findViewById calls below resolve against them and must follow the inflate.
        LayoutInflater.from(context)
                .inflate(R.layout.timer_seek_bar, this, true);
        seekBar = findViewById(R.id.horizontal_seek_bar);
        seekBarPadding = getResources().getDimensionPixelOffset(R.dimen.m25);
        elapsedTimeView = findViewById(R.id.seek_bar_elapsed_time);
        totalTimeView = findViewById(R.id.seek_bar_total_time);
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The outside listener hears the change before the elapsed label is updated.
                if (TimerSeekBar.this.progressListener != null) {
                    TimerSeekBar.this.progressListener.onProgressChanged(seekBar, progress, fromUser);
                }
                // Only user drags update the label here; a programmatic setProgress leaves the
                // label to the caller. Progress is formatted as a duration, so the label only
                // reads correctly if progress uses the same unit as the times passed in.
                if (fromUser) {
                    setElapsedTime(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (TimerSeekBar.this.progressListener != null) {
                    TimerSeekBar.this.progressListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (TimerSeekBar.this.progressListener != null) {
                    TimerSeekBar.this.progressListener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        // A null listener is ignored, so an installed listener cannot be removed by passing null.
        if (listener != null) {
            progressListener = listener;
        }
    }

    public void setElapsedTime(long t) {
        // -1 blanks the label and is stored, so the next real value differs from it and is
        // redrawn.
        if (t == -1) {
            elapsedTimeView.setText("");
            elapsedTime = t;
            return;
        }

        // Without a positive total (0, negative, or the -1 marker) the elapsed value is forced to
        // 0.
        if (totalTime <= 0) {
            t = 0;
        }

        // An unchanged value is skipped, except 0 is always redrawn; since the field starts at 0,
        // a first setElapsedTime(0) still paints the label.
        if (elapsedTime == 0 || t != elapsedTime) {
            String formattedDuration = TimeFormatter
                    .formatDuration(timeBuilder, timeFormatter, t);
            elapsedTimeView.setText(formattedDuration);
            elapsedTime = t;
        }
    }

    public void setTotalTime(long t) {
        if (t == -1) {
            totalTimeView.setText("");
            totalTime = t;
            return;
        }

        // Unlike elapsed time there is no 0 exception, so a first setTotalTime(0) leaves the label
        // as inflated.
        if (t != totalTime) {
            String formattedDuration = TimeFormatter
                    .formatDuration(timeBuilder, timeFormatter, t);
            totalTimeView.setText(formattedDuration);
            totalTime = t;
        }
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setMaxProgress(int maxProgress) {
        seekBar.setMax(maxProgress);
    }

    /**
     * Only the inner seek bar changes; super is not called, so this layout's own enabled state and
     * the labels stay as they were.
     */
    @Override
    public void setEnabled(boolean enabled) {
        seekBar.setEnabled(enabled);
    }

    public void setThumb(@DrawableRes int res) {

        seekBar.setThumb(getResources().getDrawable(res));
    }

    /**
     * SeekBarView swallows touches when false while leaving the bar enabled and drawn normally.
     */
    public void setCanTouch(boolean canTouch) {
        seekBar.setCanTouch(canTouch);
    }
}
