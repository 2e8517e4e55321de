/*
 * Connects a LiveFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the fragment. It also attaches debounced click
 * listeners to five of those views, all forwarding to the fragment's single onClick. The clickable
 * views are kept in private fields so unbind can detach their listeners later. The constructor
 * runs on the UI thread after inflation, and unbind may be called only once; after it, the
 * fragment's view fields are null.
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

public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from source, so a layout
    // missing any of these ids fails at binding time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.live_minimum, "field 'mMinimumImage' and method 'onClick'");
    target.mMinimumImage = Utils.castView(view, R.id.live_minimum, "field 'mMinimumImage'", ImageView.class);
    // Kept so unbind can clear this listener; the same pattern repeats for each clickable view
    // below.
    minimumView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession. Every
    // clickable view routes to the same onClick, so the fragment must branch on the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_stop, "field 'mStopLiveImage' and method 'onClick'");
    target.mStopLiveImage = Utils.castView(view, R.id.live_stop, "field 'mStopLiveImage'", ImageView.class);
    stopLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one step; a view of the wrong type makes
    // the cast fail with the given field name.
    target.mLiveImage = Utils.findRequiredViewAsType(source, R.id.live_image, "field 'mLiveImage'", ImageView.class);
    target.mLiveNameText = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'mLiveNameText'", TextView.class);
    target.mLivePlayerText = Utils.findRequiredViewAsType(source, R.id.live_player, "field 'mLivePlayerText'", TextView.class);
    // Bound as a plain View, so only View methods are available on it without a further cast.
    target.mPlayerVerticalLine = Utils.findRequiredView(source, R.id.live_player_vertical_line, "field 'mPlayerVerticalLine'");
    target.mListenerNumberText = Utils.findRequiredViewAsType(source, R.id.live_listening_number, "field 'mListenerNumberText'", TextView.class);
    target.mLoginPromptText = Utils.findRequiredViewAsType(source, R.id.live_login_prompt_text, "field 'mLoginPromptText'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.live_error_layout, "field 'mErrorLayout'", ConstraintLayout.class);
    target.mSpeakImage = Utils.findRequiredViewAsType(source, R.id.live_speak_image, "field 'mSpeakImage'", ImageView.class);
    target.mRecordSoundImage = Utils.findRequiredViewAsType(source, R.id.live_record_anim_image, "field 'mRecordSoundImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.live_leave_a_message, "field 'mRecordButtonImage' and method 'onClick'");
    // The layout element must be a CircleProgressImageView or a subclass for this cast to succeed.
    target.mRecordButtonImage = Utils.castView(view, R.id.live_leave_a_message, "field 'mRecordButtonImage'", CircleProgressImageView.class);
    recordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_listen_button_layout, "field 'mListenButton' and method 'onClick'");
    // The whole container carries the click listener; its animation and text children are bound
    // separately below.
    target.mListenButton = Utils.castView(view, R.id.live_listen_button_layout, "field 'mListenButton'", ViewGroup.class);
    listenButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_cancel_button_layout, "field 'mCancelButton' and method 'onClick'");
    target.mCancelButton = Utils.castView(view, R.id.live_cancel_button_layout, "field 'mCancelButton'", ViewGroup.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListenButtonAnim = Utils.findRequiredViewAsType(source, R.id.live_listen_anim_image, "field 'mListenButtonAnim'", PlayingIndicator.class);
    target.mListenButtonText = Utils.findRequiredViewAsType(source, R.id.live_listen_message_text, "field 'mListenButtonText'", TextView.class);
    target.mCancelButtonText = Utils.findRequiredViewAsType(source, R.id.live_cancel_message_text, "field 'mCancelButtonText'", TextView.class);
    target.mRecordButtonText = Utils.findRequiredViewAsType(source, R.id.live_countdown_text, "field 'mRecordButtonText'", TextView.class);
    target.mScreenBulletContainer = Utils.findRequiredViewAsType(source, R.id.live_screen_bullet_layout, "field 'mScreenBulletContainer'", FrameLayout.class);
    target.mTopGradientImage = Utils.findRequiredView(source, R.id.live_top_gradient, "field 'mTopGradientImage'");
    target.mBottomGradientImage = Utils.findRequiredView(source, R.id.live_bottom_gradient, "field 'mBottomGradientImage'");
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.live_root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mTopGuideline = Utils.findRequiredViewAsType(source, R.id.live_image_top_guideline, "field 'mTopGuideline'", Guideline.class);
  }

  /**
   * Clears every binding: the fragment's view fields become null and the click listeners are
   * removed from the retained views.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // Because target is nulled next, a second call finds null here and throws instead of reaching
    // the already-cleared fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMinimumImage = null;
    target.mStopLiveImage = null;
    target.mLiveImage = null;
    target.mLiveNameText = null;
    target.mLivePlayerText = null;
    target.mPlayerVerticalLine = null;
    target.mListenerNumberText = null;
    target.mLoginPromptText = null;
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
    target.mRootLayout = null;
    target.mTopGuideline = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment; the retained fields are then released.
    minimumView.setOnClickListener(null);
    minimumView = null;
    stopLiveView.setOnClickListener(null);
    stopLiveView = null;
    recordButtonView.setOnClickListener(null);
    recordButtonView = null;
    listenButtonView.setOnClickListener(null);
    listenButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }

  /**
   * Clickable views, kept only so unbind can remove their listeners; unbind sets each one to null.
   */
  private View minimumView;
  private View stopLiveView;
  private View recordButtonView;
  private View listenButtonView;
  private View cancelButtonView;
}
