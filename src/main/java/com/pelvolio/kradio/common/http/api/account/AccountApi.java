package com.pelvolio.kradio.common.http.api.account;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.login.model.Success;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Account endpoints, all sent over https to the open_kaola host. Parameter names must match the
 * server's query keys exactly.
 */
interface AccountApi {

    /**
     * 获取短信验证码
     *
     * @param phone 手机号
     * @return 请求结果
     */
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @GET("/v2/security/account/internal/getVerifyCode")
    Single<BaseResult<Success>> getVerifyCode(@Query("phoneNumber") String phone);

    /**
     * 短信登录
     *
     * @param phone 手机号
     * @param code  验证码
     * @return 用户Token
     */
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @POST("/v2/security/account/internal/sms/login")
    Single<BaseResult<KaolaAccessToken>> smsLogin(@Query("phoneNumber") String phone, @Query("code") String code);

    /**
     * 通知 后台 注销
     *
     * @param secretkey 秘钥
     * @return 请求结果
     */
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @POST("/v2/security/account/internal/logout")
    Observable<BaseResult<Success>> logoutRemote(@Query("secretkey") String secretkey);

    /**
     * 获取用户 token
     *
     * @param secretkey 秘钥
     * @return 用户Token
     */
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @POST("/v2/security/account/internal/getToken")
    Observable<BaseResult<KaolaAccessToken>> fetchToken(@Query("secretkey") String secretkey, @Query("uuid") String uuid);
}
