/*
 * Image view that can swap its image for a circular progress arc. The styled attributes set the
 * arc colour, stroke width and background colour, and the two paints are built once in the
 * constructor. setDrawProgress picks between drawing the image and drawing the arc. setProgress
 * and setMaxProgress set how far the arc sweeps.
 */
package com.pelvolio.kradio.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.pelvolio.kradio.pelvolio.R;

public class CircleProgressImageView extends AppCompatImageView {

    private int mProgress;
    private int mMaxProgress = 100;
    private int mProgressColor;
    private int mProgressWidth;
    private int mBackColor;
    protected Paint mPaint;
    protected Paint mBackPaint;

    private boolean bDrawProgress;

    public CircleProgressImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressImageView);
        mProgressColor = typedArray.getColor(R.styleable.CircleProgressImageView_progress_color, Color.parseColor("#FF06B5D2"));
        // The fallback of 8 is already in pixels, because getDimensionPixelOffset returns its
        // default unconverted.
        mProgressWidth = typedArray.getDimensionPixelOffset(R.styleable.CircleProgressImageView_progress_width, 8);
        mBackColor = typedArray.getColor(R.styleable.CircleProgressImageView_back_color, Color.parseColor("#FF545A6A"));
        typedArray.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mProgressWidth);
        mPaint.setColor(mProgressColor);

        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(mProgressWidth);
        mBackPaint.setColor(mBackColor);
        // Multiplying and adding by the same colour gives the back paint a tint derived from
        // mBackColor.
        mBackPaint.setColorFilter(new LightingColorFilter(mBackColor, mBackColor));
    }

    public CircleProgressImageView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bDrawProgress) {
            // Radii come from the width only, so the view should be square to keep the circle
            // inside its height.
            final int maxRadius = getMeasuredWidth() / 2;
            // The arc path sits half a stroke inside the edge so the full stroke width stays in
            // bounds. For a width of 200 with stroke 8, maxRadius is 100, minRadius is 96 and the
            // rectangle is (4,4,196,196).
            final int minRadius = maxRadius - mProgressWidth / 2;
            RectF rectF = new RectF(maxRadius - minRadius, maxRadius - minRadius,
                    maxRadius + minRadius, maxRadius + minRadius);
            // This uses integer math, so mMaxProgress must not be 0. For example, 25 of 100 gives
            // 90 degrees, and 1 of 3 gives 120.
            int angle = mProgress * 360 / mMaxProgress;
            // A start of -90 puts the arc's origin at 12 o'clock, and a positive sweep runs
            // clockwise. The image is not drawn in this mode.
            canvas.drawArc(rectF, -90, angle, false, mPaint);
        } else {
            super.onDraw(canvas);
        }
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int mProgress) {
        this.mProgress = mProgress;
        invalidate();
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(int mMaxProgress) {
        // Unlike setProgress this does not redraw, so a new maximum shows only on the next
        // invalidation.
        this.mMaxProgress = mMaxProgress;
    }

    public boolean isDrawProgress() {
        return bDrawProgress;
    }

    public void setDrawProgress(boolean bDrawProgress) {
        this.bDrawProgress = bDrawProgress;
        invalidate();
    }
}
