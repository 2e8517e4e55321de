/*
 * Negative player error codes: -1 to -3 are general buckets, and the rest are negated HTTP
 * statuses, so 404 becomes -404.
 */
package com.pelvolio.ad.sdk.core.listener;

public interface PlayerErrorCode {

    /**
     * 未知错误
     */
    int UNKOWN_ERROR = -1;

    /**
     * 其他4xx HTTP错误
     */
    int AVERROR_HTTP_OTHER_4XX = -2;

    /**
     * 服务器错误
     */
    int AVERROR_HTTP_SERVER_ERROR = -3;

    /**
     * 错误请求
     */
    int AVERROR_HTTP_BAD_REQUEST = -400;

    /**
     * 未授权
     */
    int AVERROR_HTTP_UNAUTHORIZED = -401;

    /**
     * 禁止访问
     */
    int AVERROR_HTTP_FORBIDDEN = -403;

    /**
     * 未找到
     */
    int AVERROR_HTTP_NOT_FOUND = -404;
}
