/*
 * Animates a stack of four card views with stepped widths. layoutMagicViews sizes the cards and
 * computes the scale ratios, and must first run with a non-zero width, since until then every
 * ratio is 0. expand slides cards four, three and two up, shrinks each to the next narrower card
 * and fades card two out, then settleBack jumps them back to rest and hides card four. collapse
 * slides cards one to three down, widens each to the next wider card, fades card one in and card
 * three out, then settleFront jumps them back to rest. The expandable and collapsible flags let
 * only one of the two run at a time.
 */
package com.pelvolio.kradio.common.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ViewUtils;

import java.util.ArrayList;

public class RadioPlayerImageAnimLayout extends RelativeLayout {
    /**
     * magicMargin is the width step between neighbouring cards, read from a dimension resource;
     * magicOffset is half of it and is the vertical slide distance.
     */
    private int magicOffset, magicMargin;
    private boolean sizeReady;
    /**
     * Cleared when expand starts and set again once settleBack ends or is cancelled.
     */
    private boolean expandable = true;//是否可以展开
    /**
     * Cleared when collapse starts and set again once settleFront ends or is cancelled.
     */
    private boolean collapsible = true;//是否可以回收
    /**
     * The ScaleFrom ratios (except oneScaleFrom) shrink a card to the width of the next narrower
     * card. oneScaleFrom and the ScaleBack ratios widen a card to the next wider one. All of them
     * are set in layoutMagicViews.
     */
    private float fourScaleFrom;
    private float threeScaleFrom;
    private float twoScaleFrom;
    private float oneScaleFrom;
    private float twoScaleBack;
    private float threeScaleBack;

    /**
     * Bound by ButterKnife from the inflated layout; widths step up by magicMargin from card one
     * to card four.
     */
    @BindView(R.id.magic_four)
    View mMagicFourView;
    @BindView(R.id.magic_three)
    View mMagicThreeView;
    @BindView(R.id.magic_two)
    View mMagicTwoView;
    @BindView(R.id.magic_one)
    View mMagicOneView;

    public RadioPlayerImageAnimLayout(Context context) {
        this(context, null);
    }

    public RadioPlayerImageAnimLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RadioPlayerImageAnimLayout(Context context, AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates the cards into this layout and binds the card fields, which every other method
        // relies on.
        LayoutInflater.from(context).inflate(R.layout.radio_player_image_anim_layout, this, true);
        ButterKnife.bind(this, this);
    }

    public void layoutMagicViews(int pictureWidth) {
        // A zero width returns early and leaves the earlier sizes and ratios in place.
        if (pictureWidth == 0) return;
        sizeReady = true;
        ViewUtils.setVisibilityIfChanged(mMagicOneView, VISIBLE);
        ViewUtils.setVisibilityIfChanged(mMagicTwoView, VISIBLE);
        ViewUtils.setVisibilityIfChanged(mMagicThreeView, VISIBLE);
        // Card four stays hidden at rest and is only shown while expand runs.
        ViewUtils.setVisibilityIfChanged(mMagicFourView, GONE);

        magicMargin = getResources().getDimensionPixelOffset(R.dimen.player_magic_card_margin_unit);
        magicOffset = magicMargin / 2;

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mMagicOneView.getLayoutParams();
        // Worked example with width 300 and magicMargin 20: cards one to four get widths 240, 260,
        // 280 and 300, and magicOffset is 10.
        layoutParams.width = pictureWidth - magicMargin * 3;

        layoutParams = (LayoutParams) mMagicTwoView.getLayoutParams();
        layoutParams.width = pictureWidth - magicMargin * 2;
        // twoScaleFrom = 240/260 ≈ 0.923 shrinks card two to card one's width; oneScaleFrom =
        // 260/240 ≈ 1.083 widens card one to card two's width, which needs card one's width set
        // just above.
        twoScaleFrom = (float) (layoutParams.width - magicMargin) / layoutParams.width;
        oneScaleFrom = (float) (layoutParams.width) / ((LayoutParams) mMagicOneView.getLayoutParams()).width;

        layoutParams = (LayoutParams) mMagicThreeView.getLayoutParams();
        layoutParams.width = pictureWidth - magicMargin;
        // threeScaleFrom = 260/280 ≈ 0.929 and twoScaleBack = 280/260 ≈ 1.077.
        threeScaleFrom = (float) (layoutParams.width - magicMargin) / layoutParams.width;
        twoScaleBack = (float) (layoutParams.width) / ((LayoutParams) mMagicTwoView.getLayoutParams()).width;

        layoutParams = (LayoutParams) mMagicFourView.getLayoutParams();
        layoutParams.width = pictureWidth;
        // threeScaleBack = 300/280 ≈ 1.071 and fourScaleFrom = 280/300 ≈ 0.933.
        threeScaleBack = (float) (layoutParams.width) / ((LayoutParams) mMagicThreeView.getLayoutParams()).width;
        fourScaleFrom = (float) (pictureWidth - magicMargin) / pictureWidth;
    }

    /**
     * Runs after expand ends or is cancelled. With duration 0 the animators jump straight to their
     * end values, so cards four, three and two land at translation 0 and scale 1, card two returns
     * to full alpha, and card four is hidden again.
     */
    private void settleBack() {
        mMagicFourView.clearAnimation();
        mMagicThreeView.clearAnimation();
        mMagicTwoView.clearAnimation();
        ViewUtils.setVisibilityIfChanged(mMagicFourView, GONE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(mMagicFourView, "translationY", -magicOffset, 0),
                ObjectAnimator.ofFloat(mMagicFourView, "scaleX", fourScaleFrom, 1f),
                ObjectAnimator.ofFloat(mMagicThreeView, "translationY", -magicOffset, 0),
                ObjectAnimator.ofFloat(mMagicThreeView, "scaleX", threeScaleFrom, 1f),
                ObjectAnimator.ofFloat(mMagicTwoView, "translationY", -magicOffset, 0),
                ObjectAnimator.ofFloat(mMagicTwoView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(mMagicTwoView, "scaleX", twoScaleFrom, 1f)
        );
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Re-enables both expand and collapse, because both guards check this flag.
                expandable = true;
                mMagicFourView.clearAnimation();
                mMagicThreeView.clearAnimation();
                mMagicTwoView.clearAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                expandable = true;
                mMagicFourView.clearAnimation();
                mMagicThreeView.clearAnimation();
                mMagicTwoView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.setDuration(0).start();
    }

    public void expand() {
        // Both flags must be set, so a call during either animation or its settle step is ignored.
        if (!expandable || !collapsible) return;
        ViewUtils.setVisibilityIfChanged(mMagicFourView, VISIBLE);
        expandable = false;
        AnimatorSet set = new AnimatorSet();
        ArrayList<Animator> list = new ArrayList<>();
        // A card gets animators only when ViewUtils.isShownWithSize accepts it, so the set may end
        // up empty.
        if (ViewUtils.isShownWithSize(mMagicFourView)) {
            list.add(ObjectAnimator.ofFloat(mMagicFourView, "translationY", magicOffset, 0f));
            list.add(ObjectAnimator.ofFloat(mMagicFourView, "scaleX", 1f, fourScaleFrom));
        }
        if (ViewUtils.isShownWithSize(mMagicThreeView)) {
            list.add(ObjectAnimator.ofFloat(mMagicThreeView, "translationY", magicOffset, 0f));
            list.add(ObjectAnimator.ofFloat(mMagicThreeView, "scaleX", 1f, threeScaleFrom));
        }
        if (ViewUtils.isShownWithSize(mMagicTwoView)) {
            list.add(ObjectAnimator.ofFloat(mMagicTwoView, "translationY", magicOffset, 0f));
            // Card two fades from 0.2 rather than from its current alpha; settleBack then brings
            // it back to 1.
            list.add(ObjectAnimator.ofFloat(mMagicTwoView, "alpha", 0.2f, 0f));
            list.add(ObjectAnimator.ofFloat(mMagicTwoView, "scaleX", 1f, twoScaleFrom));
        }
        set.playTogether(list);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Both end and cancel lead into the reset, so expandable is set again either way.
                settleBack();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                settleBack();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.setDuration(500).start();
    }

    /**
     * Duration 0 again: card one ends transparent at scale 1, cards two and three return to scale
     * 1 and translation 0, and card three returns to full alpha.
     */
    private void settleFront() {
        mMagicOneView.clearAnimation();
        mMagicTwoView.clearAnimation();
        mMagicThreeView.clearAnimation();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(mMagicOneView, "translationY", magicOffset, 0f),
                ObjectAnimator.ofFloat(mMagicOneView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(mMagicOneView, "scaleX", oneScaleFrom, 1f),
                ObjectAnimator.ofFloat(mMagicTwoView, "translationY", magicOffset, 0f),
                ObjectAnimator.ofFloat(mMagicTwoView, "scaleX", twoScaleBack, 1f),
                ObjectAnimator.ofFloat(mMagicThreeView, "translationY", magicOffset, 0f),
                ObjectAnimator.ofFloat(mMagicThreeView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(mMagicThreeView, "scaleX", threeScaleBack, 1f)
        );
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Card one's background drawable, which collapse gave it, is cleared as the reset
                // begins.
                mMagicOneView.setBackgroundColor(0x00000000);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                collapsible = true;
                mMagicOneView.clearAnimation();
                mMagicTwoView.clearAnimation();
                mMagicThreeView.clearAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                collapsible = true;
                mMagicOneView.clearAnimation();
                mMagicTwoView.clearAnimation();
                mMagicThreeView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.setDuration(0).start();
    }

    public void collapse() {
        // The same mutual guard as in expand.
        if (!collapsible || !expandable) return;
        collapsible = false;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(mMagicOneView, "translationY", 0f, magicOffset),
                ObjectAnimator.ofFloat(mMagicOneView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(mMagicOneView, "scaleX", 1f, oneScaleFrom),
                ObjectAnimator.ofFloat(mMagicTwoView, "translationY", 0f, magicOffset),
                ObjectAnimator.ofFloat(mMagicTwoView, "scaleX", 1f, twoScaleBack),
                ObjectAnimator.ofFloat(mMagicThreeView, "translationY", 0f, magicOffset),
                ObjectAnimator.ofFloat(mMagicThreeView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(mMagicThreeView, "scaleX", 1f, threeScaleBack)
        );
        set.setInterpolator(new AccelerateInterpolator());
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Card one carries this background only during the collapse animation; settleFront
                // clears it.
                mMagicOneView.setBackgroundResource(R.drawable.shape_white50_top_round_rectangle);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Both end and cancel lead into settleFront, which sets collapsible again.
                settleFront();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                settleFront();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.setDuration(500).start();
    }
}
