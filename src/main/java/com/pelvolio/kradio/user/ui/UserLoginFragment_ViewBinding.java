/*
 * Binds each annotated field of UserLoginFragment to its view by id and attaches click listeners
 * that call onViewClick, toMyOrder, toBuyVip and onBackViewClick. The constructor needs the
 * inflated view hierarchy as source and must run before the fragment touches its fields. unbind
 * nulls every field, removes the four listeners and uses the cleared target to refuse a second
 * call.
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

public class UserLoginFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind. A null value marks the bindings as already
     * cleared.
     */
    private UserLoginFragment target;

    /**
     * These four fields hold the clickable views only so unbind can detach their listeners.
     */
    private View view2131493001;
    private View view2131493854;
    private View view2131493700;
    private View view2131493584;

    @UiThread
    public UserLoginFragment_ViewBinding(final UserLoginFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type. The description string names the field in that error.
        target.mLoginView = Utils.findRequiredViewAsType(source, R.id.login_view, "field 'mLoginView'", Group.class);
        target.mLoginSuccessView = Utils.findRequiredViewAsType(source, R.id.login_success_view, "field 'mLoginSuccessView'", Group.class);
        target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
        // The raw view is kept both in the fragment field and in the tracking field used later by
        // unbind.
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mLogoutButton' and method 'onViewClick'");
        target.mLogoutButton = view;
        view2131493001 = view;
        // DebouncingOnClickListener drops further clicks until its reset runs on the main thread.
        // The fragment's isFastDoubleClick then applies its own check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.mRootLayout = Utils.findRequiredViewAsType(source,
                R.id.user_login_main_layout,
                "field 'mRootLayout'",
                ConstraintLayout.class);
        target.mContentFrameLayout = Utils.findRequiredViewAsType(source,
                R.id.fl_container,
                "field 'mContentFrameLayout'",
                FrameLayout.class);
        target.mContentQrFrameLayou = Utils.findRequiredViewAsType(source,
                R.id.fl_container_qr,
                "field 'mContentQrFrameLayou'",
                FrameLayout.class);
        target.mContentUnLoginFrameLayou = Utils.findRequiredViewAsType(source,
                R.id.fl_container_unlogin,
                "field 'mContentUnLoginFrameLayou'",
                FrameLayout.class);

        target.mCustomerViewLayout = Utils.findRequiredViewAsType(source,
                R.id.user_login_customer_view_layout,
                "field 'mCustomerViewLayout'",
                ViewGroup.class);

        target.mLandGuideLine = Utils.findRequiredViewAsType(source,
                R.id.land_guideline,
                "field 'mLandGuideLine'",
                Guideline.class);

        target.mPortGuideLine = Utils.findRequiredViewAsType(source,
                R.id.port_guideline,
                "field 'mPortGuideLine'",
                Guideline.class);

        target.mScannedGuideLine = Utils.findRequiredViewAsType(source,
                R.id.scanned_port_guideline,
                "field 'mScannedGuideLine'",
                Guideline.class);

        // findRequiredView is used because the field is a plain View, so no cast is needed.
        target.mVipView = Utils.findRequiredView(source,
                R.id.vip_view,
                "field 'mVipView'");

        // The view is looked up first and cast separately because the uncast reference is also
        // stored for listener removal.
        view = Utils.findRequiredView(source, R.id.user_my_order, "field 'mMyOrder' and method 'toMyOrder'");
        target.mMyOrder = Utils.castView(view, R.id.user_my_order, "field 'mMyOrder'", ImageView.class);
        view2131493854 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyOrder(p0);
            }
        });

        target.mVipTitle = Utils.findRequiredViewAsType(source,
                R.id.vip_title,
                "field 'mVipTitle'",
                TextView.class);
        target.mVipSubTitle = Utils.findRequiredViewAsType(source,
                R.id.vip_subtitle,
                "field 'mVipSubTitle'",
                TextView.class);

        view = Utils.findRequiredView(source,
                R.id.to_next,
                "field 'mToNext' and method 'toBuyVip'");
        target.mToNext = Utils.castView(view,
                R.id.to_next,
                "field 'mToNext'",
                TextView.class);
        view2131493700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBuyVip(p0);
            }
        });

        target.mUserInfoRootView = Utils.findRequiredViewAsType(source,
                R.id.user_info_root_layout,
                "field 'mUserInfoRootView'",
                ConstraintLayout.class);

        target.mTitleHeader = Utils.findRequiredViewAsType(source,
                R.id.title_header,
                "field 'mTitleHeader'", ImageView.class);
        target.mUserNameHeader = Utils.findRequiredViewAsType(source,
                R.id.user_name_header,
                "field 'mUserNameHeader'", ImageView.class);

        target.mQrScannedLayout = Utils.findRequiredView(source, R.id.scanned_user_layout, "field 'mQrScannedLayout'");

        target.mScannedUserAvatar = Utils.findRequiredViewAsType(source,
                R.id.scanned_user_avatar, "field 'mScannedUserAvatar'", ImageView.class);
        target.mScannedUserName = Utils.findRequiredViewAsType(source,
                R.id.scanned_user_name, "field 'mScannedUserName'", TextView.class);
        // scanned_btn_back has no field. It is looked up only to attach the back listener.
        view = Utils.findRequiredView(source, R.id.scanned_btn_back, "method 'onBackViewClick'");
        view2131493584 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackViewClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        UserLoginFragment target = this.target;
        // A second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the fragment stops referencing views from a destroyed
        // hierarchy.
        target.mLoginView = null;
        target.mLoginSuccessView = null;
        target.mUserAvatar = null;
        target.mUserName = null;
        target.mLogoutButton = null;
        target.mRootLayout = null;
        target.mContentFrameLayout = null;
        target.mContentQrFrameLayou = null;
        target.mContentUnLoginFrameLayou = null;
        target.mCustomerViewLayout = null;
        target.mLandGuideLine = null;
        target.mPortGuideLine = null;
        target.mScannedGuideLine = null;
        target.mVipView = null;
        target.mMyOrder = null;
        target.mVipTitle = null;
        target.mVipSubTitle = null;
        target.mToNext = null;
        target.mUserInfoRootView = null;
        target.mTitleHeader = null;
        target.mUserNameHeader = null;
        target.mQrScannedLayout = null;
        target.mScannedUserAvatar = null;
        target.mScannedUserName = null;

        // The listeners are removed because each anonymous listener captures target, so the views
        // would otherwise keep the fragment reachable.
        view2131493001.setOnClickListener(null);
        view2131493001 = null;
        view2131493854.setOnClickListener(null);
        view2131493854 = null;
        view2131493700.setOnClickListener(null);
        view2131493700 = null;
        view2131493584.setOnClickListener(null);
        view2131493584 = null;
    }
}
