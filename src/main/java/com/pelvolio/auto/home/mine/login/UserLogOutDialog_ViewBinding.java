/*
 * Looks up the nickname TextView, user image UniversalView and logout Button in a
 * UserLogOutDialog's source view and assigns them to the dialog's fields; unbind sets them back to
 * null. No listeners are attached, so unbinding only drops the view references.
 */
package com.pelvolio.auto.home.mine.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edog.car.R;
import com.pelvolio.auto.base.loadimage.UniversalView;

public class UserLogOutDialog_ViewBinding implements Unbinder {
  private UserLogOutDialog target;

  public UserLogOutDialog_ViewBinding(UserLogOutDialog target, View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserName'", TextView.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_iamge, "field 'ivUserImage'", UniversalView.class);
    target.btnUserLogout = Utils.findRequiredViewAsType(source, R.id.bt_user_logout, "field 'btnUserLogout'", Button.class);
  }

  @Override
  public void unbind() {
    UserLogOutDialog target = this.target;
    // Nulling target before clearing the fields makes any repeated unbind throw instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.ivUserImage = null;
    target.btnUserLogout = null;
  }
}
