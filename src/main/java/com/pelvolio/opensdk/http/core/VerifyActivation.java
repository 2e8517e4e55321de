/*
 * Contract for checking app activation, triggering it from a request, and performing it
 * asynchronously.
 */
package com.pelvolio.opensdk.http.core;

import okhttp3.Request;

/**
 * 应用激活状态的验证器
 */

public interface VerifyActivation {

    boolean isActivate();

    void autoActivate(Request request);

    void activate(HttpCallback<Boolean> callback);
}
