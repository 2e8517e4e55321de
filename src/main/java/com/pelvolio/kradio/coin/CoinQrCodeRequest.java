/*
 * Wraps CoinApi in the shared request base class, turning the Retrofit Single into a callback that
 * receives only the result string.
 */
package com.pelvolio.kradio.coin;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

public class CoinQrCodeRequest extends BaseRequest {
    private final CoinApi api = obtainRetrofitService(CoinApi.class);

    public void fetchQrCode(int width, HttpCallback<String> callback) {
        // BaseResult::getResult takes the payload string out of the response wrapper before it
        // reaches the callback.
        doHttpDeal(api.getQrCode(width), BaseResult::getResult, callback);
    }

}
