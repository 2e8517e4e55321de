/*
 * Declares one Retrofit GET call whose full address is given per call through @Url.
 */
package com.pelvolio.ad.report.api.monitor;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface MonitorApiService {

    @GET
    Single<Response<Void>> report(@Url String url);
}
