/*
 * Image view that takes its background and image from layout attributes and resource setters
 * through the skin helpers, but never follows a skin switch because applySkin does nothing. The
 * pictures it shows therefore keep their original look.
 */
package com.pelvolio.auto.skin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatImageHelper;

/**
 * <b>文件名称: </b>NoSkinImageView.java<br>
 * <b>功能描述: </b><br>
 * 这是个自定义view(它继承ImageView)，<br>
 * 作用：用于防止展示图片的地方被皮肤化。<br>
 */
public class NoSkinImageView extends SkinCompatImageView {

    /**
     * Set by the field initializer, which runs only after the superclass constructor returns. Any
     * setter that the superclass constructor calls sees this field as null.
     */
    private SkinCompatBackgroundHelper backgroundSkinHelper = new SkinCompatBackgroundHelper(this);
    private SkinCompatImageHelper imageSkinHelper;

    public NoSkinImageView(Context context) {
        this(context, null);
    }

    public NoSkinImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoSkinImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundSkinHelper.loadFromAttributes(attrs, defStyleAttr);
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
        // Super is not called here, so the resource id reaches the view only through the image
        // helper. While the superclass constructor runs, the helper is still null and the call is
        // dropped.
        if (imageSkinHelper != null)
            imageSkinHelper.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    @Override
    public void applySkin() {
        //禁止皮肤切换时本控件也进行刷新
    }

}
