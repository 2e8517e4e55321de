/*
 * Progress bar built on ConstraintLayout. It adds one child view whose width is a percentage of
 * the parent, shown with a drawable background. The constructor creates that child first and then
 * applies the styled drawable and starting progress. updateProgress changes the child's percentage
 * constraint, and resetProgress swaps in fresh zero-width params.
 */
package com.pelvolio.kradio.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import com.pelvolio.kradio.pelvolio.R;

public class GradientProgressBar extends ConstraintLayout {

    private Drawable mProgressDrawable;
    private View mPlayerBarProgress;

    public GradientProgressBar(Context context) {
        this(context, null);
    }

    public GradientProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before the styled attributes are applied, because setProgressDrawable and
        // updateProgress both use the child it creates.
        init();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientProgressBar, defStyleAttr, 0);
        Drawable progressDrawable = typedArray.getDrawable(R.styleable.GradientProgressBar_progressDrawable);
        int progress = typedArray.getInt(R.styleable.GradientProgressBar_progress, 0);
        if (progressDrawable != null) {
            setProgressDrawable(progressDrawable);
        }
        updateProgress(progress);
    }

    private void init() {
        mPlayerBarProgress = new View(getContext());
        // The child is added to a ConstraintLayout, so it gets ConstraintLayout.LayoutParams,
        // which is what the cast in updateProgress relies on.
        addView(mPlayerBarProgress);
    }

    /**
     * 更新进度
     *
     * @param progress 0-100
     */
    public void updateProgress(int progress) {
        updateProgress(progress, getWidth());
    }

    /**
     * 更新进度 指定宽度
     *
     * @param progress    0-100
     * @param parentWidth 宽度
     */
    public void updateProgress(int progress, int parentWidth) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mPlayerBarProgress.getLayoutParams();
        // A width of 0 means match-constraint, so the width comes from the percentage. For
        // example, progress 40 sets matchConstraintPercentWidth to 0.4 and fills 40% of the
        // parent.
        layoutParams.width = 0;
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        layoutParams.matchConstraintPercentWidth = progress / 100f;
        // The left anchor makes the bar grow from the left edge, and the top and bottom anchors
        // make it fill the height.
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        mPlayerBarProgress.setLayoutParams(layoutParams);

    }

    /**
     * 进度归零
     */
    public void resetProgress() {
        // These fresh params have no percentage or anchors. updateProgress sets every field it
        // needs again, so it still works after a reset.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        mPlayerBarProgress.setLayoutParams(layoutParams);
    }

    public Drawable getProgressDrawable() {
        return mProgressDrawable;
    }

    public void setProgressDrawable(Drawable mProgressDrawable) {
        this.mProgressDrawable = mProgressDrawable;
        // The drawable is shown only as the child's background, so the bar shows this drawable at
        // whatever width the child has.
        mPlayerBarProgress.setBackground(mProgressDrawable);
    }

}
