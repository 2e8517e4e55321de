/*
 * Live radio item that shows a live or playback state tag with a pulsing dot, plus an optional
 * progress bar that carries a draggable block. A progress update sets the bar percentage at once
 * and forwards the raw times to the ProgressBlockController after a short delay. Showing or hiding
 * the progress attaches or detaches the block and moves the content down or back up. The three
 * state setters differ in text and colors, and only the live state makes the dot pulse.
 */
package com.pelvolio.kradio.player.ui.horizontal.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolio.kradio.common.widget.GradientProgressBar;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.player.drag.ProgressBlockController;

public class RadioLiveItemView extends ConstraintLayout {

    private View contentView;
    private GradientProgressBar progressBar;
    private ImageView livePointView;
    private TextView stateTextView;

    /**
     * Created before inflation and reused for the view's lifetime; it is attached to and detached
     * from this view as the progress bar is shown or hidden.
     */
    private ProgressBlockController dragController;

    public RadioLiveItemView(Context context) {
        super(context);
        initViews();
    }

    public RadioLiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RadioLiveItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        dragController = new ProgressBlockController(getContext());

        inflate(getContext(), R.layout.view_radio_live_item, this);

        progressBar = findViewById(R.id.gpb_live_progress);
        livePointView = findViewById(R.id.iv_live_point);
        stateTextView = findViewById(R.id.tv_live_state);
        contentView = findViewById(R.id.view_radio_live_item_content);
    }

    public void updateProgress(long elapse, long duration) {
        // The bar and block are shown even when duration is zero or negative; only the percentage
        // and block updates are skipped then.
        showProgress();
        if (duration > 0) {
            // Example: elapse 30000 and duration 120000 give 0.25 times 100, which is 25; float
            // division keeps this from truncating to 0.
            progressBar.updateProgress((int) (((float) elapse / duration) * 100));
            postProgressUpdate(elapse, duration);
        }
    }

    public void postProgressUpdate(long elapse, long duration) {
        // Each call posts a new update 100 ms later, and earlier posts are not removed, so rapid
        // calls queue several block updates.
        postDelayed(() -> dragController.updateProgress(elapse, duration), 100);
    }

    public void hideProgress() {
        ViewUtils.setVisibilityIfChanged(progressBar, GONE);
        dragController.detachBlock(this);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Content returns to the top once the block is gone; the params object is changed in
        // place.
        params.topMargin = 0;
    }

    public void showProgress() {
        ViewUtils.setVisibilityIfChanged(progressBar, VISIBLE);
        dragController.attachBlock(this);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Content is pushed down by half the progress-block height while the block is attached.
        params.topMargin = ResUtil.getDimenPixelSize(R.dimen.progressBlockHeightHalf);
    }

    private void startPointAnimation() {
        // Fades the dot from 10 percent to full opacity over one second, restarting without end.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        livePointView.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }

    private void stopPointAnimation() {
        Animation animation = livePointView.getAnimation();
        if (animation != null) {
            // Replaces the infinite repeat count with a finite one, so the pulse ends after its
            // remaining repeats instead of looping forever; the animation stays set on the view.
            animation.setRepeatCount(1);
        }
    }

    public void setLiveState() {
        stateTextView.setText(R.string.state_living);
        stateTextView.setTextColor(ResUtil.getColor2(R.color.live_tag_bg_color));
        stateTextView.setBackgroundResource(R.drawable.live_tag_bg);
        livePointView.setBackgroundResource(R.drawable.live_point);
        // Live is the only state that starts the pulse; the two playback states share colors and
        // the dot drawable and stop it.
        startPointAnimation();
    }

    public void setPlaybackGeneratingState() {
        stateTextView.setText(R.string.state_playback_generating);
        stateTextView.setTextColor(ResUtil.getColor2(R.color.playback_tag_bg_color));
        stateTextView.setBackgroundResource(R.drawable.playback_tag_bg);
        livePointView.setBackgroundResource(R.drawable.playback_point);
        stopPointAnimation();
    }

    public void setPlaybackState() {
        stateTextView.setText(R.string.state_playback);
        stateTextView.setTextColor(ResUtil.getColor2(R.color.playback_tag_bg_color));
        stateTextView.setBackgroundResource(R.drawable.playback_tag_bg);
        livePointView.setBackgroundResource(R.drawable.playback_point);
        stopPointAnimation();
    }
}
