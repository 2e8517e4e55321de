package com.pelvolio.auto.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edog.car.R;
import com.pelvolio.auto.util.ViewUtils;
import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * 加载更多
 */

public class TwinklingPullingDownView extends LinearLayout implements IHeaderView {

    private TextView textView;

    private ImageView iconView;

    /**
     * Created again on every startLoading. stopLoading cancels only the latest one.
     */
    private ObjectAnimator rotateAnimator;

    /**
     * Only attribute-taking constructors exist, so this header is created from XML.
     */
    public TwinklingPullingDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingPullingDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.loadingmore_layout, this);
        textView = (TextView) findViewById(R.id.loadingmore_textview);
        iconView = (ImageView) findViewById(R.id.loadingmore_icon);
    }



    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        startLoading();
    }

    @Override
    public void onFinish(final OnAnimEndListener animEndListener) {
        // Shrinks and fades the whole header to nothing, then resets it and notifies the caller.
        // The listener is used without a null check.
        getView().animate().scaleX(0).scaleY(0).alpha(0.0f).setListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                reset();
                animEndListener.onAnimEnd();
            }
        }).start();
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void reset() {
        setScaleX(1);
        setScaleY(1);
        setAlpha(1);
        stopLoading();
    }

    private void startLoading() {
        ViewUtils.setVisibility(iconView, VISIBLE);
        textView.setText(getResources().getString(R.string.loading_text));
        // One full turn every 500 ms, repeating until stopLoading cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0, 360);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(500);
        rotateAnimator.start();
    }

    /**
     * Hides the spinner and puts back the pull prompt. Safe to call before any loading has
     * started.
     */
    private void stopLoading() {
        ViewUtils.setVisibility(iconView, GONE);
        textView.setText(getResources().getString(R.string.pull_down_load_more));
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

}
