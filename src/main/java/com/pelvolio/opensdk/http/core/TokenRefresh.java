package com.pelvolio.opensdk.http.core;

import io.reactivex.Single;

/**
 * 登录状态调用能力接口
 */

public interface TokenRefresh {

    /**
     * 刷新token
     */
    Single refresh();

    /**
     * 用户登出
     */
    void logout();
}
