/*
 * A skinnable SeekBar that draws a rounded, shadowed bubble holding a progress label over the bar,
 * and the bubble slides with the progress. The constructor reads colours, text size, bubble radius
 * and padding from attributes, builds the paints and installs its own change listener. That
 * listener forwards drag start and stop to an optional IndicatorListener. onDraw builds the label
 * ("N%" by default, or the listener's formatText), measures it, places bubble and text by the
 * progress fraction, and reports a position offset back through onPositionChanged. applySkin keeps
 * the progress drawable's bounds across a skin change.
 */
package com.pelvolio.kradio.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import com.pelvolio.kradio.k_pelvolio.R;

import skin.support.widget.SkinCompatSeekBar;

public class IndicatorSeekBar extends SkinCompatSeekBar {

    public interface IndicatorListener {
        /**
         * 将进度转换为显示的文字
         * @param progress The current progress level.
         */
        String formatText(int progress);

        /**
         * 通知用户开始拖动SeekBar的Thumb。
         * @param seekBar The SeekBar in which the touch gesture began
         */
        void onTrackingStarted(SeekBar seekBar);

        /**
         * 通知用户已结束拖动SeekBar的Thumb。
         * @param seekBar The SeekBar in which the touch gesture began
         */
        void onTrackingStopped(SeekBar seekBar);

        /**
         * 自定义 mCurrentText 的位置
         * @param seekBar seek
         * @param value seek progress
         * @param currentTextX 文字的位置偏移
         */
        void onPositionChanged(SeekBar seekBar, int value, float currentTextX);
    }

    private Paint bgPaint, textPaint;
    private Rect textBounds = new Rect();
    /**
     * Stays -1 until the first draw measures the label.
     */
    private float textWidth;//文字的宽度
    private float bubbleWidth = 0f;
    /**
     * Horizontal padding between the label and the bubble edge, applied on both sides.
     */
    private int textOffset;//控制文字和背景圆边的偏差距离。
    private int bgRadius;//显示文字的背景矩形的圆角
    /**
     * Width in pixels of the span whose left edge is reported through onPositionChanged.
     */
    private int seekWidth = dpToPx(50);
    /**
     * Starts true so the first draw measures the label; without a listener it is never cleared, so
     * the label is measured on every draw.
     */
    private boolean textChanged = true;
    /**
     * Only the label length is compared, so with a listener a change between labels of equal
     * length, such as "10%" to "99%", reuses the previous width.
     */
    private int lastTextLength;
    private IndicatorListener indicatorListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textWidth = -1;
        lastTextLength = -1;

        // init custom attributes
        int seekColor = 0xfff8525e;
        int seekBgColor = 0xffffffff;
        int seekTxtSize = spToPx(12);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);

        if (ta != null) {
            seekColor = ta.getColor(R.styleable.IndicatorSeekBar_seek_color, seekColor);//文字的颜色
            seekBgColor = ta.getColor(R.styleable.IndicatorSeekBar_seek_bg_color, seekBgColor);//圆背景的颜色
            seekTxtSize = (int) ta.getDimension(R.styleable.IndicatorSeekBar_seek_txt_size, seekTxtSize);//文字的大小
            // The fallbacks 32 and 15 are taken as raw pixels, because getDimension returns the
            // default value unconverted.
            bgRadius = (int) ta.getDimension(R.styleable.IndicatorSeekBar_seek_bg_radius, 32);//圆背景的半径
            textOffset = (int) ta.getDimension(R.styleable.IndicatorSeekBar_txt_offset, 15);//当前百分比圆背景与文字左右的偏差距离。
            ta.recycle();
        }
        initPaints(seekColor, seekBgColor, seekTxtSize);

        // Software layer so that the shadow from setShadowLayer is drawn behind the round
        // rectangle; hardware-accelerated drawing on older Android versions ignores shadow layers
        // on shapes.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * @param seekColor   文字的颜色
     * @param seekBgColor 圆背景的颜色
     * @param seekTxtSize 文字大小，需要先被转换为sp
     */
    private void initPaints(int seekColor, int seekBgColor, int seekTxtSize) {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(seekColor);
        textPaint.setTextSize(seekTxtSize);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(seekBgColor);
        bgPaint.setShadowLayer(5.0f, 0, 3.0f, 0x80000000);

        OnSeekBarChangeListener seekBarChangeListener = new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (indicatorListener != null) {
                    indicatorListener.onTrackingStarted(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (indicatorListener != null) {
                    indicatorListener.onTrackingStopped(seekBar);
                }
            }
        };

        // This takes the standard SeekBar listener slot. Calling the standard
        // setOnSeekBarChangeListener later replaces it, and drag start and stop would then no
        // longer reach the IndicatorListener.
        setOnSeekBarChangeListener(seekBarChangeListener);
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String mCurrentText = getProgress() + "%";
        if (indicatorListener != null) {
            mCurrentText = indicatorListener.formatText(getProgress());
            if (mCurrentText == null) {
                mCurrentText = "";
            }
            int length = mCurrentText.length();
            textChanged = length != lastTextLength;
            lastTextLength = length;
        }

        //分别获取当前的文字内容的宽度和高度。
        textPaint.getTextBounds(mCurrentText, 0, mCurrentText.length(), textBounds);

        float fraction = 0;
        // A max of 0 keeps fraction at 0 instead of dividing by zero.
        if (getMax() > 0) {
            fraction = (float) getProgress() / (float) getMax();
        }

        if (textChanged) {
            textWidth = textPaint.measureText(mCurrentText);
        }

        bubbleWidth = textWidth + textOffset * 2;

        // The bubble is shifted left by its own width times fraction so it stays inside the view.
        // Take width 400, bubbleWidth 60 and a 28-pixel label: progress 0 gives text x 16 and
        // bubble 0..60, progress 50 of 100 gives x 186 and bubble 170..230, and progress 100 gives
        // x 356 and bubble 340..400.
        float offset = (bubbleWidth - textBounds.width()) / 2 - bubbleWidth * fraction;
        float mCurrentTextX = getWidth() * fraction + offset;
        RectF targetRect = new RectF();
        // The bubble is 2 * bgRadius tall and centred vertically.
        targetRect.top = getHeight() / 2 - bgRadius;
        targetRect.bottom = getHeight() / 2 + bgRadius;
        targetRect.left = textBounds.width() / 2 + mCurrentTextX - bubbleWidth * 6.0f / 12.0f;
        targetRect.right = textBounds.width() / 2 + mCurrentTextX + bubbleWidth * 6.0f / 12.0f;
        //画圆角矩形背景
        canvas.drawRoundRect(targetRect, bgRadius, bgRadius, bgPaint);
        //画当前进度的文字
        canvas.drawText(mCurrentText, mCurrentTextX, getHeight() / 2 + Math.abs(textPaint.ascent() + textPaint.descent()) / 2, textPaint);

        if (indicatorListener != null) {
            // Left edge of a seekWidth-wide span centred on the bubble. In the example above, at
            // progress 50 with seekWidth 150, this is 200 - 45 - 30 = 125.
            float modifyOffset = (getWidth() * fraction) - (seekWidth - bubbleWidth) / 2 - bubbleWidth * fraction;
            indicatorListener.onPositionChanged(this, getProgress(), modifyOffset);
        }
    }


    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }


    @Override
    public synchronized void setMax(int max) {
        super.setMax(max);
    }

    /**
     * Unlike the SeekBar method of the same name, this only stores the IndicatorListener; the
     * internal change listener stays installed.
     */
    public void setOnSeekBarChangeListener(IndicatorListener indicatorListener) {
        this.indicatorListener = indicatorListener;
    }


    /**
     * The bounds are read before super.applySkin and set on whatever drawable getProgressDrawable
     * returns afterwards, so the bar keeps the area it had at layout.
     */
    @Override
    public void applySkin() {
        //换肤后保持进度条Drawable的bounds不变
        Rect bounds = getProgressDrawable().getBounds();
        super.applySkin();
        getProgressDrawable().setBounds(bounds);
    }

    /**
     * Truncates toward zero; for example, 50dp at density 2.75 gives 137.
     */
    public int dpToPx(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int spToPx(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
