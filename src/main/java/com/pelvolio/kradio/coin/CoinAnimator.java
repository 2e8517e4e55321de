/*
 * Plays and stops a coin animation on a home-screen view and floats a "+score" label above it, all
 * through a single shared instance. A container's child at index 1 must be an ImageView.
 * AnimateCoinTask swaps in and starts the animated drawable. stop halts that animation, puts back
 * a static icon and marks the view as not playing. The playing state is kept as a CoinTag stored
 * in the view's tag, so other code can read it from the view.
 */
package com.pelvolio.kradio.coin;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.NoopLogger;
import com.pelvolio.kradio.lib.utils.ResUtil;

/**
 * 金币动画
 */
public class CoinAnimator {

    /**
     * The pending coin task; stop cancels it, unschedules it and clears it.
     */
    private AnimateCoinTask pendingTask;

    /**
     * Marked volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile CoinAnimator instance;

    private CoinAnimator() {
    }


    public static CoinAnimator getInstance() {
        // Checked once without the lock for speed, then again inside it so two racing threads
        // still create only one object.
        if (instance == null) {
            synchronized (CoinAnimator.class) {
                if (instance == null) {
                    instance = new CoinAnimator();
                }
            }
        }
        return instance;
    }


    /**
     * The container is the view group holding the coin view at index 1. If container is null, the
     * pending task is cancelled but not unscheduled or cleared.
     */
    public void stop(ViewGroup container) {
        NoopLogger.trackError("k.coin", "stop: ");
        if (pendingTask != null) {
            pendingTask.cancel();
        }
        if (container == null) return;
        container.removeCallbacks(pendingTask);
        pendingTask = null;
        // Throws if the container has fewer than two children or if child 1 is not an ImageView.
        ImageView coinView = getCoinView(container);
        Drawable drawable = coinView.getDrawable();
        // Only an animated drawable is stopped and replaced, so calling stop when nothing is
        // playing leaves the current image as it is.
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.stop();

            drawable = ResUtil.getDrawable2(R.drawable.ic_home_person_normal);
            // The static icon is sized to a square with side m28 before it is set.
            int w = ResUtil.getDimenPixelSize(R.dimen.m28);
            drawable.setBounds(0, 0, w, w);
            coinView.setImageDrawable(drawable);
        }
        CoinTag coinTag;
        // The existing CoinTag is reused when present; otherwise a new one is created, so after
        // stop the view always carries a tag with playing false.
        if (coinView.getTag() instanceof CoinTag) {
            coinTag = (CoinTag) coinView.getTag();
            coinTag.playing = false;
            coinView.setTag(coinTag);
        } else {
            coinTag = new CoinTag();
            coinTag.playing = false;
            coinView.setTag(coinTag);
        }
    }

    /**
     * Runnable meant to be posted on the container; the task's owner and container must both be
     * set before run.
     */
    class AnimateCoinTask implements Runnable {

        CoinAnimator owner;
        ViewGroup container;

        @Override
        public void run() {
            final ImageView coinView = owner.getCoinView(container);
            // A fresh tag marked playing is set before the animation starts.
            CoinTag coinTag = new CoinTag();
            coinTag.playing = true;
            coinView.setTag(coinTag);
            // The cast needs anim_person_gold to be an animation-list drawable; any other kind
            // throws ClassCastException.
            AnimationDrawable animationDrawable = (AnimationDrawable) ResUtil.getDrawable2(R.drawable.anim_person_gold);
            coinView.setImageDrawable(animationDrawable);
            animationDrawable.start();
        }

        /**
         * Only drops the container reference; it does not remove the task from any queue.
         */
        public void cancel() {
            this.container = null;
        }
    }

    private ImageView getCoinView(ViewGroup container) {
        return (ImageView) container.getChildAt(1);
    }

    /**
     * The shown text is "+" followed by the score, so a score of 5 gives "+5". It floats from the
     * container's child 1, the view the coin animation plays on.
     */
    public void showScore(Activity activity, ViewGroup container, int score) {
        // In landscape the label starts 100 px above the anchor, otherwise 30 px.
        final int orientation = ResUtil.getOrientation();
        int yOffset = orientation == Configuration.ORIENTATION_LANDSCAPE ? -100 : -30;

        com.ufreedom.uikit.FloatingText showScorePanel = new com.ufreedom.uikit.FloatingText.FloatingTextBuilder(activity)
                .textColor(Color.parseColor("#E34545"))
                .textSize(ResUtil.getDimenPixelSize(R.dimen.text_size7))
                .textContent("+" + score)
                .offsetY(yOffset)
                .floatingAnimatorEffect(new com.ufreedom.uikit.effect.TranslateFloatingAnimator(-200, 2000))
                .build();

        // The panel is attached to the window first and then floated from the coin view.
        showScorePanel.attach2Window();

        showScorePanel.startFloating(container.getChildAt(1));
    }
}
