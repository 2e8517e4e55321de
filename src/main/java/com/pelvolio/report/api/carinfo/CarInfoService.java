/*
 * Retrofit GET that returns car info and report config inside a BaseResult; the Domain-Name header
 * picks which base address it uses.
 */
package com.pelvolio.report.api.carinfo;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.report.api.carinfo.model.CarInfoData;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;

interface CarInfoService {

    @Headers("Domain-Name:open_kaola")
    @GET("/v2/app/carInfo")
    Single<BaseResult<CarInfoData>> getReportInfo();
}
