/*
 * A process-wide singleton that initializes the OpenSDK once storage read and write permissions
 * are granted, then activates it, either at once when the network is up or on the first qualifying
 * status from a NetworkMonitor listener. Volatile flags record progress: activating blocks a
 * second request while one is in flight, and activated lets addObserver call back immediately.
 * Observers added before activation are queued, notified once on success and then dropped.
 * initAndActivate can be called repeatedly: without the permissions it does nothing, and after
 * initialization it only retries activation.
 */
package com.pelvolio.kradio.common;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.NetworkMonitor;
import com.pelvolio.kradio.common.http.RequestManager;
import com.pelvolio.kradio.common.util.PermissionHelper;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.NetworkUtils;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.log.LogLevel;
import com.pelvolio.opensdk.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理SDK的初始化和激活
 */
public final class SdkManager {

    /**
     * Only ever set to true, never reset.
     */
    private volatile boolean initialized = false;
    /**
     * true：正在激活
     */
    private volatile boolean activating = false;
    /**
     * true：已激活
     */
    private volatile boolean activated = false;
    /**
     * true：初始化时清除Token
     */
    private volatile boolean clearTokenOnInit = false;

    private List<ActivationListener> observers = new ArrayList<>();

    /**
     * Runs once, on first getInstance: debug logging off, request logging at the ALL level.
     */
    private SdkManager() {
        Logging.setDebug(false);
        Logging.setRequestLevel(LogLevel.RequestLevel.ALL);
    }

    public static SdkManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 初始化SDK，完成SDK激活。激活成功后通知观察者。<br>
     * SDK已初始化但未激活时，只进行激活。
     */
    public void initAndActivate() {
        Logging.d("initAndActivate", "in");
        // Without both permissions, initialized stays false and the next call checks again.
        if (!initialized) {
            Application application = AppDelegate.getInstance().getApplication();
            if (PermissionHelper.hasPermissions(application, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {//有读写权限才需要初始化SDK
                OpenSDK openSDK = OpenSDK.getInstance();
                openSDK.initSDK(application, RequestManager.getInstance().buildOptions(), null);
                // Set only after initSDK returns; if initSDK throws, it stays false.
                initialized = true;


                // The token is cleared after initSDK and before the activation attempt, and only
                // on the call that initializes.
                if (clearTokenOnInit) {
                    AccessTokenManager.getInstance().getKaolaAccessToken().clear();
                }

                this.activateIfNetworkAvailable(application);
            }
        } else if (!OpenSDK.getInstance().isActivate()) {
            this.activateIfNetworkAvailable(AppDelegate.getInstance().getApplication());
        }
    }

    private void activateIfNetworkAvailable(Context context) {
        if (NetworkUtils.isNetworkAvailable(context, false)) {
            Log.i("KradioSDKManager.RequestInterceptManager", "activateIfNetworkAvailable");
            this.activate();
        } else {
            // Each offline call adds a new listener; several may then fire, and the activating
            // flag keeps their requests from overlapping.
            NetworkMonitor.getInstance(context).addListener(new NetworkAvailableListener());
        }
    }

    private void activate() {
        OpenSDK openSDK = OpenSDK.getInstance();
        if (!openSDK.isActivate()) {
            if (activating) {// 当前SDK是否正在激活中，如果激活中，不在请求；如果没激活，执行激活请求
                return;
            }
            // Set before the request so callbacks arriving during it see activation in progress.
            activating = true;
            openSDK.activate(new HttpCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    Log.i("KradioSDKManager.RequestInterceptManager", "activate success");
                    // Marked activated before the in-progress flag is cleared and before observers
                    // are called.
                    activated = true;
                    activating = false;

                    notifyObservers();
                }

                @Override
                public void onError(ApiException e) {
                    Log.i("KradioSDKManager.RequestInterceptManager", "activate error: " + e.getMessage());
                    // On failure only the in-progress flag is cleared; queued observers stay
                    // waiting and nothing retries until initAndActivate or a network listener
                    // calls again.
                    activating = false;
                }
            });
        } else {
            Log.i("KradioSDKManager.RequestInterceptManager", "already activate success");
            // The SDK already reports activation, so the flag is set and observers are notified
            // without a request.
            activated = true;

            notifyObservers();
        }
    }

    private class NetworkAvailableListener implements NetworkMonitor.NetworkStatusListener {

        @Override
        public void onStatusChanged(int networkStatus, int networkType) {
            // Only status values 1 and 2 trigger activation; any other value keeps the listener
            // registered.
            if ((networkStatus == 2) || (networkStatus == 1)) {
                Logging.d("OpenSDK初始化网络监听，网络状态=%s::%s", networkStatus, networkType);
                SdkManager.this.activate();

                // 尝试激活后，移除该监听对象
                NetworkMonitor.getInstance(AppDelegate.getInstance().getApplication()).removeListener(this);
            }
        }
    }

    private void notifyObservers() {
        if (!CollectionUtils.isEmpty(observers)) {
            // Iterating a copy lets an observer add or remove observers from inside onActivated
            // without breaking the loop.
            for (ActivationListener observer : new ArrayList<>(observers)) {
                Log.e("KradioSDKManager", "notifyObservers: " + observer);
                observer.onActivated();
            }
        }
        // Cleared after notifying; since activated is now true, later observers are called at once
        // instead of queued.
        observers.clear();
    }

    /**
     * SDK是否已初始化成功。<br>
     * 注意：初始化成功不代表已完成激活过程
     *
     * @return true：已完成初始化，false：未初始化
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 判断SDK激活状态
     */
    public boolean isActivated() {
        // Reads the SDK's live state rather than the activated flag, and reports false before
        // initialization.
        return isInitialized() && OpenSDK.getInstance().isActivate();
    }

    /**
     * 增加{@link ActivationListener}，用于监听SDK激活状态。<br>
     * 如果在{@code addObserver()}方法执行时，如果SDK已激活，则直接调用
     * {@link ActivationListener#onActivated()}。
     *
     * @param observer {@link ActivationListener}
     */
    public void addObserver(ActivationListener observer) {
        if (observer != null) {
            // Uses the local flag, so the callback runs synchronously on the caller's thread and
            // the observer is not stored.
            if (activated) {
                observer.onActivated();
            } else {
                // Duplicates are not filtered; an observer added twice is notified twice.
                observers.add(observer);
            }
        }
    }

    /**
     * 移除{@link ActivationListener}.
     */
    public void removeObserver(ActivationListener observer) {
        if (observers != null && observer != null) {
            observers.remove(observer);
        }
    }

    /**
     * Affects only the call that first initializes the SDK; setting it afterwards changes nothing.
     */
    public void setClearTokenOnInit(boolean clearTokenOnInit) {
        this.clearTokenOnInit = clearTokenOnInit;
    }

    private static final class SingletonHolder {
        /**
         * Created on first getInstance call; the JVM's class initialization makes that creation
         * happen once.
         */
        private static final SdkManager instance = new SdkManager();
    }

    /**
     * SDK激活监听器
     */

    public interface ActivationListener {

        //SDK激活完成
        void onActivated();
    }
}
