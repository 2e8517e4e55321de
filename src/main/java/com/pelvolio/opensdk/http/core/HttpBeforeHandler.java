package com.pelvolio.opensdk.http.core;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Http请求走网络请求前的预处理接口
 */
public interface HttpBeforeHandler {


    /**
     * 这里可以自己写需要proceed统一处理url
     *
     * @return 如果不重新构建或者修改, 返回参数 request
     */

    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);

    /**
     * 预处理的优先级
     *
     * @return 返回的值越大，越先执行
     */
    default int priority() {
        return HttpBeforeHandler$$CC.priority(this);
    }
}
