/*
 * Butter Knife-style binding for the about-us terms fragment. The constructor finds three required
 * views in source, stores them in fields of the target, and routes debounced clicks on the close
 * button to target.onViewClicked. unbind() clears those fields and the listener, and can be called
 * only once.
 */
package com.pelvolio.kradio.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

/**
 * [关于我们-服务和隐私条款]fragment的布局
 */

public class UserCenterAboutUsServiceProtocolAndScretFragment_ViewBinding implements Unbinder {
    private com.pelvolio.kradio.setting.UserCenterAboutUsServiceProtocolAndScretFragment target;

    private View loginCloseBtnView;

    @UiThread
    public UserCenterAboutUsServiceProtocolAndScretFragment_ViewBinding(final com.pelvolio.kradio.setting.UserCenterAboutUsServiceProtocolAndScretFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the description string is used only to
        // name the field and method in that failure message.
        view = Utils.findRequiredView(source, R.id.login_close_btn, "field 'loginCloseBtn' and method 'onViewClicked'");
        target.loginCloseBtn = Utils.castView(view, R.id.login_close_btn, "field 'loginCloseBtn'", ImageView.class);
        // The view is kept in this binding so that unbind can detach the click listener without
        // going through the target.
        loginCloseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPersonCenterAboutUsDetailsTv = Utils.findRequiredViewAsType(source, R.id.person_center_aboutus_details_tv, "field 'mPersonCenterAboutUsDetailsTv'", TextView.class);
        target.mLoginTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'mLoginTitle'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        com.pelvolio.kradio.setting.UserCenterAboutUsServiceProtocolAndScretFragment target = this.target;
        // Because target is set to null immediately afterwards, a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginCloseBtn = null;
        target.mPersonCenterAboutUsDetailsTv = null;
        target.mLoginTitle = null;

        loginCloseBtnView.setOnClickListener(null);
        loginCloseBtnView = null;

    }
}
