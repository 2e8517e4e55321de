/*
 * Binds the views of a live-broadcast fragment's layout to that fragment's fields, and routes
 * clicks on five of those views to the fragment's single onClick. The constructor looks up every
 * view by id under the source view and fails if one is missing or has the wrong type. It also
 * keeps the clickable views so that unbind can detach their listeners. unbind may run only once;
 * afterwards all the fragment's bound fields are null.
 */
package com.pelvolio.kradio.live.mvp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolio.kradio.common.widget.CircleProgressImageView;
import com.pelvolio.kradio.common.widget.PlayingIndicator;
import com.pelvolio.kradio.pelvolio.R;

public class HomeLiveFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound. unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private HomeLiveFragment target;

  /**
   * The five clickable views are held here as well, so unbind can still remove their listeners
   * after the fragment's own fields have been cleared.
   */
  private View viewMinimum;

  private View viewListenButton;

  private View viewRecordButton;

  private View viewStopLive;

  private View viewCancelButton;

  /**
   * Must run on the UI thread. findRequiredView throws IllegalStateException, quoting the
   * description string, when an id is not found under source. castView and findRequiredViewAsType
   * throw IllegalStateException when the view is not of the requested class.
   */
  @UiThread
  public HomeLiveFragment_ViewBinding(final HomeLiveFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and onClick, so a failed lookup reports which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.live_minimum, "field 'mMinimumImage' and method 'onClick'");
    target.mMinimumImage = Utils.castView(view, R.id.live_minimum, "field 'mMinimumImage'", ImageView.class);
    viewMinimum = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has processed the re-enable it posts. A rapid double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call the same onClick, so the fragment has to tell them apart
        // by the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_stop, "field 'mStopLiveImage' and method 'onClick'");
    target.mStopLiveImage = Utils.castView(view, R.id.live_stop, "field 'mStopLiveImage'", ImageView.class);
    viewStopLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are looked up and cast in a single call, and no reference to
    // them is kept here.
    target.mLiveImage = Utils.findRequiredViewAsType(source, R.id.live_image, "field 'mLiveImage'", ImageView.class);
    target.mLiveNameText = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'mLiveNameText'", TextView.class);
    target.mLivePlayerText = Utils.findRequiredViewAsType(source, R.id.live_player, "field 'mLivePlayerText'", TextView.class);
    // This line, the two gradients and the finish image are bound as plain View, so any widget
    // type in the layout is accepted for them.
    target.mPlayerVerticalLine = Utils.findRequiredView(source, R.id.live_player_vertical_line, "field 'mPlayerVerticalLine'");
    target.mForecastText = Utils.findRequiredViewAsType(source, R.id.live_not_start_text, "field 'mForecastText'", TextView.class);
    target.mListenerNumberText = Utils.findRequiredViewAsType(source, R.id.live_listening_number, "field 'mListenerNumberText'", TextView.class);
    target.mLoginPromptText = Utils.findRequiredViewAsType(source, R.id.live_login_prompt_text, "field 'mLoginPromptText'", TextView.class);
    target.mLiveNotStartLayout = Utils.findRequiredViewAsType(source, R.id.live_not_start_layout, "field 'mLiveNotStartLayout'", ConstraintLayout.class);
    target.mLiveAlreadyFinishLayout = Utils.findRequiredViewAsType(source, R.id.live_finish_layout, "field 'mLiveAlreadyFinishLayout'", ConstraintLayout.class);
    target.mComingLayout = Utils.findRequiredViewAsType(source, R.id.live_coming_layout, "field 'mComingLayout'", ConstraintLayout.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.live_error_layout, "field 'mErrorLayout'", ConstraintLayout.class);
    target.mSpeakImage = Utils.findRequiredViewAsType(source, R.id.live_speak_image, "field 'mSpeakImage'", ImageView.class);
    target.mRecordSoundImage = Utils.findRequiredViewAsType(source, R.id.live_record_anim_image, "field 'mRecordSoundImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.live_leave_a_message, "field 'mRecordButtonImage' and method 'onClick'");
    target.mRecordButtonImage = Utils.castView(view, R.id.live_leave_a_message, "field 'mRecordButtonImage'", CircleProgressImageView.class);
    viewRecordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_listen_button_layout, "field 'mListenButton' and method 'onClick'");
    target.mListenButton = Utils.castView(view, R.id.live_listen_button_layout, "field 'mListenButton'", ViewGroup.class);
    viewListenButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_cancel_button_layout, "field 'mCancelButton' and method 'onClick'");
    target.mCancelButton = Utils.castView(view, R.id.live_cancel_button_layout, "field 'mCancelButton'", ViewGroup.class);
    viewCancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mListenButtonAnim = Utils.findRequiredViewAsType(source, R.id.live_listen_anim_image, "field 'mListenButtonAnim'", PlayingIndicator.class);
    target.mListenButtonText = Utils.findRequiredViewAsType(source, R.id.live_listen_message_text, "field 'mListenButtonText'", TextView.class);
    target.mCancelButtonText = Utils.findRequiredViewAsType(source, R.id.live_cancel_message_text, "field 'mCancelButtonText'", TextView.class);
    target.mRecordButtonText = Utils.findRequiredViewAsType(source, R.id.live_countdown_text, "field 'mRecordButtonText'", TextView.class);
    target.mScreenBulletContainer = Utils.findRequiredViewAsType(source, R.id.live_screen_bullet_layout, "field 'mScreenBulletContainer'", FrameLayout.class);
    target.mTopGradientImage = Utils.findRequiredView(source, R.id.live_top_gradient, "field 'mTopGradientImage'");
    target.mBottomGradientImage = Utils.findRequiredView(source, R.id.live_bottom_gradient, "field 'mBottomGradientImage'");
    target.mLiveFinishImage = Utils.findRequiredView(source, R.id.live_finish_image, "field 'mLiveFinishImage'");
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.live_root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mTopGuideline = Utils.findRequiredViewAsType(source, R.id.live_image_top_guideline, "field 'mTopGuideline'", Guideline.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLiveFragment target = this.target;
    // A second call throws, because the first call set target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the fragment with no references to the views of the bound
    // layout.
    target.mMinimumImage = null;
    target.mStopLiveImage = null;
    target.mLiveImage = null;
    target.mLiveNameText = null;
    target.mLivePlayerText = null;
    target.mPlayerVerticalLine = null;
    target.mForecastText = null;
    target.mListenerNumberText = null;
    target.mLoginPromptText = null;
    target.mLiveNotStartLayout = null;
    target.mLiveAlreadyFinishLayout = null;
    target.mComingLayout = null;
    target.mErrorLayout = null;
    target.mSpeakImage = null;
    target.mRecordSoundImage = null;
    target.mRecordButtonImage = null;
    target.mListenButton = null;
    target.mCancelButton = null;
    target.mListenButtonAnim = null;
    target.mListenButtonText = null;
    target.mCancelButtonText = null;
    target.mRecordButtonText = null;
    target.mScreenBulletContainer = null;
    target.mTopGradientImage = null;
    target.mBottomGradientImage = null;
    target.mLiveFinishImage = null;
    target.mRootLayout = null;
    target.mTopGuideline = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable. The saved view fields are then cleared as well.
    viewMinimum.setOnClickListener(null);
    viewMinimum = null;
    viewStopLive.setOnClickListener(null);
    viewStopLive = null;
    viewRecordButton.setOnClickListener(null);
    viewRecordButton = null;
    viewListenButton.setOnClickListener(null);
    viewListenButton = null;
    viewCancelButton.setOnClickListener(null);
    viewCancelButton = null;
  }
}
