package com.pelvolio.sdk.library.gknetwork.core;

import com.pelvolio.sdk.library.gknetwork.base.NetError;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 网络请求框架整体配置对外接口。通过自定义此接口，您可以定义需要的整体配置比如BaseUrl、超时时间、HTTP拦截器、Cookie管理器、HTTPS、错误处理等。
 */
public interface NetProvider {

    /**
     * 配置网络请求BaseUrl，您所有接口的域名绝大部分应该是相同的，在此统一配置
     * @return  网络请求BaseUrl
     */
    String configBaseUrl();

    /**
     * 是否打印网络请求的日志，正式版本应该关闭此开关。多数情况下，可以使用BuildConfig.DEBUG来作为返回值
     * @return true 打印日志，false 不打印日志
     */
    boolean configLogEnable();

    /**
     * 配置全局超时时间
     * @return long, 超时毫秒数
     */
    long configReadTimeoutMills();

    /**
     * Connect timeout in milliseconds, set apart from the read timeout above. Returning 15000L
     * means 15 seconds to open a connection.
     */
    long configConnectTimeoutMills();


    /**
     * 配置HTTP拦截器。拦截器比较有用，可以改造HTTP请求头、HTTP请求体、HTTP返回头、HTTP返回体，功能很强大。
     * @return Interceptor数组
     */
    Interceptor[] configInterceptors();


    /**
     * 配置Cookie管理器
     * @return Cookie管理器实例
     */
    CookieJar configCookie();


    /**
     * 配置Https的相关参数
     * @param builder Https的相关参数
     */
    void configHttps(OkHttpClient.Builder builder);


    /**
     * 配置全局的请求回调Handler
     * @return RequestHandler
     */
    RequestHandler configHandler();

    /**
     * 框架统一处理错误回调
     * @param error NetError, 框架定义的错误信息
     * @return true 代表框架处理了错误，业务代码不必处理错误；false 代表框架没有能力处理错误，业务代码需要处理错误
     */
    boolean handleError(NetError error);

}
