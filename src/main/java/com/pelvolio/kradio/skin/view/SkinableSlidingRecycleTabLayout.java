/*
 * Keeps a SlidingRecycleTabLayout's indicator drawable in step with the active skin. It hooks the
 * base class's obtainAttributes, so the skin is applied as soon as the XML attributes are read.
 * applySkin loads the drawable for the inherited indicator id from the current skin, then calls
 * notifyDataSetChanged so the tabs refresh.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.pelvolio.kradio.lib.widget.tab.SlidingRecycleTabLayout;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinableSlidingRecycleTabLayout extends SlidingRecycleTabLayout implements SkinCompatSupportable {

    public SkinableSlidingRecycleTabLayout(Context context) {
        super(context);
    }

    public SkinableSlidingRecycleTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinableSlidingRecycleTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void obtainAttributes(Context context, AttributeSet attrs) {
        super.obtainAttributes(context, attrs);
        // Runs right after the base class reads its attributes, so the id just read is resolved
        // against the current skin during construction.
        applySkin();
    }

    @Override
    public void applySkin() {
        mIndicatorId = SkinCompatHelper.checkResourceId(mIndicatorId);
        if (mIndicatorId != 0) {
            mIndicatorDrawable = SkinCompatResources.getInstance().getDrawable(mIndicatorId);
        }
        // Called on every skin pass, whether or not an indicator id was set.
        notifyDataSetChanged();
    }
}
