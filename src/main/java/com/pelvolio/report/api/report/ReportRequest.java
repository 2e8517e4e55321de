/*
 * Posts a JSON string to the report endpoint and reduces the HTTP response to a success flag. The
 * constructor registers the ReportSDK domain before obtaining the service. postReport waits for
 * the Response from doHttpDealSyncResponse before returning.
 */
package com.pelvolio.report.api.report;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.log.Logging;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class ReportRequest extends BaseRequest {

    private ReportApiService reportApiService;

    public ReportRequest(){
        //设置请求地址
        mUrlManager.putDomain("ReportSDK", "https://msg.reporting.example/");
        // The domain is registered first so that the service's Domain-Name header has an address
        // to resolve to.
        reportApiService = mRepositoryManager.obtainRetrofitService(ReportApiService.class);
    }

    /**
     * 上报数据
     */
    public boolean postReport(String body){
        Logging.i("report_tag", "发送数据 = " + body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);
        Response<String> stringResponse = mRepositoryManager.doHttpDealSyncResponse(reportApiService.report(requestBody));
        if(stringResponse != null){
            Logging.i("report_tag", "发送完数据: isSuccessful = " + stringResponse.isSuccessful() + " message = " + stringResponse.message() + " code = " + stringResponse.code() + " body = " + stringResponse.body());
        } else{
            Logging.i("report_tag", "发送数据 完成 result 为空");
        }
        // True only for a non-null response with a 2xx status; a null response counts as failure.
        return stringResponse != null && stringResponse.isSuccessful(); 
    }
}
