/*
 * A Lottie animation view that follows playback. When it becomes visible or is attached to a
 * window, it plays if PlayerManager reports playing and pauses otherwise; any other visibility
 * cancels the animation. Exceptions from the player query are caught and printed inside
 * refreshPlayState.
 */
package com.pelvolio.kradio.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvolio.opensdk.player.logic.PlayerManager;

public class RateView extends LottieAnimationView {
    public RateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only VISIBLE checks the player; INVISIBLE and GONE both cancel the animation.
        if (visibility == VISIBLE) {
            refreshPlayState();
        } else {
            cancelAnimation();
        }
    }

    private void refreshPlayState() {
        try {
            if (PlayerManager.getInstance().isPlaying()) {
                playAnimation();
            } else {
                pauseAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            refreshPlayState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseAnimation();
    }

    private void releaseAnimation() {

    }
}
