/*
 * Skinnable form of the plain tab page indicator. A background helper keeps the indicator's own
 * background in step with the skin, while refreshTabs walks tabs 0 to getTabSize()-1 and calls
 * updateSkin on each.
 */
package com.pelvolio.auto.skin;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvolio.auto.view.viewpagerindicator.TabPageIndicator;
import com.pelvolio.auto.view.viewpagerindicator.TabView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * <b>文件名称: </b>SkinTabPageIndicator.java<br>
 * <b>功能描述: </b>通过实现i接口实现皮肤化。<br>
 * 此类继承自TabPageIndicator，作用是<br>
 * 更换TabPageIndicator的皮肤。<br>
 */
class SkinTabPageIndicator extends TabPageIndicator implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);

    public SkinTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so the helper field is already initialized here. The tab refresh
        // follows so that tabs built by the superclass pick up the current skin.
        skinHelper.loadFromAttributes(attrs, 0);
        refreshTabs();
    }

    private void refreshTabs() {
        final int tabCount = getTabSize();
        for (int i = 0; i < tabCount; i++) {
            TabView tabView = getTabView(i);
            //更新tab的皮肤
            tabView.updateSkin();
        }
    }

    @Override
    public void applySkin() {
        refreshTabs();
        // Guards against applySkin() arriving before field initializers have run.
        if (skinHelper != null)
            skinHelper.applySkin();
    }
}
