/*
 * Connects UnLoginFragment's one button with ButterKnife. It stores the button in mToLoginBtn and
 * sends its clicks to onViewClicked through a debouncing listener. unbind clears the field and the
 * listener, and throws if called a second time.
 */
package com.pelvolio.kradio.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class UnLoginFragment_ViewBinding implements Unbinder {
  private UnLoginFragment target;

  /**
   * Kept so unbind can remove the click listener after the field is nulled.
   */
  private View viewBtnToLogin;

  @UiThread
  public UnLoginFragment_ViewBinding(final UnLoginFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the button id is missing from the layout or the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_to_login, "field 'mToLoginBtn' and method 'onViewClicked'");
    target.mToLoginBtn = Utils.castView(view, R.id.btn_to_login, "field 'mToLoginBtn'", Button.class);
    viewBtnToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The first call nulls target, so any later call fails the check below.
   */
  @Override
  @CallSuper
  public void unbind() {
    UnLoginFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToLoginBtn = null;

    viewBtnToLogin.setOnClickListener(null);
    viewBtnToLogin = null;
  }
}
