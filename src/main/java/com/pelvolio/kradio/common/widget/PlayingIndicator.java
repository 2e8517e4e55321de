/*
 * Draws three bars whose heights follow a sine wave over a 900 ms period and redraws every
 * animation frame while visible. Bars and gaps share the padded width equally as five slots, with
 * the bars in slots 0, 2 and 4.
 */
package com.pelvolio.kradio.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 正在播放的动画指示：几根高度起伏的竖条，可见时持续刷新
 */
public class PlayingIndicator extends View {

    private static final int BAR_COUNT = 3;
    private static final long PERIOD_MS = 900;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlayingIndicator(Context context) {
        this(context, null);
    }

    public PlayingIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayingIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
    }

    public void setBarColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Returning early here also skips scheduling the next frame, so an empty content area
        // stops the animation loop.
        if (width <= 0 || height <= 0) {
            return;
        }
        // With a padded width of 100, slot = 100/5 = 20, so the bars cover 0-20, 40-60 and 80-100.
        float slot = width / (float) (BAR_COUNT * 2 - 1);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < BAR_COUNT; i++) {
            // Each bar runs the same wave shifted by a third of a period.
            double phase = 2 * Math.PI * ((now % PERIOD_MS) / (double) PERIOD_MS + i / (double) BAR_COUNT);
            // Height ranges from 30% (sine -1) to 100% (sine 1) of the padded height, and each bar
            // grows up from the bottom.
            float barHeight = height * (0.3f + 0.7f * (float) (0.5 + 0.5 * Math.sin(phase)));
            float left = getPaddingLeft() + slot * 2 * i;
            canvas.drawRect(left, getPaddingTop() + height - barHeight, left + slot, getPaddingTop() + height, paint);
        }
        // The next frame is scheduled only while VISIBLE, so the loop stops when the view is
        // hidden; any later redraw, such as the invalidate in setBarColor, starts it again.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
