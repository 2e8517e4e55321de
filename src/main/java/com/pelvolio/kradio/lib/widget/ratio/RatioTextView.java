/*
 * A text view that can be measured to a width-to-height ratio and scales on touch. The constructor
 * reads canScale, which defaults to true, and a "w:h" wh_ratio string; parseRatio is shared by the
 * constructor and setRatio. onMeasure sets a provisional size from the specs, then measures the
 * text with the ratio-based specs that ViewUtils returns.
 */
package com.pelvolio.kradio.lib.widget.ratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelvolio.kradio.lib.R;
import com.pelvolio.kradio.lib.utils.ViewAnimations;
import com.pelvolio.kradio.lib.utils.ViewUtils;

public class RatioTextView extends AppCompatTextView {

    private double mWidthRatio;
    private double mHeightRatio;
    private boolean canScale;

    public RatioTextView(Context context) {
        this(context, null);
    }
    
    public RatioTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public RatioTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatioTextView);
        canScale = ta.getBoolean(R.styleable.RatioTextView_canScale, true);
        String ratio = ta.getString(R.styleable.RatioTextView_wh_ratio);
        parseRatio(ratio);
        ta.recycle();
    }

    /**
     * Stores the two parts only when the string splits into exactly two on the colon. "4:3" gives
     * 4.0 and 3.0, and null or empty input changes nothing.
     */
    private void parseRatio(String ratio) {
        if (!TextUtils.isEmpty(ratio)) {
            String[] rs = ratio.split("\\:");
            if (rs.length == 2) {
                mWidthRatio = Double.valueOf(rs[0]);
                mHeightRatio = Double.valueOf(rs[1]);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int[] measuredSize = ViewUtils.computeMeasureSpecs(this, mWidthRatio, mHeightRatio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(measuredSize[0], measuredSize[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScale) {
            // Scaling is played alongside the normal touch handling below, not instead of it.
            ViewAnimations.onTouchScale(this, event);
        }
        return super.onTouchEvent(event);
    }


    public void setRatio(String ratio) {
        parseRatio(ratio);
    }
    
}
