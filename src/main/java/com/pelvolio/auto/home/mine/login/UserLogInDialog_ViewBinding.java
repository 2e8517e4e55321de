/*
 * Sets the three view fields of a UserLogInDialog from a source view and clears them again,
 * nulling both the fields and the stored target in unbind().
 */
package com.pelvolio.auto.home.mine.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edog.car.R;

public class UserLogInDialog_ViewBinding<T extends UserLogInDialog> implements Unbinder {
  protected T target;

  public UserLogInDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or holds another view type, and the
    // quoted field name appears in that error.
    target.btUserLogin = Utils.findRequiredViewAsType(source, R.id.bt_user_login, "field 'btUserLogin'", Button.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_user_password, "field 'etPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btUserLogin = null;
    target.etUserName = null;
    target.etPassword = null;

    this.target = null;
  }
}
