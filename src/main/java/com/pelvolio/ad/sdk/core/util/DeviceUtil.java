/*
 * Collects device and app details for the SDK: the DNS server, the app version, a derived device
 * id, the IMSI and carrier code, a local IPv4 address and the screen size. Every method is static.
 * The version name and screen size are cached in static fields once a non-empty value is found,
 * and the device id is cached in mUdid. getUdid hashes telephony ids and the Android ID when a
 * Context exposes a readable device id, and otherwise falls back to a hash of Build fields.
 * getProvidersName relies on getIMSI turning every failure into an empty string.
 */
package com.pelvolio.ad.sdk.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 硬件信息工具
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }


    /***
     * 手机所使用的运营商
     * **/
    private static final int PRIVIDER_UNKNOWN = 0;
    private static final int PRIVIDER_CHINA_MOBILE = 1;
    private static final int PRIVIDER_CHINA_UNICOM = 2;
    private static final int PRIVIDER_CHINA_TELE = 3;
    /**
     * Static caches shared by all callers; an empty or null value means the value has not been
     * obtained yet.
     */
    private static String mVersion;
    private static String mScreenResolution;
    /**
     * Cached id returned by getUdid; isIdValid accepts this initial value, so a call with a null
     * Context before any generation returns it as is.
     */
    private static String mUdid="123";

    /**
     * get device dns server
     */
    public static String getDeviceDns() {
        BufferedReader reader = null;
        Process process = null;
        String dns = null;
        try {
            // Runs getprop and keeps only the first output line; dns stays null if the command
            // cannot start, or if it prints nothing, because readLine returns null at end of
            // stream.
            process = Runtime.getRuntime().exec(
                    "getprop net.dns1");
            reader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            dns = reader.readLine();
        } catch (IOException e) {
            dns = null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Destroying the child process after the reader is closed releases it even when
            // reading failed.
            if (process != null) {
                process.destroy();
            }
        }
        return dns;
    }

    /**
     * 获取版本名字
     */
    public static String getVersionName(Context context) {
        // A failed lookup leaves mVersion null, so a later call tries the package manager again.
        if (!TextUtils.isEmpty(mVersion)) {
            return mVersion;
        }

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            mVersion = info.versionName;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return mVersion;
    }

    /**
     * Without a Context the cached mUdid is kept as long as isIdValid accepts it; only an invalid
     * cached id forces regeneration in that case.
     */
    public static String getUdid(Context context) {
        // 有context时每次都重新生成
        if (!isIdValid(mUdid)||context!=null) {
            mUdid = getMyUUID(context);
        }
        return mUdid;
    }

    /**
     * Treats null, empty, "0" and any casing of "null" as missing ids.
     */
    private static boolean isIdValid(String id) {
        if (TextUtils.isEmpty(id) || "0".equals(id) || "null".equalsIgnoreCase(id)) {
            return false;
        }
        return true;
    }

    /**
     * Builds a digit string from "35" followed by seven digits, each the last digit of a Build
     * field's length, for example a BOARD of length 17 gives 7. It then hashes that string and the
     * serial into a UUID and passes its text through MD5.getMD5Str, so the result stays the same
     * for the same build values.
     */
    private static String getMyUUID() {
        int abi12 = 0;
        if (Build.VERSION.SDK_INT > 20) {
            // On newer SDKs the lengths of all supported ABIs are summed before taking the last
            // digit.
            for (String abi1 : Build.SUPPORTED_ABIS) {
                if (abi1 != null) {
                    abi12 += abi1.length();
                }
            }
        } else {
            abi12 = Build.CPU_ABI.length();
        }
        String deviceId = "35" + Build.BOARD.length() % 10
                + Build.BRAND.length() % 10
                + abi12 % 10
                + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10;
        String uuid;
        try {
            // SERIAL is read by reflection; any failure falls to the literal "serial" hash, which
            // leaves the id depending only on the Build digits.
            String serial = Build.class.getField("SERIAL").get((Object) null).toString();
            uuid = MD5.getMD5Str((new UUID((long) deviceId.hashCode(), (long) serial.hashCode())).toString());
        } catch (Exception ex) {
            uuid = MD5.getMD5Str((new UUID((long) deviceId.hashCode(), (long) "serial".hashCode())).toString());
        }
        return uuid;
    }

    private static String getMyUUID(Context context) {
        // Any step that yields no telephony service or no device id falls back to the Build-based
        // overload.
        TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
        if (tm == null) {
            return getMyUUID();
        } else {
            String deviceId;
            try {
                // getDeviceId throws SecurityException when the phone-state permission is missing;
                // that case is treated like a null id.
                deviceId = tm.getDeviceId();
            } catch (SecurityException e) {
                deviceId = null;
            }
            if (deviceId == null) {
                return getMyUUID();
            } else {
                Pattern p = Pattern.compile("0");
                Matcher m = p.matcher(deviceId);
                int c = 0;
                // find followed by reset returns the matcher to the start, so the counting loop
                // below sees every '0'.
                m.find();
                m.reset();

                while (m.find()) {
                    ++c;
                }

                // A device id made only of '0' characters is replaced by the current time in
                // milliseconds, so that id changes on every call.
                if (c == deviceId.length()) {
                    deviceId = String.valueOf(System.currentTimeMillis());
                } else {
                    deviceId = String.valueOf(deviceId);
                }

                // String.valueOf turns a null SIM serial or Android ID into "null", so a missing
                // value still hashes to a fixed number.
                String simNumber = String.valueOf(tm.getSimSerialNumber());
                String androidID = Settings.Secure.getString(context.getContentResolver(), "android_id");
                long androidIDLong = (long) String.valueOf(androidID).hashCode();
                long deviceIDLong = (long) deviceId.hashCode();
                long nberLong = (long) simNumber.hashCode();
                // The Android ID hash forms the high 64 bits; the device-id hash is shifted into
                // the upper half of the low 64 bits and OR'd with the SIM hash. The int hashes are
                // sign-extended to long, so a negative SIM hash sets all of the upper 32 bits.
                UUID u = new UUID(androidIDLong, deviceIDLong << 32 | nberLong);
                return MD5.getMD5Str(u.toString());
            }
        }
    }

    /**
     * Returns an empty string when the subscriber id is null or when any exception occurs,
     * including a missing service or permission.
     */
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
            String imsi = tm.getSubscriberId();
            if (imsi == null) {
                imsi = "";
            }

            return imsi;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Returns 0, 1, 2 or 3, the same values as the PRIVIDER constants, chosen by IMSI prefix. An
     * empty IMSI matches no prefix and gives 0.
     */
    public static int getProvidersName(Context context) {
        int ret = 0;
        String IMSI = getIMSI(context);
        if (IMSI != null) {
            if (!IMSI.startsWith("46000") && !IMSI.startsWith("46002") && !IMSI.startsWith("46007")) {
                if (IMSI.startsWith("46001")) {
                    ret = 2;
                } else if (IMSI.startsWith("46003")) {
                    ret = 3;
                }
            } else {
                ret = 1;
            }
        }

        return ret;
    }

    /**
     * Uncached counterpart of getVersionName; returns "" when the package lookup throws.
     */
    public static String getVersion(Context context) {
        String version = "";

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return version;
    }

    /**
     * The inner break stops only the address loop, so later interfaces can overwrite hostIp. The
     * result is the first non-loopback IPv4 address of the last interface that has one, or null.
     */
    public static String getHostIP() {
        String hostIp = null;
        try {
            Enumeration nis = NetworkInterface.getNetworkInterfaces();
            InetAddress ia = null;
            while (nis.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) nis.nextElement();

                Enumeration ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    ia = (InetAddress) ias.nextElement();
                    if (ia instanceof Inet6Address) {
                        continue;// skip ipv6
                    }
                    String ip = ia.getHostAddress();
                    // 过滤掉127.0.0.1
                    if (!"127.0.0.1".equals(ip)) {
                        hostIp = ia.getHostAddress();
                        break;
                    }

                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return hostIp;
    }

    /**
     * 获取设备分辨率 ,格式：宽*高
     */
    public static String getScreenResolution(Context context) {
        if (!TextUtils.isEmpty(mScreenResolution)) {
            return mScreenResolution;
        }
        // Setting "" before the lookup means a failure leaves an empty value, which the check
        // above retries on the next call; success gives e.g. "1080*1920".
        mScreenResolution = "";
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            mScreenResolution = "" + dm.widthPixels + "*" + dm.heightPixels;
        } catch (Exception e) {

        }
        return mScreenResolution;
    }
}
