/*
 * A single hook called when a request thread finishes, saying whether to retry.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.callback;

/**
 * 功能：一个线程请求结束的回调接口
 */
public interface AdRequestResultForThreadCallback {
    void requestEndIsNeedRetry(boolean isNeedRetry);
}
