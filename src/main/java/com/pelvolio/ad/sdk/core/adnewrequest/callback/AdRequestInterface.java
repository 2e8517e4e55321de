/*
 * startRequest runs one request for the given bean and receives the callback through which it
 * reports that the request has ended.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.callback;

import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdRequestBean;

/**
 * 功能：请求广告结果接口
 */
public interface AdRequestInterface {
    void startRequest(AdRequestBean adRequestBean, AdRequestResultForThreadCallback requeStfromThreadCallback);
}
