/*
 * CScaleLinearLayout whose background and background tint follow skin changes. The one- and
 * two-argument constructors chain to the three-argument one. A separate four-argument constructor
 * performs the same setup. In both cases a SkinCompatBackgroundHelper is created after super() and
 * loaded from the attributes. applySkin() asks the helper to reapply the background.
 */
package com.pelvolio.kradio.skin.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.pelvolio.kradio.common.widget.CScaleLinearLayout;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * 可换肤一定比例的LinearLayout.
 */
public class SkinableCScaleLinearLayout extends CScaleLinearLayout implements SkinCompatSupportable {

    /**
     * 支持background, backgroundTint的换肤helper.
     */
    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    public SkinableCScaleLinearLayout(Context context) {
        this(context, null);
    }

    public SkinableCScaleLinearLayout(Context context, AttributeSet attrs) {
        // defStyleAttr 0 means no default style attribute is applied for XML inflation through
        // this path.
        this(context, attrs, 0);
    }

    public SkinableCScaleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        // CHECKSTYLE:OFF
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        // CHECKSTYLE:ON
    }

    /**
     * Marked for API 21. It calls the four-argument parent constructor and then sets up the helper
     * in the same way as the three-argument one.
     */
    @TargetApi(21)
    public SkinableCScaleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr,
                                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
    }


    @Override
    public void applySkin() {
        // Only the background is refreshed on a skin change; other attributes are left as they
        // are.
        mBackgroundTintHelper.applySkin();
    }
}
