package com.pelvolio.sdk.vehicle;

/**
 * 接口请求失败错误码
 */

public interface ErrorCode {

    /**
     * 请求参数错误
     */
    int SERVER_PARAMS_ERROR = 40000;
    /**
     * 用户未绑定错误码
     */
    int USER_UNBOUND_ERROR_CODE = 40101;
    /**
     * 用户认证未通过
     */
    int SERVER_AUTH_NOT_PASSED_ERROR = 40100;
    /**
     * 已登陆用户无记录
     */
    int SERVER_LOG_IN_NO_USER = 40601;
    /**
     * 用户未登陆,用户在服务端的用户名密码不正确
     */
    int SERVER_USER_NAME_PASSWORD_ERROR = 50601;
    /**
     * 设备鉴权失败
     */
    int SERVER_AUTH_FAILED_ERROR = 40300;
    /**
     * 设备未激活
     */
    int SERVER_NOT_ACTIVE_ERROR = 40301;
    /**
     * 接口请求不允许
     */
    int SERVER_REQUEST_ALLOWED_ERROR = 40500;
    /**
     * 接口请求不存在
     */
    int SERVER_RESOURCE_NOT_EXIST_ERROR = 40400;
    /**
     * 设备超过最大限制
     */
    int SERVER_DEVICE_OVER_LIMIT_ERROR = 42901;
    /**
     * 连续请求频率太快
     */
    int SERVER_REQUEST_TOO_FREQUENT_ERROR = 42900;
    /**
     * 内部异常
     */
    int SERVER_INNER_ERROR = 50000;
    /**
     * 服务已下线或升级
     */
    int SERVER_CLOSE_OR_UPDATE_ERROR = 50200;
    /**
     * 服务器返回数据解析出错
     */
    int PARSE_ERROR = -4;
    /**
     * 请求超时
     */
    int TIME_OUT_ERROR = -3;
    /**
     * 未知错误
     */
    int UNKOWN_ERROR = -2;
    /**
     * 没有网络
     */
    int NO_NET_WORK_ERROR = -1;

}
