/*
 * Connects the account login screen to AccountLoginModel. It adds itself as the model's listener
 * when the model is created and as a network listener in the constructor, then maps each model
 * event to a UserProfileView call. Loading checks the network first, and regained connectivity or
 * an unbind event restarts the QR flow. detach removes the network listener added in the
 * constructor.
 */
package com.pelvolio.kradio.user.ui;

import com.pelvolio.base.utils.NetworkStatusMonitor;
import com.pelvolio.kradio.common.state.LoginStatus;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.ViewProvider;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.base.mvp.IModel;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.NoopLogger;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.UserInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountLoginPresenter extends BasePresenter implements NetworkStatusMonitor.NetworkStatusListener, AccountLoginModel.LoginCallback {

    ViewProvider loginInterceptor;

    public AccountLoginPresenter(UserProfileView userProfileView) {
        super(userProfileView);
        // Flavor-provided interceptor consulted by refreshData; it may be null.
        loginInterceptor = (ViewProvider) FlavorImplLoader.newImpl("LoginIntercepterImpl");
        NetworkStatusMonitor.getInstance(AppDelegate.getInstance().getApplication()).registerListener(this);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    public void cancelRequests() {
        ((AccountLoginModel) model).cancelRequests();
    }

    /**
     * Creation goes through newAccountLoginModel, so the presenter is added as a callback before
     * any request can report back.
     */
    @Override
    protected IModel createModel() {
        return newAccountLoginModel();
    }

    protected AccountLoginModel newAccountLoginModel() {
        AccountLoginModel model = new AccountLoginModel();
        model.addCallback(this);
        return model;
    }

    public void loadLoginData() {
        NoopLogger.trackEvent("k.login.alp", "获取用户数据或二维码.");
        // Offline: the view shows the network error state and no QR request is made.
        if (!NetworkUtil.isNetworkAvailable(AppDelegate.getInstance().getApplication(), false)) {
            if (view != null) {
                ((UserProfileView) view).showNetworkError();
            }
            return;
        }
        requestQRCode();
    }

    /**
     * Shows loading before the request. The view leaves that state through onQRCodeLoaded, which
     * shows either the QR code or the network error.
     */
    public void requestQRCode() {
        if (view != null) {
            ((UserProfileView) view).showLoading();
        }
        if (model != null) {
            ((AccountLoginModel) model).requestQRCode();
        }
    }

    /**
     * Asks for the scanner's profile now instead of waiting for the next poll; the model ignores
     * this when it holds no uuid.
     */
    public void refreshQRCodeStatus() {
        if (model != null) {
            ((AccountLoginModel) model).fetchQRCodeUserInfo();
        }
    }

    @Override
    public void onQRCodeLoaded(QRCodeInfo qrCodeInfo) {
        if (view != null) {
            if (qrCodeInfo != null) {
                NoopLogger.trackInfo("k.login.alp", "显示登录二维码.是否绑定=" + UserManager.getInstance().isUserBound());
                // A bound user keeps the current view. The QR path goes to showQRCode only while
                // unbound.
                if (!UserManager.getInstance().isUserBound()) {
                    ((UserProfileView) view).showQRCode(qrCodeInfo.getQRCodePath());
                }
            } else {
                ((UserProfileView) view).showNetworkError();
            }
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        if (view != null) {
            ((UserProfileView) view).showUserInfo(userInfo);
        }
    }

    /**
     * Any status other than 1, the value posted after login, is treated as a successful unbind;
     * e.g. the 2 posted by the model's unbind leads to a new QR request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutBindEvent(LoginStatus loginStatus) {
        NoopLogger.trackInfo("k.login.alp", "接收到[LogoutBindEvent]事件: event=" + loginStatus);
        if (loginStatus.status != 1) {
            onUnbindResult(true);
        }
    }

    @Override
    public void onUnbindResult(boolean unbindResult) {
        // Only a successful unbind restarts the QR flow; a failure leaves the view unchanged.
        if (unbindResult) {
            requestQRCode();
        }
    }

    @Override
    public void onQRCodeExpired() {

        // The expired code is not requested again here; the view only shows a failure state.
        if (view != null) {
            ((UserProfileView) view).showLoginFailed();
        }
    }

    @Override
    public void onUserProfileUpdated(String headUrl, String content) {

        if (view != null) {
            ((UserProfileView) view).showMessage(headUrl, content);
        }
    }

    /**
     * Only changes across offline matter: 0 to 1 or 2 reloads, 1 or 2 to 0 shows the error, and 1
     * to 2 does nothing.
     */
    @Override
    public void onStatusChanged(int status, int lastStatus) {
        NoopLogger.trackEvent("k.login.alp", "网络状态变化.当前状态:¬" + status);
        // 0: 无网络, 1/2: 已联网
        if (lastStatus == 0 && (status == 1
                || status == 2)) {
            loadLoginData();
        } else if (status == 0 && (lastStatus == 1
                || lastStatus == 2)) {
            // Going offline shows the network error state only for users who are not bound.
            if (view != null && !UserManager.getInstance().isUserBound()) {
                ((UserProfileView) view).showNetworkError();
            }
        }
    }

    @Override
    public void detach() {
        super.detach();
        NetworkStatusMonitor.getInstance(AppDelegate.getInstance().getApplication()).unregisterListener(this);
    }

    public void refreshData() {
        NoopLogger.trackEvent("k.login.alp", "刷新数据.");
        // Loads only when an interceptor exists and its test returns false; with no interceptor,
        // nothing is loaded.
        if (loginInterceptor != null && !loginInterceptor.test(AppDelegate.getInstance().getApplication(), this)) {
            loadLoginData();
        }
    }

}
