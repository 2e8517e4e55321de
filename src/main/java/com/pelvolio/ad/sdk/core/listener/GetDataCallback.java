package com.pelvolio.ad.sdk.core.listener;

import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;

/**
 * Success passes the request, the response and the ad type together. Failure passes only an error
 * code.
 */
public interface GetDataCallback {


    /**
     * 网络请求成功回调
     * @param adRequest                             请求数据对象
     * @param adResponse                            响应结果对象
     * @param adType                                广告类型
     *
     */
    void onSuccess(AdRequest adRequest, AdResponse adResponse, int adType);

    /**
     * 错误回调函数
     */
    void onError(int errorCode);

}
