/*
 * Supplies what QQ Music requests need: the local IP, the device UDID, a second-precision server
 * timestamp, the app id and key, and a sign built from them. Id and key live in the injected
 * QQMusicProfile. The setters write it directly, while loadCurrentProfile fills only fields that
 * are still empty, so values set earlier win over the manifest. getSign reads id, key and time at
 * call time, so call it after loading.
 */
package com.pelvolio.opensdk.account.profile;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvolio.base.udid.UdidManager;
import com.pelvolio.base.utils.DeviceInfo;
import com.pelvolio.base.utils.ServerTime;
import com.pelvolio.base.utils.SignUtils;
import com.pelvolio.opensdk.di.scope.AppScope;

import javax.inject.Inject;

@AppScope
public class QQMusicProfileManger {
    private static final String APP_ID_PROPERTY = "com.pelvolio.open.sdk.qqmusic.AppId";
    private static final String APP_KEY_PROPERTY = "com.pelvolio.open.sdk.qqmusic.AppKey";

    @Inject
    Application mApplication;

    @Inject
    QQMusicProfile mMusicProfile;

    @Inject
    public QQMusicProfileManger() {
    }

    /**
     * @return 本地ip
     */
    public String getClientIp(){
        return DeviceInfo.getLocalIpAddress();
    }

    /**
     * @return 获取 UDID
     */
    public String getDeviceId(){
        return UdidManager.getUdid(mApplication);
    }

    /**
     * @return 获取服务器的UNIX时间戳(精度:秒 )
     */
    public String getTimestamp(){
        // Integer division drops the milliseconds: a server time of 12345678 ms gives "12345".
        return String.valueOf(ServerTime.now() / 1000);
    }

    public void loadCurrentProfile(){
        // Skip the manifest lookup once both values are present.
        if (!TextUtils.isEmpty(mMusicProfile.getAppId()) && !TextUtils.isEmpty(mMusicProfile.getAppKey())) {
            return;
        }
        try {
            ApplicationInfo applicationInfo = mApplication.getPackageManager()
                    .getApplicationInfo(mApplication.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            // Bundle.getInt returns 0 when the key is absent or not an int, so a missing id
            // becomes the non-empty string "0" rather than null.
            String appId = String.valueOf(metaData.getInt(APP_ID_PROPERTY));
            String appKey = metaData.getString(APP_KEY_PROPERTY);
            if (TextUtils.isEmpty(mMusicProfile.getAppId())) {
                mMusicProfile.setAppId(appId);
            }
            if (TextUtils.isEmpty(mMusicProfile.getAppKey())) {
                mMusicProfile.setAppKey(appKey);
            }
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setAppId(String appId){
        mMusicProfile.setAppId(appId);
    }

    public void setAppKey(String appKey){
        mMusicProfile.setAppKey(appKey);
    }

    public String getAppId(){
        return mMusicProfile.getAppId();
    }

    public String getAppKey(){
        return mMusicProfile.getAppKey();
    }


    //获取重要参数 sign
    public String getSign(){
        String jobId = "YOUR_QQMUSIC_JOB_ID";
        // The parts are joined by underscores with the timestamp last, so the signed text changes
        // every second.
        String stringA = jobId + "_" + getAppId() + "_" + getAppKey() + "_YOUR_QQMUSIC_SIGN_SECRET_" + getTimestamp();
        return SignUtils.sign(stringA);
    }


}
