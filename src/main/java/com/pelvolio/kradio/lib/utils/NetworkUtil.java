/*
 * Decides whether the network is usable. It prefers a check supplied by a FlavorImplLoader
 * implementation and otherwise falls back to ConnectivityManager plus NetworkMonitor2. When the
 * answer is false and a toast is requested, a no-network message is posted to the UI thread. The
 * context-only overload shows the toast.
 */
package com.pelvolio.kradio.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.pelvolio.kradio.lib.R;
import com.pelvolio.kradio.lib.base.callback.PermissionChecker;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.opensdk.player.logic.util.UIThreadUtil;

/**
 * 网络状态Util
 *
 */
public class NetworkUtil {

    /**
     * Returns true only when the active network is connected and NetworkMonitor2 reports a status
     * other than 0. A missing service, an absent or disconnected network, or any thrown error
     * gives false.
     */
    private static boolean isNetworkAvailableDefault(Context context) {
        try {

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                Log.i("NetworkUtil", "Get ConnectivityManager Service failed");
            } else {
                NetworkInfo infos = cm.getActiveNetworkInfo();
                Log.i("NetworkUtil", "isNetworkAvailableDefault infos = " + infos);
                if (null != infos) {
                    boolean isConnected = infos.isConnected();
                    Log.i("NetworkUtil", "isNetworkAvailableDefault isConnected = " + isConnected);
                    if (isConnected) {
                        int networkState = NetworkMonitor2.getInstance().getNetworkStatus();
                        Log.i("NetworkUtil", "isNetworkAvailableDefault networkState = " + networkState);
                        return networkState != 0;
                    }
                } else {
                    return false;
                }
            }
        } catch (Throwable t) {
            Log.e("NetworkUtil", "Check network status failed.", t);
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkAvailableShowToast(context, true);
    }

    public static boolean isNetworkAvailable(Context context, boolean showToast) {
        return isNetworkAvailableShowToast(context, showToast);
    }

    public static boolean isNetworkAvailableShowToast(Context context, boolean showToast) {
        // A new implementation instance is loaded on every call. When one exists, its
        // hasPermission result is the answer and the default check does not run.
        PermissionChecker networkStatusImpl = (PermissionChecker) FlavorImplLoader.newImpl("NetworkStatusInterImpl");
        boolean ret;
        if (networkStatusImpl != null) {
            ret = networkStatusImpl.hasPermission(context);
        } else {
            ret = isNetworkAvailableDefault(context);
        }
        if(!ret && showToast){
            // Posting to the UI thread lets callers on worker threads pass showToast true.
            UIThreadUtil.runUIThread(() -> {
                ToastUtil.showMessageRes(context, R.string.no_net_work_str);
            });
        }
        return ret;
    }
}
