/*
 * Builds the ad request for the ad engine from SDK loader settings and an ad option. It also
 * supplies disk-cache helpers: choosing a cache directory, reading the app version code and
 * turning a key into an MD5 hex file name.
 */
package com.pelvolio.ad.sdk.core.newimage.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdZone;
import com.pelvolio.ad.engine.api.entity.Channel;
import com.pelvolio.ad.engine.api.entity.Device;
import com.pelvolio.ad.engine.api.entity.User;
import com.pelvolio.ad.sdk.core.bean.AdOption;
import com.pelvolio.ad.sdk.core.personal.KlAdSdkLoader;
import com.pelvolio.ad.sdk.core.util.DeviceUtil;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

/**
 * 图片广告请求工具类
 */
public class ImageAdUtil {

    /**
     * 获取广告请求
     */
    public static AdRequest getAdRequest(AdOption adOpinion, long zoneId) {

        Channel channel = new Channel();
        channel.setChannelId(KlAdSdkLoader.getInstance().getChannel());

        AdRequest adRequest = new AdRequest();
        adRequest.setChannel(channel);
        User user = new User("0");
        adRequest.setUser(user);
        Device device = getDevice(adRequest);
        adRequest.setDevice(device);

        AdZone adZone = new AdZone(zoneId);
        adRequest.setAdZone(adZone);

        // Size hints go into the request config only when both width and height are positive;
        // otherwise no config map is set.
        if (adOpinion.getAdPicWidth() > 0 && adOpinion.getAdPicHeight() > 0) {
            HashMap<String, String> map = new HashMap<>();
            map.put("picWidth", String.valueOf(adOpinion.getAdPicWidth()));
            map.put("picHeight", String.valueOf(adOpinion.getAdPicHeight()));
            adRequest.setConfig(map);
        }
        return adRequest;
    }

    static Device getDevice(AdRequest adRequest) {
        Device device = new Device();
        KlAdSdkLoader sdkLoader = KlAdSdkLoader.getInstance();
        String dUid = DeviceUtil.getUdid(sdkLoader.getContext());
        device.setDeviceId(dUid);
        device.setDeviceType(sdkLoader.getDeviceType());
        device.setOsType(Device.OsType.ANDROID);
        device.setAppId(sdkLoader.getAppId());
        device.setOsVersion(sdkLoader.getOsVersion());
        device.setAppVersion(sdkLoader.getAppVersion());
        device.setSdkVersion("1.0.0");
        // getDevice also attaches the device to the passed request, so the caller's later
        // setDevice stores the same object again.
        adRequest.setDevice(device);
        return device;
    }

    /**
     * 根据传进来的uniqueName获取硬盘缓存的路径地址
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        // External cache is used when storage is mounted or not removable. Otherwise, or when it
        // is unavailable, the internal cache directory is used.
        File externalCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            externalCacheDir = context.getExternalCacheDir();
        }
        if (externalCacheDir != null) {
            cachePath = externalCacheDir.getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        // Example: uniqueName "bitmap" gives a "bitmap" entry under the chosen cache path. The
        // File is only built here, not created on disk.
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * 获取当前应用程序的版本号
     */
    public static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to version code 1 when the package manager cannot find this app's own
        // package.
        return 1;
    }

    /**
     * 计算传入key的MD5摘要并返回，失败时使用hashCode。
     */
    public static String hashKeyForDisk(String key) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII keys the digest depends
            // on it. A null key throws NullPointerException.
            mDigest.update(key.getBytes());
            // A 16-byte MD5 digest becomes a 32-character lowercase hex name.
            cacheKey = bytesToHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // The fallback name is the decimal hashCode, which may start with a minus sign.
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * 将字节数组转换为十六进制字符串。
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255; for example, byte -1 becomes
            // 255, giving "ff".
            String hex = Integer.toHexString(0xFF & bytes[i]);
            // Single-digit values are padded so each byte takes two characters: byte 10 gives "a",
            // written as "0a".
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
