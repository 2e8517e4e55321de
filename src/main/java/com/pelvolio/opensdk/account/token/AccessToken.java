package com.pelvolio.opensdk.account.token;

import android.os.Parcelable;

/**
 * 用于保存QQ音乐和考拉token
 */

public interface AccessToken extends Parcelable {
    /**
     * 是否已经登录
     */
    boolean isLogin();

    /**
     * 退出登录
     */
    void logout();

    /**
     * 清除所有信息
     */
    void clear();

    /**
     * 是否过期
     */
    boolean isExpires();
}
