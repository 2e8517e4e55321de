/*
 * Keeps a process-wide list of login listeners and passes login, logout and cancel events to them.
 * Events reach it only through a HomeLoginComponent that attachComponent has linked to this
 * manager; the component turns action names into a login state or a cancel. As a lifecycle
 * observer it empties the list when the observed owner is destroyed.
 */
package com.pelvolio.kradio.k_pelvolio.home;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.pelvolio.kradio.component.ComponentEvent;
import com.pelvolio.kradio.component.DynamicComponent;
import com.pelvolio.opensdk.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * Manage the login status
 */
public class LoginManager implements LifecycleObserver {

    /**
     * Written once under the class lock in getInstance; volatile so the unlocked null check sees a
     * fully built object.
     */
    private static volatile LoginManager instance;

    /**
     * Created by the first add. Every notify method treats null and empty alike and returns
     * without calling anyone.
     */
    private List<LoginListener> listeners;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }

        return instance;
    }

    private LoginManager() {
    }

    /**
     * 注册登录状态改变监听
     */
    public void addLoginListener(LoginListener listener) {
        Logging.Log.w("kradio.login", "registerLoginListener: " + listener);
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        // Adding the same listener twice keeps one entry, so it is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Runs only if this manager was added as an observer of a lifecycle; it clears the listeners,
     * while the singleton itself stays.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clearListeners() {
        Logging.Log.i("kradio.login", "LoginManager清空监听.");
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * 反注册登录改变监听
     */
    public void removeLoginListener(LoginListener listener) {
        Logging.Log.i("kradio.login", "unregisterLoginListener: " + listener);
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Calls listeners in the order they were added, on the calling thread.
     */
    private void notifyLoginState(int cp, boolean state) {
        Logging.Log.i("kradio.login", "changeLoginState: " + listeners);
        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        for (int i = 0; i < listeners.size(); i++) {
            LoginListener listener = listeners.get(i);
            listener.onLoginStateChanged(cp, state);
        }
    }

    public void notifyCancel() {
        Logging.Log.i("kradio.login", "cancel: mListeners=" + listeners);
        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onCancel();
        }
    }

    public void attachComponent(HomeLoginComponent component) {
        component.attachLoginManager(this);
    }

    /**
     * 首页登陆的组件模块接口
     */
    public static class HomeLoginComponent implements DynamicComponent {

        /**
         * Null until attached; change and cancel events are dropped until then.
         */
        private LoginManager mLoginManager;

        @Override
        public String getName() {
            return getClass().getSimpleName() + "$kradio.login";
        }

        private void attachLoginManager(LoginManager loginManager) {
            mLoginManager = loginManager;
        }

        /**
         * 设置登陆网络成功还是失败
         */
        public final void change(int cp, boolean state) {
            Logging.Log.i("login", "merge: cp=" + cp + ",state=" + state);
            if (mLoginManager != null) {
                mLoginManager.notifyLoginState(cp, state);
            }
        }

        @Override
        public boolean onCall(ComponentEvent componentEvent) {
            String functionName = componentEvent.getActionName();
            // Login and logout always report cp 0; any other action name is ignored.
            if ("user_login".equals(functionName)) {
                change(0, true);
            } else if ("user_logout".equals(functionName)) {
                change(0, false);
            } else if ("user_cancel".equals(functionName)) {
                if (mLoginManager != null) {
                    mLoginManager.notifyCancel();
                }
            }

            // Returns false for every action, whether handled or not.
            return false;
        }
    }


    /**
     * 登录监听
     */
    public interface LoginListener {
        /**
         * 登录状态改变监听
         *
         * @param cp    厂商id
         * @param state true:登录, false:退出登录
         */
        void onLoginStateChanged(int cp, boolean state);

        /**
         * 取消登录
         */
        void onCancel();
    }
}
