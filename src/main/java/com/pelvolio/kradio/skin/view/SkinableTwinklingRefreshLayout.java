/*
 * Pull-to-refresh layout whose background alone is skinnable. The constructor loads the background
 * attribute into a SkinCompatBackgroundHelper, and applySkin has the helper resolve it again
 * against the active skin.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinableTwinklingRefreshLayout extends TwinklingRefreshLayout implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    public SkinableTwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public SkinableTwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The helper is created after super returns because it wraps this view. The other constructors
     * pass null attrs and 0 through to here.
     */
    public SkinableTwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        mBackgroundTintHelper.applySkin();
    }
}
