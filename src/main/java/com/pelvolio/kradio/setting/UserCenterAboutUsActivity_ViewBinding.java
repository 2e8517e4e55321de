/*
 * Binds UserCenterAboutUsActivity's annotated fields and click handler to views under a given
 * root. Each field is looked up by id and cast to its declared type, and the four clickable views
 * get listeners that forward to onViewClicked. References to those four views are kept so that
 * unbind can remove their listeners; unbind then nulls every bound field on the activity.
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

public class UserCenterAboutUsActivity_ViewBinding implements Unbinder {
	/**
	 * Activity being bound; set to null by unbind, which is how a second unbind is detected.
	 */
	private UserCenterAboutUsActivity target;

	private View secretBtnView;
	private View serviceBtnView;
	private View backView;
	private View webViewBackView;

	@UiThread
	public UserCenterAboutUsActivity_ViewBinding(final UserCenterAboutUsActivity target, View source) {
		this.target = target;

		View view;
		// The findRequired helpers throw if the id is missing or the view has another type, naming
		// the field in the message, so a layout missing any of these views fails at bind time.
		target.homeRoom = Utils.findRequiredViewAsType(source, R.id.aboutus_homeroom, "field 'homeRoom'", ConstraintLayout.class);
		view = Utils.findRequiredView(source, R.id.person_center_aboutus_secret_btn, "field 'mPersonCenterAboutUsScretBtn' and method 'onViewClicked'");
		target.mPersonCenterAboutUsScretBtn = Utils.castView(view, R.id.person_center_aboutus_secret_btn, "field 'mPersonCenterAboutUsScretBtn'", Button.class);
		secretBtnView = view;
		// Butterknife's debouncing listener drops near-simultaneous repeat clicks before doClick.
		// onViewClicked adds its own ClickUtils check on top, except for the back button.
		view.setOnClickListener(new DebouncingOnClickListener() {
		  @Override
		  public void doClick(View v) {
		    target.onViewClicked(v);
		  }
		});
		view = Utils.findRequiredView(source, R.id.person_center_aboutus_service_btn, "field 'mPersonCenterAboutUsServiceBtn' and method 'onViewClicked'");
		target.mPersonCenterAboutUsServiceBtn = Utils.castView(view, R.id.person_center_aboutus_service_btn, "field 'mPersonCenterAboutUsServiceBtn'", Button.class);
		serviceBtnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
		  @Override
		  public void doClick(View v) {
		    target.onViewClicked(v);
		  }
		});
		view = Utils.findRequiredView(source, R.id.back_view, "field 'mLoginCloseBtn' and method 'onViewClicked'");
		target.mLoginCloseBtn = Utils.castView(view, R.id.back_view, "field 'mLoginCloseBtn'", ImageView.class);
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
		  @Override
		  public void doClick(View v) {
		    target.onViewClicked(v);
		  }
		});
		target.ivLogo = Utils.findRequiredViewAsType(source, R.id.person_center_aboutus_tingbanlogo_iv, "field 'ivLogo'", ImageView.class);
		target.mPersonCenterAboutUsVersionTv = Utils.findRequiredViewAsType(source, R.id.person_center_aboutus_version_tv, "field 'mPersonCenterAboutUsVersionTv'", TextView.class);
		target.mPersonCenterAboutUsDetailTv = Utils.findRequiredViewAsType(source, R.id.person_center_aboutus_details_tv, "field 'mPersonCenterAboutUsDetailTv'", TextView.class);
		target.mPersonCenterAboutUsMailTv = Utils.findRequiredViewAsType(source, R.id.person_center_aboutus_mail_tv, "field 'mPersonCenterAboutUsMailTv'", TextView.class);
		target.mPersonCenterAboutUsGZHTv = Utils.findRequiredViewAsType(source, R.id.person_center_aboutus_gongzhonghao_tv, "field 'mPersonCenterAboutUsGZHTv'", TextView.class);
		target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'titleText'", TextView.class);
		view = Utils.findRequiredView(source, R.id.web_view_back, "field 'webViewBack' and method 'onViewClicked'");
		target.webViewBack = Utils.castView(view, R.id.web_view_back, "field 'webViewBack'", ImageView.class);
		webViewBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
		  @Override
		  public void doClick(View v) {
		    target.onViewClicked(v);
		  }
		});
		target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.web_view_layout, "field 'webViewLayout'", ConstraintLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		UserCenterAboutUsActivity target = this.target;
		// A second call throws instead of silently succeeding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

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

		// Removing the listeners stops these views from calling into the activity after unbinding.
		secretBtnView.setOnClickListener(null);
		secretBtnView = null;
		serviceBtnView.setOnClickListener(null);
		serviceBtnView = null;
		backView.setOnClickListener(null);
		backView = null;
		webViewBackView.setOnClickListener(null);
		webViewBackView = null;
	}
}
