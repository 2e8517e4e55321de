/*
 * Starts the OpenSDK once, activates it, and then tells registered callbacks. initAndActivate
 * checks storage permissions, or asks a flavor dispatcher to go ahead, before it calls initSDK. It
 * then activates at once if the network is up, or registers a listener that activates when mobile
 * or Wi-Fi connects. Flags stop repeat init calls and overlapping activation requests. After
 * activation succeeds, callbacks waiting in the observer list are called once and the list is
 * emptied, and callbacks added later are called right away.
 */
package com.pelvolio.kradio.common;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.NetworkStatusMonitor;
import com.pelvolio.base.utils.NetworkUtils;
import com.pelvolio.kradio.common.crypto.PermissionHelper;
import com.pelvolio.kradio.common.http.RequestInterceptManager;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.Dispatcher;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.log.LogLevel;
import com.pelvolio.opensdk.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责OpenSDK的初始化与激活，激活后通知观察者。
 */

public final class KradioSdkManager {

    /**
     * OpenSDk是否已经初始化(调用了SDK的initSDK())
     */
    private volatile boolean sdkInitialized;
    /**
     * 是否正在激活
     */
    private volatile boolean activating;
    /**
     * 是否已经激活
     */
    private volatile boolean activated;

    /**
     * 在SDK初始化时是否清除Token
     */
    private volatile boolean clearTokenOnInit;

    /**
     * Holder-class idiom: the instance is created the first time getInstance runs, and JVM class
     * initialization makes that thread-safe.
     */
    private static final class InstanceHolder {
        private static final KradioSdkManager instance = new KradioSdkManager();
    }

    /**
     * Callbacks waiting for activation. The list is emptied after each notification.
     */
    private List<ActivationCallback> observers;

    private KradioSdkManager() {
        sdkInitialized = false;
        activating = false;
        activated = false;
        clearTokenOnInit = false;
        observers = new ArrayList<>();
        // Logging is set up once, when the single instance is built.
        Logging.setDebug(false);
        Logging.setRequestLevel(LogLevel.RequestLevel.ALL);
    }

    public static KradioSdkManager getInstance() {
        return InstanceHolder.instance;
    }

    public void initAndActivate() {
        Logging.d("initAndActivate", "in");
        // Before the SDK is initialized, runs the full init path. Afterwards, it only retries
        // activation when the SDK is not yet active.
        if (!sdkInitialized) {
            Application application = AppDelegate.getInstance().getApplication();
            String[] permissionsRequired = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            boolean hasPermission = PermissionHelper.hasPermissions(application, permissionsRequired);
            Dispatcher permissionsDispatcher = (Dispatcher) FlavorImplLoader.newImpl("KRadioPermissionImpl");
            // Without the permissions, it goes on only if a flavor dispatcher exists and dispatch
            // returns true. Otherwise it returns with sdkInitialized still false, so a later call
            // tries again.
            if (!hasPermission) {
                if (permissionsDispatcher == null || !permissionsDispatcher.dispatch()) {
                    return;
                }
            }
            OpenSDK.getInstance().initSDK(application, RequestInterceptManager.getInstance().buildAdvertOptions(), null);
            // The flag is set only after initSDK returns, so an exception there leaves it false.
            sdkInitialized = true;

            // The token is cleared only on this first init, so setClearTokenOnInit must be called
            // before the first successful initAndActivate for it to take effect.
            if (clearTokenOnInit) {
                // 清空Token
                AccessTokenManager.getInstance().getKaolaAccessToken().clear();
            }
            activateIfNetworkAvailable(application);
        } else if (!OpenSDK.getInstance().isActivate()) {
            activateIfNetworkAvailable(AppDelegate.getInstance().getApplication());
        }
    }

    private void activateIfNetworkAvailable(Context context) {
        boolean netAvailable = NetworkUtil.isNetworkAvailableShowToast(context, false);
        if (netAvailable) {
            Log.i("KradioSDKManager.RequestInterceptManager", "activateIfNetworkAvailable");
            activate();
        } else {
            // Each call made while offline registers its own listener. Each listener removes
            // itself after it reacts.
            NetworkStatusMonitor.getInstance(context).addListener(new NetworkReadyListener());
        }
    }

    private class NetworkReadyListener implements NetworkStatusMonitor.NetworkStatusListener {
        @Override
        public void onStatusChanged(int currentNetworkType, int networkTypeBeforeChanged) {
            // Only mobile or Wi-Fi types trigger activation. Any other type leaves the listener in
            // place.
            if (currentNetworkType == NetworkUtils.NETWORK_MOBILE || currentNetworkType == NetworkUtils.NETWORK_WIFI) {
                Logging.d("OpenSDK初始化网络监听，网络状态=%s::%s", currentNetworkType, networkTypeBeforeChanged);
                // 网络可用后激活
                activate();

                // Removed after activate is called, whether or not activation later succeeds.
                NetworkStatusMonitor.getInstance(AppDelegate.getInstance().getApplication()).removeListener(NetworkReadyListener.this);
            }
        }
    }

    private void activate() {
        OpenSDK openSDK = OpenSDK.getInstance();
        if (!openSDK.isActivate()) {
            // Keeps overlapping activation requests from running. The flag is reset on error so a
            // later call can retry.
            if (activating) return;
            activating = true;
            openSDK.activate(new HttpCallback<Boolean>() {
                @Override
                public void onError(ApiException e) {
                    Log.i("KradioSDKManager.RequestInterceptManager", "activate error: " + e.getMessage());
                    activating = false;
                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    Log.i("KradioSDKManager.RequestInterceptManager", "activate success");
                    activated = true;
                    activating = false;
                    notifyObservers();
                }
            });
        } else {
            Log.i("KradioSDKManager.RequestInterceptManager", "already activate success");
            activated = true;
            notifyObservers();
        }
    }

    private void notifyObservers() {
        if (!CollectionUtils.isEmpty(observers)) {
            // Loops over a copy, so callbacks can add or remove observers during the loop without
            // ConcurrentModificationException. Any added during the loop are still removed by the
            // clear that follows.
            for (ActivationCallback activationCallback : new ArrayList<>(observers)) {
                Log.e("KradioSDKManager", "notifyObservers: " + activationCallback);
                activationCallback.onActivated();
            }
        }
        observers.clear();
    }

    public boolean isInitialized() {
        return sdkInitialized;
    }

    public boolean isReady() {
        return isInitialized() && OpenSDK.getInstance().isActivate();
    }

    /**
     * Once activated, the observer is called at once on the caller's thread and not stored. Before
     * that it is queued. The activated flag is never reset here.
     */
    public void addObserver(ActivationCallback observer) {
        if (observer == null) {
            return;
        }
        if (activated) {
            observer.onActivated();
        } else {
            observers.add(observer);
        }
    }

    public void removeObserver(ActivationCallback observer) {
        if (observers == null) {
            return;
        }
        if (observer == null) {
            return;
        }
        observers.remove(observer);
    }

    public void setClearTokenOnInit(boolean clearTokenOnInit) {
        this.clearTokenOnInit = clearTokenOnInit;
    }

    public interface ActivationCallback {
        void onActivated();
    }
}
