/*
 * ScaleConstraintLayout whose background and background tint follow skin changes. Every
 * constructor funnels into the three-argument one, which creates a SkinCompatBackgroundHelper and
 * loads it from the XML attributes. applySkin() tells the helper to reapply the background.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvolio.kradio.common.widget.ScaleConstraintLayout;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * 可换肤一定比例的ConstraintLayout.
 */
public class SkinableCScaleConstraintLayout extends ScaleConstraintLayout implements SkinCompatSupportable {

    /**
     * 支持background, backgroundTint的换肤helper.
     */
    private final SkinCompatBackgroundHelper mBackgroundTintHelper;

    public SkinableCScaleConstraintLayout(Context context) {
        // A null attrs is passed down, so the helper loads no XML attributes for code-created
        // instances.
        this(context, null);
    }

    public SkinableCScaleConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinableCScaleConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created only after super() returns; the field is final and assigned exactly once here.
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        // CHECKSTYLE:OFF
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        // CHECKSTYLE:ON
    }

    @Override
    public void applySkin() {
        // Called by the skin library on a skin change; only the background is refreshed.
        mBackgroundTintHelper.applySkin();
    }
}
