/*
 * Square linear layout with a skinnable background. A SkinCompatBackgroundHelper reads the
 * background attribute in the constructor and applies it again from the current skin each time
 * applySkin runs.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvolio.kradio.lib.widget.SquareLinearLayout;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinableSquareLinearLayout extends SquareLinearLayout implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    public SkinableSquareLinearLayout(Context context) {
        this(context, null);
    }

    public SkinableSquareLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so every instance gets the helper. The 0 they pass
     * as defStyleAttr means no default style attribute.
     */
    public SkinableSquareLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        mBackgroundTintHelper.applySkin();
    }
}
