package com.pelvolio.ad.sdk.core.listener;

import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;

/**
 * Same as GetDataCallback, but without the ad type.
 */
public interface RequestCallback{

    /**
     * 网络请求成功回调
     * @param adRequest
     * @param adResponse
     */
    void onSuccess(AdRequest adRequest, AdResponse adResponse);

    /**
     * 错误回调函数
     * @param errcode
     */
    void onError(int errcode);
}
