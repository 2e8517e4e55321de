package com.pelvolio.sdk.library.gknetwork.core;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 网络请求框架公用的处理HTTP请求的回调接口，应用级别。
 *
 */
public interface RequestHandler {

    /**
     * 请求发起之前的回调，可以在这里校验一下请求是否合法，比如URL是否正确等
     * @param request 客户端的请求
     * @param chain 拦截器责任链
     */
    Request onBeforeRequest(Request request, Interceptor.Chain chain);


    /**
     * 请求结束之后的回调。可以在这里处理一些逻辑，比如自动跳转错误页
     * @param response 服务器返回的结果
     * @param url 请求的地址
     * @param chain 拦截器责任链
     * @return 服务器返回的结果
     */
    Response onAfterRequest(Response response, String url, Interceptor.Chain chain);

}
