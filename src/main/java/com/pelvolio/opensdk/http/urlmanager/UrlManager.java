/*
 * Contract for rewriting outgoing OkHttp requests by a named domain. Callers register name-to-URL
 * mappings and per-name realtime parameter listeners, then pass each request through
 * processRequest. The header names and the marker declared here are how a single request picks its
 * domain and protocol, or opts out.
 */
package com.pelvolio.opensdk.http.urlmanager;

import java.util.Map;

import okhttp3.Request;

/**
 * 动态域名Manager
 */
public interface UrlManager {

    /**
     * Header whose value, exactly http or https, overrides the scheme for one request.
     */
    String HTTPS_PROTOCOL = "Protocol-Type";
    /** 在Header中添加该自定义key, 动态域名如果想生效,将Request Header中的domain-name和对应的值添加进来即可 */
    String DOMAIN_NAME = "Domain-Name";

    String DOMAIN_NAME_HEADER = DOMAIN_NAME + ":";

    /**
     * Appending this to a URL makes the implementation skip rewriting and only strip the marker.
     */
    String IDENTIFICATION_IGNORE = "#url_ignore";

    /**
     * 实时添加参数的监听器
     */
    interface RealtimeParamListener {
        /**
         * Called again for each processed request of the registered domain name, so the values can
         * change between requests.
         */
        Map<String, String> getParam();
    }

    /**
     * 是否启用https
     */
    boolean isUseHttps();

    /**
     * 动态更改域名，在请求前，将url转化为domain-name对应的域名，从而达到动态切换domain的功能<br/>
     * 支持通过Header指定Protocol-Type为http, https, 如果使用其他或者没有指定,则根据是否启用https决定协议
     */

    Request processRequest(Request originalRequest);

    /**
     * 比公共参数更加实时的参数
     */
    void addRealtimeParamListener(String domainName, RealtimeParamListener listener);

    /**
     * 保存域名，域名名字或域名已存在时不保存
     */
    void putDomain(String domainName, String domainUrl);

}
