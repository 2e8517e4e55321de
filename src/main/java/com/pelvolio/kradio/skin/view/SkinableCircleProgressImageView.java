/*
 * CircleProgressImageView that follows skin changes for its background, its image source and two
 * paint colours. The constructor loads both helpers from the attributes, reads the progress and
 * back colour resource ids, and applies them right away. applySkin() refreshes the helpers,
 * re-resolves both colours through skin resources, and redraws.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.pelvolio.kradio.common.widget.CircleProgressImageView;
import com.pelvolio.kradio.pelvolio.R;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatImageHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * Package-private; it is built by MySkinInflater in the same package.
 */
class SkinableCircleProgressImageView extends CircleProgressImageView implements SkinCompatSupportable {

    /**
     * 支持background, backgroundTint的换肤helper.
     */
    private SkinCompatBackgroundHelper mBackgroundTintHelper;

    /**
     * 支持src, tint的换肤helper.
     */
    private SkinCompatImageHelper mImageHelper;

    /**
     * 进度条颜色的资源id.
     */
    private int mProgressColorResId;

    /**
     * 背景圆环颜色的资源id.
     */
    private int mBackColorResId;

    public SkinableCircleProgressImageView(Context context) {
        // With null attrs neither colour attribute has a value, so both ids stay 0 and the
        // inherited paints keep their colours.
        this(context, null);
    }

    public SkinableCircleProgressImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBackgroundTintHelper = new SkinCompatBackgroundHelper(this);

        // 0 is passed as defStyleAttr because this constructor has no style attribute to forward.
        mBackgroundTintHelper.loadFromAttributes(attrs, 0);

        mImageHelper = new SkinCompatImageHelper(this);
        mImageHelper.loadFromAttributes(attrs, 0);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressImageView);
        // The hasValue guard leaves the id at 0 when the attribute is absent, and
        // applyProgressColorResource then skips that paint.
        if (a.hasValue(R.styleable.CircleProgressImageView_progress_color)) {
            mProgressColorResId = a
                    .getResourceId(R.styleable.CircleProgressImageView_progress_color, 0);
        }
        if (a.hasValue(R.styleable.CircleProgressImageView_back_color)) {
            mBackColorResId = a
                    .getResourceId(R.styleable.CircleProgressImageView_back_color, 0);
        }

        // Only resource ids are kept, not resolved colours, so the TypedArray can be recycled
        // before the colours are resolved.
        a.recycle();

        applyProgressColorResource();
        applyBackColorResource();
    }

    private void applyProgressColorResource() {
        // The id is passed through SkinCompatHelper.checkResourceId before use, and the result is kept. A result of 0 leaves
        // the paint unchanged.
        mProgressColorResId = SkinCompatHelper.checkResourceId(mProgressColorResId);
        if (mProgressColorResId != 0) {
            int progressColor = skin.support.content.res.SkinCompatResources
                    .getColor(getContext(), mProgressColorResId);
            // mPaint and mBackPaint are inherited from CircleProgressImageView; only their colour
            // is changed here.
            mPaint.setColor(progressColor);
        }
    }

    private void applyBackColorResource() {
        mBackColorResId = SkinCompatHelper.checkResourceId(mBackColorResId);
        if (mBackColorResId != 0) {
            int backColor = skin.support.content.res.SkinCompatResources
                    .getColor(getContext(), mBackColorResId);
            mBackPaint.setColor(backColor);
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        // During super(), fields of this class are still null, so a call that reaches this method
        // from the parent constructor skips the helper.
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.onSetBackgroundResource(resId);
        }
    }


    /*  src  */

    @Override
    public void setImageResource(@DrawableRes int resId) {
        // super.setImageResource is not called here. While mImageHelper is still null, as during
        // the parent constructor, this method does nothing.
        if (mImageHelper != null) {
            mImageHelper.setImageResource(resId);
        }
    }

    private void applyImageViewSkin() {
        if (mBackgroundTintHelper != null) {
            mBackgroundTintHelper.applySkin();
        }
        if (mImageHelper != null) {
            mImageHelper.applySkin();
        }
    }

    @Override
    public void applySkin() {
        // Helpers run first, then both paint colours, then invalidate(), so the next draw uses the
        // new colours.
        applyImageViewSkin();
        applyBackColorResource();
        applyProgressColorResource();
        invalidate();
    }
}
