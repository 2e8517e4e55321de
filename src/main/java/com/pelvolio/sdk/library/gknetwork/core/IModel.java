package com.pelvolio.sdk.library.gknetwork.core;

/**
 * 服务器返回的Model类接口
 */
public interface IModel {

    /**
     * 服务器返回数据是否为空
     *
     * @return true代表空，false代表非空
     */
    boolean isNull();

    /**
     * 服务器返回的数据是否处于业务错误状态
     * 本方法应该和具体的服务器返回业务相关，即业务成功和失败需要定义常量，比如code==0代表成功，其他都是失败
     *
     * @return true代表业务错误，false代表一切正常
     */
    boolean isBizError();

    /**
     * 服务器返回的数据表明是否认证错误
     * 比如，可能code==401表示认证错误，则调用方可以提示用户重新登录
     *
     * @return 是否认证错误
     */
    boolean isAuthError();
}
