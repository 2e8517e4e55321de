/*
 * Sends a GET to a monitor URL given by the caller and tells the callback whether the HTTP status
 * was successful. The Retrofit service is obtained once, at construction, from the inherited
 * repository manager.
 */
package com.pelvolio.ad.report.api.monitor;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;

import io.reactivex.functions.Function;

import retrofit2.Response;

public class MonitorRequest extends BaseRequest {

    private MonitorApiService monitorApiService;

    public MonitorRequest() {
        monitorApiService = mRepositoryManager.obtainRetrofitService(MonitorApiService.class);
    }

    private Function<Response<Void>, Boolean> map() {
        // isSuccessful is true for a 2xx status; the empty body is never read.
        return Response::isSuccessful;
    }

    public void report(String url, HttpCallback<Boolean> httpCallback) {
        doHttpDeal(monitorApiService.report(url), map(), httpCallback);
    }


}
