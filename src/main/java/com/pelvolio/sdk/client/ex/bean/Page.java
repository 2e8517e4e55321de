package com.pelvolio.sdk.client.ex.bean;

/**
 * 请求该页面
 */
public enum Page {
    /**
     * 登陆页
     */
    LOGIN
}
