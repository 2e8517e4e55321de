/*
 * Image view that stays square while not playing and uses the height it is offered while playing.
 * setPlayState switches between the two modes and asks for a new measure only when the flag
 * actually changes.
 */
package com.pelvolio.kradio.k_pelvolio.home.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class BigCardImageView extends AppCompatImageView {

    /**
     * Selects the measuring mode; the default false makes the view square.
     */
    private boolean playState = false;

    public BigCardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigCardImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setPlayState(boolean playState)
    {
        if (this.playState != playState)
        {
            this.playState = playState;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize takes the parent's offered size, or 0 when the spec
        // is UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        if (playState) {
            // 播放的时候高度取测量高度
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);

        } else {
            // 不播放的时候，高度=宽
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
            // Reusing the width spec forces the height to equal the width: offered 300x400, the
            // view measures 300x300 here but stays 300x400 while playing.
            heightMeasureSpec = widthMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
