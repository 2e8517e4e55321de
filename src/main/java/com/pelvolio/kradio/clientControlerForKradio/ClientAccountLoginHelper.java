/*
 * Relays account events to bound remote clients. init() subscribes loginObserver to user login and
 * logout and tokenObserver to token changes. When at least one IExecuteResult is bound, each event
 * is packed into a BindListenerCmd.Result, turned to JSON with the injected Gson and pushed
 * through notifyLoginStatus. State is 1 for login, 2 for logout and 3 for a token change; login
 * and token results carry a UserInfo from buildUserInfo, logout carries none. lastAccessToken is
 * shared between binding and tokenObserver so that only a token differing from the last seen one
 * is forwarded.
 */
package com.pelvolio.kradio.clientControlerForKradio;

import android.os.RemoteException;
import android.util.Log;

import com.google.gson.Gson;
import com.pelvolio.kradio.user.UserManager;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.token.TingbanTokenObserver;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.sdk.client.IExecuteResult;
import com.pelvolio.sdk.client.ex.bean.UserInfo;
import com.pelvolio.sdk.client.ex.cmd.BindListenerCmd;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 用户账户登录相关处理器
 *
 */
public class ClientAccountLoginHelper {

    private String logTag = "ClientAccountLoginHelp";

    /**
     * Listeners in bind order, without duplicates; a listener whose onResult throws
     * RemoteException is dropped during notification.
     */
    private ArrayList<IExecuteResult> bindResultListeners = new ArrayList<>();
    /**
     * Token recorded when a listener binds, then the last one reported by tokenObserver.
     */
    private String lastAccessToken = null;
    private Gson gson;

    public ClientAccountLoginHelper(Gson gson) {
        this.gson = gson;
    }

    public void init() {
        Log.i(logTag, "init start");
        //设置登录注册监测回调
        UserManager.getInstance().addUserInfoStateListener(loginObserver);
        AccessTokenManager.getInstance().registerObserver(tokenObserver);
    }

    public void addBindResultListener(IExecuteResult listener) {
        if (!bindResultListeners.contains(listener)) {
            bindResultListeners.add(listener);
            // Each newly bound listener overwrites the snapshot with the current token, so
            // tokenObserver compares later changes against the value at the latest bind; a
            // repeated bind of the same listener leaves it untouched.
            lastAccessToken = AccessTokenManager.getInstance().getKaolaAccessToken().getAccessToken();
        }
        Log.i(logTag, "setBindResult:" + listener);
    }

    /**
     * Combines profile fields from UserManager with the current access and refresh tokens; it is
     * called anew for each notification, so the values reflect the moment of the event.
     */
    public UserInfo buildUserInfo() {
        UserInfo userInfo = new UserInfo();
        UserManager instance = UserManager.getInstance();
        userInfo.setNickName(instance.getNickName());
        userInfo.setAvatar(instance.getFavicon());
        userInfo.setUserId(instance.getUserId());

        KaolaAccessToken kaolaAccessToken = AccessTokenManager.getInstance().getKaolaAccessToken();
        userInfo.setToken(kaolaAccessToken.getAccessToken());
        userInfo.setRefreshToken(kaolaAccessToken.getRefreshToken());
        return userInfo;
    }


    private TingbanTokenObserver tokenObserver = new TingbanTokenObserver() {
        @Override
        public void onChange(KaolaAccessToken kaolaAccessToken) {
            Logging.d("token发生改变");

            // Changes arriving with no listener bound are ignored and leave lastAccessToken
            // untouched.
            if (bindResultListeners.size() == 0) {
                return;
            }
            //绑定时没有token，只记录，不通知
            if (lastAccessToken == null) {
                lastAccessToken = kaolaAccessToken.getAccessToken();
                return;
            }
            // A token string equal to the last seen one produces no notification.
            if (lastAccessToken.equals(kaolaAccessToken.getAccessToken())) {
                return;
            }
            // Stored before notifying so the next onChange compares against this value.
            lastAccessToken = kaolaAccessToken.getAccessToken();

            BindListenerCmd.Result result = new BindListenerCmd.Result();
            // State 3 marks a token change, apart from 1 for login and 2 for logout used by
            // loginObserver.
            result.state = 3;
            result.setCode(1);

            result.setUserInfo(buildUserInfo());

            notifyLoginStatus(gson.toJson(result));

        }
    };

    /**
     * 账号更新回调处理
     */
    private UserManager.UserInfoStateListener loginObserver = new UserManager.UserInfoStateListener() {
        @Override
        public void onUserLogin() {

            Log.i(logTag, "userLogin:" + String.valueOf(bindResultListeners));
            if (bindResultListeners.size() == 0) {
                return;
            }
            BindListenerCmd.Result result = new BindListenerCmd.Result();
            result.state = 1;
            result.setCode(1);
            result.setUserInfo(buildUserInfo());

            notifyLoginStatus(gson.toJson(result));
        }

        @Override
        public void onUserLogout() {
            Log.i(logTag, "userLogout:" + String.valueOf(bindResultListeners));

            if (bindResultListeners.size() == 0) {
                return;
            }

            // A logout result carries no UserInfo, only state 2 and code 1.
            BindListenerCmd.Result result = new BindListenerCmd.Result();
            result.state = 2;
            result.setCode(1);

            notifyLoginStatus(gson.toJson(result));
        }

        @Override
        public void onUserInfoChanged() {

        }
    };

    /**
     * Sends the same JSON string to each bound listener in list order.
     */
    private void notifyLoginStatus(String result) {
        // This aliases the field rather than copying it, so removals below shrink
        // bindResultListeners itself.
        ArrayList<IExecuteResult> iExecuteResults = bindResultListeners;
        for (Iterator<IExecuteResult> iterator = iExecuteResults.iterator();
             iterator.hasNext(); ) {
            IExecuteResult bindResult = iterator.next();
            Log.i(logTag, "notifyLoginStatus = " + bindResult);
            try {
                bindResult.onResult(result);

            } catch (RemoteException e) {
                e.printStackTrace();
                // Removing through the iterator keeps the loop valid, where calling remove on the
                // list would throw ConcurrentModificationException.
                iterator.remove();
            }
        }
    }
}
