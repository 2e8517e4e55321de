/*
 * Category-tab form of the skinnable indicator. applySkin first refreshes every CategoryTabView
 * and then reapplies the background through the helper, and the constructor runs the same tab
 * refresh once after loading the background attributes.
 */
package com.pelvolio.auto.skin;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvolio.auto.view.viewpagerindicator.CategoryTabPageIndicator;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * <b>文件名称: </b>SkinCategoryTabPageIndicator.java<br>
 * <b>功能描述: </b>通过实现i接口实现皮肤化。<br>
 * 此类继承自CategoryTabPageIndicator，作用是<br>
 * 更换CategoryTabPageIndicator的皮肤。<br>
 */
class SkinCategoryTabPageIndicator extends CategoryTabPageIndicator implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);

    public SkinCategoryTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passes 0 as the default style attribute, since this constructor receives none.
        skinHelper.loadFromAttributes(attrs, 0);
        refreshTabs();
    }

    private void refreshTabs() {
        final int tabCount = getTabSize();
        for (int i = 0; i < tabCount; i++) {
            CategoryTabView tabView = getTabView(i);
            //更新tab的皮肤
            tabView.updateSkin();
        }
    }

    @Override
    public void applySkin() {
        // Tabs are refreshed before the null check, so they update even when the helper does not
        // exist yet.
        refreshTabs();
        // skinHelper is still null if applySkin() runs inside the superclass constructor.
        if (skinHelper != null)
            skinHelper.applySkin();
    }
}
