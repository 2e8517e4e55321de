/*
 * Binds UserLoginActivity's annotated fields and click methods to views in its layout, the way
 * Butter Knife does. The constructor finds each view by id, failing when one is absent, and casts
 * it into the matching field. For the five clickable views it installs a DebouncingOnClickListener
 * that forwards to the activity method, and keeps each such view so unbind can detach it. unbind
 * clears every field and listener and may run only once.
 */
package com.pelvolio.kradio.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolio.kradio.k_pelvolio.R;

public class UserLoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses a null target to detect a second call.
     */
    private UserLoginActivity target;
    /**
     * These five references exist only so unbind can remove the listeners set on those views.
     */
    private View backViewClickView;
    private View logoutButtonView;
    private View myOrderView;
    private View toNextView;
    private View scannedBackView;

    @UiThread
    public UserLoginActivity_ViewBinding(UserLoginActivity target, View source) {
        this.target = target;
        View view;
        // The description string names the bound field and method and goes into the error raised
        // when the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.back_view, "field 'mBackView' and method 'onViewClick'");
        target.mBackView = Utils.castView(view, R.id.back_view, "field 'mBackView'", ImageView.class);
        backViewClickView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly. The logout,
        // VIP and order handlers add their own per-id ClickUtils check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The back button calls the no-argument onViewClick overload, while the logout
                // button below calls the View overload.
                target.onViewClick();
            }
        });

        target.mLoginView = Utils.findRequiredViewAsType(source, R.id.login_view, "field 'mLoginView'",
            Group.class);
        target.mLoginSuccessView = Utils.findRequiredViewAsType(source, R.id.login_success_view,
            "field 'mLoginSuccessView'",
            Group.class);
        target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'",
            ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'",
            TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mLogoutButton' and method 'onViewClick'");
        // mLogoutButton is declared as a plain View, so no cast is needed here.
        target.mLogoutButton = view;
        logoutButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.user_login_main_layout,
            "field 'mRootLayout'", ConstraintLayout.class);
        target.mContentFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_container,
            "field 'mContentFrameLayout'", FrameLayout.class);
        target.mContentQrFrameLayou = Utils.findRequiredViewAsType(source, R.id.fl_container_qr,
            "field 'mContentQrFrameLayou'", FrameLayout.class);

        target.mCustomerViewLayout = Utils.findRequiredViewAsType(source,
            R.id.user_login_customer_view_layout, "field 'mCustomerViewLayout'", ViewGroup.class);

        target.mLandGuideLine = Utils.findRequiredViewAsType(source, R.id.land_guideline,
            "field 'mLandGuideLine'", Guideline.class);
        target.mPortGuideLine = Utils.findRequiredViewAsType(source, R.id.port_guideline,
            "field 'mPortGuideLine'", Guideline.class);

        target.mScannedGuideLine = Utils.findRequiredViewAsType(source, R.id.scanned_port_guideline,
            "field 'mScannedGuideLine'", Guideline.class);

        // mVipView and mQrScannedLayout are plain View fields, so they are bound without a typed
        // lookup.
        target.mVipView = Utils.findRequiredView(source, R.id.vip_view, "field 'mVipView'");
        view = Utils.findRequiredView(source, R.id.user_my_order, "field 'mMyOrder' and method 'toMyOrder'");
        target.mMyOrder = Utils.castView(view, R.id.user_my_order, "field 'mMyOrder'", ImageView.class);
        myOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyOrder(p0);
            }
        });
        target.mVipTitle = Utils.findRequiredViewAsType(source, R.id.vip_title, "field 'mVipTitle'",
            TextView.class);
        target.mVipSubTitle = Utils.findRequiredViewAsType(source, R.id.vip_subtitle,
            "field 'mVipSubTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.to_next, "field 'mToNext' and method 'toBuyVip'");
        target.mToNext = Utils.castView(view, R.id.to_next, "field 'mToNext'", TextView.class);
        toNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBuyVip(p0);
            }
        });

        target.mUserInfoRootView = Utils.findRequiredViewAsType(source, R.id.user_info_root_layout,
            "field 'mUserInfoRootView'", ConstraintLayout.class);
        target.mTitleHeader = Utils.findRequiredViewAsType(source, R.id.title_header, "field 'mTitleHeader'",
            ImageView.class);
        target.mUserNameHeader = Utils.findRequiredViewAsType(source, R.id.user_name_header,
            "field 'mUserNameHeader'", ImageView.class);

        target.mQrScannedLayout = Utils.findRequiredView(source, R.id.scanned_user_layout,
            "field 'mQrScannedLayout'");
        target.mScannedUserAvatar = Utils.findRequiredViewAsType(source, R.id.scanned_user_avatar,
            "field 'mScannedUserAvatar'", ImageView.class);
        target.mScannedUserName = Utils.findRequiredViewAsType(source, R.id.scanned_user_name,
            "field 'mScannedUserName'", TextView.class);

        // scanned_btn_back is bound only for its click, because the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.scanned_btn_back, "method 'onBackViewClick'");
        scannedBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackViewClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying target to a local and nulling it first makes a second unbind throw instead of
        // clearing twice.
        UserLoginActivity mTarget = target;
        if (mTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Nulling the fields drops the activity's references to the view tree. Any code running
        // afterwards sees these views as null.
        mTarget.mBackView = null;
        mTarget.mLoginView = null;
        mTarget.mLoginSuccessView = null;
        mTarget.mUserAvatar = null;
        mTarget.mUserName = null;
        mTarget.mLogoutButton = null;
        mTarget.mRootLayout = null;
        mTarget.mContentFrameLayout = null;
        mTarget.mContentQrFrameLayou = null;

        mTarget.mCustomerViewLayout = null;

        mTarget.mLandGuideLine = null;
        mTarget.mPortGuideLine = null;
        mTarget.mScannedGuideLine = null;

        mTarget.mVipView = null;
        mTarget.mMyOrder = null;
        mTarget.mVipTitle = null;
        mTarget.mVipSubTitle = null;
        mTarget.mToNext = null;

        mTarget.mUserInfoRootView = null;
        mTarget.mTitleHeader = null;
        mTarget.mUserNameHeader = null;
        mTarget.mQrScannedLayout = null;
        mTarget.mScannedUserAvatar = null;
        mTarget.mScannedUserName = null;

        // Each listener is detached before its reference is dropped, so the views stop forwarding
        // clicks to the activity.
        backViewClickView.setOnClickListener(null);
        backViewClickView = null;
        logoutButtonView.setOnClickListener(null);
        logoutButtonView = null;
        myOrderView.setOnClickListener(null);
        myOrderView = null;
        toNextView.setOnClickListener(null);
        toNextView = null;
        scannedBackView.setOnClickListener(null);
        scannedBackView = null;
    }
}
