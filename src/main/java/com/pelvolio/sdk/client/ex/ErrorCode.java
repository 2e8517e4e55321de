/*
 * Integer result codes: 1 for success, -1 for generic failure, and -111 to -113 for unsupported,
 * bad-parameter and empty-data errors.
 */
package com.pelvolio.sdk.client.ex;

public class ErrorCode {
    /**
     * 表示成功
     */
    public static final int Success = 1;
    /**
     * 表示失败
     */
    public static final int Failure = -1;

    /**
     * 表示该接口不支持
     */
    public static final int ClientNotSupport = -111;

    /**
     * 参数不合法
     */
    public static final int ParamError = -112;

    /**
     *数据为空
     */
    public static final int DataIsNull = -113;


}
