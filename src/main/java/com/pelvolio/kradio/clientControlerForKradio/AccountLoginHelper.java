/*
 * Pushes account state to callbacks that outside clients have bound. init registers a login-state
 * listener and a token observer, and addBindResult stores each callback together with the token
 * current at bind time. Login, logout and token-change events each build a BindListenerCmd.Result
 * with state 1, 2 or 3 and code 1, serialise it with the shared Gson, and notifyLoginStatus sends
 * the same JSON to every stored callback in list order. Events are dropped while no callback is
 * stored. lastAccessToken is shared by binding and the token observer, so a notification goes out
 * only when the token string differs from the last one recorded.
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

/**
 * 在外部控制的时候与用户账号相关
 */

public class AccountLoginHelper {

    private String tag = "ClientAccountLoginHelp";

    /**
     * Callbacks that receive login JSON, deduplicated by equals in addBindResult; an empty list
     * makes every event handler return early.
     */
    private ArrayList<IExecuteResult> bindResults = new ArrayList<>();

    /**
     * Last token string seen, written at bind time and on each reported change; null means the
     * next token change is only recorded, not announced.
     */
    private String lastAccessToken = null;

    private Gson gson;

    public AccountLoginHelper(Gson gson) {
        this.gson = gson;
    }

    /**
     * Call before expecting events, since neither listener is registered until this runs.
     */
    public void init() {
        Log.i(tag, "init start");
        //注册账号登陆状态监听
        UserManager.getInstance().addStateListener(loginObserver);
        //添加token变化的监听注册
        AccessTokenManager.getInstance().registerObserver(tokenObserver);
    }

    private TingbanTokenObserver tokenObserver = new TingbanTokenObserver() {
        @Override
        public void onChange(Object o) {
            //监听的KaolaAccessToken的变化
            KaolaAccessToken accessToken = (KaolaAccessToken) o;
            handleTokenChange(accessToken);
        }

        //处理token变化
        public void handleTokenChange(KaolaAccessToken token) {
            Logging.d("token发生改变, token=%s", token);
            //没有绑定的回调时不通知
            if (bindResults.size() == 0) {
                return;
            }
            // No baseline yet, so this change becomes the baseline and clients are not told.
            if (lastAccessToken == null) {
                //记录token
                lastAccessToken = token.getAccessToken();
                return;
            }
            //如果token和上一次的相同,也终止通知
            if (lastAccessToken.equals(token.getAccessToken())) {
                return;
            }
            lastAccessToken = token.getAccessToken();
            BindListenerCmd.Result result = new BindListenerCmd.Result();
            // 3 marks a token change, as opposed to 1 for login and 2 for logout in loginObserver.
            result.state = 3;//意味着token变化
            result.setCode(1);
            result.setUserInfo(buildUserInfo());
            String json = gson.toJson(result);
            notifyLoginStatus(json);
        }
    };

    private UserManager.UserInfoStateListener loginObserver = new UserManager.UserInfoStateListener() {

        @Override
        public void onLogin() {
            Log.i(tag, "userLogin:" + bindResults);
            if (bindResults.size() == 0) {
                return;
            }
            BindListenerCmd.Result result = new BindListenerCmd.Result();
            result.state = 1;
            result.setCode(1);
            result.setUserInfo(buildUserInfo());
            String json = gson.toJson(result);
            notifyLoginStatus(json);
        }

        @Override
        public void onLogout() {
            Log.i(tag, "userLogout:" + bindResults);
            if (bindResults.size() == 0) {
                return;
            }
            BindListenerCmd.Result result = new BindListenerCmd.Result();
            result.state = 2;
            result.setCode(1);
            // A logout result carries no user info, unlike login and token-change results.
            String json = gson.toJson(result);
            notifyLoginStatus(json);
        }

        @Override
        public void onInfoChanged() {

        }
    };

    public void addBindResult(IExecuteResult bindResult) {
        //逐一添加IExecuteResult
        if (!bindResults.contains(bindResult)) {
            bindResults.add(bindResult);
            //记录绑定时的token,以便后续变化能通知到
            lastAccessToken = AccessTokenManager.getInstance().getKaolaAccessToken().getAccessToken();
        }
        Log.i(tag, "setBindResult:" + bindResult);
    }

    /**
     * 创建用户信息
     *
     * @return 用户信息UserInfo
     */
    public UserInfo buildUserInfo() {
        UserInfo userInfo = new UserInfo();
        //得到用户管理单例
        UserManager userManager = UserManager.getInstance();
        //设置用户的昵称
        userInfo.setNickName(userManager.getNickName());
        //设置用户的头像
        userInfo.setAvatar(userManager.getFavicon());
        //设置用户的id
        userInfo.setUserId(userManager.getUserId());
        //得到Accesstoken管理单例
        AccessTokenManager tokenManager = AccessTokenManager.getInstance();
        //得到考拉用户的Accesstoken
        KaolaAccessToken accessToken = tokenManager.getKaolaAccessToken();
        //设置accesstoken
        userInfo.setToken(accessToken.getAccessToken());
        //设置刷新token
        userInfo.setRefreshToken(accessToken.getRefreshToken());
        return userInfo;
    }

    /**
     * 通知所有绑定的回调
     */
    private void notifyLoginStatus(String json) {
        int size = bindResults.size();
        for (int i = 0; i < size; i++) {
            IExecuteResult result = bindResults.get(i);
            Log.i(tag, "notifyLoginStatus = " + result);
            try {
                result.onResult(json);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

}
