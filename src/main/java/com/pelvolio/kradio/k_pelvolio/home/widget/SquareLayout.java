/*
 * RelativeLayout that is square while not playing and takes its offered height while playing.
 * setPlayState requests a layout only when the flag really changes. onMeasure picks the exact
 * specs that are passed on to RelativeLayout's own measuring, so children are measured against
 * that size.
 */
package com.pelvolio.kradio.k_pelvolio.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    /**
     * The default false means the layout starts out square.
     */
    private boolean playState = false;

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // With a minimum of 0, an UNSPECIFIED spec yields 0 for that side.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0,
                heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        if (playState)
        {
            // 播放的时候高度取测量高度
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);

        } else
        {
            // 不播放的时候，高度=宽
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
            // Example: offered 480 wide by 600 high, the layout measures 480x480 when not playing
            // and keeps 480x600 when playing.
            heightMeasureSpec = widthMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
