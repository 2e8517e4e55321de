/*
 * Binds AccountLoginFragment's view fields for ButterKnife. The constructor looks up each id in
 * the source view and stores the result in the matching fragment field; unbind drops the fragment
 * reference and nulls the same fields. The constructor runs on the UI thread once the layout
 * exists, and unbind may run only once per binding.
 */
package com.pelvolio.kradio.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class AccountLoginFragment_ViewBinding implements Unbinder {
    private AccountLoginFragment target;

    @UiThread
    public AccountLoginFragment_ViewBinding(AccountLoginFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted field
        // name goes into that error message.
        target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvLoginTitle'", TextView.class);
        target.ivLoginQr = Utils.findRequiredViewAsType(source, R.id.iv_login_qr, "field 'ivLoginQr'", ImageView.class);
        target.tvLoginDownloadApp = Utils.findRequiredViewAsType(source, R.id.tv_login_download_app, "field 'tvLoginDownloadApp'", TextView.class);
        target.userLoginLayout = Utils.findRequiredViewAsType(source, R.id.user_qr_layout, "field 'userLoginLayout'", LinearLayout.class);
        // The field is a plain View, so this lookup needs no type check.
        target.no_network_view = Utils.findRequiredView(source, R.id.user_no_network_rel, "field 'no_network_view'");
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.user_account_main_layout, "field 'mRootLayout'", ConstraintLayout.class);
        target.userThirdPlatformView = Utils.findRequiredViewAsType(source, R.id.user_third_platform_view, "field 'userThirdPlatformView'", LinearLayout.class);
        target.qrErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'qrErrorMsg'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.network_nosigin, "field 'loadingView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        AccountLoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment no longer holds these views.
        target.tvLoginTitle = null;
        target.ivLoginQr = null;
        target.tvLoginDownloadApp = null;
        target.userLoginLayout = null;
        target.no_network_view = null;
        target.mRootLayout = null;
        target.userThirdPlatformView = null;
        target.qrErrorMsg = null;
        target.loadingView = null;
    }
}
