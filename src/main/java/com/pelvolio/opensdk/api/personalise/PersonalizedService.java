/*
 * Retrofit interface for the personalisation endpoints, package-private, so only code in this
 * package can call it. Each method returns an RxJava Single of a BaseResult and carries a
 * Domain-Name header; the third-party user call adds a Protocol-Type header as well. The two
 * tag-list GETs differ only in path, one for logged-in users and one for anonymous ones. The
 * attribute save and the tag save pass their data as query parameters on a POST, and the user save
 * and the device save post a prepared JSON RequestBody.
 */
package com.pelvolio.opensdk.api.personalise;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.personalise.internal.Status;
import com.pelvolio.opensdk.api.personalise.model.InterestTag;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface PersonalizedService {
    /**
     * 已登录时调用
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/authuser/rectaglist")
    Single<BaseResult<List<InterestTag>>> getInterestTagListLogined();

    /**
     * 未登录时调用
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/recommend/rectag/list")
    Single<BaseResult<List<InterestTag>>> getInterestTagListUnlogined();

    /**
     * 保存用户属性
     *
     * @return 保存后的返回的感兴趣标签
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/recommend/user/attribute")
    Single<BaseResult<List<InterestTag>>> saveUserAttribute(
            @Query("year") String birthYear,
            @Query("gender") int gender /*性别 可选 0 未知 1 男 2 女 */
    );

    /**
     * 保存感兴趣标签
     *
     * @param tagsValue 逗号分隔的标签名字的url编码字符串
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/au/tag/save")
    Single<BaseResult<Status>> saveInterestTag(@Query("tags") String tagsValue);

    /**
     * 获取已经设置过的标签
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/au/tag/list")
    Single<BaseResult<List<String>>> getPersonalTags();

    /**
     * 第三方登录
     * 保存sdk三方用户信息
     */
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @POST("/v2/authuser/thirduser")
    Single<BaseResult<Status>> saveThirdUser(@Body RequestBody requestBody);

    /**
     * 发送设备信息
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/recommend/device/info")
    Single<BaseResult<Status>> saveDeviceInfo(@Body RequestBody requestBody);
}
