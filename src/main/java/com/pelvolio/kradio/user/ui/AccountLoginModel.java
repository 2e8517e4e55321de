/*
 * Drives QR-code account login: it requests a QR code, polls its status once a second with an
 * RxJava timer, and once the code is bound exchanges its uuid for an access token, then copies the
 * user profile into UserManager. Every outcome reaches listeners through proxyCallback, which fans
 * each event out to the registered LoginCallback list. The uuid field is the shared state:
 * polling, token exchange and scanned-user lookup all return early when it is empty, so clearing
 * it ends the flow. Both request objects carry the same tag, so cancelling with it drops their
 * in-flight calls.
 */
package com.pelvolio.kradio.user.ui;

import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.base.utils.TimeUtils;
import com.pelvolio.kradio.common.http.api.account.AccountRequest;
import com.pelvolio.kradio.common.state.LoginStatus;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.Dispatcher2;
import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.AppConfig;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.NoopLogger;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.login.LoginRequest;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.report.ReportHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AccountLoginModel extends BaseModel {

    /**
     * Listener handed to every request and to the flavor unbind dispatcher; each method forwards
     * the event to every entry of mCallbacks in the order they were added. Callbacks should not
     * add or remove listeners while being notified, because the ArrayList iterator would then
     * throw ConcurrentModificationException.
     */
    private LoginCallback proxyCallback = new LoginCallback() {
        @Override
        public void onQRCodeLoaded(final QRCodeInfo qrCodeInfo) {
            Iterator<LoginCallback> iterator = mCallbacks.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    iterator.next().onQRCodeLoaded(qrCodeInfo);
                }
            }
        }

        @Override
        public void onUserInfoLoaded(final UserInfo userInfo) {
            Iterator<LoginCallback> iterator = mCallbacks.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    iterator.next().onUserInfoLoaded(userInfo);
                }
            }
        }

        @Override
        public void onUnbindResult(final boolean isSuccess) {
            Iterator<LoginCallback> iterator = mCallbacks.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    iterator.next().onUnbindResult(isSuccess);
                }
            }
        }

        @Override
        public void onQRCodeExpired() {
            Iterator<LoginCallback> iterator = mCallbacks.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    iterator.next().onQRCodeExpired();
                }
            }
        }

        @Override
        public void onUserProfileUpdated(String headUrl, String content) {
            Iterator<LoginCallback> iterator = mCallbacks.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    iterator.next().onUserProfileUpdated(headUrl, content);
                }
            }
        }
    };

    /**
     * Duplicates are kept, so a callback added twice is notified twice, and removeCallback drops
     * one occurrence.
     */
    private List<LoginCallback> mCallbacks = new ArrayList<>();
    /**
     * 请求ok后获取的二维码的uuid
     */
    private String mUuid = null;
    /**
     * 当前进程中请求的标志ID
     */
    private String mRequestTag;

    /**
     * 登录请求类
     */
    private LoginRequest loginRequest;
    /**
     * 获取accessToken请求类
     */
    private AccountRequest accountRequest;

    /**
     * Pending one-second poll timer; it is disposed before a new one is armed, so at most one
     * scheduled poll is alive.
     */
    Disposable pollDisposable;

    /**
     * Clearing mUuid makes an already-armed poll return at once in checkQRCodeStatus, and the
     * tag-based cancels drop in-flight HTTP calls. For the special user type the uuid is kept.
     */
    public void cancelRequests() {
        if (!UserManager.getInstance().isSpecialType()) {
            mUuid = null;
        }
        if (loginRequest != null) {
            Logging.d("取消请求");
            loginRequest.cancel(mRequestTag);
        }
        if (accountRequest != null) {
            Logging.d("取消请求");
            accountRequest.cancel(mRequestTag);
        }
    }

    public AccountLoginModel() {
        mRequestTag = this.toString();
        loginRequest = (LoginRequest) new LoginRequest().setTag(mRequestTag);
        accountRequest = (AccountRequest) new AccountRequest().setTag(mRequestTag);
    }

    @Override
    public void release() {
        // The uuid is cleared first, so unlike cancelRequests alone it is dropped even for the
        // special user type.
        mUuid = null;
        cancelRequests();
    }

    public void addCallback(LoginCallback callback) {
        mCallbacks.add(callback);
    }

    public void removeCallback(LoginCallback callback) {
        mCallbacks.remove(callback);
    }

    /**
     * Starts a fresh login cycle. A non-null result stores its uuid and arms the first poll, while
     * a null result or an error reports null, which listeners treat as failure.
     */
    public void requestQRCode() {
        NoopLogger.trackEvent("k.login.alm", "获取登录二维码(getQRCode).");
        loginRequest.getQRCode(new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleQRCodeLoaded((QRCodeInfo) o);
            }

            public void handleQRCodeLoaded(QRCodeInfo data) {
                if (data != null) {
                    proxyCallback.onQRCodeLoaded(data);
                    // The uuid must be stored before scheduling, because scheduleQRCodeStatusCheck
                    // returns early when it is empty.
                    mUuid = data.getUuid();
                    scheduleQRCodeStatusCheck();
                } else {
                    proxyCallback.onQRCodeLoaded(null);
                    NoopLogger.trackInfo("k.login.alm", "getQRCode QRCodeInfo null");
                }
            }

            @Override
            public void onError(ApiException ex) {
                proxyCallback.onQRCodeLoaded(null);
                NoopLogger.trackInfo("k.login.alm", "getQRCode onError:" + ex.getMessage() + " errorCode:" + ex.getCode());
            }
        });
    }

    /**
     * Queries the status together with the scanner's avatar and nickname, and does nothing without
     * a uuid. It is reached from polling when the status is 3 and from the presenter's refresh.
     */
    public void fetchQRCodeUserInfo() {
        Log.i("k.login.alm", "获取已经扫描用户的信息");
        if (StringUtils.isEmpty(mUuid) || loginRequest == null) {
            return;
        }
        loginRequest.checkQRCodeStatusAndInfo(mUuid, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleQRCodeUserInfo((QRCodeInfo) o);
            }

            public void handleQRCodeUserInfo(QRCodeInfo data) {
                if (data != null) {
                    UserManager.getInstance().setUserType(data.getStatus());
                    // 3: 二维码已被扫描
                    if (data.getStatus() == 3) {
                        proxyCallback.onUserProfileUpdated(data.getAvatar(), data.getNickname());
                    }
                    // Polling resumes after each lookup, so a scanned code keeps being checked
                    // until it is bound or expires.
                    scheduleQRCodeStatusCheck();
                } else {
                    proxyCallback.onQRCodeLoaded(null);
                    NoopLogger.trackInfo("k.login.alm", "checkQRCodeStatusAndInfo QRCodeInfo null");
                }
            }

            @Override
            public void onError(ApiException ex) {
                UserManager.getInstance().setUserType(-1);
                proxyCallback.onQRCodeLoaded(null);
                NoopLogger.trackInfo("k.login.alm", "checkQRCodeStatusAndInfo onError:" + ex.getMessage() + " errorCode:" + ex.getCode());
            }
        });
    }

    public void unbind() {
        // A flavor implementation, when present, takes over unbinding entirely and reports through
        // proxyCallback. Otherwise a server logout or a local logout runs.
        Dispatcher2 dispatcher = (Dispatcher2) FlavorImplLoader.newImpl("UnbindTingbanImpl");
        if (dispatcher != null) {
            dispatcher.dispatch(proxyCallback);
        } else {
            Logging.d("unbindKradio， 解决绑定");
            KaolaAccessToken token = AccessTokenManager.getInstance().getKaolaAccessToken();
            // With a logged-in token the server must confirm the logout. Without one, only local
            // state is cleared and the result is reported as success.
            if (token.isLogin()) {
                loginRequest.logoutTingban(new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleUnbindResult((Boolean) o);
                    }

                    public void handleUnbindResult(Boolean success) {
                        if (success) {
                            // LoginStatus(2) announces the unbind to EventBus subscribers and is
                            // posted only when the server reports success.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginStatus(2));
                        }
                        proxyCallback.onUnbindResult(success);
                    }

                    @Override
                    public void onError(ApiException ex) {
                        Logging.i("k.login.alm", "unbindKradio:" + ex.getMessage());
                        proxyCallback.onUnbindResult(false);
                    }
                });
            } else {
                UserManager.getInstance().logout();
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginStatus(2));
                proxyCallback.onUnbindResult(true);
            }
        }
    }

    /**
     * Arms one delayed status check unless there is no uuid or the user is already bound, which is
     * how polling stops after login.
     */
    private void scheduleQRCodeStatusCheck() {
        Log.i("k.login.alm", "checkQRCodeStatus");
        if (StringUtils.isEmpty(mUuid) || UserManager.getInstance().isUserBound()) {
            return;
        }

        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
        // 1秒后再次查询二维码状态
        pollDisposable = Single.timer(1L, TimeUnit.SECONDS).subscribe(tick -> {
            checkQRCodeStatus();
        });
    }

    /**
     * Each status decides the next step: 0 or null polls again one second later, 3 fetches the
     * scanner's profile (which polls again), 2 moves on to the token exchange, and 1 reports
     * expiry without polling again.
     */
    private void checkQRCodeStatus() {
        if (StringUtils.isEmpty(mUuid)) {
            return;
        }
        loginRequest.checkQRCodeStatus(mUuid, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleQRCodeStatus((Integer) o);
            }

            // 状态: 0 普通, 1 失效, 2 已绑定, 3 已扫描
            public void handleQRCodeStatus(Integer data) {
                UserManager.getInstance().setUserType(data);
                if (data == null || data.intValue() == 0) {
                    Log.i("k.login.alm", "二维码状态为空或是普通状态!");
                    scheduleQRCodeStatusCheck();
                } else if (data == 1) {
                    Log.i("k.login.alm", "二维码 失效, 重新获取");
                    proxyCallback.onQRCodeExpired();
                } else if (data == 3) {
                    fetchQRCodeUserInfo();
                } else if (data == 2) {
                    Log.i("k.login.alm", "二维码已绑定");
                    requestAccessToken();
                }
            }

            @Override
            public void onError(ApiException ae) {
                Log.i("k.login.alm", "二维码错误");
                // -1 marks the status as unknown. Polling stops here, and only error code 1
                // restarts the cycle with a new QR code.
                UserManager.getInstance().setUserType(-1);
                /* 错误码为1时重新获取二维码 */
                if (ae.getCode() == 1) {
                    requestQRCode();
                }
            }
        });
    }

    /**
     * Exchanges the bound code's uuid and the app key for an access token. On failure it only
     * logs, so the flow stops and no listener is notified.
     */
    private void requestAccessToken() {
        if (StringUtils.isEmpty(mUuid)) {
            return;
        }
        AppConfig config = AppConfig.getInstance();
        accountRequest.getTokenByCode(mUuid, config.getAppKey(), new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleAccessToken((KaolaAccessToken) o);
            }

            public void handleAccessToken(KaolaAccessToken data) {
                if (data != null) {
                    KaolaAccessToken token = AccessTokenManager.getInstance().getKaolaAccessToken();
                    if (token != null) {
                        data.setOpenId(token.getOpenId());
                        // Carries the open id over from the current token and sets the expiry
                        // 10000 before the refresh time; e.g. a refresh time of 60000 gives an
                        // expiry of now plus 50000.
                        data.setExpireTime(TimeUtils.getCurrentTime() + (token.getRefreshTime() - 10000L));
                    }
                    // The report uid, the current token and login type "1" are all set before the
                    // user-info request starts.
                    ReportHelper.getInstance().initUid(data.getUserId());
                    AccessTokenManager.getInstance().setCurrentAccessToken(data);
                    UserManager.getInstance().setLoginType("1");
                    Log.i("k.login.alm", "获取token成功");
                    requestUserInfo();
                } else {
                    Log.i("k.login.alm", "获取token失败");
                }
            }

            @Override
            public void onError(ApiException ae) {
                Log.i("k.login.alm", "获取token失败");
            }
        });
    }

    /**
     * Final step: copies the profile into UserManager, marks the local login, posts LoginStatus(1)
     * and notifies listeners, then cancels outstanding requests.
     */
    private void requestUserInfo() {
        loginRequest.getUserInfo(new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleUserInfo((UserInfo) o);
            }

            public void handleUserInfo(UserInfo data) {
                Log.i("k.login.alm", "获取用户信息成功");
                UserManager userManager = UserManager.getInstance();
                userManager.setNickName(data.getNickName());
                userManager.setFavicon(data.getAvatar());
                userManager.setVip(data.getVip());
                userManager.setVipExpireDate(data.getVipTime());
                userManager.setVipRemainDays(data.getVipRemainDays());
                userManager.setOldUser(data.getOldUser());
                userManager.setTips(data.getTips());
                userManager.localLogin();
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginStatus(1));
                proxyCallback.onUserInfoLoaded(data);
                cancelRequests();
            }

            @Override
            public void onError(ApiException ex) {
                // Requests are cancelled first. Error code 1 then starts a new QR cycle, while
                // other errors show the server message as a toast only when the network is up and
                // the message is non-empty.
                cancelRequests();
                if (ex.getCode() == 1) {
                    requestQRCode();
                } else if (NetworkUtil.isNetworkAvailable(AppDelegate.getInstance().getApplication(), false) && !TextUtils.isEmpty(ex.getMessage())) {
                    ToastUtil.showToast(AppDelegate.getInstance().getApplication(), ex.getMessage());
                }
                NoopLogger.trackInfo("k.login.alm", "account bind error :" + ex.getMessage() + " errorCode:" + ex.getCode());
            }
        });
    }

    /**
     * Events of the login flow; each one is delivered through proxyCallback to all registered
     * listeners.
     */
    public interface LoginCallback {
        /**
         * 获取二维码结果, 失败时为null
         *
         * @param qrCodeInfo QRCodeInfo
         */
        void onQRCodeLoaded(QRCodeInfo qrCodeInfo);

        /**
         * 获取用户信息成功
         *
         * @param userInfo UserInfo
         */
        void onUserInfoLoaded(UserInfo userInfo);


        /**
         * 解绑结果返回
         *
         * @param isSuccess true  解绑成功, false 解绑失败
         */
        void onUnbindResult(boolean isSuccess);

        /**
         * 二维码过期，请重新获取二维码
         */
        void onQRCodeExpired();

        /**
         * 二维码已扫描
         *
         * @param headImgUrl 用户头像url
         * @param nickName   用户昵称
         */
        void onUserProfileUpdated(String headImgUrl, String nickName);
    }


}
