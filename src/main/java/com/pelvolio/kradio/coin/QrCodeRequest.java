/*
 * Obtains a Retrofit service for QrCodeApi through BaseRequest and fetches a QR code of the given
 * width, passing BaseResult's result string to the HttpCallback via doHttpDeal.
 */
package com.pelvolio.kradio.coin;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

public class QrCodeRequest extends BaseRequest {

    private final QrCodeApi api;

    public QrCodeRequest(){
        api = obtainRetrofitService(QrCodeApi.class);
    }

    public void fetchQrCode(int width, HttpCallback<String> callback){
        doHttpDeal(api.getQrCode(width), BaseResult::getResult, callback);
    }
}
