/*
 * Retrofit POST of a raw body to path k, read back as a String, under the ReportSDK domain key.
 */
package com.pelvolio.report.api.report;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ReportApiService {
    @Headers("Domain-Name:ReportSDK")
    @POST("k")
    Call<String> report(@Body RequestBody requestBody);
}
