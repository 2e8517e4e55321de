/*
 * Static helpers that read device facts: a local IPv4 address, a device id from UdidManager, the
 * screen size in pixels and in inches, the telephony device id, and the first DNS server from a
 * system property. Most methods catch their own failures and return a fallback instead of
 * throwing: loopback for the IP, an empty string for the screen and telephony values, and null for
 * the DNS lookup.
 */
package com.pelvolio.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.pelvolio.base.udid.UdidManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceInfo {

    /**
     * 获取ip地址
     * 
     * @return String
     */
    public static String getLocalIpAddress() {
    	// ret stays null when no address qualifies, which triggers the loopback fallback at the
    	// end.
    	String ret = null;
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface
                    .getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface intf = networkInterfaces
                        .nextElement();
                Enumeration<InetAddress> addresses = intf.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // Skips IPv6 addresses and the IPv4 loopback, so only a non-loopback IPv4
                    // address is taken.
                    if (!(address instanceof Inet6Address)) {
                        if (!"127.0.0.1".equals(address.getHostAddress())) {
                        	ret = address.getHostAddress();
                            // The break ends only the scan of this interface's addresses; the
                            // outer loop goes on to the next interface.
                            break;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(ret) ? "127.0.0.1" : ret;
    }

    public static String getDeviceUuid(Context context) {
        return UdidManager.getUdid(context);
    }

    public static String getScreenResolution(Context context) {
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int screenW = displayMetrics.widthPixels;
            int screenH = displayMetrics.heightPixels;
            // Width comes first, then height, with "*" between them.
            return StringUtils.join(screenW, "*", screenH);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The lint suppression covers the phone-state permission check. A SecurityException or any
     * other failure is caught and becomes "", while a null from getDeviceId is passed back
     * unchanged.
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                return tm.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取屏幕的对角线的大小，单位为英寸
     * @param context
     * @return
     */
    public static String getScreenDiagonalInches(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Pixels divided by dots per inch gives each side in inches. For example, 1080 px at
            // 400 xdpi is 2.7 and 1920 px at 400 ydpi is 4.8, so the diagonal is sqrt(7.29 +
            // 23.04) ≈ 5.507.
            double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
            double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
            double screenInches = Math.sqrt(x + y);// 屏幕尺寸
            // Rounds to two decimals: 5.507 × 100 = 550.7 rounds to 551, which gives 5.51.
            screenInches = Math.round(screenInches * 100) / 100.0;
            return String.valueOf(screenInches);
        } catch (Throwable throwable) {
        	// ignore
        }
        return "";
    }

    public static String getDnsServer() {
        Process process = null;
        BufferedReader reader = null;
        try {
            // Runs the getprop tool and returns its first output line; readLine gives null if the
            // tool printed nothing.
            process = Runtime.getRuntime().exec("getprop net.dns1");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return reader.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }
}
