package com.pelvolio.opensdk.api.activity;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.activity.model.Activity;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * <p>描述：活动接口定义</p>
 */
public interface ActivityService {
    //分页获取活动列表
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/activity/infoList")
    Single<BaseResult<BasePageResult<List<Activity>>>> getInfoList(@Query("appid") String appId);

    //分页获取活动列表 Call 同步设计
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/activity/infoList")
    Call<BaseResult<BasePageResult<List<Activity>>>> getInfoListSync(@Query("appid") String appId);
}
