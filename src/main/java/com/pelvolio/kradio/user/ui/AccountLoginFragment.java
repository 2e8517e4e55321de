/*
 * Shows the QR-code login screen driven by AccountLoginPresenter. Through UserProfileView, the
 * presenter switches between the QR layout and a status panel that carries the loading, no-network
 * and expired-QR messages. Login success and scan progress are passed on to the host
 * UserLoginActivity. Resume and visibility refresh or reload data, invisibility cancels requests,
 * and a network listener reloads data when connectivity returns while the user is not bound.
 * Orientation changes move the panels by setting ConstraintSet biases.
 */
package com.pelvolio.kradio.user.ui;

import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.mvp.IPresenter;
import com.pelvolio.kradio.lib.base.ui.BaseFragment;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.ViewAnimations;
import com.pelvolio.kradio.lib.utils.NetworkMonitor2;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.lib.utils.imageloader.listener.ImageLoadListener;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.opensdk.api.login.model.UserInfo;

import java.lang.ref.WeakReference;

/**
 * 用户登录界面
 */
public class AccountLoginFragment extends BaseFragment implements UserProfileView {
    @BindView(R.id.tv_login_title)
    TextView tvLoginTitle;
    @BindView(R.id.iv_login_qr)
    ImageView ivLoginQr;
    @BindView(R.id.tv_login_download_app)
    TextView tvLoginDownloadApp;
    @BindView(R.id.user_qr_layout)
    LinearLayout userLoginLayout;
    @BindView(R.id.user_no_network_rel)
    View no_network_view;
    @BindView(R.id.user_account_main_layout)
    ConstraintLayout mRootLayout;
    @BindView(R.id.user_third_platform_view)
    LinearLayout userThirdPlatformView;
    @BindView(R.id.tv_error_msg)
    TextView qrErrorMsg;

    /**
     * 网络状态监听器
     */
    LoginStateListener loginListener;
    @BindView(R.id.network_nosigin)
    ImageView loadingView;


    /**
     * Stays null until the first showLoading, so showNetworkError, showLoginFailed and hideLoading
     * may pass null to pauseAnimator before then.
     */
    ObjectAnimator loadingAnimator;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qr_login;
    }

    protected AccountLoginPresenter newPresenter() {
        return new AccountLoginPresenter(this);
    }

    @Override
    public void initView(View view) {
        registerLoginListener();
        // Tapping the status panel retries by asking the presenter to load the login data again.
        no_network_view.setOnClickListener(v -> ((AccountLoginPresenter) mPresenter).loadLoginData());
    }

    @Override
    public void showQRCode(String qrUrl) {
        // The QR error background serves as the placeholder while loading. A failed load takes the
        // same path as a network error; success shows the QR and hides the third-party and status
        // views.
        ImageLoader.getInstance().loadImageWithPlaceholderAndCallback(getContext(), qrUrl, ivLoginQr,
                ResUtil.getDrawable2(R.drawable.user_qr_error_bg), new ImageLoadListener() {
                    @Override
                    public void onLoadFailed(String url, ImageView view, Exception exception) {
                        showNetworkError();
                    }

                    @Override
                    public void onLoadSuccess(String url, ImageView view) {
                        ViewUtils.setVisibilityIfChanged(userLoginLayout, View.VISIBLE);
                        ViewUtils.setVisibilityIfChanged(userThirdPlatformView, View.GONE);
                        ViewUtils.setVisibilityIfChanged(no_network_view, View.GONE);
                    }
                });
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // The host must be a UserLoginActivity or the cast throws. A null activity, as when the
        // fragment is detached, skips the hand-off.
        UserLoginActivity activity = (UserLoginActivity) getActivity();
        if (activity != null) {
            activity.showLoginSuccessToast();
            activity.showUserInfo(userInfo);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Special-type users get refreshQRCodeStatus and others get refreshData. Both branches
        // need a presenter.
        if (UserManager.getInstance().isSpecialType() && mPresenter != null) {
            ((AccountLoginPresenter) mPresenter).refreshQRCodeStatus();
        } else if (mPresenter != null) {
            ((AccountLoginPresenter) mPresenter).refreshData();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Cancels pending presenter requests while the fragment is hidden; onSupportVisible loads
        // them again.
        if (mPresenter != null) {
            ((AccountLoginPresenter) mPresenter).cancelRequests();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Same split as onResume, except that the non-special branch calls loadLoginData instead
        // of refreshData.
        if (UserManager.getInstance().isSpecialType() && mPresenter != null) {
            ((AccountLoginPresenter) mPresenter).refreshQRCodeStatus();
        } else if (mPresenter != null) {
            // loadLoginData
            ((AccountLoginPresenter) mPresenter).loadLoginData();
        }
    }

    /**
     * 网络错误
     */
    @Override
    public void showNetworkError() {
        // Replaces the QR with the status panel, shows a toast and the no-network text, and pauses
        // the spinner.
        ViewUtils.setVisibilityIfChanged(userLoginLayout, View.GONE);
        ViewUtils.setVisibilityIfChanged(no_network_view, View.VISIBLE);
        ToastUtil.showMessage(getContext(), ResUtil.getString3(R.string.network_error_toast));
        qrErrorMsg.setText(ResUtil.getString3(R.string.user_qr_error_no_network_msg));
        ViewAnimations.pauseAnimator(loadingAnimator);
    }

    /**
     * 二维码过期(登录失败)
     */
    @Override
    public void showLoginFailed() {
        ViewUtils.setVisibilityIfChanged(userLoginLayout, View.GONE);
        ViewUtils.setVisibilityIfChanged(no_network_view, View.VISIBLE);
        qrErrorMsg.setText(ResUtil.getString3(R.string.user_qr_expire_msg));
        // Unlike showNetworkError, this also needs the host activity to cancel the scan.
        ViewAnimations.pauseAnimator(loadingAnimator);
        UserLoginActivity activity = (UserLoginActivity) getActivity();
        if (activity != null) {
            activity.cancelQrScan();
        }
    }

    @Override
    public void showMessage(String title, String message) {
        UserLoginActivity activity = (UserLoginActivity) getActivity();
        if (activity != null) {
            activity.showQrScanned(title, message);
        }
    }

    @RequiresApi
    @Override
    public void showLoading() {
        // Reuses the status panel for the loading state and leaves the QR layout's visibility
        // unchanged.
        ViewUtils.setVisibilityIfChanged(no_network_view, View.VISIBLE);
        qrErrorMsg.setText(ResUtil.getString3(R.string.user_qr_loading));
        if (loadingAnimator == null) {
            loadingAnimator = ViewAnimations.startRotation(loadingView, 500);
        } else loadingAnimator.resume();
    }

    @Override
    public void hideLoading() {
        ViewAnimations.pauseAnimator(loadingAnimator);
    }


    /**
     * Clones the layout's current constraints so that only the listed biases change. Landscape
     * pushes the QR, status panel and download hint to the end side (horizontal bias 1) and sets a
     * vertical bias of 0.4226 on the QR and the panel. Portrait centers the same three views
     * horizontally at 0.5. Portrait leaves vertical biases alone, so any value from an earlier
     * landscape pass remains.
     */
    private void applyLayoutConstraints(boolean sidebarEnabled) {
        ConstraintSet set = new ConstraintSet();
        set.clone(mRootLayout);

        if (sidebarEnabled) {
            set.setVerticalBias(userLoginLayout.getId(), 0.4226f);
            set.setHorizontalBias(userLoginLayout.getId(), 1f);
            set.setVerticalBias(no_network_view.getId(), 0.4226f);
            set.setHorizontalBias(no_network_view.getId(), 1.0f);
            set.setHorizontalBias(tvLoginDownloadApp.getId(), 1.0f);
        } else {
            set.setHorizontalBias(userLoginLayout.getId(), 0.5f);
            set.setHorizontalBias(no_network_view.getId(), 0.5f);
            set.setHorizontalBias(tvLoginDownloadApp.getId(), 0.5f);
        }
        set.applyTo(mRootLayout);
    }

    @Override
    protected void showAccordingToScreen(int orientation) {
        super.showAccordingToScreen(orientation);
        DisplayUtil.getMenuWidth(orientation);
        DisplayUtil.getSidebarWidth(orientation);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLayoutConstraints(true);
        } else {
            applyLayoutConstraints(false);
        }
    }


    private void registerLoginListener() {
        // A bound user needs no reload on reconnection, so no listener is created and
        // loginListener stays null.
        if (UserManager.getInstance().isUserBound()) return;
        loginListener = new LoginStateListener(this);
        NetworkMonitor2.getInstance().addListener(loginListener);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener that registerLoginListener added in initView.
        NetworkMonitor2.getInstance().removeListener(loginListener);
    }

    /**
     * Static, and holds the fragment through a WeakReference so that the monitor's listener list
     * does not keep a destroyed fragment alive. It reloads login data only when the network
     * becomes available and the fragment still exists.
     */
    public static class LoginStateListener implements NetworkMonitor2.NetworkListener {
        private WeakReference fragmentRef;

        public LoginStateListener(AccountLoginFragment fragment) {
            fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void onNetworkChanged(boolean isAvailable) {
            if (!isAvailable) return;
            AccountLoginFragment fragment = (AccountLoginFragment) fragmentRef.get();
            if (fragment == null) return;
            ((AccountLoginPresenter) fragment.mPresenter).loadLoginData();
        }
    }

    /**
     * Does nothing, so the base fragment's status-bar layout change is not applied to this screen.
     */
    @Override
    protected void changeViewLayoutForStatusBar(View fragmentRootView) {
        // no-op
    }

    /**
     * Does nothing, so this screen's root view gets no padding from the base fragment.
     */
    @Override
    protected void addFragmentRootViewPadding(View fragmentRootView) {
        // no-op
    }
}
