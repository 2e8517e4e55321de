/*
 * Keeps the user's profile and VIP details in fields backed by the private "user_info"
 * shared-preference file. The constructor loads stored values through reload. Each setter updates
 * its field and then writes that one key back, so memory and preferences agree for changes made
 * through this class. toUserInfo copies the display fields into the SDK UserInfo model.
 */
package com.pelvolio.kradio.user;

import android.content.Context;
import android.util.Log;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.utils.PreferenceStore;
import com.pelvolio.opensdk.api.login.model.UserInfo;

public class UserInfoMemory {

    /**
     * The application context, taken from AppDelegate, is used to open the preference file.
     */
    private Context context;

    private String userName;

    private String token;

    private String userId;

    private String openId;

    private String phoneNumber;

    private String favicon;

    private String nickName;

    private String jgRegistrationId;

    private boolean phoneAccountBound;

    private String nimAccount;

    /**
     * Stored VIP flag. setVip accepts any int, but UserManager treats only the value 1 as VIP.
     */
    private int vip;
    private String vipExpireDate;
    private int vipRemainDays;

    private int oldUser;
    private String tips;

    /**
     * 登录类型
     */
    private String loginType;

    public UserInfoMemory() {
        // The application must already be set on AppDelegate before this object is constructed.
        context = AppDelegate.getInstance().getApplication();
        reload();
    }

    /**
     * Overwrites each field it reads with the stored value, discarding in-memory values. A missing
     * key gives an empty string, false or 0.
     */
    public void reload(){
        PreferenceStore ps = PreferenceStore.initFromPrefs(context,
                "user_info", Context.MODE_PRIVATE);
        userName = ps.getString("user_name", "");
        token = ps.getString("user_token", "");
        userId = ps.getString("user_id", "");
        openId = ps.getString("user_open_id", "");
        phoneNumber = ps.getString("user_phone_number", "");
        favicon = ps.getString("user_phone_account_favicon", "");
        nickName = ps.getString("user_phone_account_nick_name", "");
        phoneAccountBound = ps.getBoolean("user_phone_account_bound", false);
        jgRegistrationId = ps.getString("user_jg_push_registration_id", "");
        nimAccount = ps.getString("kradio_nim_uidandtoken_account", "");
        vip = ps.getInt("user_vip", 0);
        vipExpireDate = ps.getString("user_vip_expiredate", "");
        vipRemainDays = ps.getInt("user_vip_remain_days", 0);
        loginType = ps.getString("user_login_type", "");
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        // Each setter opens the same user_info file through PreferenceStore and writes a single
        // key. Logout calls this with null.
        PreferenceStore.initFromPrefs(context,
                "user_info",
                Context.MODE_PRIVATE)
                .putString("user_phone_account_nick_name", this.nickName);
    }

    public String getFavicon() {
        return favicon;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
        PreferenceStore.initFromPrefs(context,
                "user_info",
                Context.MODE_PRIVATE)
                .putString("user_phone_account_favicon", this.favicon);
    }

    public void setPhoneAccountBound(boolean phoneAccountBound) {
        this.phoneAccountBound = phoneAccountBound;
        Log.i("UserInfoDataMemory", "setLocalLogin--------->mPhoneAccountIsBound = " + this.phoneAccountBound);
        PreferenceStore.initFromPrefs(context,
                "user_info",
                Context.MODE_PRIVATE)
                .putBoolean("user_phone_account_bound", this.phoneAccountBound);
    }

    public String getNimAccount() {
        return nimAccount;
    }

    /**
     * Stored under its own key, apart from the profile keys. Logout sets it to an empty string,
     * not null.
     */
    public void setNimAccount(String nimAccount) {
        this.nimAccount = nimAccount;
        PreferenceStore.initFromPrefs(context,
                "user_info",
                Context.MODE_PRIVATE)
                .putString("kradio_nim_uidandtoken_account", this.nimAccount);
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
        PreferenceStore.initFromPrefs(context,
                "user_info",
                Context.MODE_PRIVATE)
                .putInt("user_vip", this.vip);
    }

    public String getVipExpireDate() {
        return vipExpireDate;
    }

    public void setVipExpireDate(String vipExpireDate) {
        this.vipExpireDate = vipExpireDate;
        PreferenceStore.initFromPrefs(context,
                "user_info",
                Context.MODE_PRIVATE)
                .putString("user_vip_expiredate", this.vipExpireDate);
    }

    public int getVipRemainDays() {
        return vipRemainDays;
    }

    public void setVipRemainDays(int vipRemainDays) {
        this.vipRemainDays = vipRemainDays;
        PreferenceStore.initFromPrefs(context,
                "user_info",
                Context.MODE_PRIVATE)
                .putInt("user_vip_remain_days", this.vipRemainDays);
    }

    public int getOldUser() {
        return oldUser;
    }

    public void setOldUser(int oldUser) {
        this.oldUser = oldUser;
        PreferenceStore.initFromPrefs(context,
                "user_info",
                Context.MODE_PRIVATE)
                .putInt("user_olduser", this.oldUser);
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
        PreferenceStore.initFromPrefs(context,
                "user_info",
                Context.MODE_PRIVATE)
                .putString("user_tips", this.tips);
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
        PreferenceStore.initFromPrefs(context,
                "user_info",
                Context.MODE_PRIVATE)
                .putString("user_login_type", this.loginType);
    }
    /**
     * Copies only the profile and VIP display fields. Ids, the token, phone details and the login
     * type are left out of the returned model. Each call builds a new UserInfo, so editing it does
     * not change this object.
     */
    public UserInfo toUserInfo(){

        UserInfo userInfo = new UserInfo();
        userInfo.setNickName(getNickName());
        userInfo.setAvatar(getFavicon());
        userInfo.setVip(getVip());
        userInfo.setVipTime(getVipExpireDate());
        userInfo.setVipRemainDays(getVipRemainDays());
        userInfo.setOldUser(getOldUser());
        userInfo.setTips(getTips());
        return userInfo;
    }
}
