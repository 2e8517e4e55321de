// Stand-in for FloatingText's TranslateFloatingAnimator (not served here): moves the floating text by translateY while fading it out over the duration.
package com.ufreedom.uikit.effect;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class TranslateFloatingAnimator {

    private final float translateY;
    private final long duration;

    public TranslateFloatingAnimator(float translateY, long duration) {
        this.translateY = translateY;
        this.duration = duration;
    }

    public Animator createAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, translateY),
                ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
        set.setDuration(duration);
        return set;
    }
}
