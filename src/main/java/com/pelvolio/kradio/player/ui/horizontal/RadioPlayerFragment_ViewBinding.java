/*
 * Binds the radio player fragment's views to its fields by id within the source view, then
 * resolves two colour resources into int fields. The colours are read through the source view's
 * context after all views are found, so they come from that context's resources. unbind clears
 * every view field but leaves the two colour ints as they are, since they hold no view references.
 * Each lookup is required, so a missing id or a view of the wrong type fails construction. As with
 * the other bindings, a second unbind throws IllegalStateException.
 */
package com.pelvolio.kradio.player.ui.horizontal;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.common.widget.RadioPlayerImageAnimLayout;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.player.ui.horizontal.widget.AIRadioPlusFeedbackView;
import com.pelvolio.kradio.player.ui.horizontal.widget.RadioLiveItemView;
import com.pelvolio.kradio.player.ui.horizontal.widget.RadioPlaySourceFoundView;
import com.pelvolio.kradio.player.ui.widget.RadioPlayListContent;

public class RadioPlayerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bound views; cleared by unbind and used there to detect a repeated
   * call.
   */
  private RadioPlayerFragment target;

  @UiThread
  public RadioPlayerFragment_ViewBinding(RadioPlayerFragment target, View source) {
    this.target = target;

    // Both guideline ids must exist in whatever layout the source view came from, because each
    // lookup is required regardless of which guideline the fragment later uses.
    target.mLandGuideLine = Utils.findRequiredViewAsType(source, R.id.player_radio_land_guideline, "field 'mLandGuideLine'", Guideline.class);
    target.mPortGuideLine = Utils.findRequiredViewAsType(source, R.id.player_radio_port_guideline, "field 'mPortGuideLine'", Guideline.class);
    // These two are bound as plain View with no cast, so any view type at those ids satisfies the
    // lookup.
    target.mPlayerTitleLine = Utils.findRequiredView(source, R.id.player_title_line, "field 'mPlayerTitleLine'");
    target.mSubscribeLayout = Utils.findRequiredView(source, R.id.player_radio_subscribe_layout, "field 'mSubscribeLayout'");
    target.mSubscribeText = Utils.findRequiredViewAsType(source, R.id.player_radio_subscribe_text, "field 'mSubscribeText'", TextView.class);
    target.mSubscribeNumberText = Utils.findRequiredViewAsType(source, R.id.player_radio_subscribe_number_text, "field 'mSubscribeNumberText'", TextView.class);
    target.mProgramImage = Utils.findRequiredViewAsType(source, R.id.player_radio_image, "field 'mProgramImage'", ImageView.class);
    // Each typed lookup fails if the view at its id is not the stated class, so changing a widget
    // type in the layout also needs the field type changed here.
    target.vip_icon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vip_icon'", ImageView.class);
    target.mPlayerTitleText = Utils.findRequiredViewAsType(source, R.id.player_radio_title_text, "field 'mPlayerTitleText'", TextView.class);
    target.mTotalNumberText = Utils.findRequiredViewAsType(source, R.id.player_radio_title_sub_text, "field 'mTotalNumberText'", TextView.class);
    target.mPlayListView = Utils.findRequiredViewAsType(source, R.id.player_radio_play_list, "field 'mPlayListView'", RadioPlayListContent.class);
    target.mImageAnimLayout = Utils.findRequiredViewAsType(source, R.id.player_radio_image_anim_layout, "field 'mImageAnimLayout'", RadioPlayerImageAnimLayout.class);
    target.mClLive = Utils.findRequiredViewAsType(source, R.id.cl_live, "field 'mClLive'", RadioLiveItemView.class);
    target.mTvLivetitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mTvLivetitle'", TextView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    target.mTvLiveFlag = Utils.findRequiredViewAsType(source, R.id.tv_live_flag, "field 'mTvLiveFlag'", TextView.class);
    target.mAiRadioPlusFeedbackView = Utils.findRequiredViewAsType(source, R.id.ai_radio_plus_feed_back_view, "field 'mAiRadioPlusFeedbackView'", AIRadioPlusFeedbackView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.player_radio_root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mRadioPlayerBackground = Utils.findRequiredViewAsType(source, R.id.radio_player_background, "field 'mRadioPlayerBackground'", ImageView.class);
    target.mRadioPlaySourceFoundView = Utils.findRequiredViewAsType(source, R.id.radio_play_source_found_layout, "field 'mRadioPlaySourceFoundView'", RadioPlaySourceFoundView.class);
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.player_horizontal_back_image, "field 'mBackView'", ImageView.class);
    target.mTopIcon = Utils.findRequiredViewAsType(source, R.id.player_radio_top_icon, "field 'mTopIcon'", ImageView.class);

    // The context comes from the inflated source view, so the colours resolve against the same
    // resources the layout was inflated with.
    Context context = source.getContext();
    // ContextCompat.getColor returns a packed ARGB int, so these fields hold resolved colours
    // rather than resource ids.
    target.mReflectionStartColor = ContextCompat.getColor(context, R.color.color_cover_reflection_start);
    target.mReflectionEndColor = ContextCompat.getColor(context, R.color.color_cover_reflection_end);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioPlayerFragment target = this.target;
    // A repeat unbind stops here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared below; mReflectionStartColor and mReflectionEndColor keep
    // their values after unbind.
    target.mLandGuideLine = null;
    target.mPortGuideLine = null;
    target.mPlayerTitleLine = null;
    target.mSubscribeLayout = null;
    target.mSubscribeText = null;
    target.mSubscribeNumberText = null;
    target.mProgramImage = null;
    target.vip_icon = null;
    target.mPlayerTitleText = null;
    target.mTotalNumberText = null;
    target.mPlayListView = null;
    target.mImageAnimLayout = null;
    target.mClLive = null;
    target.mTvLivetitle = null;
    target.tvBuy = null;
    target.mTvLiveFlag = null;
    target.mAiRadioPlusFeedbackView = null;
    target.mRootLayout = null;
    target.mRadioPlayerBackground = null;
    target.mRadioPlaySourceFoundView = null;
    target.mBackView = null;
    // After this the fragment holds no bound views, so code using these fields is only valid
    // between construction of this binding and unbind.
    target.mTopIcon = null;
  }
}
