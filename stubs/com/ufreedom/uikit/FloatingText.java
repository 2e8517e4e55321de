// Stand-in for FloatingText's FloatingText (not served here): shows a text over the activity above an anchor view and animates it away.
package com.ufreedom.uikit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ufreedom.uikit.effect.TranslateFloatingAnimator;

public class FloatingText {

    private final FloatingTextBuilder builder;
    private FrameLayout layer;

    private FloatingText(FloatingTextBuilder builder) {
        this.builder = builder;
    }

    /** Adds the transparent layer the texts float on to the activity's content. */
    public void attach2Window() {
        if (layer != null) {
            return;
        }
        ViewGroup content = (ViewGroup) builder.activity.findViewById(android.R.id.content);
        layer = new FrameLayout(builder.activity);
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Floats the text from the centre of the anchor; the text is removed when its animation ends. */
    public void startFloating(View anchor) {
        if (layer == null || anchor == null) {
            return;
        }
        final TextView text = new TextView(builder.activity);
        text.setText(builder.textContent);
        text.setTextColor(builder.textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.textSize);
        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] anchorPos = new int[2];
        int[] layerPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        layer.getLocationInWindow(layerPos);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = anchorPos[0] - layerPos[0] + (anchor.getWidth() - text.getMeasuredWidth()) / 2;
        lp.topMargin = anchorPos[1] - layerPos[1] + (anchor.getHeight() - text.getMeasuredHeight()) / 2
                + builder.offsetY;
        layer.addView(text, lp);
        if (builder.animator == null) {
            return;
        }
        Animator animator = builder.animator.createAnimator(text);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                layer.removeView(text);
            }
        });
        animator.start();
    }

    public static class FloatingTextBuilder {

        private final Activity activity;
        private int textColor;
        private int textSize;
        private String textContent;
        private int offsetY;
        private TranslateFloatingAnimator animator;

        public FloatingTextBuilder(Activity activity) {
            this.activity = activity;
        }

        public FloatingTextBuilder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public FloatingTextBuilder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public FloatingTextBuilder textContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        public FloatingTextBuilder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public FloatingTextBuilder floatingAnimatorEffect(TranslateFloatingAnimator animator) {
            this.animator = animator;
            return this;
        }

        public FloatingText build() {
            return new FloatingText(this);
        }
    }
}
