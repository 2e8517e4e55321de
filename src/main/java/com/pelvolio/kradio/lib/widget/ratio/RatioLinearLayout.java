/*
 * A LinearLayout sized by a width-to-height ratio, given as a "w:h" string through the wh_ratio
 * attribute or setRatio. onMeasure sets a provisional size from the incoming specs, asks ViewUtils
 * for ratio-based specs, and measures children with those. Layout params are adjusted for the
 * current orientation every time they are read.
 */
package com.pelvolio.kradio.lib.widget.ratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelvolio.kradio.lib.R;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;

public class RatioLinearLayout extends LinearLayout {

    private double mWidthRatio;
    private double mHeightRatio;

    public RatioLinearLayout(Context context) {
        this(context, null);
    }

    public RatioLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatioLinearLayout);
        String ratio = ta.getString(R.styleable.RatioLinearLayout_wh_ratio);
        // setRatio ignores null or empty text, so both ratio parts stay 0 when the attribute is
        // absent.
        setRatio(ratio);
        ta.recycle();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.LayoutParams params = super.getLayoutParams();
        ViewUtils.applyOrientation(params, ResUtil.getOrientation());
        return params;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int[] measuredSize = ViewUtils.computeMeasureSpecs(this, mWidthRatio, mHeightRatio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(measuredSize[0], measuredSize[1]);
    }

    /**
     * The new ratio takes effect at the next measure pass, because no layout is requested here. A
     * string that does not split on the colon into exactly two parts is ignored, so "16:" leaves
     * the ratio unchanged.
     */
    public void setRatio(String ratio) {
        if (!TextUtils.isEmpty(ratio)) {
            String[] rs = ratio.split("\\:");
            if (rs.length == 2) {
                mWidthRatio = Double.valueOf(rs[0]);
                mHeightRatio = Double.valueOf(rs[1]);
            }
        }
    }
}
