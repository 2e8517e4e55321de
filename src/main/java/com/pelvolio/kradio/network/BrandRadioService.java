/*
 * Retrofit declaration of the brand radio endpoint, which returns a list of default play entries
 * as a Single.
 */
package com.pelvolio.kradio.network;

import com.pelvolio.kradio.network.model.DefaultPlayData;
import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;

interface BrandRadioService {

    /**
     * Each call sends a Domain-Name header with the value open_kaola.
     */
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/operation/brandRadio")
    Single<BaseResult<List<DefaultPlayData>>> getBrandRadio();
}
