/*
 * Abstract callback for JSON requests: subclasses must handle a result object and an integer error
 * code, and the unknown-host, token-invalid and not-logged-in hooks do nothing unless overridden.
 */
package com.pelvolio.sdk.vehicle;

import com.alibaba.fastjson.TypeReference;
import com.pelvolio.sdk.core.response.BaseResponse;

/**
 * <p>
 *     请求json数据结果信息回调
 * </p>
 *
 */
public abstract class JsonResultCallback<T extends BaseResponse> {

    /**
     * Type token for T; it stays null until setTypeReference is called.
     */
    private TypeReference<T> mTypeReference;

    public void setTypeReference(TypeReference<T> typeReference) {
        mTypeReference = typeReference;
    }

    public TypeReference<T> getTypeReference() {
        return mTypeReference;
    }

    /**
     * json结果回调
     * @param result
     */
    public abstract void onResult(Object result);

    /**
     * 错误结果回调
     * @param code
     */
    public abstract void onError(int code);

    /**
     * 未知主机异常回调
     */
    public void unknownHostException(){}

    /**
     * token过期回调
     */
    public void onTokenInvalid(){}

    /**
     * 用户未登录回调
     */
    public void onUserUnLogin(){};


}
