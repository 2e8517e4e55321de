/*
 * Keeps a login view in step with the shared UserManager singleton. The constructor registers a
 * UserManager listener that shows the current user on login and logout success on logout; detach
 * unregisters it, so detach must run to stop these callbacks. showCachedUser displays the stored
 * user at once. loadUserInfo fetches fresh data through the model and copies it into UserManager.
 * checkLogin asks the model whether the user is bound and maps the answer onto the view's logout
 * success or failure.
 */
package com.pelvolio.kradio.user.ui;

import android.util.Log;

import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

/**
 * 验证用户是否登录的Presenter
 */
public class UserLoginPresenter extends BasePresenter<UserLoginModel, UserLoginView> {

    /**
     * Kept in a field so that detach can pass the same instance to removeUserInfoStateListener.
     */
    private UserManager.UserInfoStateListener loginListener;

    public UserLoginPresenter(UserLoginView view) {
        super(view);
        registerListener();
    }

    private void registerListener() {
        loginListener = new UserManager.UserInfoStateListener() {
            @Override
            public void onUserLogin() {
                UserManager userManager = UserManager.getInstance();
                UserInfo userInfo = userManager.getUserInfo();
                // Reads the user from UserManager when the notification arrives; the event itself
                // carries no data.
                view.showUserInfo(userInfo);
            }

            @Override
            public void onUserInfoChanged() {
            }

            @Override
            public void onUserLogout() {
                if (view != null) {
                    view.showLogoutSuccess();
                }
            }
        };
        UserManager.getInstance().addUserInfoStateListener(loginListener);
    }

    @Override
    protected UserLoginModel createModel() {
        return new UserLoginModel();
    }

    /**
     * 登录成功先显示用户缓存信息
     */
    public void showCachedUser() {
        UserManager userManager = UserManager.getInstance();
        // Only a bound user with an attached view is shown; otherwise the call does nothing.
        if (userManager.isUserBound() && view != null) {
            UserInfo userInfo = userManager.getUserInfo();
            // Sets the old-user flag to 0 on the UserInfo object returned by UserManager, before
            // it is displayed.
            userInfo.setOldUser(0);
            view.showUserInfo(userInfo);
        }
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        UserManager userManager = UserManager.getInstance();
        model.requestUserInfo(new HttpCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (view == null) {
                    return;
                }
                // On a non-null result, each field is copied into UserManager and localLogin is
                // called; this branch does not call the view.
                if (userInfo != null) {
                    userManager.setNickName(userInfo.getNickName());
                    userManager.setFavicon(userInfo.getAvatar());
                    userManager.setVip(userInfo.getVip());
                    userManager.setVipExpireDate(userInfo.getVipTime());
                    userManager.setVipRemainDays(userInfo.getVipRemainDays());
                    userManager.setOldUser(userInfo.getOldUser());
                    userManager.setTips(userInfo.getTips());
                    userManager.localLogin();
                } else {
                    Log.i("ULPresenter", "userInfo is null");
                    // A null body is handled like a request error: both paths end in
                    // showLoadError.
                    view.showLoadError();
                }
            }

            @Override
            public void onError(ApiException e) {
                Log.i("ULPresenter", "e=" + e.toString());
                if (view == null) {
                    return;
                }
                view.showLoadError();
            }
        });
    }

    /**
     * 验证登录
     */
    public void checkLogin() {
        // A true result maps to showLogoutSuccess and false maps to showLogoutFailed, the same
        // success callback that onUserLogout uses.
        model.checkUserBound(new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                handleLoginResult(result);
            }

            @Override
            public void onError(ApiException e) {
                Log.i("ULPresenter", "e=" + e.toString());
                if (view == null) {
                    return;
                }
                // A failed bound check is shown as a failed logout, not as a load error.
                view.showLogoutFailed();
            }

            private void handleLoginResult(Boolean loggedIn) {
                if (view == null) {
                    return;
                }
                if (loggedIn) {
                    view.showLogoutSuccess();
                } else {
                    Log.i("ULPresenter", "false");
                    view.showLogoutFailed();
                }
            }
        });
    }

    @Override
    public void detach() {
        super.detach();
        // Without this, the UserManager singleton keeps the listener, and through it this
        // presenter, after detach.
        UserManager.getInstance().removeUserInfoStateListener(loginListener);
    }
}
