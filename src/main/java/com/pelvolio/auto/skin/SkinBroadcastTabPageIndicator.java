/*
 * Tab page indicator that takes part in skin switching. A background helper keeps its own
 * background in step with the skin, and each tab view is told to update its skin at construction
 * and again on every skin change.
 */
package com.pelvolio.auto.skin;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvolio.auto.view.viewpagerindicator.BroadcastTabPageIndicator;
import com.pelvolio.auto.view.viewpagerindicator.TabView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * <b>文件名称: </b>SkinBroadcastTabPageIndicator.java<br>
 * <b>功能描述: </b>通过实现i接口实现皮肤化。<br>
 * 此类继承自BroadcastTabPageIndicator，作用是<br>
 * 更换BroadcastTabPageIndicator的皮肤。<br>
 */
class SkinBroadcastTabPageIndicator extends BroadcastTabPageIndicator implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);

    public SkinBroadcastTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadFromAttributes(attrs, 0);
        // Tabs that already exist after the superclass constructor get the current skin at once,
        // rather than waiting for the next switch.
        refreshTabs();
    }

    private void refreshTabs() {
        final int tabCount = getTabSize();
        // With zero tabs this loop does nothing.
        for (int i = 0; i < tabCount; i++) {
            TabView tabView = getTabView(i);
            //更新tab的皮肤
            tabView.updateSkin();
        }
    }

    @Override
    public void applySkin() {
        refreshTabs();
        // skinHelper is still null if applySkin() runs inside the superclass constructor, before the field
        // initializer.
        if (skinHelper != null)
            skinHelper.applySkin();
    }
}
