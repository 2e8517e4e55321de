/*
 * Static network queries based on the active NetworkInfo: whether the device is connected, whether
 * the connection is WiFi or mobile, whether it is 2G or 4G, and one combined type code.
 * getNetworkType checks connection first, then WiFi, 2G, 4G and plain mobile in turn, so the more
 * specific mobile generations are decided before the generic mobile case. Except for is2G and
 * is4G, which can throw when the service is null, each method catches Throwable and answers false
 * or -1 instead of throwing.
 */
package com.pelvolio.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    /**
     * 无网络连接
     */
    public static final int NETWORK_DEFAULT = 0X00000000;

    /**
     * WIFI网络连接
     */
    public static final int NETWORK_WIFI = 0X00000001;

    /**
     * Mobile网络连接
     */
    public static final int NETWORK_MOBILE = 0X00000002;

    private static boolean enabled = true;

    /**
     * Returns true only when an active network exists and is connected; any failure yields false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivity =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断网络是否是WIFI网络
     * @param context Context
     * @return isWifi
     */
    public static boolean isWifi(Context context) {
        try {
            ConnectivityManager connectivity =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // A null service throws here, and the Throwable catch turns that into false.
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return false;
            }
            // Only TYPE_WIFI counts here, so ethernet is not WiFi here even though NetworkMonitor
            // treats it as WiFi.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断网络是否是手机网络(数据流量 2G/3G/4G)
     * @param context Context
     * @return 返回是否是移动网络
     */
    public static boolean isMobile(Context context) {
        try {
            ConnectivityManager connectivity =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return false;
            }

            // Only TYPE_MOBILE matches; variants such as TYPE_MOBILE_MMS do not.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断网络是否为2G网络
     *
     * @param context 上下文
     * @return 判断网络是否为2G网络
     */
    public static boolean is2G(Context context) {
        // The service is fetched outside the try, so a null context throws to the caller.
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // The connection state is not checked here; getNetworkType calls isNetworkConnected
            // first.
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subType = info.getSubtype();
                if (subType == TelephonyManager.NETWORK_TYPE_GPRS
                        || subType == TelephonyManager.NETWORK_TYPE_EDGE
                        || subType == TelephonyManager.NETWORK_TYPE_CDMA
                        || subType == TelephonyManager.NETWORK_TYPE_1xRTT
                        || subType == TelephonyManager.NETWORK_TYPE_IDEN) {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断网络是否为4G网络
     * @param context 上下文
     * @return 网络是否为4G
     */
    public static boolean is4G(Context context) {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Only the LTE subtype counts as 4G.
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE
                    && info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    // @formatter:off
    /**
     *
     *  getNetworkType
     *  01、TelephonyManager.NETWORK_TYPE_GPRS  *取值 1* 2G
     *  02、TelephonyManager.NETWORK_TYPE_EDGE  *取值 2* 2G
     *  03、TelephonyManager.NETWORK_TYPE_CDMA *取值 4* 2G
     *  04、TelephonyManager.NETWORK_TYPE_1xRTT *取值 7* 2G
     *  05、TelephonyManager.NETWORK_TYPE_IDEN *取值 11* 2G
     *  06、TelephonyManager.NETWORK_TYPE_UMTS *取值 3* 3G
     *  07、TelephonyManager.NETWORK_TYPE_EVDO_0 *取值 5* 3G
     *  08、TelephonyManager.NETWORK_TYPE_EVDO_A *取值 6* 3G
     *  09、TelephonyManager.NETWORK_TYPE_HSDPA *取值 8* 3G
     *  10、TelephonyManager.NETWORK_TYPE_HSUPA *取值 9* 3G
     *  11、TelephonyManager.NETWORK_TYPE_HSPA *取值 10* 3G
     *  12、TelephonyManager.NETWORK_TYPE_EVDO_B *取值 12* 3G
     *  13、TelephonyManager.NETWORK_TYPE_EHRPD *取值 14* 3G
     *  14、TelephonyManager.NETWORK_TYPE_HSPAP *取值 15* 3G
     *  15、TelephonyManager.NETWORK_TYPE_LTE *取值 13* 4G
     */
    // @formatter:on

    /**
     * 获取当前网络状态
     * @param context 上下文
     * @return 返回网络状态
     */
    public static int getNetworkType(Context context) {
        // These codes are not the NETWORK_* scale: 2 here means 2G, 3 other mobile, 4 LTE. The
        // result stays -1 when the service is missing or a connected network matches no branch,
        // such as ethernet.
        int netWorkType = -1;
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return netWorkType;
            }
            if (!isNetworkConnected(context)) {
                netWorkType = NETWORK_DEFAULT;
            } else if (isWifi(context)) {
                netWorkType = NETWORK_WIFI;
            } else if (is2G(context)) {
                netWorkType = 2; // 2G
            } else if (is4G(context)) {
                netWorkType = 4; // 4G
            } else if (isMobile(context)) {
                netWorkType = 3; // 其他移动网络
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return netWorkType;
    }
}
