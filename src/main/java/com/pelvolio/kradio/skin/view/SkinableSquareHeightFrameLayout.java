/*
 * Square frame layout whose background follows the app skin. The constructor hands its attributes
 * to a SkinCompatBackgroundHelper, and applySkin asks that helper to apply the background again
 * when the skin changes.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.pelvolio.kradio.common.widget.SquareHeightFrameLayout;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinableSquareHeightFrameLayout extends SquareHeightFrameLayout implements SkinCompatSupportable {

    /**
     * Holds the background attribute read at construction. It is created only in the
     * three-argument constructor, which the other two reach by delegation.
     */
    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    public SkinableSquareHeightFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public SkinableSquareHeightFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinableSquareHeightFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        mBackgroundTintHelper.applySkin();
    }
}
