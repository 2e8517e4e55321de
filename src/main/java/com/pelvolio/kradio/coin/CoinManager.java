/*
 * A process-wide singleton that swaps the head icon of a toolbar ViewGroup, always its child at
 * index 3, for a gold frame animation and back, and floats a "+N" text from that icon. start posts
 * one AnimationTask to the view's message queue; when it runs, it tags the icon with a checked
 * CoinState and starts the animation. stop unposts and cancels that task, puts back the normal
 * drawable and marks the tag unchecked. The single task field is the shared state linking the two
 * calls.
 */
package com.pelvolio.kradio.coin;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.utils.LogUtils;
import com.pelvolio.kradio.lib.utils.ResourceUtils;

public class CoinManager {
    private static CoinManager instance;

    private CoinManager() {

    }

    /**
     * Creates the instance lazily on first call, taking the class lock only while it is still
     * null.
     */
    public static CoinManager getInstance() {
        if (instance == null) {
            synchronized (CoinManager.class) {
                if (instance == null) {
                    instance = new CoinManager();
                }
            }
        }
        return instance;
    }


    /**
     * The posted task, or null; while it is non-null start does nothing.
     */
    private AnimationTask task;

    /**
     * At most one task is posted. Further calls do nothing until stop clears it, and the task
     * runs later from the view's message queue.
     */
    public void start(ViewGroup vg) {
        if (task == null) {
            task = new AnimationTask(vg);
            vg.post(task);
        }
    }

    /**
     * Cancels and unposts the task, restores the normal head icon if the gold animation is
     * showing, and leaves a CoinState tag with checked false. With a null vg only the task is
     * cancelled, unposted and cleared.
     */
    public void stop(ViewGroup vg) {
        LogUtils.e("k.coin", "stop: ");
        if (task != null) {
            // The task's own view is used first, because the vg passed to stop may be a different
            // view or null; after cancel() this reference is null.
            if (task.vg != null) {
                task.vg.removeCallbacks(task);
            }
            task.cancel();
        }
        if(vg == null) {
            task = null;
            return;
        }
        // Also unposts from the view passed in, covering the case where it differs from the task's
        // view.
        vg.removeCallbacks(task);
        task = null;
        // getChildAt returns null when the group has fewer than four children, which makes
        // getDrawable throw; a non-ImageView child makes the cast throw.
        ImageView ivHead = getCoinView(vg);
        Drawable here = ivHead.getDrawable();
        // The icon is replaced only when it currently shows an AnimationDrawable; any other
        // drawable is left as it is.
        if (here instanceof AnimationDrawable) {
            ((AnimationDrawable) here).stop();
            Drawable normal = ResourceUtils.getDrawable(R.drawable.ic_home_person_normal);
            int res = ResourceUtils.getDimen(R.dimen.m28);
            // The normal icon is bounded to a square whose side is the m28 dimension.
            normal.setBounds(0, 0, res, res);
            ivHead.setImageDrawable(normal);
        }
        // An existing CoinState tag is reused; any other tag object is overwritten with a new
        // CoinState.
        if (ivHead.getTag() instanceof CoinState) {
            CoinState tag = (CoinState) ivHead.getTag();
            tag.checked = false;
            ivHead.setTag(tag);

        } else {
            CoinState tag = new CoinState();
            tag.checked = false;

            ivHead.setTag(tag);
        }

    }

    /**
     * Child index 3 is assumed to be the head icon.
     */
    private ImageView getCoinView(ViewGroup vg) {
        View ivHead = vg.getChildAt(3);
        return (ImageView) ivHead;
    }

    /**
     * Runs on the view's thread when the posted message is handled; cancel() only drops the view
     * reference, so unposting is done separately in stop.
     */
    class AnimationTask implements Runnable {
        ViewGroup vg;

        public AnimationTask(ViewGroup vg) {
            this.vg = vg;
        }

        @Override
        public void run() {
            ImageView ivHead = getCoinView(vg);

            CoinState coinState = new CoinState();
            coinState.checked = true;
            ivHead.setTag(coinState);
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.anim_person_gold);
            // The cast requires anim_person_gold to resolve to an AnimationDrawable.
            AnimationDrawable ad = (AnimationDrawable) drawable;
            ivHead.setImageDrawable(ad);
            ad.start();
        }

        public void cancel() {
            vg = null;
        }
    }

    public void showPlusAnimation(Activity aty, ViewGroup bar, int plusNum) {
        // Landscape gives a vertical offset of -100 and any other orientation -30.
        int offsetAdj = ResourceUtils.getOrientation() == Configuration.ORIENTATION_LANDSCAPE ? -100 : -30;

        // For plusNum 5 the text reads "+5" in red at the text_size7 dimension, driven by a
        // TranslateFloatingAnimator built with -200 and 2000 ms.
        com.ufreedom.uikit.FloatingText floatingText = new com.ufreedom.uikit.FloatingText.FloatingTextBuilder(aty)
                .textColor(Color.parseColor("#E34545"))
                .textSize(ResourceUtils.getDimen(R.dimen.text_size7))
                .textContent("+" + plusNum).
                        offsetY(offsetAdj).
                        floatingAnimatorEffect(new com.ufreedom.uikit.effect.TranslateFloatingAnimator(-200.0F, 2000L))
                .build();
        floatingText.attach2Window();

        // Anchored on the same child index 3 that getCoinView uses.
        floatingText.startFloating(bar.getChildAt(3));
    }


}
