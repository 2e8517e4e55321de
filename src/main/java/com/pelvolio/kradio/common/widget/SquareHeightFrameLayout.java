/*
 * A FrameLayout measured as a square that shrinks while pressed. In portrait the side is the width
 * it is offered, and in landscape it is the height. The canScale attribute, default true, turns
 * the press scaling on or off.
 */
package com.pelvolio.kradio.common.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewAnimations;

public class SquareHeightFrameLayout extends FrameLayout {


    private boolean canScale;

    public SquareHeightFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public SquareHeightFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareHeightFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SquareFrameLayout);
        canScale = ta.getBoolean(R.styleable.SquareFrameLayout_canScale, true);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the offered size for EXACTLY and AT_MOST specs and 0 for
        // UNSPECIFIED, so an unbounded side measures as 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // Portrait offered 360 wide gives a 360×360 square, and landscape offered 200 high gives
        // 200×200, whatever the other side is.
        int heightSpec = MeasureSpec.makeMeasureSpec(ResUtil.getOrientation() == Configuration.ORIENTATION_LANDSCAPE ? getMeasuredHeight() : childWidthSize, MeasureSpec.EXACTLY);
        // The one EXACTLY spec is passed as both width and height, so the parent measures the
        // children and itself at side by side.
        super.onMeasure(heightSpec, heightSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScale) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ViewAnimations.scaleDown(this);
                    break;
                // Cancel and outside also end the press, so an aborted gesture does not leave the
                // view shrunk.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    ViewAnimations.scaleUp(this);
                    break;
            }
        }
        // The parent's result is returned whether or not scaling ran, so the press animation never
        // consumes the event.
        return super.onTouchEvent(event);
    }
}
