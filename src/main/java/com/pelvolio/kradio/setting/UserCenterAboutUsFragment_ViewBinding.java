/*
 * Binds the about fragment's views and click handlers from a root view, then clears them on
 * unbind. The constructor looks up each required id in source and stores it in the matching
 * fragment field. For the two page buttons, the close icon and the back icon, it also routes
 * clicks to onViewClicked. Those four views are kept here so unbind can remove their listeners
 * after nulling every fragment field. unbind may run only once per binding.
 */
package com.pelvolio.kradio.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class UserCenterAboutUsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private UserCenterAboutUsFragment target;

  /**
   * These clickable views are kept only so unbind can detach their listeners.
   */
  private View secretBtnView;

  private View serviceBtnView;

  private View closeBtnView;

  private View webViewBackView;

  /**
   * Must run on the UI thread; every lookup here is required, so a missing id or a wrong view type
   * raises an error naming the field.
   */
  @UiThread
  public UserCenterAboutUsFragment_ViewBinding(final UserCenterAboutUsFragment target,
      View source) {
    this.target = target;

    View view;
    target.homeRoom = Utils.findRequiredViewAsType(source, R.id.aboutus_homeroom, "field 'homeRoom'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.person_center_aboutus_secret_btn, "field 'mPersonCenterAboutUsScretBtn' and method 'onViewClicked'");
    target.mPersonCenterAboutUsScretBtn = Utils.castView(view, R.id.person_center_aboutus_secret_btn, "field 'mPersonCenterAboutUsScretBtn'", Button.class);
    secretBtnView = view;
    // The debouncing listener drops clicks on any debounced view until the main thread re-enables
    // it after the current click, then forwards to onViewClicked, which applies its own AntiShake
    // check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_center_aboutus_service_btn, "field 'mPersonCenterAboutUsServiceBtn' and method 'onViewClicked'");
    target.mPersonCenterAboutUsServiceBtn = Utils.castView(view, R.id.person_center_aboutus_service_btn, "field 'mPersonCenterAboutUsServiceBtn'", Button.class);
    serviceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_close_btn, "field 'mLoginCloseBtn' and method 'onViewClicked'");
    target.mLoginCloseBtn = Utils.castView(view, R.id.login_close_btn, "field 'mLoginCloseBtn'", ImageView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.person_center_aboutus_tingbanlogo_iv, "field 'ivLogo'", ImageView.class);
    target.mPersonCenterAboutUsVersionTv = Utils.findRequiredViewAsType(source, R.id.person_center_aboutus_version_tv, "field 'mPersonCenterAboutUsVersionTv'", TextView.class);
    target.mPersonCenterAboutUsDetailTv = Utils.findRequiredViewAsType(source, R.id.person_center_aboutus_details_tv, "field 'mPersonCenterAboutUsDetailTv'", TextView.class);
    target.mPersonCenterAboutUsMailTv = Utils.findRequiredViewAsType(source, R.id.person_center_aboutus_mail_tv, "field 'mPersonCenterAboutUsMailTv'", TextView.class);
    target.mPersonCenterAboutUsGZHTv = Utils.findRequiredViewAsType(source, R.id.person_center_aboutus_gongzhonghao_tv, "field 'mPersonCenterAboutUsGZHTv'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.web_view_back, "field 'webViewBack' and method 'onViewClicked'");
    target.webViewBack = Utils.castView(view, R.id.web_view_back, "field 'webViewBack'", ImageView.class);
    webViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.web_view_layout, "field 'webViewLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterAboutUsFragment target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once the view hierarchy is
    // gone.
    target.homeRoom = null;
    target.mPersonCenterAboutUsScretBtn = null;
    target.mPersonCenterAboutUsServiceBtn = null;
    target.mLoginCloseBtn = null;
    target.ivLogo = null;
    target.mPersonCenterAboutUsVersionTv = null;
    target.mPersonCenterAboutUsDetailTv = null;
    target.mPersonCenterAboutUsMailTv = null;
    target.mPersonCenterAboutUsGZHTv = null;
    target.titleText = null;
    target.webViewBack = null;
    target.webViewLayout = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference
    // target.
    secretBtnView.setOnClickListener(null);
    secretBtnView = null;
    serviceBtnView.setOnClickListener(null);
    serviceBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    webViewBackView.setOnClickListener(null);
    webViewBackView = null;
  }
}
