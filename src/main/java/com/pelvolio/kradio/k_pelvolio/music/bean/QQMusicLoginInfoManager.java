/*
 * Caches the signed-in music account's profile, VIP details, a "my like" id and a login type in a
 * private preferences file, storing the profile and VIP details as Gson JSON. One shared instance
 * is built lazily through the holder class, and its constructor opens the store and preloads the
 * profile. Getters read the in-memory copy first and go to the stored JSON only when that copy is
 * null or zero. Whether the user is logged in is decided by the access token, not by anything
 * stored here. clearInfo drops the three cached keys but keeps the login type.
 */
package com.pelvolio.kradio.k_pelvolio.music.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.PreferenceStore;
import com.pelvolio.kradio.lib.utils.TimeUtils;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.api.music.qq.model.TencentUserInfo;
import com.pelvolio.opensdk.api.music.qq.model.VipInfo;

public class QQMusicLoginInfoManager {

    private static final String SP_FILE_NAME = "QQMusicLoginInfo" ;
    private static final String SP_KEY_MY_LIKE_ID = "myLikeId" ;
    private static final String SP_KEY_USER_INFO = "userInfo" ;
    private static final String SP_KEY_VIP_INFO = "VIPInfo" ;
    private static final String SP_KEY_LOGIN_TYPE = "loginType" ;

    private PreferenceStore mSPUtil;
    private TencentUserInfo mUserInfo;
    private VipInfo mVipInfo;
    /**
     * Zero means unset, so getMyLikeId falls back to the stored value whenever this is 0.
     */
    private long mMyLikeId = 0 ;

    private QQMusicLoginInfoManager(){
        init();
    }

    private void init(){
        mSPUtil = PreferenceStore.createFromPrefs(AppDelegate.getInstance().getApplication(), SP_FILE_NAME , Context.MODE_PRIVATE);
        mUserInfo = getInfo();
    }

    public void setLoginType(int loginType){
        mSPUtil.putInt(SP_KEY_LOGIN_TYPE, loginType) ;
    }

    public int getLoginType(){
        // Returns -1 when no login type has ever been saved.
        return mSPUtil.getInt(SP_KEY_LOGIN_TYPE, -1);
    }

    public void saveInfo(TencentUserInfo userInfo){
        // A null profile is ignored and leaves both the cache and the stored JSON unchanged.
        if (null == userInfo){
            return;
        }
        if (null == mSPUtil){
            mSPUtil = PreferenceStore.createFromPrefs(AppDelegate.getInstance().getApplication(), SP_FILE_NAME , Context.MODE_PRIVATE);
        }
        mUserInfo = userInfo;
        mSPUtil.putString(SP_KEY_USER_INFO,new Gson().toJson(userInfo));
    }

    public void saveVipInfo(VipInfo vipInfo){
        mVipInfo = vipInfo;
        // Remaining time is computed only when the flag equals 1: parsed end time minus server
        // time, then formatted. It is written into the same object before serializing, so the
        // stored JSON carries that text too.
        if (1 == vipInfo.getVipFlag()) {
            long diff = TimeUtils.parseDateTime(vipInfo.getEndTime()) - TimeUtils.getServerTime();
            vipInfo.setVipTimeLeft(TimeUtils.formatDuration(diff));
        }

        mSPUtil.putString(SP_KEY_VIP_INFO, new Gson().toJson(vipInfo));
    }

    public VipInfo getVipInfo(){
        if (mVipInfo == null) {
            String json = mSPUtil.getString(SP_KEY_VIP_INFO, "");
            // Gson returns null for the empty default, so with nothing stored the cache stays
            // null. An empty VipInfo is returned without being cached, and the store is read again
            // on the next call.
            mVipInfo = new Gson().fromJson(json, VipInfo.class);
        }
        return mVipInfo == null ? new VipInfo() : mVipInfo;
    }

    public TencentUserInfo getInfo(){
        if (mUserInfo == null) {
            String json = mSPUtil.getString(SP_KEY_USER_INFO, "");
            mUserInfo = new Gson().fromJson(json, TencentUserInfo.class);
            // With nothing stored, an empty profile is returned but not cached. Because init
            // assigns this result, the field holds that empty object after construction.
            if (mUserInfo == null) {
                return new TencentUserInfo();
            }
        }
        return mUserInfo;
    }

    public void setUserInfo(TencentUserInfo userInfo){
        // Changes only the in-memory copy and writes nothing to the store.
        mUserInfo = userInfo;
    }

    public void setMyLikeId(long myLikeId){
        this.mMyLikeId = myLikeId ;
        if (null == mSPUtil){
            mSPUtil = PreferenceStore.createFromPrefs(AppDelegate.getInstance().getApplication(), SP_FILE_NAME , Context.MODE_PRIVATE);
        }
        mSPUtil.putLong(SP_KEY_MY_LIKE_ID, myLikeId);
    }

    public long getMyLikeId(){
        if (null == mSPUtil){
            mSPUtil = PreferenceStore.createFromPrefs(AppDelegate.getInstance().getApplication(), SP_FILE_NAME , Context.MODE_PRIVATE);
        }

        // A non-zero cached id wins; otherwise the stored id is read, defaulting to 0.
        if (mMyLikeId != 0){
            return mMyLikeId ;
        }
        return mSPUtil.getLong(SP_KEY_MY_LIKE_ID, 0);
    }

    public void clearInfo(){
        // The login type key is not in this list, so it survives a clear.
        mSPUtil.removeKeys(SP_KEY_MY_LIKE_ID,SP_KEY_USER_INFO,SP_KEY_VIP_INFO);
        mUserInfo = null ;
        mVipInfo = null ;
        mMyLikeId = 0 ;
    }

    public boolean isLogin(){
        QQMusicAccessToken token = AccessTokenManager.getInstance().getQQMusicAccessToken();
        // A missing token counts as logged out.
        return null != token && token.isLogin();
    }

    public static QQMusicLoginInfoManager getInstance(){
        return QQMusicLoginInfoManagerHolder.INSTANCE;
    }

    /**
     * The JVM runs class initialization once, so INSTANCE is built a single time, on the first
     * getInstance call.
     */
    private static class QQMusicLoginInfoManagerHolder {
        private static final QQMusicLoginInfoManager INSTANCE = new QQMusicLoginInfoManager();
    }

}
