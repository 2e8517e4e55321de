/*
 * Single access point for login state and the user profile. Login status, ids and the token come
 * from a KaolaAccessToken that an AccessTokenManager observer keeps current. Profile and VIP
 * fields are delegated to UserInfoMemory. The constructor submits a singleLogout request through
 * PollClientManager, and either a logout message or an error from it logs out every token. The
 * token observer then runs logout(), which clears the profile fields and notifies listeners.
 * localLogin and localLogout record the bound flag and notify UserInfoStateListener instances, and
 * localLogin also submits the singleLogin request.
 */
package com.pelvolio.kradio.user;

import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.NoopLogger;
import com.pelvolio.kradio.socket.ApiRequest;
import com.pelvolio.kradio.socket.PollClientManager;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.log.Logging;

import java.util.ArrayList;
import java.util.Map;

/**
 * 用户登陆信息
 */
public class UserManager {

    /**
     * 用户是否登录的监听器列表
     */
    private ArrayList<UserInfoStateListener> stateListeners;

    private UserInfoMemory memory;

    /**
     * Replaced on every token change. The observer never leaves it null; it substitutes an empty
     * KaolaAccessToken instead.
     */
    private KaolaAccessToken accessToken;

    /**
     * Previous states that checkLoginChanged and checkLoginStatusChanged compare against. Each
     * check updates its stored value, so a change is reported only to the first caller after it
     * happens.
     */
    private boolean wasLoggedIn;
    private boolean loginChanged;

    private boolean wasLocalLoggedIn;
    private boolean loginStatusChanged;

    /**
     * Separate from the string login type kept in memory. Only setUserType and isSpecialType use
     * it.
     */
    private Integer loginType = -1;

    private UserManager() {
        stateListeners = new ArrayList<>();
        memory = new UserInfoMemory();
        // The token is read once here. Later tokens arrive through the observer registered below.
        accessToken = AccessTokenManager.getInstance().getKaolaAccessToken();
        wasLoggedIn = accessToken.isLogin();
        // Seeds the VIP comparison from stored data, not from the network.
        wasLocalLoggedIn = memory.getVip() == 1;
        AccessTokenManager.getInstance().registerObserver(tokenIn -> {
            accessToken = tokenIn;
            if (accessToken == null) {
                accessToken = new KaolaAccessToken();
            }
            // Any token that is not logged in, including a null one replaced above, runs the full
            // logout. Listeners therefore receive onUserLogout on every such token change.
            if (!accessToken.isLogin()) {
                logout();
            }
        });
        Log.i("k.login.uim", "初始化 登录和登出消息");
        // singleLogout subscription. Both its success path and its error path end in
        // logoutAccessToken, so any response, even a failure, logs the user out.
        singleLogoutObserver = new ApiRequest<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                onLogoutMessage(baseResponse);
            }

            @Override
            public void onError(ApiException e) {
                Log.i("k.login.uim", "收到退出登录消息 error");
                logoutAccessToken();
            }

            @Override
            public String getEventName() {
                return "singleLogout";
            }

            @Override
            public Map buildParams(Map initParams) {
                return initParams;
            }

            @Override
            public boolean needsToken() {
                return false;
            }

            @Override
            public boolean isResubscribable() {
                return false;
            }

            public void onLogoutMessage(BaseResponse response) {
                Log.i("k.login.uim", "收到退出登录消息 success");
                handleLogout(response);
            }
        };
        // Submitted once per process, because the constructor runs once for the holder singleton.
        PollClientManager.getInstance().request(singleLogoutObserver);
    }

    private ApiRequest<BaseResponse> singleLogoutObserver;

    /**
     * singleLogin subscription, submitted by localLogin. Its success handler only logs. Unlike the
     * logout request, it returns true from needsToken and isResubscribable.
     */
    private ApiRequest<String> singleLoginObserver = new ApiRequest<String>() {

        @Override
        public void onSuccess(String data) {
            handleLoginMessage(data);
        }

        @Override
        public void onError(ApiException e) {
            Log.i("k.login.uim", "收到登录消息 error");
        }

        @Override
        public String getEventName() {
            return "singleLogin";
        }

        @Override
        public Map buildParams(Map initParams) {
            return initParams;
        }

        @Override
        public boolean needsToken() {
            return true;
        }

        @Override
        public boolean isResubscribable() {
            return true;
        }

        public void handleLoginMessage(String data) {
            Log.i("k.login.uim", "收到登录消息 success");
        }
    };

    /**
     * Holder idiom: the JVM initializes UserManagerHolder, and so builds the instance, on the
     * first getInstance call. Class initialization makes this thread-safe without explicit
     * locking.
     */
    private static class UserManagerHolder {
        static final UserManager INSTANCE = new UserManager();
    }

    /**
     * 获取UserManager实例对象
     *
     * @return UserManager对象
     */
    public static UserManager getInstance() {
        return UserManagerHolder.INSTANCE;
    }

    public boolean isLogin() {
        return accessToken.isLogin();
    }

    public String getOpenId() {
        return accessToken.getOpenId();
    }


    /**
     * 判断用户是否有账号
     * @return true 已登录
     */
    public boolean isUserBound(){
        // Gives the same result as isLogin. It reflects the token, not the stored phone-bound
        // flag.
        return isLogin();
    }

    /**
     * 通知用户登陆
     */
    private void notifyUserLogin() {
        NoopLogger.trackInfo("k.login.uim","notifyUserLogin: mUserInfoStateListenerArrayList = " + stateListeners);
        if (stateListeners == null) {
            return;
        }
        // Iterates over a clone, so a listener that adds or removes listeners during its callback
        // causes no ConcurrentModificationException and no skipped entries. Null entries are
        // passed over.
        ArrayList<UserInfoStateListener> list = (ArrayList<UserInfoStateListener>) stateListeners.clone();
        int len = list.size();
        UserInfoStateListener listener;
        for (int i = 0; i < len; i++) {
            listener = list.get(i);
            if (listener != null) {
                listener.onUserLogin();
            }
        }
    }

    /**
     * 通知用户登出
     */
    private void notifyUserLogout() {
        if (stateListeners == null) {
            return;
        }
        ArrayList<UserInfoStateListener> list = (ArrayList<UserInfoStateListener>) stateListeners.clone();
        int len = list.size();
        UserInfoStateListener listener;
        for (int i = 0; i < len; i++) {
            listener = list.get(i);
            if (listener != null) {
                listener.onUserLogout();
            }
        }
    }

    /**
     * 通知用户信息变更
     */
    public void notifyUserInfoChanged() {
        if (stateListeners == null) {
            return;
        }
        ArrayList<UserInfoStateListener> list = (ArrayList<UserInfoStateListener>) stateListeners.clone();
        int len = list.size();
        UserInfoStateListener listener;
        for (int i = 0; i < len; i++) {
            listener = list.get(i);
            if (listener != null) {
                listener.onUserInfoChanged();
            }
        }
    }


    /**
     * 退出登录
     */
    public void logout() {
        Logging.d("用户退出登录");
        // Profile fields are cleared in preferences before localLogout notifies listeners, so a
        // listener that reads the profile already sees it cleared.
        setFavicon((String)null);
        setNickName((String) null);
        setNimAccount("");
        localLogout();
    }

    public void logoutAccessToken() {
        // Only touches the token manager. Profile clearing and listener notification happen in
        // logout, which the token observer runs when it receives a token that is not logged in.
        AccessTokenManager.getInstance().logoutAll();
    }

    public void handleLogout(BaseResponse baseResponse) {

        logoutAccessToken();
        // The server's message is shown as a toast only when it is non-empty. A null response
        // still logs out.
        if (baseResponse != null && !TextUtils.isEmpty(baseResponse.message)) {
            ToastUtil.showToast(AppDelegate.getInstance().getApplication(), baseResponse.message);
        }
    }

    /**
     * 记录并通知用户登录状态为登录
     */
    public void localLogin() {
        NoopLogger.trackInfo("k.login.uim", "localLogin: ");
        memory.setPhoneAccountBound(true);
        notifyUserLogin();
        // Listeners are notified before the singleLogin request is submitted.
        PollClientManager.getInstance().request(singleLoginObserver);
    }

    /**
     * 记录并通知用户登出
     */
    public void localLogout() {
        memory.setPhoneAccountBound(false);
        notifyUserLogout();
    }

    public String getUserId() {
        return accessToken.getUserId();
    }


    public String getNickName() {
        return memory.getNickName();
    }

    public void setNickName(String nickName) {
        memory.setNickName(nickName);
    }

    public String getFavicon() {
        return memory.getFavicon();
    }

    public void setFavicon(String favicon) {
        memory.setFavicon(favicon);
    }

    public String getAccessToken() {
        return accessToken.getAccessToken();
    }

    public void setNimAccount(String nimAccount) {
        memory.setNimAccount(nimAccount);
    }

    public String getNimAccount() {
        return memory.getNimAccount();
    }

    public int getVip() {
        return memory.getVip();
    }

    public void setVip(int vip) {
        memory.setVip(vip);
    }

    public void setVipExpireDate(String vipExpireDate) {
        memory.setVipExpireDate(vipExpireDate);
    }

    public void setVipRemainDays(int vipRemainDays) {
        memory.setVipRemainDays(vipRemainDays);
    }

    public void setOldUser(int oldUser) {
        memory.setOldUser(oldUser);
    }

    public void setTips(String tips) {
        memory.setTips(tips);
    }

    public UserInfo getUserInfo(){
        return memory.toUserInfo();
    }

    public String getLoginType(){
        return memory.getLoginType();
    }

    public void setLoginType(String type){
        memory.setLoginType(type);
    }

    /**
     * 用户信息发生变更接口事件
     */
    public interface UserInfoStateListener {
        /**
         * 用户登录事件
         */
        void onUserLogin();

        /**
         * 用户退出登录
         */
        void onUserLogout();

        /**
         * 用户某些属性发生变化时监听
         */
        void onUserInfoChanged();
    }

    /**
     * 添加用户信息发生变更监听器
     *
     * @param iUserInfoStateListener 用户信息发生变更监听器
     */
    public void addUserInfoStateListener(UserInfoStateListener iUserInfoStateListener) {
        Log.i("k.login.uim", "addUserInfoStateListener iUserInfoStateListener = " + iUserInfoStateListener + " list is null = " + (stateListeners == null));
        // Null listeners and listeners already present (judged by equals) are ignored, so adding
        // one twice does not double its notifications.
        if (iUserInfoStateListener == null) {
            return;
        }
        if (stateListeners == null) {
            return;
        }
        if (stateListeners.contains(iUserInfoStateListener)) {
            return;
        }
        stateListeners.add(iUserInfoStateListener);
    }

    /**
     * 删除用户信息发生变更监听器
     *
     * @param iUserInfoStateListener 用户信息发生变更监听器
     */
    public void removeUserInfoStateListener(UserInfoStateListener iUserInfoStateListener) {
        if (iUserInfoStateListener == null || stateListeners == null) {
            return;
        }
        if (stateListeners.contains(iUserInfoStateListener)) {
            stateListeners.remove(iUserInfoStateListener);
        }
    }

    /**
     * 判断登录状态是否改变
     */
    public boolean checkLoginChanged() {
        // Example: wasLoggedIn is false and the token is now logged in, so this returns true and
        // stores true. A second call then returns false.
        boolean loggedIn = isLogin();
        loginChanged = wasLoggedIn != loggedIn;
        wasLoggedIn = loggedIn;
        return loginChanged;
    }

    /**
     * 判断VIP状态是否改变
     */
    public boolean checkLoginStatusChanged() {
        // Same pattern for VIP: a stored vip of 1 counts as true and any other value as false.
        boolean localLoggedIn = getVip() == 1;
        loginStatusChanged = wasLocalLoggedIn != localLoggedIn;
        wasLocalLoggedIn = localLoggedIn;
        return loginStatusChanged;
    }

    public void setUserType(Integer type){
        this.loginType = type;
    }

    public boolean isSpecialType(){
        // Unboxes the Integer and compares it with 3. loginType starts at -1, so this is false
        // until setUserType(3). Giving setUserType null makes this line throw
        // NullPointerException.
        return this.loginType == 3;
    }
}
