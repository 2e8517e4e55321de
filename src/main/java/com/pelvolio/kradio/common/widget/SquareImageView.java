/*
 * ImageView that measures itself as a square whose side is its resolved width, and optionally
 * gives press-and-release feedback through ViewAnimator. The canScale flag is read once from XML
 * attributes at construction, defaulting to true.
 */
package com.pelvolio.kradio.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.utils.ViewAnimator;

@SuppressLint("AppCompatCustomView")
public class SquareImageView extends ImageView {

    /**
     * Set only in initAttributes and has no setter, so it cannot change after construction.
     */
    private boolean canScale;

    public SquareImageView(@NonNull Context context) {
        this(context, null);
    }

    public SquareImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareImageView);
        canScale = typedArray.getBoolean(R.styleable.SquareFrameLayout_canScale, true);
        // recycle hands the TypedArray back, so every read has to happen before this call.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a suggested size of 0, getDefaultSize returns the spec size for AT_MOST and EXACTLY
        // but 0 for UNSPECIFIED, so an unconstrained width measures as 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = View.MeasureSpec
                .makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY);

        // Passing the exact width spec for both dimensions makes the height equal the width and
        // ignores the parent's height spec; a 300px AT_MOST width gives a 300x300 view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScale) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ViewAnimator.pressDown(this);
                    break;
                // UP, CANCEL and OUTSIDE all release, so the pressed scale is undone however the
                // gesture ends; MOVE and other actions are ignored.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    ViewAnimator.release(this);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
