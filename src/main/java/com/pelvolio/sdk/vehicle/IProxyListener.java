/*
 * Two hooks: a proxy string, and an HttpURLConnection opened for a given URL.
 */
package com.pelvolio.sdk.vehicle;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 产品侧可以根据该结果，设置当前app对应的proxy值。
 */
public interface IProxyListener {

    public String getProxy();

    public HttpURLConnection getProxyConnection(URL url);
}
