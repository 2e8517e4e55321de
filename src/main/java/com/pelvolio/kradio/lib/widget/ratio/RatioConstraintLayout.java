/*
 * A ConstraintLayout whose measurement follows a width-to-height ratio read from a "w:h" string,
 * and which can play a touch scale animation. The ratio comes from the wh_ratio attribute at
 * inflation or from setRatio later. onMeasure hands the two ratio parts and the incoming specs to
 * ViewUtils and measures with the specs it returns. Layout params are adjusted for the current
 * orientation each time they are read.
 */
package com.pelvolio.kradio.lib.widget.ratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.pelvolio.kradio.lib.R;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewAnimations;
import com.pelvolio.kradio.lib.utils.ViewUtils;

public class RatioConstraintLayout extends ConstraintLayout {


    private double mWidthRatio;
    private double mHeightRatio;
    private boolean canScale;

    public RatioConstraintLayout(Context context) {
        this(context, null);
    }

    public RatioConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioConstraintLayout);
        canScale = a.getBoolean(R.styleable.RatioConstraintLayout_canScale, true);
        String ratio = a.getString(R.styleable.RatioConstraintLayout_wh_ratio);
        if (!TextUtils.isEmpty(ratio)) {
            String[] rs = ratio.split("\\:");
            // Only a string that splits into exactly two parts is used, so "16:9" gives 16.0 and
            // 9.0 while "16:9:1" leaves the ratio unchanged; a non-numeric part makes
            // Double.valueOf throw.
            if (rs.length == 2) {
                mWidthRatio = Double.valueOf(rs[0]);
                mHeightRatio = Double.valueOf(rs[1]);
            }
        }
        a.recycle();
    }

    public void setRatio(String ratio) {
        if (!TextUtils.isEmpty(ratio)) {
            String[] rs = ratio.split("\\:");
            if (rs.length == 2) {
                mWidthRatio = Double.valueOf(rs[0]);
                mHeightRatio = Double.valueOf(rs[1]);
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.LayoutParams params = super.getLayoutParams();
        ViewUtils.applyOrientation(params, ResUtil.getOrientation());
        return params;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) yields the spec's size for EXACTLY and AT_MOST and 0 for
        // UNSPECIFIED, which sets a provisional measured size before the ratio specs are computed.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int[] measuredSize = ViewUtils.computeMeasureSpecs(this, mWidthRatio, mHeightRatio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(measuredSize[0], measuredSize[1]);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScale) {
            // The animation runs alongside normal handling, and the return value still comes from
            // the superclass.
            ViewAnimations.onTouchScale(this, event);
        }
        return super.onTouchEvent(event);
    }

}
