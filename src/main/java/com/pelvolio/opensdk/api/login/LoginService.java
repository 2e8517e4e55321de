/*
 * Declares the Retrofit endpoints for login: fetching and polling a QR code, trading an
 * authorization code for a KaolaAccessToken, refreshing and revoking that token, checking whether
 * an account is linked, and reading user info and balance. Retrofit builds each request from the
 * method's annotations. The caller gets an Observable or Single, and the request runs when that is
 * subscribed. Every method that has a path carries the Domain-Name:open_kaola header, and some
 * also add Protocol-Type:https.
 */
package com.pelvolio.opensdk.api.login;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.login.internal.AuthorInfo;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.api.login.model.UserWealth;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

interface LoginService {

    /**
     * 二维码登录code
     *
     * @param uuid 二维码的uuid
     * @return code
     */
    @GET("/v2/oauth2/fetchcode")
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    Observable<BaseResult<QRCodeInfo>> fetchCode(@Query("uuid") String uuid);

    /**
     * 查询二维码扫描结果
     *
     * @param uuid 二维码的uuid
     * @return code
     */
    @GET("/v2/oauth2/qrcheck")
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    Observable<BaseResult<QRCodeInfo>> checkQRStatus(@Query("uuid") String uuid);

    /**
     * fetchCode and checkQRStatus send only a uuid, but this request takes every query parameter
     * from the map, one key=value pair per entry. It also returns a Single rather than an
     * Observable.
     */
    @GET("/v2/oauth2/qrcode")
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    Single<BaseResult<QRCodeInfo>> getQRCode(@QueryMap Map<String, String> params);

    /**
     * Authorized code from Open Platform.
     *
     * @param code The code
     * @return KaolaAccessToken
     */
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @POST("/v2/oauth2/token?grant_type=authorization_code")
    Observable<BaseResult<KaolaAccessToken>> authorized(@Query("secretkey") String secretkey, @Query("code") String code);


    /**
     * 刷新token
     */
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @POST("/v2/oauth2/refreshtoken?grant_type=refresh_token")
    Single<BaseResult<KaolaAccessToken>> refreshToken(@Query("secretkey") String secretkey,
                                                 @Query("refresh_token") String refreshToken);


    /**
     * 取消授权
     */
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @POST("/v2/oauth2/revoke")
    Single<BaseResult<Success>> revokeAuthorization(@Query("secretkey") String secretkey);

    /**
     * 获取openuid是否绑定考拉通行证
     */
    @Headers({"Domain-Name:open_kaola"})
    @POST("/v2/api/checkUidAndToken")
    Single<BaseResult<Success>> linkAccount(@Body RequestBody requestBody);


    // 以下的都是老版本的登录

    // 用户登录
    String PARAMETER_PHONE_NUMBER = "phoneNumber";
    String PARAMETER_VALIDATE_CODE = "validateCode";
    @Deprecated
    Single<BaseResult<AuthorInfo>> login(@Query(PARAMETER_PHONE_NUMBER) String phoneNumber, @Query(PARAMETER_VALIDATE_CODE) String validateCode);
    // 用户注销
    @Deprecated
    Single<BaseResult<Success>> logout();
    // 获取验证码
    @Deprecated
    Single<BaseResult<Success>> getVerificationCode(@Query("phoneNumber") String phoneNumber);
    // 检查手机号是否已注册
    @Deprecated
    Single<BaseResult<Success>> checkPhoneIsRegistered(@Query("phoneNumber")String phoneNumber);
    // 用户注册
    @Deprecated
    Single<BaseResult<AuthorInfo>> register(@QueryMap HashMap<String, String> nickname);
    // 查询是否绑定了考拉财富
    @Deprecated
    Single<BaseResult<UserInfo>> isBindKradio();
    // 绑定考拉财富
    @Deprecated
    Single<BaseResult<UserInfo>> bindKradio(@Query("code") String code);
    // 解绑考拉财富
    @Deprecated
    Single<BaseResult<UserInfo>> unbindKradio();
    // tingban登出
    @Deprecated
    Single<BaseResult<UserInfo>> logoutTingban();
    // authorized code from tingban site
    @Deprecated
    Observable<BaseResult<UserInfo>> authorized(@Query("code") String code);

    /**
     * 查询用户信息
     */
    @Headers({"Domain-Name:open_kaola", "Protocol-Type:https"})
    @POST("/v2/authuser/userinfo")
    Observable<BaseResult<UserInfo>> getUserInfo();


    /**
     * 查询用户财富
     */
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/au/accountBalance")
    Single<BaseResult<UserWealth>> getUserWealth();
}
