/*
 * Connects LoginFragment to its inflated layout with ButterKnife. The constructor finds the root
 * layout, the tip text and four clickable views, stores them in the fragment's package-level
 * fields, and sends clicks on the two buttons and two input fields to onViewClicked through
 * debouncing listeners. unbind reverses all of this and may succeed only once.
 */
package com.pelvolio.kradio.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Each clickable view is kept here so unbind can detach its listener after the fragment's fields
   * are nulled.
   */
  private View viewBtnGetCode;

  private View viewEtInputNum;

  private View viewEtInputCode;

  private View viewBtnLogin;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.phone_root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mPhoneTip = Utils.findRequiredViewAsType(source, R.id.phone_tip, "field 'mPhoneTip'", TextView.class);
    // One lookup serves both the field and the click listener; castView checks the type before the
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    viewBtnGetCode = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks. onViewClicked adds its own
    // check per view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input_num, "field 'mEtPhoneNum' and method 'onViewClicked'");
    target.mEtPhoneNum = Utils.castView(view, R.id.et_input_num, "field 'mEtPhoneNum'", EditText.class);
    viewEtInputNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_input_code, "field 'mEtVerificationCode' and method 'onViewClicked'");
    target.mEtVerificationCode = Utils.castView(view, R.id.et_input_code, "field 'mEtVerificationCode'", EditText.class);
    viewEtInputCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.btn_login, "field 'loginButton'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because target was nulled by the first call.
    LoginFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRootLayout = null;
    target.mPhoneTip = null;
    target.btnGetCode = null;
    target.mEtPhoneNum = null;
    target.mEtVerificationCode = null;
    target.loginButton = null;

    // Removing the listeners stops the views calling into the fragment once it is unbound.
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewEtInputNum.setOnClickListener(null);
    viewEtInputNum = null;
    viewEtInputCode.setOnClickListener(null);
    viewEtInputCode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
