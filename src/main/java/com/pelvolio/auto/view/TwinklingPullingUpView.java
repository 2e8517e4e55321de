package com.pelvolio.auto.view;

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

/**
 * 加载更多
 */

public class TwinklingPullingUpView extends LinearLayout implements com.lcodecore.tkrefreshlayout.IBottomView {

    private TextView textView;

    private ImageView iconView;

    private ObjectAnimator rotateAnimator;

    public TwinklingPullingUpView(Context context) {
        this(context, null);
    }

    public TwinklingPullingUpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingPullingUpView(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public void onPullingUp(float upAngle, float animProgress, float height) {
        // ignore
    }

    @Override
    public void startAnim(float animProgress, float height) {
        startLoading();
    }

    /**
     * Both b variants stop loading, so the spinner is cleared whichever one the refresh layout
     * calls.
     */
    @Override
    public void onPullReleasing(float upAngle, float animProgress, float height) {

        stopLoading();
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void reset() {
        stopLoading();
    }

    private void startLoading() {
        ViewUtils.setVisibility(iconView, VISIBLE);
        textView.setText(getResources().getString(R.string.loading_text));
        // One full turn every 500 ms with endless repeats. The previous animator is replaced
        // without being cancelled here.
        rotateAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(500);
        rotateAnimator.start();
    }

    private void stopLoading() {
        ViewUtils.setVisibility(iconView, GONE);
        textView.setText(getResources().getString(R.string.pull_down_load_more));
        // Null until the first startLoading, which is why the check is needed.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

}
