/*
 * Header view for a refreshing list: it inflates its own layout and, while loading, plays a frame
 * animation in its image and cycles dots after a loading label in its text view. startAnimation
 * swaps in the animated drawable and starts a self-repeating runnable on a Handler that every
 * instance shares. stopAnimation restores the still image and removes that runnable. The attach
 * and detach callbacks pause the dots while the view is off the window and resume them on return.
 */
package com.mivanix.library;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RefreshLable extends RelativeLayout {

	public RefreshLable(Context context) {
		super(context);
		init(context);
	}

	public RefreshLable(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RefreshLable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_refresh_lable,
				this);
		// Each of the three constructors calls init, so these views are always looked up before
		// any public method can use them.
		imageView = (ImageView) findViewById(R.id.img_refresh_animation);
		indicatorView = (TextView) findViewById(R.id.tv_move_indicator);
		loadingLabel = context.getString(R.string.pull_to_refresh_loading_label);
	}

	private ImageView imageView;
	private TextView indicatorView;
	private String loadingLabel;

	public void startAnimation() {
		imageView.setImageResource(R.drawable.refresh_animation);
		// The drawable must be read after setImageResource because that call replaces it; the cast
		// succeeds only if refresh_animation is an animation-list.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView
				.getDrawable();
		animationDrawable.start();
		startDotsAnimation(loadingLabel, indicatorView);
	}

	/**
	 * This field is static, so one Handler bound to the looper of the thread that initialises the
	 * class serves every instance. Removing callbacks by runnable keeps instances from cancelling
	 * each other's work.
	 */
	private static Handler handler = new Handler();

	/**
	 * Null means the dots loop is not running. startDotsAnimation sets it and only stopAnimation
	 * clears it.
	 */
	private Runnable dotsRunnable;

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing before posting means re-attaching never leaves two copies queued, which would
		// double the tick rate.
		if (dotsRunnable != null) {
			handler.removeCallbacks(dotsRunnable);
			handler.post(dotsRunnable);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (dotsRunnable != null) {
			handler.removeCallbacks(dotsRunnable);
		}
	}

	/**
	 * 每秒在文字后面循环显示 "." ".." "..." 和空白
	 */
	private void startDotsAnimation(final CharSequence defaultValue,
			final TextView textView) {
		Runnable mRunnable = new Runnable() {
			final String dot = ".";
			final String space = " ";
			int frame;
			StringBuilder builder = new StringBuilder();

			@Override
			public void run() {
				builder.delete(0, builder.length());
				// Each run writes a three-character suffix and reschedules itself one second
				// later. Frame 0 gives ".  ", 1 gives ".. ", 2 gives "...", and 3 gives three
				// spaces and sets frame to -1, so the increment below brings it back to 0.
				if (frame == 0)
					builder.append(dot).append(space).append(space);
				else if (frame == 1)
					builder.append(dot).append(dot).append(space);
				else if (frame == 2)
					builder.append(dot).append(dot).append(dot);
				else {
					frame = -1;
					builder.append(space).append(space).append(space);
				}
				textView.setText(defaultValue + builder.toString());
				frame++;
				handler.postDelayed(this, 1000l);
			}
		};
		// Cancelling the previous loop stops a second startAnimation call from leaving two
		// runnables writing the same text.
		if (dotsRunnable != null) {
			handler.removeCallbacks(dotsRunnable);
		}
		dotsRunnable = mRunnable;
		handler.post(mRunnable);
	}

	public void stopAnimation() {
		imageView.setImageResource(R.drawable.ic_refresh_01);
		imageView.clearAnimation();
		if (dotsRunnable != null) {
			handler.removeCallbacks(dotsRunnable);
			dotsRunnable = null;
		}
	}

	public void setIndicatorText(int stringId) {
		// isShown also returns false when an ancestor is hidden, so VISIBLE may be set on a view
		// that already has it.
		if (!indicatorView.isShown()) {
			indicatorView.setVisibility(View.VISIBLE);
		}
		indicatorView.setText(stringId);
	}
}
