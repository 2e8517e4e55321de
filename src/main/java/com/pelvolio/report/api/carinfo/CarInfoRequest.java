/*
 * Fetches the car info and reporting config from the server: the constructor obtains the
 * CarInfoService proxy, and getReportInfo hands its Single to doHttpDeal, which unwraps
 * BaseResult::getResult for the callback.
 */
package com.pelvolio.report.api.carinfo;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.report.api.carinfo.model.CarInfoData;

/**
 * 上报报文请求
 */
public class CarInfoRequest extends BaseRequest {

    private CarInfoService reportInfoService;

    public CarInfoRequest() {
        reportInfoService = mRepositoryManager.obtainRetrofitService(CarInfoService.class);
    }

    public void getReportInfo(HttpCallback<CarInfoData> callback) {
        doHttpDeal(reportInfoService.getReportInfo(), BaseResult::getResult, callback);
    }
}
