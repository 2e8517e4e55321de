/*
 * Asks the server for the report switch through a Retrofit service obtained from the base
 * request's repository manager. doHttpDeal then hands a Boolean to the callback.
 */
package com.pelvolio.report.api.report;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * 询问上报是否走大数据中心：结果 1 走大数据中心，其他走默认通道；请求失败时由回调走默认通道。
 */
public class ReportSwitchRequest extends BaseRequest {

    interface ReportSwitchService {
        @Headers("Domain-Name:open_kaola")
        @GET("/v2/app/reportSwitch")
        Single<BaseResult<Integer>> getReportSwitch();
    }

    private ReportSwitchService mService;

    public ReportSwitchRequest() {
        mService = mRepositoryManager.obtainRetrofitService(ReportSwitchService.class);
    }

    public void isUploadBigDatacenter(HttpCallback<Boolean> callback) {
        // The null check comes first because comparing a null Integer with 1 would unbox it and
        // throw.
        doHttpDeal(mService.getReportSwitch(), result -> result.getResult() != null && result.getResult() == 1, callback);
    }
}
