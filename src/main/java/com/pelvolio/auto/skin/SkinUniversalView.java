/*
 * Image view that follows the skin for both its background and its image. Each helper is given the
 * resources from layout attributes or from the resource setters, and applySkin asks both helpers
 * to reapply, so a skin change redraws the background and the image.
 */
package com.pelvolio.auto.skin;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvolio.auto.base.loadimage.UniversalView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatImageHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * <b>文件名称: </b>SkinUniversalView.java<br>
 * <b>功能描述: </b>通过实现i接口实现皮肤化。<br>
 * 此类继承自UniversalView，作用是<br>
 * 更换背景和图片资源的皮肤。<br>
 */
public class SkinUniversalView extends UniversalView implements SkinCompatSupportable {

    private SkinCompatBackgroundHelper backgroundSkinHelper = new SkinCompatBackgroundHelper(this);
    private SkinCompatImageHelper imageSkinHelper;

    public SkinUniversalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinUniversalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundSkinHelper.loadFromAttributes(attrs, defStyleAttr);
        // Created after super rather than at the field, so it is null while the superclass
        // constructor runs. The null checks in setImageResource and applySkin cover that window.
        imageSkinHelper = new SkinCompatImageHelper(this);
        imageSkinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundSkinHelper != null)
            backgroundSkinHelper.onSetBackgroundResource(resId);
    }

    @Override
    public void setImageResource(int resId) {
        // The image is set only through the helper, and super.setImageResource is not called.
        if (imageSkinHelper != null)
            imageSkinHelper.setImageResource(resId);
    }

    @Override
    public void applySkin() {
        if (backgroundSkinHelper != null)
            backgroundSkinHelper.applySkin();
        if (imageSkinHelper != null)
            imageSkinHelper.applySkin();
    }

}
